/*
 * Registers client-side sky and fog rendering for the ancestral plane dimension when the client
 * fires the special effects registration event.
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

public class AncestralPlaneDimension {

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class AncestralPlaneSpecialEffectsHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
			// The arguments are cloud height 192, has ground, no sky, no forced bright lightmap,
			// and no constant ambient light.
			DimensionSpecialEffects customEffect = new DimensionSpecialEffects(192, true, DimensionSpecialEffects.SkyType.NONE, false, false) {
				@Override
				public Vec3 getBrightnessDependentFogColor(Vec3 color, float sunHeight) {
					// The fixed base fog colour is scaled per channel by sun height: at 0 the
					// factors are 0.06, 0.06 and 0.09, and at 1 the full base colour shows.
					return new Vec3(0.1921568627, 0.1803921569, 0.1607843137).multiply(sunHeight * 0.94 + 0.06, sunHeight * 0.94 + 0.06, sunHeight * 0.91 + 0.09);
				}

				@Override
				public boolean isFoggyAt(int x, int z) {
					// Every column reports fog, so the dense fog is drawn throughout the
					// dimension.
					return true;
				}
			};
			// The effects apply only to a dimension type whose effects id names this location.
			event.register(new ResourceLocation("tvdu:ancestral_plane"), customEffect);
		}
	}
}
