/*
 * Purges the vampire state of one entity, choosing the path from its stored vampire level. Level 1
 * needs a held wooden stake. Levels of 2 or more, other than exactly 2 and 3, need a red or white
 * oak stake. Exactly 2 or 3 purges with no stake, adds blood particles and sends a chat line. Each
 * purge spawns particles, clears the vampire flags, steps magiclock down and swaps status effects,
 * and the stake paths use up one stake from a player. A final check compares vampire with the
 * value read at entry and takes back any magicaddup bonus.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class StakesPurgingVampiresCommandProcedure {
	/**
	 * x, y and z only place the particles, and every state change goes to entity. Reads use
	 * orElseGet with a fresh PlayerVariables, so an entity without the capability is read as
	 * defaults while every ifPresent write is skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Snapshot taken before any branch runs; the rollback at the end compares against it to
		// tell whether a purge happened.
		double vampirebefore = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).vampire;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
				.orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 1) {
			// The held stack comes from m_21205_ on living entities, and non-living entities use
			// the ItemStack.f_41583_ constant instead.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
					.m_41720_() == TvduModItems.WOODEN_STAKE.get())) {
				// Only players lose a stake. The predicate compares item types only, so the one
				// item taken may come from any inventory stack of that item, not just the held
				// one.
				if (entity instanceof Player _player) {
					ItemStack _stktoremove = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
					_player.m_150109_().m_36022_(stackToRemove -> _stktoremove.m_41720_() == stackToRemove.m_41720_(), (int) 1,
							_player.f_36095_.m_39730_());
				}
				// Particles are sent only from a ServerLevel, so a call with a client-side world
				// changes state but shows nothing. Each burst is 100 of one type at (x, y, z).
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
				// Resets the vampire flags in a single write; magiclock is left out here and
				// handled just below.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.truedeath = false;
					capability.vampiresight = false;
					capability.daggered = false;
					capability.vampire = 0;
					capability.vampireintransition = 0;
					capability.markSyncDirty();
				});
				// Steps magiclock down: 1 becomes 0, 3 becomes 2, and any other value stays as it
				// is.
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
				// Removes two effects. Where m_5776_ is false on the entity's level, it adds
				// f_19602_ for 60 ticks (3 seconds at 20 ticks per second) at amplifier 10, with
				// ambient and visible both false.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19605_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19606_);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 10, false, false));
			}
		} else {
			// Reached when vampire is not 1. Exactly 2 or 3 takes the stakeless else below, and
			// every other value goes to the oak-stake test.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
					.orElseGet(TvduModVariables.PlayerVariables::new)).vampire != 2
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
							.orElseGet(TvduModVariables.PlayerVariables::new)).vampire != 3) {
				// With 2 and 3 already excluded and vampire a double, this passes only for values
				// such as 4 or 2.5. A value below 2, such as 0, fails here and the call changes
				// nothing, as does holding any other item.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
						.orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 2
						&& ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_)
								.m_41720_() == TvduModItems.RED_OAK_STAKE.get()
								|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
										.m_41720_() == TvduModItems.WHITE_OAK_STAKE.get())) {
					// Same removal as the wooden-stake path, but matching the held oak stake's
					// item type.
					if (entity instanceof Player _player) {
						ItemStack _stktoremove = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
						_player.m_150109_().m_36022_(stackToRemove -> _stktoremove.m_41720_() == stackToRemove.m_41720_(), (int) 1,
								_player.f_36095_.m_39730_());
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123745_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123744_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
					// The rest of this path repeats the level-1 purge step for step: flags,
					// magiclock, effects.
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
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19605_);
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19606_);
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 10, false, false));
				}
			} else {
				// Exactly 2 or 3: no stake is checked or consumed, so the purge runs whatever the
				// entity holds. Two extra bursts of blood particles appear 1.4 above y.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 100, 0.2, 2, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TvduModParticleTypes.BLOOD_SLASH.get()), x, y + 1.4, z, (int) 10, 0.2,
							0.1, 0.2, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TvduModParticleTypes.BLOOD_PARTICLE.get()), x, y + 1.4, z, (int) 100,
							0.2, 0.1, 0.2, 1);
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
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19605_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19606_);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 10, false, false));
				// The chat line goes only to players, and only where m_5776_ is false on their
				// level.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You ripped your own head off..."), (false));
			}
		}
		// This rollback runs only after a purge above: every purge sets vampire to 0, and the calls
		// where nothing was purged leave vampire as it was.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
				.orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup >= 1
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
						.orElseGet(TvduModVariables.PlayerVariables::new)).vampire != vampirebefore) {
			// Both subtractions read magicaddup before it is zeroed; zeroing it first would
			// subtract 0. Example: magicmax 20, magiccurrent 15 and magicaddup 5 give 15, 10 and
			// 0. A later call then finds magicaddup at 0, so the bonus is never taken twice.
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
	}
}
