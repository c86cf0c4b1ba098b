/*
 * When the totem effect expires on a player who no longer has it, maps magiclock 2 to 0 and 3 to 1
 * and leaves every other value alone.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TotemOfUnmagicEffectEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Nothing changes for non-players, or for a player who still has the effect when this
		// runs.
		if (entity instanceof Player && !(entity instanceof LivingEntity _livEnt ? _livEnt.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()) : false)) {
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 2) {
				{
					double _setval = 0;
					TvduModVariables.variables(entity).ifPresent(_vars -> {
						_vars.magiclock = _setval;
						_vars.markSyncDirty();
					});
				}
			}
			// Checked after the first update; since 2 becomes 0 and not 3, the two steps never
			// chain in one call.
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 3) {
				{
					double _setval = 1;
					TvduModVariables.variables(entity).ifPresent(_vars -> {
						_vars.magiclock = _setval;
						_vars.markSyncDirty();
					});
				}
			}
		}
	}
}
