/*
 * Defines a humanoid-shaped part tree whose only geometry is one small cube attached to the head,
 * and turns the head to follow the entity's look angles. createBodyLayer builds every part under a
 * single root part named body. The constructor takes the root of that same layer and pulls out the
 * named parts. m_6973_ writes the head's two rotation fields from the yaw and pitch it is given,
 * and m_7695_ draws the whole tree by handing the call to body.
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
import net.minecraft.world.entity.Entity;

public class Modelbyakugouseal<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's layer: the "tvdu" namespace, this class's own path, and the layer name
	 * "main". Each of the four models here uses a distinct path, so their layers never share a
	 * key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modelbyakugouseal"), "main");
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
	 * Every name looked up here matches a part added in createBodyLayer under the same parent.
	 * right_item and left_item are taken from their arms, not from body, because that is where
	 * createBodyLayer places them.
	 */
	public Modelbyakugouseal(ModelPart root) {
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
		body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		// The head's only cube is kept as child cube_r1 and not as a field, so it is reached only
		// through head.
		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171555_(false), PartPose.m_171423_(0.0F, -5.0F, -3.1F, 0.0F, 0.0F, -0.7854F));
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));
		right_arm.m_171599_("right_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 7.75F, -2.0F));
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -10.0F, 0.0F));
		left_arm.m_171599_("left_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 7.75F, -2.0F));
		body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));
		body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Dividing by 57.295776 (180/π) turns degrees into radians: a netHeadYaw of 90 gives about
		// 1.5708, and 0 gives 0.
		head.f_104204_ = netHeadYaw / 57.295776F;
		head.f_104203_ = headPitch / 57.295776F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only body receives the render call, with the colour, light and overlay values passed on
		// unchanged. Every other part was created as a descendant of body, so body is the single
		// entry point for drawing.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
