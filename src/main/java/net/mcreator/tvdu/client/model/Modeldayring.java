/*
 * Defines a client-side entity model, registered as ("tvdu", "modeldayring", "main"), whose single
 * cube hangs on the right arm. createBodyLayer builds body as the only root child, with torso,
 * head, arms and legs under it and an item part under each arm. The constructor looks up those
 * same names, so the two methods must stay in step. m_6973_ sets f_104203_ on both arms from the
 * same limbSwing, and m_7695_ passes everything to body.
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

public class Modeldayring<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modeldayring"), "main");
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
	 * The lookups follow the tree's nesting: right_item and left_item come from their arms, and
	 * everything else comes from body.
	 */
	public Modeldayring(ModelPart root) {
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
		// right_arm carries the only cube in this model, at texture offset (0, 0). Every other
		// part is built from a bare CubeListBuilder.m_171558_() and holds no cubes of its own.
		PartDefinition right_arm = body.m_171599_("right_arm",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.1F, 8.8F, -0.2F, 2.0F, 0.9F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));
		// right_item and left_item mirror each other: (-1, 7.75, -2) under right_arm against (1,
		// 7.75, -2) under left_arm.
		PartDefinition right_item = right_arm.m_171599_("right_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 7.75F, -2.0F));
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -10.0F, 0.0F));
		PartDefinition left_item = left_arm.m_171599_("left_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 7.75F, -2.0F));
		PartDefinition right_leg = body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));
		PartDefinition left_leg = body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));
		// This model passes 8, 8, a smaller pair than the 64, 64 used by Modeleyehead and
		// Modelsiphoningarm.
		return LayerDefinition.m_171565_(meshdefinition, 8, 8);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Both arms use the same 0.6662 multiplier, but right_arm's argument is shifted by π. At
		// limbSwing 0, right_arm gets m_14089_(π) times limbSwingAmount and left_arm gets
		// m_14089_(0) times limbSwingAmount. Both become 0 when limbSwingAmount is 0.
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
	}
}
