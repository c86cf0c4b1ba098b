/*
 * Liquid block bound to the ENCHANTED_WATER fluid that also runs
 * EnchantedWaterMobplayerCollidesBlockProcedure on each entity passed to its entity method.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.init.TvduModFluids;
import net.mcreator.tvdu.procedures.EnchantedWaterMobplayerCollidesBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class EnchantedWaterBlock extends LiquidBlock {
	public EnchantedWaterBlock() {
		// The lambda reads ENCHANTED_WATER only when it is called, not when this line builds it.
		super(() -> TvduModFluids.ENCHANTED_WATER.get(), BlockBehaviour.Properties.m_284310_().m_60978_(100f).m_60910_().m_222994_().m_278788_().m_278166_(PushReaction.DESTROY).m_280574_());
	}

	@Override
	public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
		super.m_7892_(blockstate, world, pos, entity);
		// Parent logic runs first, then the procedure, for any kind of entity.
		EnchantedWaterMobplayerCollidesBlockProcedure.execute(entity);
	}
}
