// Stand-in for Minecraft's ModelPart (not the real one): position, rotation, scale, visibility, the initial pose and named
// children (getChild fails for a missing one, as the real one does); the pose transform is applied to a PoseStack;
// rendering draws nothing.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
	public float f_104200_;
	public float f_104201_;
	public float f_104202_;
	public float f_104203_;
	public float f_104204_;
	public float f_104205_;
	public float f_233553_ = 1.0F;
	public float f_233554_ = 1.0F;
	public float f_233555_ = 1.0F;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	/**
	 * The cube list is dropped here, while the real part keeps its cubes and draws them.
	 */
	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this(children);
	}

	public static class Cube {
	}

	public ModelPart m_171324_(String name) {
		ModelPart part = children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public void m_171322_(PartPose pose) {
		f_104200_ = pose.x;
		f_104201_ = pose.y;
		f_104202_ = pose.z;
		f_104203_ = pose.xRot;
		f_104204_ = pose.yRot;
		f_104205_ = pose.zRot;
		f_233553_ = f_233554_ = f_233555_ = 1.0F;
		initialPose = pose;
	}

	public void m_233569_() {
		PartPose pose = initialPose;
		m_171322_(pose);
	}

	public void m_104315_(ModelPart other) {
		f_233553_ = other.f_233553_;
		f_233554_ = other.f_233554_;
		f_233555_ = other.f_233555_;
		f_104203_ = other.f_104203_;
		f_104204_ = other.f_104204_;
		f_104205_ = other.f_104205_;
		f_104200_ = other.f_104200_;
		f_104201_ = other.f_104201_;
		f_104202_ = other.f_104202_;
	}

	public void m_104227_(float x, float y, float z) {
		f_104200_ = x;
		f_104201_ = y;
		f_104202_ = z;
	}

	public void m_171327_(float xRot, float yRot, float zRot) {
		f_104203_ = xRot;
		f_104204_ = yRot;
		f_104205_ = zRot;
	}

	public void m_253072_(Vector3f amount) {
		f_233553_ += amount.x();
		f_233554_ += amount.y();
		f_233555_ += amount.z();
	}

	public void m_104299_(PoseStack pose) {
		pose.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
		if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F)
			pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
		if (f_233553_ != 1.0F || f_233554_ != 1.0F || f_233555_ != 1.0F)
			pose.m_85841_(f_233553_, f_233554_, f_233555_);
	}

	public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
		m_104306_(pose, buffer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * This draws nothing here, neither cubes nor children, while the real part renders both.
	 */
	public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
	}
}
