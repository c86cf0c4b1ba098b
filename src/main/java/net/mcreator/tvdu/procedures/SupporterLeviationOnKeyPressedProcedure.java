/*
 * Starts cloud-walking flight on key press. It requires supportercloudwalking, at least 500
 * magiccurrent and a witchlevel of 3 or more, and sends a message for each of the last two
 * failures. On success it removes MobEffects.f_19591_, takes 250 magic, sets magicflight, marks
 * the capability for sync and spawns five particles on a ServerLevel. The matching key-release
 * procedure relies on magicflight.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SupporterLeviationOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (OthersideSystem.magicBlocked(entity))
			return; 
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supportercloudwalking) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 500) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3) {
					// This removes f_19591_, which the key-release procedure applies for 80 ticks,
					// so a new lift-off clears it.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19591_);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						// The gate needs 500 but only 250 is taken, so 600 magic leaves 350.
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 250;
						// The release procedure acts only while magicflight is true.
						capability.magicflight=true;
						capability.markSyncDirty();
					});
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 5, 0.3, 0.1, 0.3, 0);
				} else {
					// The message is sent only when m_5776_ is false for the player's level.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(
						Localization.component("Your witch level needs to be greater than 2..."),
						false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
					Localization.component("You don't possess enough magic for lift off..."),
					false);
			}
		}
	}
}
