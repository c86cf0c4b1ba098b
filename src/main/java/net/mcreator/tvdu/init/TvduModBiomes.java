package net.mcreator.tvdu.init;

import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;

/**
 * Surface-rule hook for NoiseGeneratorSettingsMixin. The tree declares no biome of its own (no
 * biome class, id or surface rule), so a dimension's surface rules come back unchanged.
 */
public class TvduModBiomes {
	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource currentRuleSource, Holder<DimensionType> dimensionType) {
		return currentRuleSource;
	}

	/**
	 * Implemented by NoiseGeneratorSettings through the mixin, so the settings learn the dimension
	 * type they generate.
	 */
	public interface TvduModNoiseGeneratorSettings {
		void settvduDimensionTypeReference(Holder<DimensionType> dimensionType);
	}
}
