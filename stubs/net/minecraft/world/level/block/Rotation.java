// Stand-in for Minecraft's Rotation (not the real one): the four horizontal rotations and how they turn a direction.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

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

	public static Rotation m_221990_(RandomSource r) {
		return values()[r.m_188503_(4)];
	}

	public static Rotation getRandom(RandomSource r) {
		return m_221990_(r);
	}
}
