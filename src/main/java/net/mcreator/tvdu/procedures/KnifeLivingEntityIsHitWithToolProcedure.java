/*
 * Gives the given entity the mod's bleeding effect at amplifier 1, with a duration chosen by its
 * vampire or werewolf level. When the tool carries the sorrowing enchantment, it also flags the
 * entity's variables and wears the tool heavily. Vampire level is checked before werewolf level,
 * so an entity with both takes the vampire branch.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModEnchantments;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.utility.VanillaPort;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;

public class KnifeLivingEntityIsHitWithToolProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Reads fall back to a fresh PlayerVariables when the entity has none, so the checks still
		// run. The write further down goes through ifPresent and is skipped in that case.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 4) {
				// Vampire level 4 or higher bleeds only on a 20% roll, and for just 60 ticks.
				// Levels from 1 up to below 4 always get 100 ticks.
				if (Math.random() < 0.2) {
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
						_entity.forceAddEffect(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 60, 1, false, false), null);
					}
				}
			} else {
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
					_entity.forceAddEffect(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 100, 1, false, false), null);
				}
			}
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				_entity.forceAddEffect(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 120, 1, false, false), null);
			}
		} else {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				_entity.forceAddEffect(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 200, 1, false, false), null);
			}
		}
		// Any nonzero sorrowing level counts. The flag is marked dirty so that it syncs.
		if (EnchantmentHelper.getItemEnchantmentLevel(TvduModEnchantments.SORROWING.get(), itemstack) != 0) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.sorrowing = true;
				_vars.markSyncDirty();
			});
			// When VanillaPort.damageItem reports true after 1000 damage, one item is removed from
			// the stack. The damage value is then reset, so any items left in the stack start
			// unworn.
			if (VanillaPort.damageItem(itemstack, 1000)) {
				itemstack.shrink(1);
				itemstack.setDamageValue(0);
			}
		}
	}
}
