/*
 * Sets or clears the entity's magic lock from the species values in its player variables. A witch
 * value of 3 read through OthersideSystem.vars wins first. Entities that SpeciesMagic.blocked
 * reports are next passed to SpeciesMagic.enforce. Otherwise vampire values 3, 6, 7, 10 and 11
 * clear the lock. With vampire 0, witch 2 or 3 clears the lock, and witch 1 with werewolf at least
 * 1 gets a short effect.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpeciesMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class OutOfTransitionMagicCheckProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		TvduModVariables.PlayerVariables magic = OthersideSystem.vars(entity);
		if (magic.witch == 3) {
			// The Totem of Unmagic effect keeps the magic lock at 2.
			boolean antimagic =
					entity instanceof LivingEntity le && le.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
			// Locks above 3 are left as they are, though the sync flag is still set.
			if (magic.magiclock <= 3) {
				// Worked cases: lock 3 with no totem becomes 2, lock 1 with no totem becomes 0,
				// and lock 1 with the totem becomes 2.
				magic.magiclock = (antimagic || magic.magiclock >= 2) ? 2 : 0;
			}
			magic.markSyncDirty();
		} else if (SpeciesMagic.blocked(entity)) {
			SpeciesMagic.enforce(entity);
		} else {
			// Each check fetches the capability again. An entity without it reads a fresh default
			// PlayerVariables, so every test runs against default field values.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 3
					|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 6
					|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 7
					|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 10
					|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 11)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclock = 0;
					capability.markSyncDirty();
				});
			} else {
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 0) {
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch == 1) {
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf >= 1) {
							// The effect is only added when m_5776_ on the entity's level is
							// false. It lasts 60 ticks at amplifier 1, is not ambient and shows no
							// particles, and it is reapplied on every call that reaches this
							// branch.
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 1, false, false));
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch == 2) {
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.magiclock = 0;
							capability.markSyncDirty();
						});
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch == 3) {
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.magiclock = 0;
							capability.markSyncDirty();
						});
					}
				}
			}
		}
	}
}
