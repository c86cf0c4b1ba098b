// Stand-in for Minecraft's LevelRenderer (not the real one): the sun and moon textures read by renderSky; no chunks are
// built and nothing is drawn; light for rendering is full brightness (no light engine).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;

public class LevelRenderer {
	private static final ResourceLocation MOON_LOCATION = new ResourceLocation("textures/environment/moon_phases.png");
	private static final ResourceLocation SUN_LOCATION = new ResourceLocation("textures/environment/sun.png");
	public void renderSky(PoseStack pose, float partialTick) {
		// The sky would be drawn with these textures; nothing is drawn.
		ResourceLocation sun = SUN_LOCATION, moon = MOON_LOCATION;
	}

	public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
		return 15728880;
	}

	public static int m_109541_(BlockAndTintGetter level, BlockPos pos) {
		return getLightColor(level, pos);
	}

	public void allChanged() {
	}

	public void m_109818_() {
		allChanged();
	}

	public void needsUpdate() {
	}

	public void m_109826_() {
		needsUpdate();
	}
}
