/*
 * Supplies client-side sky and fog rendering for the effects id tvdu:hell: the nested handler, on
 * the mod event bus, registers one effects object with an End-style sky, no clouds and constant
 * purple fog.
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

@Mod.EventBusSubscriber
public class HellDimension {

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class HellSpecialEffectsHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
			// A NaN cloud level turns off cloud rendering; the two trailing false flags keep the
			// normal lightmap and shaded ambient light.
			DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.END, false, false) {
				// Ignores the incoming colour and sun height, so the fog stays the same dark
				// purple at every time of day.
				@Override
				public Vec3 getBrightnessDependentFogColor(Vec3 color, float sunHeight) {
					// Override to provide custom colors to player in your dimension
					return new Vec3(0.2, 0, 0.2);
				}

				// Returning true for every column makes thick fog apply everywhere in the
				// dimension.
				@Override
				public boolean isFoggyAt(int x, int y) {
					// Override to provide custom fog in your dimension
					return true;
				}
			};

			event.register(new ResourceLocation("tvdu:hell"), customEffect);
		}
	}
}
