/*
 * Runs per-entity werewolf upkeep from the PLAYER_VARIABLES capability, and does nothing unless
 * the werewolf value is 1 or more. First it may apply a 60-tick effect when nightvision is set.
 * Next it may act on BLEEDING and apply an effect whose amplifier scales with werewolflevel. Last,
 * for werewolf values 2 and 4, it sets or clears the transformed flag from the moon phase and the
 * Level check m_46461_, then calls one of the WerewolvesTrigger procedures.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class WerewolfGeneralTickoldProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Every read uses orElse with a fresh PlayerVariables, so an entity without the capability
		// is judged by that object's default values instead of failing.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf >= 1) {
			// Werewolf value 5 is kept out of this block and the next one; for any other value of
			// 1 or more, the nightvision flag decides.
			if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf == 5)
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).nightvision) {
				// The arguments give 60 ticks and amplifier 0, with both trailing flags false, and
				// the effect is applied again every time this condition holds.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 60, 0, false, false));
			}
			// A non-living entity yields -1 on both sides, and -1 < -1 is false, so only living
			// entities can enter; werewolf 5 and entities answering true for WOLFSBANE_EFFECT are
			// also kept out.
			if (((entity instanceof LivingEntity _livEnt ? (float) _livEnt.m_21223_() : -1) < (entity instanceof LivingEntity _livEnt ? (float) _livEnt.m_21233_() : -1))
					&& !(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf == 5)
					&& !(entity instanceof LivingEntity _entity && _entity.m_21023_(TvduModMobEffects.WOLFSBANE_EFFECT.get()))) {
				// Runs on BLEEDING whenever this block is entered, whatever werewolflevel is.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
				// The amplifier follows werewolflevel: 0 gives 0, 1 gives 1, 2 gives 2, 3 and 4
				// both give 5, and 5 gives 7. Any other level, for example 6, gets no effect and
				// only reaches the BLEEDING call.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolflevel == 0) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false));
				} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolflevel == 1) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1, false, false));
				} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolflevel == 2) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 2, false, false));
				} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolflevel == 3) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 5, false, false));
				} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolflevel == 4) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 5, false, false));
				} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolflevel == 5) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 7, false, false));
				}
			}
			// Only werewolf values 2 and 4 drive the transformed flag; every other value stops
			// after the effects above.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf == 2) {
				// Value 2 transforms or reverts only while vampire is 0.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 0) {
					// The transform test passes on phase 0 when the world is not a Level or
					// m_46461_ reports false; because of the negation, a non-Level world always
					// counts as qualifying.
					if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).transformed) {
						// moon phase 0 is the full moon
						if (world.m_6042_().m_63936_(world.m_8044_()) == 0 && !(world instanceof Level _lvl0 && _lvl0.m_46461_())) {
							{
								boolean _setval = true;
								// ifPresent means an entity lacking the capability stores nothing,
								// yet the trigger procedure below still runs.
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.transformed = _setval;
									capability.markSyncDirty();
								});
							}
							// The flag is written before the trigger procedure is called.
							WerewolvesTriggertrueProcedure.execute(world, x, y, z, entity);
						}
					} else {
						// This is the exact inverse of the transform test, so the flag drops on
						// any other phase or when a Level reports m_46461_ true.
						if (world.m_6042_().m_63936_(world.m_8044_()) != 0 || world instanceof Level _lvl1 && _lvl1.m_46461_()) {
							{
								boolean _setval = false;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.transformed = _setval;
									capability.markSyncDirty();
								});
							}
							WerewolvesTriggerFalseProcedure.execute(world, x, y, z, entity);
						}
					}
				}
			} else {
				// For werewolf 4, both branches set transformed to false and call
				// WerewolvesTriggerFalseProcedure. A transformed entity does this on a qualifying
				// full-moon night; an untransformed one does it on any other phase or when
				// m_46461_ is true.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf == 4) {
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).transformed) {
						if (world.m_6042_().m_63936_(world.m_8044_()) == 0 && !(world instanceof Level _lvl0 && _lvl0.m_46461_())) {
							{
								boolean _setval = false;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.transformed = _setval;
									capability.markSyncDirty();
								});
							}
							WerewolvesTriggerFalseProcedure.execute(world, x, y, z, entity);
						}
					} else {
						if (world.m_6042_().m_63936_(world.m_8044_()) != 0 || world instanceof Level _lvl1 && _lvl1.m_46461_()) {
							{
								boolean _setval = false;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.transformed = _setval;
									capability.markSyncDirty();
								});
							}
							WerewolvesTriggerFalseProcedure.execute(world, x, y, z, entity);
						}
					}
				}
			}
		}
	}
}
