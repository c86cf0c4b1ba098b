// Stand-in for Minecraft's HorizontalDirectionalBlock (not the real one): a block with a horizontal FACING property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
	public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_;
	public static final DirectionProperty FACING = f_54117_;

	protected HorizontalDirectionalBlock(BlockBehaviour.Properties p) {
		super(p);
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rot) {
		return state.m_61124_(f_54117_, rot.m_55954_(state.m_61143_(f_54117_)));
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror) {
		return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
	}
}
