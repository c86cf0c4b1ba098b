package net.mcreator.tvdu.init;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The enchanted water in its still (source) and flowing forms. Both share one set of properties:
 * its fluid type, the bucket that carries it and the block it stands as.
 */
public class TvduModFluids {
	public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(ForgeRegistries.FLUIDS, "tvdu");
	private static final ForgeFlowingFluid.Properties ENCHANTED_WATER_PROPERTIES = new ForgeFlowingFluid.Properties(() -> TvduModFluidTypes.ENCHANTED_WATER_TYPE.get(),
			() -> TvduModFluids.ENCHANTED_WATER.get(), () -> TvduModFluids.FLOWING_ENCHANTED_WATER.get()).explosionResistance(100f)
			.bucket(() -> TvduModItems.ENCHANTED_WATER_BUCKET.get()).block(() -> (LiquidBlock) TvduModBlocks.ENCHANTED_WATER.get());
	public static final RegistryObject<FlowingFluid> ENCHANTED_WATER = REGISTRY.register("enchanted_water", () -> new ForgeFlowingFluid.Source(ENCHANTED_WATER_PROPERTIES));
	public static final RegistryObject<FlowingFluid> FLOWING_ENCHANTED_WATER = REGISTRY.register("flowing_enchanted_water", () -> new ForgeFlowingFluid.Flowing(ENCHANTED_WATER_PROPERTIES));
}
