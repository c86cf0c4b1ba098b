/*
 * Swaps the sun and moon textures that LevelRenderer.renderSky reads, based on world-wide map
 * variables. Each redirect replaces one read of the static SUN_LOCATION or MOON_LOCATION field. It
 * looks up the MapVariables of the current client level and returns either a mod texture or the
 * vanilla one. Both fall back to vanilla when no level is loaded.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LevelRenderer.class)
public abstract class NexusSkyMixin {
	@Unique
	private static final ResourceLocation TVDU$SUN = new ResourceLocation("minecraft:textures/environment/sun.png");

	@Unique
	private static final ResourceLocation TVDU$MOON = new ResourceLocation("minecraft:textures/environment/moon_phases.png");

	@Unique
	private static final ResourceLocation TVDU$ECLIPSE = new ResourceLocation("tvdu:textures/screens/solareclipse.png");

	/**
	 * Indexed by moontype: slot 0 is the vanilla moon, and types 1 to 4 pick the red, purple, blue
	 * and yellow variants.
	 */
	@Unique
	private static final ResourceLocation[] TVDU$MOONS = {TVDU$MOON, new ResourceLocation("tvdu:textures/screens/red_moon_phases.png"),
			new ResourceLocation("tvdu:textures/screens/purple_moon_phases.png"), new ResourceLocation("tvdu:textures/screens/blue_moon_phases.png"),
			new ResourceLocation("tvdu:textures/screens/yellow_moon_phases.png")};

	@Redirect(method = "renderSky", at = @At(value = "FIELD", target = "Lnet/minecraft/client/renderer/LevelRenderer;SUN_LOCATION:Lnet/minecraft/resources/ResourceLocation;"))
	private ResourceLocation tvdu$nexusSun() {
		ClientLevel level = Minecraft.m_91087_().f_91073_;
		// The eclipse texture replaces the sun only once nexus reaches 10000; below that, or with
		// no level, the vanilla sun is used.
		return level != null && TvduModVariables.MapVariables.get(level).nexus >= 10000.0 ? TVDU$ECLIPSE : TVDU$SUN;
	}

	@Redirect(method = "renderSky", at = @At(value = "FIELD", target = "Lnet/minecraft/client/renderer/LevelRenderer;MOON_LOCATION:Lnet/minecraft/resources/ResourceLocation;"))
	private ResourceLocation tvdu$nexusMoon() {
		ClientLevel level = Minecraft.m_91087_().f_91073_;
		if (level == null)
			return TVDU$MOON;
		TvduModVariables.MapVariables state = TvduModVariables.MapVariables.get(level);
		// The moon stays vanilla below a nexus of 5, a far lower threshold than the eclipse needs.
		if (state.nexus < 5.0)
			return TVDU$MOON;
		// The cast truncates, so a moontype of 2.7 becomes 2 (purple); 0 and anything outside 1 to
		// 4 fall back to the vanilla moon instead of indexing out of bounds.
		int type = (int) state.moontype;
		return type >= 1 && type < TVDU$MOONS.length ? TVDU$MOONS[type] : TVDU$MOON;
	}
}
