/*
 * Wraps the surface rule lookup on noise generator settings so the rule source it returns is
 * passed through TvduModBiomes.adaptSurfaceRule, but only after a dimension type holder has been
 * stored on that same settings instance.
 */
package net.mcreator.tvdu.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.mcreator.tvdu.init.TvduModBiomes;
import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements TvduModBiomes.TvduModNoiseGeneratorSettings {
	/**
	 * Stays null until the setter runs, and until then surfaceRule returns the rule unchanged.
	 */
	@Unique
	private Holder<DimensionType> tvdu_dimensionTypeReference;

	@WrapMethod(method = "surfaceRule")
	public SurfaceRules.RuleSource surfaceRule(Operation<SurfaceRules.RuleSource> original) {
		var retval = original.call();

		// Adapt surface rules if we have access to the dimension type reference.
		if (tvdu_dimensionTypeReference != null)
			retval = TvduModBiomes.adaptSurfaceRule(retval, tvdu_dimensionTypeReference);

		return retval;
	}

	@Override
	public void settvduDimensionTypeReference(Holder<DimensionType> dimensionType) {
		this.tvdu_dimensionTypeReference = dimensionType;
	}
}
