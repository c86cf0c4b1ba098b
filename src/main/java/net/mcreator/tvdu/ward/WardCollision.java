/*
 * Stateless horizontal collision for ward cells. limit passes motion through unless the entity's
 * cell needs restricting (trap when inside, exclude when outside). Otherwise X is clipped first
 * and Z is tested from the clipped X, against boundary cells widened by radius plus MARGIN.
 */
package net.mcreator.tvdu.ward;

import java.util.Set;

/** Pure movement tests for deterministic concave/non-convex ward silhouettes. */
public final class WardCollision {
	private static final double MARGIN = 0.02;

	/** Final horizontal displacement for an entity colliding on X first, then Z. */
	public record Motion(double x, double z) {}

	public static Motion limit(Set<SaltGeometry.Cell> boundary, Set<SaltGeometry.Cell> region,
			boolean trap, boolean exclude, double x, double z, double dx, double dz,
			double radius) {
		boolean inside = region.contains(new SaltGeometry.Cell(
				(int) Math.floor(x), (int) Math.floor(z)));
		if (inside ? !trap : !exclude) return new Motion(dx, dz);
		// Inside a boundary cell, each axis is allowed only if its target cell stays in the
		// region; for example, x 5.7 plus 0.5 lands in cell 6, so X is zeroed if 6 is outside.
		if (inside && boundary.contains(new SaltGeometry.Cell((int) Math.floor(x), (int) Math.floor(z)))) {
			double lawfulX = region.contains(new SaltGeometry.Cell((int) Math.floor(x + dx), (int) Math.floor(z))) ? dx : 0.0;
			double lawfulZ = region.contains(new SaltGeometry.Cell((int) Math.floor(x + lawfulX), (int) Math.floor(z + dz))) ? dz : 0.0;
			return new Motion(lawfulX, lawfulZ);
		}
		double nextX = axis(boundary, x, z, dx, radius + MARGIN, true);
		double nextZ = axis(boundary, x + nextX, z, dz, radius + MARGIN, false);
		return new Motion(nextX, nextZ);
	}

	private static double axis(Set<SaltGeometry.Cell> blocked, double x, double z, double delta,
			double radius, boolean xAxis) {
		double targetX = x + (xAxis ? delta : 0.0);
		double targetZ = z + (xAxis ? 0.0 : delta);
		if (delta == 0.0 || !SaltGeometry.crosses(blocked, x, z, targetX, targetZ, radius))
			return delta;
		// Lets an entity that already overlaps the widened boundary keep moving, provided it
		// crosses no cell and does not get closer.
		if (SaltGeometry.crosses(blocked, x, z, x, z, radius)
				&& !SaltGeometry.crosses(blocked, x, z, targetX, targetZ, 0.0)
				&& distanceSquared(blocked, targetX, targetZ)
				>= distanceSquared(blocked, x, z) - 1.0E-12)
			return delta;
		double start = xAxis ? x : z, other = xAxis ? z : x, allowed = delta;
		for (SaltGeometry.Cell cell : blocked) {
			double cellStart = xAxis ? cell.x() : cell.z();
			double min = cellStart - radius;
			double max = cellStart + 1.0 + radius;
			double cellOther = xAxis ? cell.z() : cell.x();
			if (other <= cellOther - radius || other >= cellOther + 1.0 + radius) continue;
			// For example, with radius 0.32, a cell at x 10, start 9.0 and delta 0.8, min is 9.68,
			// so allowed becomes 0.68.
			if (delta > 0.0 && start <= min) allowed = Math.min(allowed, Math.max(0.0, min - start));
			else if (delta < 0.0 && start >= max) allowed = Math.max(allowed, Math.min(0.0, max - start));
			else if (start <= min || start >= max)
				// Moving away from this cell; it does not limit the motion.
			{ }
			else {
				double centre = (min + max) / 2.0;
				if ((delta > 0.0 && start < centre) || (delta < 0.0 && start > centre)) allowed = 0.0;
			}
		}
		return allowed;
	}

	private static double distanceSquared(Set<SaltGeometry.Cell> blocked, double x, double z) {
		double best = Double.POSITIVE_INFINITY;
		for (SaltGeometry.Cell cell : blocked) {
			// Distance to the cell's square is zero inside it; for cell (3,4) and point (5.5,4.5)
			// it gives 1.5² + 0 = 2.25.
			double dx = Math.max(cell.x() - x, Math.max(0.0, x - cell.x() - 1.0));
			double dz = Math.max(cell.z() - z, Math.max(0.0, z - cell.z() - 1.0));
			best = Math.min(best, dx * dx + dz * dz);
		}
		return best;
	}
}
