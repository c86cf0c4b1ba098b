/*
 * Toggles magic flight for a witch on a 100-tick cooldown. The cooldown starts as soon as it is
 * ready. The lock, witch status, witch level and 200-magic checks then run in order, and each
 * failure replies with its own chat message. Turning flight on and turning it off both cost 200
 * magic and mark the capability for syncing.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class VolareProcedure {
	public static void execute(Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The callback repeats this call, and a true result ends the cast here.
		if (ExpressionCasting.intercept(entity, () -> execute(entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "Volare";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The cooldown begins before any gate, so a cast refused for lack of magic or level
			// still locks the spell for 100 ticks (5 seconds).
			SpellCooldowns.countdownStart(entity, spell, 100);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
					// ExpressionCasting.enabled lifts only the witch-level requirement; the lock
					// and witch checks above still apply.
					if (ExpressionCasting.enabled(entity) || (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 1))) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 200) {
							// toggles magic flight; either direction costs 200 magic
							if (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicflight)) {
								{
									final boolean _value = (true);
									// The write happens only when the capability exists, since the
									// orElse fallback only supplies values for reading. Magic is
									// reduced from its current value, so 450 becomes 250.
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magicflight = _value;
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 200;
										capability.markSyncDirty();
									});
								}
							} else {
								{
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 200;
										capability.magicflight = false;
										capability.markSyncDirty();
									});
								}
							}
						} else {
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Localization.component("You need around 200 or more magic to perform this spell..."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Localization.component("You need to be witch level 2 or greater..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Localization.component("You do not possess the ability to perform magic..."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Localization.component("You do not have access to magic currently..."), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Localization.format("This spell is on cooldown for %s seconds...", (new DecimalFormat("##").format(entity.getPersistentData().getDouble(spell) / 20.0))), false);
		}
	}
}
