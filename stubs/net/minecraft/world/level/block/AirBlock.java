// Stand-in for Minecraft's AirBlock (not the real one): a block of air, empty and replaceable.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AirBlock extends Block {
	public AirBlock(BlockBehaviour.Properties p) {
		super(p);
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
		return net.minecraft.world.phys.shapes.Shapes.m_83040_();
	}
}
