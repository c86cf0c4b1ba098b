/*
 * Applies the effects of drinking a blood item, chosen by the number stored under "vampiretype" in
 * the item's data and by the drinker's capability values. The sireline system always sees the item
 * first; everything else is skipped when the drinker is a living entity carrying the
 * totem-of-unmagic effect. Odd types 5, 7, 9 and 11 can finish a pending transition into a hybrid
 * and clear venom, and any positive type briefly applies an effect and, for non-vampires, marks
 * vampire blood in their system.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Reads fall back to a fresh PlayerVariables when the capability is absent, so an entity without
 * it is compared against default values, while the ifPresent writes do nothing.
 */
public class BloodclottPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		// Runs before the null check, so it receives the entity exactly as passed in.
		SirelineSystem.receiveFromItem(entity, itemstack);
		if (entity == null)
			return;
		// The block runs when the entity is not living at all or lacks the totem effect; only a
		// living drinker with the effect is shielded.
		if (!(entity instanceof LivingEntity _livingEntity24 && _livingEntity24.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
			// Only the odd types 5, 7, 9 and 11 enter here; 4, 6, 8 and 10 do not.
			if (itemstack.m_41784_().m_128459_("vampiretype") == 5 || itemstack.m_41784_().m_128459_("vampiretype") == 7 || itemstack.m_41784_().m_128459_("vampiretype") == 9 || itemstack.m_41784_().m_128459_("vampiretype") == 11) {
				// Transition stage 3 is checked before venom is cleared, so the hybrid procedure
				// still sees the venom value as it was.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampireintransition == 3) {
					AHybridIsBornProcedure.execute(entity);
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody == 1) {
					{
						double _setval = 0.0;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.vemoninbody = _setval;
							capability.markSyncDirty();
						});
					}
				}
			}
			// Any type of 1 or more counts as blood; 0, which is also the value when the key is
			// absent, does nothing further.
			if (itemstack.m_41784_().m_128459_("vampiretype") >= 1) {
				// The effect is added only on the server side, for 60 ticks at amplifier 1 with
				// hidden particles.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 60, 1, false, false));
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 0) {
					// Types 1 to 3 only mark blood when none is present yet, so a higher existing
					// value is kept.
					if (itemstack.m_41784_().m_128459_("vampiretype") <= 3) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampirebloodinsystem == 0) {
							{
								double _setval = 1.0;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.vampirebloodinsystem = _setval;
									capability.markSyncDirty();
								});
							}
						}
					} else if (itemstack.m_41784_().m_128459_("vampiretype") == 5 || itemstack.m_41784_().m_128459_("vampiretype") == 7 || itemstack.m_41784_().m_128459_("vampiretype") == 9 || itemstack.m_41784_().m_128459_("vampiretype") == 11) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody == 1) {
							{
								double _setval = 0.0;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.vemoninbody = _setval;
									capability.markSyncDirty();
								});
							}
						}
						// Example: type 7 with werewolf 3 sets blood to 3; with werewolf 5 or 1 it
						// sets 1.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5) {
							{
								double _setval = 3.0;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.vampirebloodinsystem = _setval;
									capability.markSyncDirty();
								});
							}
						} else {
							{
								double _setval = 1.0;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.vampirebloodinsystem = _setval;
									capability.markSyncDirty();
								});
							}
						}
					}
				}
			}
		}
	}
}
