/*
 * Registers, under the tvdu namespace, a single fluid type named enchanted_water with default
 * FluidType properties. The enchanted water fluids in TvduModFluids get their type from
 * ENCHANTED_WATER_TYPE.
 */
package net.mcreator.tvdu.init;

import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModFluidTypes {
	public static final DeferredRegister<FluidType> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "tvdu");
	public static final RegistryObject<FluidType> ENCHANTED_WATER_TYPE = REGISTRY.register("enchanted_water",
			() -> new FluidType(FluidType.Properties.create()));
}
