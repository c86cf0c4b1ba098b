// Stand-in for Minecraft's Mirror (not the real one): the three mirrorings and how they turn a direction.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;

	public Rotation m_54846_(Direction d) {
		Direction.Axis a = d.m_122434_();
		return (this != LEFT_RIGHT || a != Direction.Axis.Z) && (this != FRONT_BACK || a != Direction.Axis.X) ? Rotation.NONE : Rotation.CLOCKWISE_180;
	}

	public Rotation getRotation(Direction d) {
		return m_54846_(d);
	}

	public Direction m_54848_(Direction d) {
		if (this == FRONT_BACK && d.m_122434_() == Direction.Axis.X)
			return d.m_122424_();
		if (this == LEFT_RIGHT && d.m_122434_() == Direction.Axis.Z)
			return d.m_122424_();
		return d;
	}

	public Direction mirror(Direction d) {
		return m_54848_(d);
	}
}
