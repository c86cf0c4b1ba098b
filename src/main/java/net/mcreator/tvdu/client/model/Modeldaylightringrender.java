/*
 * Defines three flat boxes on the right arm of a humanoid part tree, turns the head with the look
 * angles, and swings the arms and legs from the entity's limb motion. Because the boxes are
 * children of right_arm, the rotation m_6973_ gives right_arm is the only motion that reaches
 * them. createBodyLayer builds the tree under body, the constructor fetches the named parts, and
 * m_7695_ draws everything through body.
 */
package net.mcreator.tvdu.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Unlike the other three models, this one has no right_item field, because createBodyLayer gives
 * right_arm the cube_r1 to cube_r3 children instead of a right_item child.
 */
public class Modeldaylightringrender<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modeldaylightringrender"), "main");
	public final ModelPart body;
	public final ModelPart torso;
	public final ModelPart head;
	public final ModelPart right_arm;
	public final ModelPart left_arm;
	public final ModelPart left_item;
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * There is no right_item lookup here; adding one would not match the tree built below, where
	 * right_arm has no child of that name.
	 */
	public Modeldaylightringrender(ModelPart root) {
		this.body = root.m_171324_("body");
		this.torso = this.body.m_171324_("torso");
		this.head = this.body.m_171324_("head");
		this.right_arm = this.body.m_171324_("right_arm");
		this.left_arm = this.body.m_171324_("left_arm");
		this.left_item = this.left_arm.m_171324_("left_item");
		this.right_leg = this.body.m_171324_("right_leg");
		this.left_leg = this.body.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
		body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));
		// Each of the three boxes is its own child so it can carry its own rotation values.
		// cube_r2 and cube_r3 share the same rotation and nearly the same position, differing only
		// in the last position value (0.8 against 0.3). cube_r1 uses a different rotation and sits
		// further along the first axis (-3.1).
		right_arm.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(-1, 9).m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.1F, 9.897F, -0.2F, 0.0F, -1.5708F, 1.5708F));
		right_arm.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.1F, 9.898F, 0.8F, 1.5708F, 0.0F, 0.0F));
		right_arm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(-1, 7).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.1F, 9.898F, 0.3F, 1.5708F, 0.0F, 0.0F));
		// left_arm still gets left_item even though its right-hand counterpart was replaced, so
		// the constructor fetches left_item but not right_item.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -10.0F, 0.0F));
		left_arm.m_171599_("left_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 7.75F, -2.0F));
		body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));
		body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));
		// The mesh is paired with 10 and 10 here, not the 8 and 8 of the necklace model or the 64
		// and 64 of the others.
		return LayerDefinition.m_171565_(meshdefinition, 10, 10);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		head.f_104204_ = netHeadYaw / 57.295776F;
		head.f_104203_ = headPitch / 57.295776F;
		// right_arm's argument is left_arm's plus π, and both use limbSwing times 0.6662, while
		// the legs use limbSwing unscaled with opposite signs. With limbSwingAmount at 0 every
		// result is 0. So when the entity is not moving its limbs, the three boxes stay where
		// createBodyLayer placed them.
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		this.left_leg.f_104203_ = Mth.m_14089_(limbSwing * 1F) * -1F * limbSwingAmount;
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
		this.right_leg.f_104203_ = Mth.m_14089_(limbSwing * 1F) * 1F * limbSwingAmount;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Passing everything to body draws the whole tree, including the three boxes under
		// right_arm, with one call.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
