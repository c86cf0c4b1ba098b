/*
 * On each tick, marks entities near the position with the persistent boolean "runetable": true
 * within 4 blocks and false at 5 blocks or more.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SaltSigilTableOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		Vec3 _center = new Vec3(x, y, z);
		// The box reaches 6 blocks along each axis, so its corners lie about 10.4 blocks away;
		// sorting only fixes the order of visits.
		List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
				.toList();
		for (Entity entityiterator : _entfound) {
			// Distance is straight-line from the exact position to the entity's feet.
			if (new Vec3(x, y, z).distanceTo(new Vec3(entityiterator.getX(), entityiterator.getY(), entityiterator.getZ())) <= 4) {
				entityiterator.getPersistentData().putBoolean("runetable", true);
			} else if (new Vec3(x, y, z).distanceTo(new Vec3(entityiterator.getX(), entityiterator.getY(), entityiterator.getZ())) >= 5) {
				entityiterator.getPersistentData().putBoolean("runetable", false);
			}
		}
	}
}
