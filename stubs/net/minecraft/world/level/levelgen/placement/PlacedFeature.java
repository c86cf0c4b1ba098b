// Stand-in for Minecraft's PlacedFeature (not the real one): a configured feature with its placement (placement not modelled).
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<Object> placement) {
}
