/*
 * Toggles the magicflight flag for 200 mana. Once the cooldown is ready, it starts a 100-unit
 * cooldown, then checks magic lock, witch status, witch level and mana in that order. It sends a
 * message at the first check that fails. Turning flight on and turning it off both cost the same
 * 200 mana.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class OffTerramProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String spell = "";
		spell = "off terram";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The cooldown starts before any of the checks, so even a refused attempt must wait it
			// out.
			SpellCooldowns.countdownStart(entity, spell, 100);
			// magiclock must be exactly 0; any other value blocks casting.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0) {
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1) {
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 2) {
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 200) {
							// Both branches spend 200, so with 350 mana switching on leaves 150,
							// which is too little to switch back off.
							if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magicflight) {
								{
									final double _tagValue = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent
											- 200);
									// The new mana value falls back to a default when the
									// capability is absent, but it is written only when the
									// capability is present.
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magicflight = true;
										capability.magiccurrent = _tagValue;
										capability.markSyncDirty();
									});
								}
							} else {
								{
									final double _tagValue = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent
											- 200);
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = _tagValue;
										capability.magicflight = false;
										capability.markSyncDirty();
									});
								}
							}
						} else {
							// Refusal messages are sent only from the server-side level.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(
										Localization.component("You need around 200 or more magic to perform this spell..."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You need to be witch level 2 or greater..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You do not possess the ability to perform magic..."), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You do not have access to magic currently..."), false);
			}
		} else {
			// Remaining time is the stored countdown divided by 20, printed as a whole number, so
			// 100 shows as 5.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Localization.format("This spell is on cooldown for %s seconds...",
								(new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20)))),
						false);
		}
	}
}
