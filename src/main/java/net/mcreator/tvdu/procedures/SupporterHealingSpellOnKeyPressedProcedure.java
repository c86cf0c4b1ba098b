/*
 * Handles the healing-spell key press. After the OthersideSystem.magicBlocked and null checks, it
 * needs the supporterheal flag, at least 250 magiccurrent, witch of 1 or more and a magiclock of
 * 0. It then applies a 20-tick MobEffectInstance whose amplifier grows with witchlevel, takes 250
 * magic, marks the capability for sync and spawns particles when the world is a ServerLevel.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SupporterHealingSpellOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (OthersideSystem.magicBlocked(entity))
			return; 
		if (entity == null)
			return;
		// Each check fetches the capability again; if it is absent, a new PlayerVariables is used,
		// so that object's default fields decide the outcome.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporterheal) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 250) {
				// If witch or magiclock fails, the press does nothing and no message is sent.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
					// Witch levels 1 to 3 give amplifier 1, level 4 gives 2, and 5 or more gives
					// 3. A witchlevel below 1 matches no branch, so no effect is applied, but the
					// 250 magic is still taken below.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 1) {
						// The effect is added only when m_5776_ of the entity's level returns
						// false.
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, false, false));
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 2) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, false, false));
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 3) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, false, false));
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 4) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 2, false, false));
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 5) {
						if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
							_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 3, false, false));
					}
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						// The value is re-read and reduced by 250, so 300 becomes 50. The earlier
						// >= 250 check keeps the result at zero or above.
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 250;
						capability.markSyncDirty();
					});
					// Particles need a ServerLevel. The world's m_8767_ is given 15, 0.4, 1.8, 0.4
					// and 0 after the coordinates.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 15, 0.4, 1.8, 0.4, 0);
				}
			} else {
				// This message appears only when magic is below 250. If supporterheal is false,
				// the press is silently ignored.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You need 250 or more magic..."), false);
			}
		}
	}
}
