/*
 * Merges the enchantments of a living entity's main-hand item into its off-hand item, keeping the
 * higher level when both have the same enchantment, and then repairs the off-hand item.
 */
package net.mcreator.tvdu.procedures;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.tvdu.utility.EnchantmentAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.LevelAccessor;

public class CopyEnchantmentsProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof LivingEntity livingEntity) {
			ItemStack mainHandItem = livingEntity.getMainHandItem();
			ItemStack offHandItem = livingEntity.getOffhandItem();
	
			// Both hands must hold something; if either is empty, the call ends without changes.
			if (mainHandItem.isEmpty() || offHandItem.isEmpty()) return;
	
			Map<Enchantment, Integer> mainHandEnchants = EnchantmentAccess.get(mainHandItem);
			Map<Enchantment, Integer> offHandEnchants = EnchantmentAccess.get(offHandItem);
	
			Map<Enchantment, Integer> newEnchantments = new HashMap<>(offHandEnchants);
			for (Map.Entry<Enchantment, Integer> entry : mainHandEnchants.entrySet()) {
				// For example, Sharpness 3 in the main hand and Sharpness 5 in the off hand keeps
				// 5, and an enchantment found only on the main-hand item is added.
				newEnchantments.merge(entry.getKey(), entry.getValue(), Math::max);
			}
	
			EnchantmentAccess.set(newEnchantments, offHandItem);
			// Setting damage to 0 fully repairs the off-hand item, and the main-hand item is left
			// untouched.
			offHandItem.setDamageValue(0);
		}
	}
}
