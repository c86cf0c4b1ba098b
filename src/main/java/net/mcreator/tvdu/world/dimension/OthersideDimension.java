/*
 * Registers client-side rendering effects for the otherside dimension: fog everywhere and a dark
 * fog colour that dims with sun height, with clouds lower than in the other dimensions.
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

public class OthersideDimension {

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class OthersideSpecialEffectsHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
			// Cloud height is 80 here instead of 192; the remaining arguments are has ground, no
			// sky, and neither forced bright lightmap nor constant ambient light.
			DimensionSpecialEffects customEffect = new DimensionSpecialEffects(80, true, DimensionSpecialEffects.SkyType.NONE, false, false) {
				@Override
				public Vec3 getBrightnessDependentFogColor(Vec3 color, float sunHeight) {
					// The base colour is scaled per channel by sun height: at 0 the factors are
					// 0.06, 0.06 and 0.09, and at 1 the full base colour shows.
					return new Vec3(0.1529411765, 0.1176470588, 0.1176470588).multiply(sunHeight * 0.94 + 0.06, sunHeight * 0.94 + 0.06, sunHeight * 0.91 + 0.09);
				}

				@Override
				public boolean isFoggyAt(int x, int z) {
					// Every column reports fog, so the dense fog is drawn throughout the
					// dimension.
					return true;
				}
			};
			// The effects apply only to a dimension type whose effects id names this location.
			event.register(new ResourceLocation("tvdu:otherside"), customEffect);
		}
	}
}
