// Stand-in for Minecraft's Direction (not the real one): the six directions with their steps, opposites, rotations, axes and planes.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0), UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0), NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1), SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1), WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0), EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

	private final int data3d;
	private final int oppositeIndex;
	private final int data2d;
	private final String name;
	private final Axis axis;
	private final AxisDirection axisDirection;
	private final Vec3i normal;

	Direction(int data3d, int opposite, int data2d, String name, AxisDirection ad, Axis axis, int x, int y, int z) {
		this.data3d = data3d;
		this.oppositeIndex = opposite;
		this.data2d = data2d;
		this.name = name;
		this.axis = axis;
		this.axisDirection = ad;
		this.normal = new Vec3i(x, y, z);
	}

	public Direction m_122424_() {
		return values()[oppositeIndex];
	}

	public Direction getOpposite() {
		return m_122424_();
	}

	public Direction m_122427_() {
		switch (this) {
			case NORTH:
				return EAST;
			case EAST:
				return SOUTH;
			case SOUTH:
				return WEST;
			case WEST:
				return NORTH;
			default:
				throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		}
	}

	public Direction m_122428_() {
		switch (this) {
			case NORTH:
				return WEST;
			case EAST:
				return NORTH;
			case SOUTH:
				return EAST;
			case WEST:
				return SOUTH;
			default:
				throw new IllegalStateException("Unable to get CCW facing of " + this);
		}
	}

	public int m_122429_() {
		return normal.x;
	}

	public int getStepX() {
		return m_122429_();
	}

	public int m_122430_() {
		return normal.y;
	}

	public int m_122431_() {
		return normal.z;
	}

	public int getStepZ() {
		return m_122431_();
	}

	public String m_122433_() {
		return name;
	}

	public String getName() {
		return m_122433_();
	}

	public Axis m_122434_() {
		return axis;
	}

	public float m_122435_() {
		return (float) ((data2d & 3) * 90);
	}

	public static Direction m_122402_(String name) {
		if (name == null)
			return null;
		for (Direction d : values())
			if (d.name.equals(name))
				return d;
		return null;
	}

	public static Direction byName(String name) {
		return m_122402_(name);
	}

	public static Direction m_122407_(int i) {
		int k = Math.abs(i % 4);
		for (Direction d : values())
			if (d.data2d == k)
				return d;
		return NORTH;
	}

	public static Direction m_122364_(double yRot) {
		return m_122407_((int) Math.floor(yRot / 90.0D + 0.5D) & 3);
	}

	/**
	 * Because the search starts from negative infinity, a zero vector picks DOWN, the first value
	 * scored, whereas Minecraft starts from the smallest positive float and so returns NORTH.
	 */
	public static Direction m_122372_(double x, double y, double z) {
		Direction best = NORTH;
		double max = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double v = x * d.normal.x + y * d.normal.y + z * d.normal.z;
			if (v > max) {
				max = v;
				best = d;
			}
		}
		return best;
	}

	public static Direction m_235672_(RandomSource r) {
		return values()[r.m_188503_(6)];
	}

	public static Direction getRandom(RandomSource r) {
		return m_235672_(r);
	}

	@Override
	public String m_7912_() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	public enum AxisDirection {
		POSITIVE(1, "Towards positive"), NEGATIVE(-1, "Towards negative");

		private final int step;
		private final String name;

		AxisDirection(int step, String name) {
			this.step = step;
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public enum Axis implements StringRepresentable, Predicate<Direction> {
		X("x"), Y("y"), Z("z");

		private final String name;

		Axis(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public boolean m_122479_() {
			return this != Y;
		}

		public int m_7863_(int x, int y, int z) {
			return this == X ? x : this == Y ? y : z;
		}

		public double m_6150_(double x, double y, double z) {
			return this == X ? x : this == Y ? y : z;
		}

		public int choose(int x, int y, int z) {
			return m_7863_(x, y, z);
		}

		public double choose(double x, double y, double z) {
			return m_6150_(x, y, z);
		}

		public Plane m_122493_() {
			return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL;
		}

		@Override
		public boolean test(Direction d) {
			return d != null && d.m_122434_() == this;
		}

		@Override
		public String m_7912_() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public enum Plane implements Iterable<Direction>, Predicate<Direction> {
		HORIZONTAL(new Direction[] { NORTH, EAST, SOUTH, WEST }, new Axis[] { Axis.X, Axis.Z }), VERTICAL(new Direction[] { UP, DOWN }, new Axis[] { Axis.Y });

		private final Direction[] faces;
		private final Axis[] axis;

		Plane(Direction[] faces, Axis[] axis) {
			this.faces = faces;
			this.axis = axis;
		}

		@Override
		public boolean test(Direction d) {
			return d != null && d.m_122434_().m_122493_() == this;
		}

		@Override
		public Iterator<Direction> iterator() {
			return Arrays.asList(faces).iterator();
		}

		public java.util.stream.Stream<Direction> m_122557_() {
			return Arrays.stream(faces);
		}

		public java.util.stream.Stream<Direction> stream() {
			return m_122557_();
		}
	}
}
