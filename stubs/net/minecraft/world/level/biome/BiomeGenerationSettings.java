// Stand-in for Minecraft's BiomeGenerationSettings (not the real one): a biome's features; none are generated here.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class BiomeGenerationSettings {
	private final List<ConfiguredFeature<?, ?>> flowerFeatures = new ArrayList<>();

	public List<ConfiguredFeature<?, ?>> m_47815_() {
		return flowerFeatures;
	}

	public List<ConfiguredFeature<?, ?>> getFlowerFeatures() {
		return m_47815_();
	}
}
