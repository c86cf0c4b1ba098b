// Stand-in for Minecraft's FenceBlock (not the real one): a fence with NORTH/EAST/SOUTH/WEST and WATERLOGGED (connections are not computed).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * This extends Block, not CrossCollisionBlock as in Minecraft; using it doesn't tie a lead, and
 * WATERLOGGED gives no water fluid state.
 */
public class FenceBlock extends Block {
	public static final BooleanProperty NORTH = BlockStateProperties.f_61368_;
	public static final BooleanProperty EAST = BlockStateProperties.f_61369_;
	public static final BooleanProperty SOUTH = BlockStateProperties.f_61370_;
	public static final BooleanProperty WEST = BlockStateProperties.f_61371_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public FenceBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(NORTH, false).m_61124_(EAST, false).m_61124_(SOUTH, false).m_61124_(WEST, false).m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(NORTH, EAST, WEST, SOUTH, WATERLOGGED);
	}
}
