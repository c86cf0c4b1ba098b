// Stand-in for Minecraft's LeavesBlock (not the real one): leaves with DISTANCE, PERSISTENT and WATERLOGGED (decay is not simulated).
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
	public static final IntegerProperty DISTANCE = BlockStateProperties.DISTANCE;
	public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public LeavesBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(DISTANCE, 7).m_61124_(PERSISTENT, false).m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(DISTANCE, PERSISTENT, WATERLOGGED);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		// Unlike Minecraft, WATERLOGGED isn't read from the fluid and DISTANCE isn't worked out
		// from nearby logs, so it stays 7.
		return this.m_49966_().m_61124_(PERSISTENT, true);
	}
}
