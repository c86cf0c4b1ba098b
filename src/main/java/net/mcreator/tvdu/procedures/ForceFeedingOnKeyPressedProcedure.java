/*
 * Toggles a vampire's force-feeding mode on a key press: when off, a vampire with food level at
 * least 1 switches it on, is told to right-click a player and starts bleeding; when on, it is
 * switched off. Ghosts and null entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ForceFeedingOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity != null && (OthersideSystem.isGhost(entity)))
			return;
		if (entity == null)
			return;
		if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampireforcefeeding) {
			// Vampire levels below 1 change nothing and send no message.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire >= 1) {
				// Non-players count as 0 here, so they take the not-enough branch, which messages
				// only players.
				if ((entity instanceof Player _plrCldCheck1 ? _plrCldCheck1.m_36324_().m_38702_() : 0) >= 1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vampireforcefeeding = true;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Right click a player to feed your blood..."), (true));
					// Bleeding lasts 100 ticks at amplifier 1, the second level, with ambient and
					// particles off; it is applied only on the server.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.BLEEDING.get(), 100, 1, false, false));
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Not enough blood..."), (true));
				}
			}
		} else {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.vampireforcefeeding = false;
				capability.markSyncDirty();
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Blood clutted"), (true));
		}
	}
}
