/*
 * Purges the vampire state of entity, with sourceentity only paying the cost. It sends three
 * bursts of 1000 particles at (x, y, z), clears the vampire flags and steps magiclock down (1 to
 * 0, 3 to 2). It takes any magicaddup bonus back out of magicmax and magiccurrent, swaps effects,
 * and removes one item of sourceentity's held type if it is a player. No vampire level or held
 * item is checked here, so every call with both entities non-null purges.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class StakesPurgingVampiresProcedure {
	/**
	 * Returns at once if either entity is null, so nothing is purged without a source.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123745_, x, y, z, (int) 1000, 0.2, 2, 0.2, 1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123744_, x, y, z, (int) 1000, 0.2, 2, 0.2, 1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 1000, 0.2, 2, 0.2, 1);
		// Reads below use orElseGet with a fresh PlayerVariables, so an entity without the
		// capability is read as defaults and these writes are skipped.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.truedeath = false;
			capability.vampiresight = false;
			capability.daggered = false;
			capability.vampire = 0;
			capability.vampireintransition = 0;
			capability.markSyncDirty();
		});
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
				.orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiclock = 0;
				capability.markSyncDirty();
			});
		} else {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
					.orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclock = 2;
					capability.markSyncDirty();
				});
			}
		}
		// Unlike the command path, this rollback does not check whether vampire changed; any
		// magicaddup of 1 or more triggers it. Example: magicmax 20, magiccurrent 15 and
		// magicaddup 5 become 15, 10 and 0, and zeroing last keeps both subtractions at 5.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
				.orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
						.orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						- (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
								.orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup;
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
						.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
						- (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
								.orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup;
				capability.magicaddup = 0;
				capability.markSyncDirty();
			});
		}
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19605_);
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19606_);
		// The effect is added for 60 ticks at amplifier 10, only where m_5776_ is false on the
		// entity's level.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 10, false, false));
		// The stake is taken from sourceentity's inventory, not entity's. The predicate matches by
		// item type, so one item of whatever type sourceentity holds is removed.
		if (sourceentity instanceof Player _player) {
			ItemStack _stktoremove = sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
			_player.m_150109_().m_36022_(stackToRemove -> _stktoremove.m_41720_() == stackToRemove.m_41720_(), (int) 1,
					_player.f_36095_.m_39730_());
		}
	}
}
