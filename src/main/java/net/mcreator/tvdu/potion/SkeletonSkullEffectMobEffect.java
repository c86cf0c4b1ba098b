/*
 * A beneficial effect that runs the skeleton-skull active-tick procedure with the entity on each
 * tick call. Through the mod's TvduEffectRemoval interface, it runs the skeleton-skull expires
 * procedure when tvduRemoved is called. isDurationEffectTick answers true for any duration and
 * amplifier.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.SkeletonSkullEffectEffectExpiresProcedure;
import net.mcreator.tvdu.procedures.SkeletonSkullEffectOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SkeletonSkullEffectMobEffect extends MobEffect implements TvduEffectRemoval {
	public SkeletonSkullEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		SkeletonSkullEffectOnEffectActiveTickProcedure.execute(entity);
	}

	/**
	 * Only the entity reaches the expiry procedure; the amplifier stops here.
	 */
	@Override
	public void tvduRemoved(LivingEntity entity, int amplifier) {
		SkeletonSkullEffectEffectExpiresProcedure.execute(entity);
	}

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) {
		return true;
	}
}
