/*
 * Removes the block at the given point without drops. On the server only, it then places the
 * "tvdu:crypt1" structure template with its corner 11 blocks below that point.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class JjProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		world.destroyBlock(BlockPos.containing(x, y, z), false);
		if (world instanceof ServerLevel _level) {
			StructureTemplate _tpl = _level.getStructureManager().getOrCreate(new ResourceLocation("tvdu", "crypt1"));
			// Placement uses a random rotation drawn from the level's random source and no
			// mirroring. It includes entities stored in the template and passes update flags 3.
			if (_tpl != null)
				_tpl.placeInWorld(_level, BlockPos.containing(x, y - 11, z), BlockPos.containing(x, y - 11, z),
						new StructurePlaceSettings().setRotation(Rotation.getRandom(_level.random)).setMirror(Mirror.NONE).setIgnoreEntities(false), _level.random, 3);
		}
	}
}
