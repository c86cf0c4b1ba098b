/*
 * A beneficial effect, given and taken away by CrystalClusterOnTickUpdateProcedure, that runs the
 * cluster's active-tick procedure with the entity on each tick call. It also runs the expires
 * procedure when the mod calls tvduRemoved through TvduEffectRemoval. isDurationEffectTick returns
 * true for any duration and amplifier.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.CrystalClusterEffectEffectExpiresProcedure;
import net.mcreator.tvdu.procedures.CrystalClusterEffectOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class CrystalClusterEffectMobEffect extends MobEffect implements TvduEffectRemoval {
	public CrystalClusterEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		CrystalClusterEffectOnEffectActiveTickProcedure.execute(entity);
	}

	/**
	 * The amplifier is received but not passed on; the expiry procedure gets only the entity.
	 */
	@Override
	public void tvduRemoved(LivingEntity entity, int amplifier) {
		CrystalClusterEffectEffectExpiresProcedure.execute(entity);
	}

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) {
		return true;
	}
}
