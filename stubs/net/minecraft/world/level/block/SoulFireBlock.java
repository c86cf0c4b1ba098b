// Stand-in for Minecraft's SoulFireBlock (not the real one): soul fire; it stays on soul soil.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SoulFireBlock extends BaseFireBlock {
	public SoulFireBlock(BlockBehaviour.Properties p) {
		super(p, 2.0F);
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50136_);
	}
}
