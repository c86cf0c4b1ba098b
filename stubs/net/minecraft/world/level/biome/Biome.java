// Stand-in for Minecraft's Biome (not the real one): a biome with its generation settings; every position is in plains, held in the biome registry as the game's data holds it (no world generation).
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
	public static final ResourceKey<Biome> PLAINS = ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation("plains"));
	private final BiomeGenerationSettings generationSettings = new BiomeGenerationSettings();

	static {
		net.minecraft.core.Registry.m_122965_(net.minecraft.core.RegistryAccess.BUILT_IN.m_175515_(Registries.BIOME), PLAINS.m_135782_(), new Biome());
	}

	public BiomeGenerationSettings m_47536_() {
		return generationSettings;
	}

	public BiomeGenerationSettings getGenerationSettings() {
		return m_47536_();
	}
}
