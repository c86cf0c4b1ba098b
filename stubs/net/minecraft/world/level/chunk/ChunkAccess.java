// Stand-in for Minecraft's ChunkAccess (not the real one): a 16-wide column of a level, seen through the level's block map.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public abstract class ChunkAccess implements BlockGetter {
	protected final ChunkPos f_187604_;
	protected final LevelHeightAccessor f_187611_;
	protected final LevelChunkSection[] f_187612_;

	protected ChunkAccess(ChunkPos pos, LevelHeightAccessor height, BlockGetter blocks) {
		this.f_187604_ = pos;
		this.f_187611_ = height;
		// Sections are counted as height >> 4; Minecraft counts from the lowest to the highest
		// section index, which gives the same number when height and minimum Y are multiples of
		// 16.
		this.f_187612_ = new LevelChunkSection[height.m_141928_() >> 4];
		for (int i = 0; i < f_187612_.length; i++)
			f_187612_[i] = new LevelChunkSection(blocks, pos, height.m_151568_(i));
	}

	public ChunkPos m_7697_() {
		return f_187604_;
	}

	public ChunkPos getPos() {
		return m_7697_();
	}

	public LevelChunkSection[] m_7103_() {
		return f_187612_;
	}

	@Override
	public int m_141928_() {
		return f_187611_.m_141928_();
	}

	@Override
	public int m_141937_() {
		return f_187611_.m_141937_();
	}

	public abstract BlockState m_8055_(BlockPos pos);

	public abstract FluidState m_6425_(BlockPos pos);

	public abstract BlockEntity m_7702_(BlockPos pos);

	public abstract java.util.Set<BlockPos> m_5928_();
}
