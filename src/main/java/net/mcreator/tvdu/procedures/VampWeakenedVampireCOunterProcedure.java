/*
 * Keeps a weakened entity under Weakness II and strips resistance and regeneration on every call,
 * while counting calls in weakendoriginaltimer. When the count reaches 6000, the timer and
 * weaknedoriginal are cleared, unless daggered is set. This pairs with the healing procedure,
 * which grants those two effects only while weaknedoriginal is false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class VampWeakenedVampireCOunterProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Amplifier 1 is Weakness II, lasting 60 ticks.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, (int) 60, (int) 1, false, false));
		// Removal runs on both sides, unlike the server-only addEffect above.
		if (entity instanceof LivingEntity _entity)
			_entity.removeEffect(MobEffects.DAMAGE_RESISTANCE);
		if (entity instanceof LivingEntity _entity)
			_entity.removeEffect(MobEffects.REGENERATION);
		// While daggered is true, the timer stays at or above 6000 and is neither reset nor
		// incremented, so the weakened state persists.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).weakendoriginaltimer) >= 6000) {
			if (!(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).daggered)) {
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.weakendoriginaltimer = 0;
					syncData.weaknedoriginal = false;
					syncData.markSyncDirty();
				});
			}
		} else {
			{
				// Below 6000 the timer rises by one per call, so 6000 calls are needed before it
				// can be released.
				final double _tagValue = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).weakendoriginaltimer) + 1;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.weakendoriginaltimer = _tagValue;
					syncData.markSyncDirty();
				});
			}
		}
	}
}
