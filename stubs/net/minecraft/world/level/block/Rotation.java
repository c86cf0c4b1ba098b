// Stand-in for Minecraft's Rotation (not the real one): the four horizontal rotations and how they turn a direction.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	public Rotation m_55952_(Rotation r) {
		return values()[(ordinal() + r.ordinal()) % 4];
	}

	public Rotation getRotated(Rotation r) {
		return m_55952_(r);
	}

	public Direction m_55954_(Direction d) {
		if (d.m_122434_() == Direction.Axis.Y)
			return d;
		switch (this) {
			case CLOCKWISE_90:
				return d.m_122427_();
			case CLOCKWISE_180:
				return d.m_122424_();
			case COUNTERCLOCKWISE_90:
				return d.m_122428_();
			default:
				return d;
		}
	}

	public Direction rotate(Direction d) {
		return m_55954_(d);
	}

	public int m_55949_(int rot, int count) {
		switch (this) {
			case CLOCKWISE_90:
				return (rot + count / 4) % count;
			case CLOCKWISE_180:
				return (rot + count / 2) % count;
			case COUNTERCLOCKWISE_90:
				return (rot + count * 3 / 4) % count;
			default:
				return rot;
		}
	}

	public static Rotation m_221990_(RandomSource r) {
		return values()[r.m_188503_(4)];
	}

	public static Rotation getRandom(RandomSource r) {
		return m_221990_(r);
	}

	public static List<Rotation> m_221992_(RandomSource r) {
		List<Rotation> l = new java.util.ArrayList<>(List.of(values()));
		for (int i = l.size() - 1; i > 0; i--)
			java.util.Collections.swap(l, i, r.m_188503_(i + 1));
		return l;
	}
}
