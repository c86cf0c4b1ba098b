/*
 * Places two standing spots on opposite sides of a block centre between two positions;
 * TOTAL_TICKS, the hold plus the fall, is 102.
 */
package net.mcreator.tvdu.animation;

public final class MergeLayout {
	public static final int HOLD_TICKS = 88;
	public static final int FALL_TICKS = 14;
	public static final int TOTAL_TICKS = HOLD_TICKS + FALL_TICKS;

	public record Point(double x, double z) {
	}

	public record Pair(Point first, Point second) {
	}

	private MergeLayout() {
	}

	/**
	 * Works along the axis with the larger separation, choosing X on a tie, around the block
	 * centre of the floored midpoint. Each point is pushed out by 0.5, half its width and 0.02,
	 * with the first point on the side toward a. E.g. a=(0,0), b=(4,1), both widths 0.6: centre
	 * (2.5,0.5), offset 0.82, giving (1.68,0.5) and (3.32,0.5).
	 */
	public static Pair positions(double ax, double az, double bx, double bz, double widthA, double widthB) {
		double cx = Math.floor((ax + bx) / 2) + .5;
		double cz = Math.floor((az + bz) / 2) + .5;
		boolean alongX = Math.abs(bx - ax) >= Math.abs(bz - az);
		double direction = (alongX ? bx - ax : bz - az) >= 0 ? 1 : -1;
		double a = .5 + widthA / 2 + .02;
		double b = .5 + widthB / 2 + .02;
		return alongX ? new Pair(new Point(cx - direction * a, cz), new Point(cx + direction * b, cz))
				: new Pair(new Point(cx, cz - direction * a), new Point(cx, cz + direction * b));
	}
}
