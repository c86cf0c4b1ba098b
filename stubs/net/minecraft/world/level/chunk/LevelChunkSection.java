// Stand-in for Minecraft's LevelChunkSection (not the real one): a 16x16x16 part of a chunk, read from the level's block map.
package net.minecraft.world.level.chunk;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
	private final BlockGetter blocks;
	private final ChunkPos chunk;
	private final int sectionY;

	LevelChunkSection(BlockGetter blocks, ChunkPos chunk, int sectionY) {
		this.blocks = blocks;
		this.chunk = chunk;
		this.sectionY = sectionY;
	}

	public BlockState m_62982_(int x, int y, int z) {
		return blocks.m_8055_(new BlockPos(chunk.m_45604_() + x, (sectionY << 4) + y, chunk.m_45605_() + z));
	}

	public BlockState getBlockState(int x, int y, int z) {
		return m_62982_(x, y, z);
	}

	/**
	 * Scans every one of the 4096 blocks, unlike Minecraft, which checks only the palette and may
	 * report absent states.
	 */
	public boolean m_63002_(Predicate<BlockState> test) {
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				for (int z = 0; z < 16; z++)
					if (test.test(m_62982_(x, y, z)))
						return true;
		return false;
	}
}
