/*
 * Plain block whose only override returns a fixed shape that is a single layer at the bottom of
 * the block space.
 */
package net.mcreator.tvdu.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BloodCircleBlock extends Block {
	public BloodCircleBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_60978_(0f).m_60910_().m_60955_());
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Coordinates run from 0 to 16 across one block, so 16 by 1 by 16 covers the full
		// footprint at one sixteenth of the height.
		return Block.m_49796_(0, 0, 0, 16, 1, 16);
	}
}
