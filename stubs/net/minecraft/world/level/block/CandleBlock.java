// Stand-in for Minecraft's CandleBlock (not the real one): a stack of 1-4 candles with CANDLES, LIT and WATERLOGGED.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;

public class CandleBlock extends AbstractCandleBlock {
	public static final IntegerProperty CANDLES = BlockStateProperties.CANDLES;
	public static final BooleanProperty LIT = AbstractCandleBlock.LIT;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	public static final ToIntFunction<BlockState> LIGHT_EMISSION = s -> s.m_61143_(LIT) ? 3 * s.m_61143_(CANDLES) : 0;
	private static final List<Vec3> ONE = List.of(new Vec3(0.5D, 0.5D, 0.5D));

	public CandleBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(CANDLES, 1).m_61124_(LIT, false).m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(CANDLES, LIT, WATERLOGGED);
	}

	// A candle of the same kind, placed without sneaking, goes into a stack of fewer than four.
	@Override
	public boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
		if (ctx.m_43722_().m_150930_(m_5456_()) && state.m_61143_(CANDLES) < 4 && (ctx.m_43723_() == null || !ctx.m_43723_().m_6144_()))
			return true;
		return super.canBeReplaced(state, ctx);
	}

	// A candle placed into a candle of the same kind adds one to the stack.
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		BlockState old = ctx.m_43725_().m_8055_(ctx.m_8083_());
		return old.m_60713_(this) ? old.m_61122_(CANDLES) : super.getStateForPlacement(ctx);
	}

	@Override
	protected Iterable<Vec3> m_142199_(BlockState state) {
		return ONE;
	}
}
