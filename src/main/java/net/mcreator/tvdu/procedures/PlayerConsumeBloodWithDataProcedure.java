/*
 * Applies a drunk blood item according to the numeric "vampiretype" and the boolean "cure" in its
 * tag. SirelineSystem.receiveFromItem runs before the null check and the TOTEM_OF_UNMAGIC_EFFECT
 * check, so it runs even when the rest is blocked. Types 5, 7, 9 and 11 clear vemoninbody and can
 * complete a hybrid. Any type of 1 or more grants an effect. For a non-vampire, it also sets
 * vampirebloodinsystem. The cure is handled separately from the type.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class PlayerConsumeBloodWithDataProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		SirelineSystem.receiveFromItem(entity, itemstack);
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_((MobEffect) TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
		} else {
			if (itemstack.m_41784_().m_128459_("vampiretype") == 5 || itemstack.m_41784_().m_128459_("vampiretype") == 7 || itemstack.m_41784_().m_128459_("vampiretype") == 9
					|| itemstack.m_41784_().m_128459_("vampiretype") == 11) {
				// The hybrid procedure runs while vemoninbody still holds its old value, because
				// the clearing happens after it.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 3) {
					AHybridIsBornProcedure.execute(entity);
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vemoninbody == 1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vemoninbody = 0;
						capability.markSyncDirty();
					});
				}
			}
			// Reading a missing tag key gives 0, so an item with no type skips this branch. The
			// effect f_19601_ lasts 60 ticks at amplifier 1 and is only added when m_5776_ is
			// false.
			if (itemstack.m_41784_().m_128459_("vampiretype") >= 1) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 60, 1, false, false));
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0) {
					// Types 1 to 3 only start vampire blood when none is present, so an existing
					// stage is not reset. Types 4, 6, 8, 10 and types above 11 change nothing
					// here.
					if (itemstack.m_41784_().m_128459_("vampiretype") <= 3) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirebloodinsystem == 0) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vampirebloodinsystem = 1;
								capability.markSyncDirty();
							});
						}
					} else if (itemstack.m_41784_().m_128459_("vampiretype") == 5 || itemstack.m_41784_().m_128459_("vampiretype") == 7 || itemstack.m_41784_().m_128459_("vampiretype") == 9
							|| itemstack.m_41784_().m_128459_("vampiretype") == 11) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vemoninbody == 1) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vemoninbody = 0;
								capability.markSyncDirty();
							});
						}
						// A werewolf value of 2 to 4 or above 5 gives stage 3, and anything else
						// gives 1. For example, type 7 with werewolf 2 sets 3, while werewolf 5
						// sets 1.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf != 5) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vampirebloodinsystem = 3;
								capability.markSyncDirty();
							});
						} else {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vampirebloodinsystem = 1;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
			// "cure" is checked whatever the vampiretype, even on an untyped item.
			if (itemstack.m_41784_().m_128471_("cure")) {
				ImmortalityCurePlayerFinishesUsingItemProcedure.execute(world, x, y, z, entity);
			}
		}
	}
}
