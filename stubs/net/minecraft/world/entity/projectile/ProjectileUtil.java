// Stand-in for Minecraft's ProjectileUtil (not the real one): the nearest entity whose box a line segment crosses.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {}

	public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
		double best = maxDistSqr;
		Entity found = null;
		Vec3 at = null;
		for (Entity e : shooter.m_9236_().m_6249_(shooter, box, filter)) {
			AABB bb = e.m_20191_().m_82400_(e.m_6143_());
			Optional<Vec3> clip = bb.m_82371_(from, to);
			if (bb.m_82390_(from)) {
				if (best >= 0.0D) {
					found = e;
					at = clip.orElse(from);
					best = 0.0D;
				}
			} else if (clip.isPresent()) {
				double d = from.m_82557_(clip.get());
				// The game treats an entity on the shooter's own root vehicle specially when
				// riders cannot interact with it. This stub applies no such check.
				if (d < best || best == 0.0D) {
					found = e;
					at = clip.get();
					best = d;
				}
			}
		}
		return found == null ? null : new EntityHitResult(found, at);
	}

	public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
		double best = Double.MAX_VALUE;
		Entity found = null;
		for (Entity e : level.m_6249_(projectile, box, filter)) {
			AABB bb = e.m_20191_().m_82400_(0.3D);
			Optional<Vec3> clip = bb.m_82371_(from, to);
			if (clip.isPresent()) {
				double d = from.m_82557_(clip.get());
				if (d < best) {
					found = e;
					best = d;
				}
			}
		}
		return found == null ? null : new EntityHitResult(found);
	}
}
