// Stand-in for Minecraft's CandleCakeBlock (not the real one): a cake with a candle on it, with LIT.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;

public class CandleCakeBlock extends AbstractCandleBlock {
	private static final List<Vec3> FLAME = List.of(new Vec3(0.5D, 1.0D, 0.5D));

	public CandleCakeBlock(Block candle, BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(LIT);
	}

	@Override
	protected Iterable<Vec3> m_142199_(BlockState state) {
		return FLAME;
	}
}
