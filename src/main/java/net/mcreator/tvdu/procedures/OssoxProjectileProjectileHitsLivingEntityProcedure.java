/*
 * Puts two hidden status effects on a living target hit by the projectile, with a duration set by
 * the shooter's witch level. The shooter must have magiclock at 0 and must not share a non-empty
 * group name with the target, or the hit does nothing. A shooter below witch level 2 gets a chat
 * reminder instead.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class OssoxProjectileProjectileHitsLivingEntityProcedure {
	/**
	 * entity is the one hit and sourceentity the shooter; both must be present.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Group test: an empty shooter group name passes, otherwise the two names must differ, so
		// members of one group spare each other.
		if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
				&& (net.mcreator.tvdu.social.Groups.name(sourceentity).equals("") || !net.mcreator.tvdu.social.Groups.name(sourceentity).equals(net.mcreator.tvdu.social.Groups.name(entity)))) {
			// Durations are in ticks: level 2 gives 200, 3 gives 300, 4 gives 400, and 5 or more
			// gives 500. The amplifiers stay 10 and 1 at every level.
			if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 2) {
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 10, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
					// Each effect is added with its ambient and particle flags both false, so its
					// particles stay hidden. Effects apply only on the server, and a non-living
					// target gets nothing.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 10, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1, false, false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 300, 10, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 1, false, false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 400, 10, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 1, false, false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 5) {
					// Every level of 5 and above shares this cap of 500 ticks, 25 seconds.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 500, 10, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 500, 1, false, false));
				}
			} else {
				// Only a player shooter gets the reminder; the target is left untouched.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You need witch level 2..."), false);
			}
		}
	}
}
