package net.mcreator.tvdu.utility;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class EnchantmentAccess {
	private EnchantmentAccess() {
	}

	/**
	 * Returns null when the id is not registered, unlike the key overload below, which throws.
	 */
	public static Holder<Enchantment> find(RegistryAccess access, ResourceLocation id) {
		return access.registryOrThrow(Registries.ENCHANTMENT).getHolder(id).orElse(null);
	}

	public static Holder<Enchantment> find(RegistryAccess access, ResourceKey<Enchantment> key) {
		return access.registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(key);
	}

	public static ResourceLocation key(Holder<Enchantment> enchantment) {
		// Throws for a holder that carries no registry key.
		return enchantment.unwrapKey().orElseThrow().location();
	}

	public static Map<Holder<Enchantment>, Integer> get(ItemStack stack) {
		Map<Holder<Enchantment>, Integer> result = new LinkedHashMap<>();
		// LinkedHashMap keeps the order in which the stack lists its enchantments.
		EnchantmentHelper.getEnchantmentsForCrafting(stack).entrySet().forEach(entry -> result.put(entry.getKey(), entry.getIntValue()));
		return result;
	}

	public static void set(Map<Holder<Enchantment>, Integer> enchantments, ItemStack stack) {
		// Starts from empty, so the stack's old enchantments are replaced, not merged.
		ItemEnchantments.Mutable immutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
		enchantments.forEach(immutable::set);
		EnchantmentHelper.setEnchantments(stack, immutable.toImmutable());
	}

	// Maps the enchantment weight to a rarity tier (0 = most common, 3 = rarest)
	public static int rarity(Holder<Enchantment> enchantment) {
		int weight = enchantment.value().getWeight();
		// Weight 10 or more gives 0, 5 to 9 gives 1, 2 to 4 gives 2, and 1 or less gives 3.
		if (weight >= 10)
			return 0;
		if (weight >= 5)
			return 1;
		if (weight >= 2)
			return 2;
		return 3;
	}
}
