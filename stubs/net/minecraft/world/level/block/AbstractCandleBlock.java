// Stand-in for Minecraft's AbstractCandleBlock (not the real one): a candle-like block with LIT; its flames come from getParticleOffsets (particles are not shown).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;

/**
 * A lit candle spawns one particle at each m_142199_ offset; unlike Minecraft, it gives no random
 * smoke or candle sound.
 */
public abstract class AbstractCandleBlock extends Block {
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

	protected AbstractCandleBlock(BlockBehaviour.Properties p) {
		super(p);
	}

	protected abstract Iterable<Vec3> m_142199_(BlockState state);

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		if (state.m_61143_(LIT))
			for (Vec3 v : m_142199_(state))
				level.m_7106_(ParticleTypes.f_123744_, pos.m_123341_() + v.f_82479_, pos.m_123342_() + v.f_82480_, pos.m_123343_() + v.f_82481_, 0.0D, 0.0D, 0.0D);
	}
}
