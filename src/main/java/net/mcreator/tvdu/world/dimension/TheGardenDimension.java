/*
 * Registers client-side rendering effects for the garden dimension: the End sky type, clouds at
 * height 192, no forced fog, and the game's fog colour left unchanged.
 */
package net.mcreator.tvdu.world.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class TheGardenDimension {

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class TheGardenSpecialEffectsHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
			// SkyType.END draws the End's sky; the other arguments are cloud height 192, has
			// ground, and neither forced bright lightmap nor constant ambient light.
			DimensionSpecialEffects customEffect = new DimensionSpecialEffects(192, true, DimensionSpecialEffects.SkyType.END, false, false) {
				@Override
				public Vec3 getBrightnessDependentFogColor(Vec3 color, float sunHeight) {
					// The incoming colour is returned unchanged, so sun height has no effect on
					// the fog colour.
					return color;
				}

				@Override
				public boolean isFoggyAt(int x, int z) {
					// No column forces dense fog.
					return false;
				}
			};
			// The effects apply only to a dimension type whose effects id names this location.
			event.register(new ResourceLocation("tvdu:the_garden"), customEffect);
		}
	}
}
