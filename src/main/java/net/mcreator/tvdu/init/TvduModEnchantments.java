/*
 * Queues the mod's two enchantments in a Forge deferred register under the tvdu namespace; each
 * lambda builds its enchantment only when registration runs.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.enchantment.PoweredEnchantment;
import net.mcreator.tvdu.enchantment.SorrowingEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModEnchantments {
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "tvdu");
	/**
	 * Calling get() on these handles fails before the enchantment registry event has run.
	 */
	public static final RegistryObject<Enchantment> SORROWING = REGISTRY.register("sorrowing", () -> new SorrowingEnchantment());
	public static final RegistryObject<Enchantment> POWERED = REGISTRY.register("powered", () -> new PoweredEnchantment());
}
