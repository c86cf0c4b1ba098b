/*
 * Defines a client-side entity model, registered as ("tvdu", "modelsiphoningarm", "main"), made of
 * one enlarged box on the right arm. createBodyLayer builds body as the single root child, with
 * torso, head, arms, legs and an item part under each arm. The constructor must get a root from
 * that layout, since it looks up every part by name. m_6973_ writes f_104203_ on right_arm only,
 * and m_7695_ sends all its arguments to body.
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

public class Modelsiphoningarm<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modelsiphoningarm"), "main");
	public final ModelPart body;
	public final ModelPart torso;
	public final ModelPart head;
	public final ModelPart right_arm;
	public final ModelPart right_item;
	public final ModelPart left_arm;
	public final ModelPart left_item;
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * The lookups mirror the nesting in createBodyLayer, with right_item and left_item taken from
	 * their arms rather than from body.
	 */
	public Modelsiphoningarm(ModelPart root) {
		this.body = root.m_171324_("body");
		this.torso = this.body.m_171324_("torso");
		this.head = this.body.m_171324_("head");
		this.right_arm = this.body.m_171324_("right_arm");
		this.right_item = this.right_arm.m_171324_("right_item");
		this.left_arm = this.body.m_171324_("left_arm");
		this.left_item = this.left_arm.m_171324_("left_item");
		this.right_leg = this.body.m_171324_("right_leg");
		this.left_leg = this.body.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
		PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		// right_arm holds the only cube, at texture offset (40, 32). It is the only cube in these
		// four models built with a non-zero CubeDeformation (0.25F); every other cube uses 0.0F.
		PartDefinition right_arm = body.m_171599_("right_arm",
				CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));
		// right_item is added under right_arm rather than under body, so it sits inside
		// right_arm's part of the tree.
		PartDefinition right_item = right_arm.m_171599_("right_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 7.75F, -2.0F));
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -10.0F, 0.0F));
		PartDefinition left_item = left_arm.m_171599_("left_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 7.75F, -2.0F));
		PartDefinition right_leg = body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));
		PartDefinition left_leg = body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));
		// The model passes 64, 64, the same as Modeleyehead.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Only right_arm is updated; left_arm and the other parts keep their existing values. The
		// value is scaled by limbSwingAmount, so an amount of 0 leaves right_arm's f_104203_ at 0.
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
	}
}
