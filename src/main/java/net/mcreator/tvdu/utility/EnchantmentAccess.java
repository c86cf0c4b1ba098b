/*
 * Static helpers that look up enchantments by id or key, copy an item stack's enchantments out to
 * an editable map and write a map back, and sort an enchantment's rarity weight into a tier from 0
 * to 3. The class holds no state, and its private constructor stops it from being instantiated.
 */
package net.mcreator.tvdu.utility;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentAccess {
	private EnchantmentAccess() {
	}

	/**
	 * registryOrThrow throws only when the access has no enchantment registry; an unknown id is
	 * not an error here and goes straight to the registry's get.
	 */
	public static Enchantment find(RegistryAccess access, ResourceLocation id) {
		return access.registryOrThrow(Registries.ENCHANTMENT).get(id);
	}

	/**
	 * Unlike the id overload, an unregistered key makes getOrThrow throw instead of returning a
	 * value.
	 */
	public static Enchantment find(RegistryAccess access, ResourceKey<Enchantment> key) {
		return access.registryOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
	}

	public static ResourceLocation key(Enchantment enchantment) {
		// Null for an enchantment that is not registered.
		return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
	}

	public static Map<Enchantment, Integer> get(ItemStack stack) {
		// A LinkedHashMap copy keeps the helper's iteration order, and editing it leaves the stack
		// unchanged until set is called with it.
		Map<Enchantment, Integer> result = new LinkedHashMap<>();
		EnchantmentHelper.getEnchantments(stack).forEach(result::put);
		return result;
	}

	public static void set(Map<Enchantment, Integer> enchantments, ItemStack stack) {
		// The stack's old enchantments are replaced, not merged.
		EnchantmentHelper.setEnchantments(enchantments, stack);
	}

	// Maps the enchantment weight to a rarity tier (0 = most common, 3 = rarest)
	public static int rarity(Enchantment enchantment) {
		int weight = enchantment.getRarity().getWeight();
		// Thresholds are checked from highest down, so weight 10 gives 0, 5 gives 1, 2 gives 2,
		// and 1 falls through to 3.
		if (weight >= 10)
			return 0;
		if (weight >= 5)
			return 1;
		if (weight >= 2)
			return 2;
		return 3;
	}
}
