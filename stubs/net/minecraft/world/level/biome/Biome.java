// Stand-in for Minecraft's Biome (not the real one): a biome with its generation settings; every position is in plains (no world generation).
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
	public static final ResourceKey<Biome> PLAINS = ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation("plains"));
	private final BiomeGenerationSettings generationSettings = new BiomeGenerationSettings();

	public BiomeGenerationSettings m_47536_() {
		return generationSettings;
	}

	public BiomeGenerationSettings getGenerationSettings() {
		return m_47536_();
	}
}
