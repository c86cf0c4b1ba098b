// Stand-in for Minecraft's AbstractCandleBlock (not the real one): a candle-like block with LIT; its flames come from getParticleOffsets (particles are not shown).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractCandleBlock extends Block {
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

	protected AbstractCandleBlock(BlockBehaviour.Properties p) {
		super(p);
	}

	protected abstract Iterable<Vec3> m_142199_(BlockState state);

	public static boolean m_151933_(BlockState state) {
		return state.m_61138_(LIT) && state.m_61143_(LIT);
	}

	public static boolean isLit(BlockState state) {
		return m_151933_(state);
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		if (state.m_61143_(LIT))
			for (Vec3 v : m_142199_(state))
				level.m_7106_(ParticleTypes.f_123744_, pos.m_123341_() + v.f_82479_, pos.m_123342_() + v.f_82480_, pos.m_123343_() + v.f_82481_, 0.0D, 0.0D, 0.0D);
	}

	public static void m_151899_(Player player, BlockState state, LevelAccessor level, BlockPos pos) {
		level.m_7731_(pos, state.m_61124_(LIT, false), 11);
	}

	public static void extinguish(Player player, BlockState state, LevelAccessor level, BlockPos pos) {
		m_151899_(player, state, level, pos);
	}
}
