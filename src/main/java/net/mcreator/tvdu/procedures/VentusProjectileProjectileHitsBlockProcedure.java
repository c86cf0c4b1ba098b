/*
 * Shows an impact effect where the projectile hits a block: cloud and campfire smoke particles
 * from the server, plus the block-break effect for the block there.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class VentusProjectileProjectileHitsBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Ten particles each, spread 3, 2 and 3 along x, y and z, with speed 1. sendParticles is
		// available only on a ServerLevel.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.CLOUD, x, y, z, 10, 3, 2, 3, 1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 10, 3, 2, 3, 1);
		// Level event 2001 plays the break effect, using the id of the current block state at that
		// position.
		world.levelEvent(2001, BlockPos.containing(x, y, z), Block.getId(world.getBlockState(BlockPos.containing(x, y, z))));
	}
}
