/*
 * Declares two potion entries under the tvdu namespace. Each applies one mod effect for 3600 ticks
 * (three minutes) at amplifier 0, with the ambient and visible flags both false.
 */
package net.mcreator.tvdu.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TvduModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(Registries.POTION, "tvdu");
	/**
	 * The supplier defers reading the effect until the potion registry is populated.
	 */
	public static final RegistryObject<Potion> WOLFSBANE_POTION = REGISTRY.register("wolfsbane_potion",
			() -> new Potion(new MobEffectInstance(TvduModMobEffects.WOLFSBANE_EFFECT.get(), 3600, 0, false, false)));
	public static final RegistryObject<Potion> VERVAIN_POTION = REGISTRY.register("vervain_potion",
			() -> new Potion(new MobEffectInstance(TvduModMobEffects.VERVAIN_POTION_EFFECT.get(), 3600, 0, false, false)));
}
