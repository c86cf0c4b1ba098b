// Stand-in for Minecraft's SlabBlock (not the real one): a slab with TYPE (bottom, top, double) and WATERLOGGED; placed under a
// block's bottom face it is a top slab, and a slab of the same kind placed into a single slab's open face makes it double.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;

public class SlabBlock extends Block {
	public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public SlabBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(TYPE, SlabType.BOTTOM).m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(TYPE, WATERLOGGED);
	}

	@Override
	public boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
		SlabType type = state.m_61143_(TYPE);
		if (type == SlabType.DOUBLE || !ctx.m_43722_().m_150930_(m_5456_()))
			return super.canBeReplaced(state, ctx);
		return !ctx.m_7058_() || ctx.m_43719_() == (type == SlabType.BOTTOM ? Direction.UP : Direction.DOWN);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		BlockState old = ctx.m_43725_().m_8055_(ctx.m_8083_());
		if (old.m_60713_(this))
			return old.m_61124_(TYPE, SlabType.DOUBLE).m_61124_(WATERLOGGED, false);
		return m_49966_().m_61124_(TYPE, ctx.m_43719_() == Direction.DOWN ? SlabType.TOP : SlabType.BOTTOM);
	}
}
