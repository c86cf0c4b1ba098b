/*
 * Allows natural spawning only in the tvdu:ancestral_plane dimension; the dimension comes from a
 * Level directly, from a WorldGenLevel's backing level during generation, or otherwise defaults to
 * the overworld, which never matches.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;

public class SpiritNaturalEntitySpawningConditionProcedure {
	public static boolean execute(LevelAccessor world) {
		return (world instanceof Level _lvl ? _lvl.dimension() : (world instanceof WorldGenLevel _wgl ? _wgl.getLevel().dimension() : Level.OVERWORLD)) == ResourceKey.create(Registries.DIMENSION, new ResourceLocation("tvdu:ancestral_plane"));
	}
}
