// Stand-in for Minecraft's DoublePlantBlock (not the real one): a two-high plant with HALF; placeAt sets both halves.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoublePlantBlock extends BushBlock {
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

	public DoublePlantBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(HALF);
	}

	public static void m_153173_(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
		level.m_7731_(pos, state.m_61124_(HALF, DoubleBlockHalf.LOWER), flags);
		// Unlike Minecraft, which sets each half's WATERLOGGED from the water already at its spot,
		// both halves keep the given state's value.
		level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), flags);
	}

	public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
		m_153173_(level, state, pos, flags);
	}
}
