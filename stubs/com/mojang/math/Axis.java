// Stand-in for Mojang's Axis (not the real one): rotations about the unit axes, computed with joml.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
	Axis XN = a -> new Quaternionf().rotationX(-a);
	Axis XP = a -> new Quaternionf().rotationX(a);
	Axis YN = a -> new Quaternionf().rotationY(-a);
	Axis YP = a -> new Quaternionf().rotationY(a);
	Axis ZN = a -> new Quaternionf().rotationZ(-a);
	Axis ZP = a -> new Quaternionf().rotationZ(a);
	Axis f_252495_ = XN;
	Axis f_252529_ = XP;
	Axis f_252392_ = YN;
	Axis f_252436_ = YP;
	Axis f_252393_ = ZN;
	Axis f_252403_ = ZP;

	static Axis of(Vector3f axis) {
		return a -> new Quaternionf().rotationAxis(a, axis);
	}

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) {
		return rotation(degrees * ((float) Math.PI / 180F));
	}

	default Quaternionf m_252977_(float degrees) {
		return rotationDegrees(degrees);
	}
}
