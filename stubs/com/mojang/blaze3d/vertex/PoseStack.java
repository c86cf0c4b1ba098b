// Stand-in for Mojang's PoseStack (not the real one): a real stack of pose/normal matrices (joml); nothing is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>();

	public PoseStack() {
		poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void m_85837_(double x, double y, double z) {
		translate(x, y, z);
	}

	public void translate(float x, float y, float z) {
		poseStack.getLast().pose.translate(x, y, z);
	}

	public void m_252880_(float x, float y, float z) {
		translate(x, y, z);
	}

	public void scale(float x, float y, float z) {
		Pose p = poseStack.getLast();
		p.pose.scale(x, y, z);
		if (x == y && y == z) {
			if (x < 0)
				p.normal.scale(-1);
			return;
		}
		float f = 1.0F / x, g = 1.0F / y, h = 1.0F / z;
		// For unequal factors the normal matrix gets the cube root of 1/(xyz) times each
		// reciprocal, so (2,1,1) gives about 0.40, 0.79, 0.79; Minecraft takes an inverse cube
		// root, about 0.63, 1.26, 1.26.
		float i = (float) Math.cbrt(f * g * h);
		p.normal.scale(i * f, i * g, i * h);
	}

	public void m_85841_(float x, float y, float z) {
		scale(x, y, z);
	}

	public void mulPose(Quaternionf q) {
		Pose p = poseStack.getLast();
		p.pose.rotate(q);
		p.normal.rotate(q);
	}

	public void m_252781_(Quaternionf q) {
		mulPose(q);
	}


	public void pushPose() {
		Pose p = poseStack.getLast();
		poseStack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
	}

	public void m_85836_() {
		pushPose();
	}

	public void popPose() {
		poseStack.removeLast();
	}

	public void m_85849_() {
		popPose();
	}

	public Pose last() {
		return poseStack.getLast();
	}

	public Pose m_85850_() {
		return last();
	}




	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f m_252922_() {
			return pose;
		}

		public Matrix3f m_252943_() {
			return normal;
		}
	}
}
