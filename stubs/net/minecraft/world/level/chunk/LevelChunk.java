// Stand-in for Minecraft's LevelChunk (not the real one): a loaded chunk of a level; its blocks and block entities are the level's.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class LevelChunk extends ChunkAccess {
	private final Level level;

	public LevelChunk(Level level, ChunkPos pos) {
		super(pos, level, level);
		this.level = level;
	}

	public Level m_62953_() {
		return level;
	}

	public Level getLevel() {
		return m_62953_();
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return level.m_8055_(pos);
	}

	@Override
	public FluidState m_6425_(BlockPos pos) {
		return level.m_6425_(pos);
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return level.m_7702_(pos);
	}

	/**
	 * Builds a new map on each call from the level's block entities in this chunk; Minecraft
	 * returns the chunk's own live map.
	 */
	public Map<BlockPos, BlockEntity> m_62954_() {
		Map<BlockPos, BlockEntity> m = new HashMap<>();
		for (BlockEntity be : level.blockEntities()) {
			BlockPos p = be.m_58899_();
			if (p.m_123341_() >> 4 == f_187604_.x && p.m_123343_() >> 4 == f_187604_.z)
				m.put(p, be);
		}
		return m;
	}

	@Override
	public java.util.Set<BlockPos> m_5928_() {
		return new java.util.HashSet<>(m_62954_().keySet());
	}
}
