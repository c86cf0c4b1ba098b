// Stand-in for Minecraft's BiomeColors (not the real one): biomes are not generated, so the grass tint anywhere is the
// default grass colour (the one vanilla uses when no biome is known).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.GrassColor;

public class BiomeColors {
	public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
		return GrassColor.m_46415_(0.5D, 1.0D);
	}
}
