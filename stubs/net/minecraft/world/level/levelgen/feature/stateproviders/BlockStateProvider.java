// Stand-in for Minecraft's BlockStateProvider (not the real one): gives a block state for a position.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {
	public abstract BlockState m_213972_(RandomSource random, BlockPos pos);

	public BlockState getState(RandomSource random, BlockPos pos) {
		return m_213972_(random, pos);
	}
}
