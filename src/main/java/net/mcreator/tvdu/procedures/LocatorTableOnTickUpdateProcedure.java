/*
 * Run with a table's position, marks nearby entities by writing a "locator" boolean into each
 * one's persistent data.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LocatorTableOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		Vec3 center = new Vec3((x), (y), (z));
		// Takes every entity in a box reaching 6 blocks each way, nearest first.
		for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(center)))
				.toList()) {
			// Entities within 4 blocks are set true, and those 5 or more blocks away are set
			// false. An entity at 4.5 keeps its previous value, so the flag does not flip back and
			// forth at one boundary. Box corners reach about 10.4 blocks and all fall in the false
			// branch; processing order does not change any result.
			if (new Vec3(x, y, z).distanceTo(new Vec3((entityiterator.getX()), (entityiterator.getY()), (entityiterator.getZ()))) <= 4) {
				entityiterator.getPersistentData().putBoolean("locator", true);
			} else if (new Vec3(x, y, z).distanceTo(new Vec3((entityiterator.getX()), (entityiterator.getY()), (entityiterator.getZ()))) >= 5) {
				entityiterator.getPersistentData().putBoolean("locator", false);
			}
		}
	}
}
