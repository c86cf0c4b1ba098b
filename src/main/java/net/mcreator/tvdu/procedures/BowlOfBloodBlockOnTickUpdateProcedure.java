/*
 * On each tick update of the bowl block, marks nearby entities with a persistent bowlofblood
 * boolean. The flag is true within 6 blocks of the block and false at 7 blocks or more.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BowlOfBloodBlockOnTickUpdateProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z) {
		{
			final Vec3 _center = new Vec3(x, y, z);
			// The search box reaches 8 blocks along each axis, so entities in its corners can lie
			// beyond 7 blocks and are cleared too. Sorting by distance does not change the
			// outcome.
			List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(8), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.distanceToSqr(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (new Vec3(x, y, z).distanceTo(new Vec3(entityiterator.getX(), entityiterator.getY(), entityiterator.getZ())) <= 6) {
					entityiterator.getPersistentData().putBoolean("bowlofblood", true);
				} else if (new Vec3(x, y, z).distanceTo(new Vec3(entityiterator.getX(), entityiterator.getY(), entityiterator.getZ())) >= 7) {
					entityiterator.getPersistentData().putBoolean("bowlofblood", false);
				}
			}
		}
	}

}
