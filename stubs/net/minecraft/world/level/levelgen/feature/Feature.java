// Stand-in for Minecraft's Feature (not the real one): a kind of world-generation feature (nothing is generated).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
}
