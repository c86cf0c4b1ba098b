/*
 * Defines a client-side entity model, registered under LAYER_LOCATION ("tvdu",
 * "modeldaylightringrenderslim", "main"), whose only cubes are nine small pieces on the right arm.
 * createBodyLayer builds the part tree: a single top-level body with torso, head, both arms and
 * both legs beneath it, plus a left_item under left_arm. The constructor must receive a root built
 * from that tree, because it looks up each part by the same name strings. m_6973_ writes one value
 * onto right_arm, and m_7695_ hands its arguments only to body, so every part is reached through
 * body.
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

public class Modeldaylightringrenderslim<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modeldaylightringrenderslim"), "main");
	/**
	 * All fields are final and set once in the constructor. Unlike Modeldayring, Modeleyehead and
	 * Modelsiphoningarm, this model has no right_item, so right_arm's only children are the nine
	 * cube_r parts.
	 */
	public final ModelPart body;
	public final ModelPart torso;
	public final ModelPart head;
	public final ModelPart right_arm;
	public final ModelPart left_arm;
	public final ModelPart left_item;
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * Each string here must equal a name added in createBodyLayer at the same level. left_item is
	 * fetched from left_arm, not from body, because that is where it was added.
	 */
	public Modeldaylightringrenderslim(ModelPart root) {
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
		// body is the only part added directly under the root; every other part is added beneath
		// it. The constructor and m_7695_ both start from body.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
		PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));
		// The nine cube_r parts form three groups of three, and within each group only the second
		// pose value changes, by 0.05 per step. cube_r1, cube_r4 and cube_r7 use texture offset
		// (-1, 9) at 9.297, 9.347 and 9.397. cube_r2, cube_r5 and cube_r8 use (-1, 8) with third
		// value 0.8 at 9.298, 9.348 and 9.398. cube_r3, cube_r6 and cube_r9 repeat that with 0.3,
		// giving three copies of one three-piece shape stacked 0.05 apart.
		PartDefinition cube_r1 = right_arm.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(-1, 9).m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.297F, -0.2F, 0.0F, -1.5708F, 1.5708F));
		PartDefinition cube_r2 = right_arm.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.298F, 0.8F, 1.5708F, 0.0F, 0.0F));
		PartDefinition cube_r3 = right_arm.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.298F, 0.3F, 1.5708F, 0.0F, 0.0F));
		PartDefinition cube_r4 = right_arm.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(-1, 9).m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.347F, -0.2F, 0.0F, -1.5708F, 1.5708F));
		PartDefinition cube_r5 = right_arm.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.348F, 0.8F, 1.5708F, 0.0F, 0.0F));
		PartDefinition cube_r6 = right_arm.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.348F, 0.3F, 1.5708F, 0.0F, 0.0F));
		PartDefinition cube_r7 = right_arm.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(-1, 9).m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.397F, -0.2F, 0.0F, -1.5708F, 1.5708F));
		PartDefinition cube_r8 = right_arm.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.398F, 0.8F, 1.5708F, 0.0F, 0.0F));
		PartDefinition cube_r9 = right_arm.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(-1, 8).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.398F, 0.3F, 1.5708F, 0.0F, 0.0F));
		// The left side mirrors the right in x: left_arm sits at +5 where right_arm sits at -5,
		// and the legs sit at +2 and -2.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -10.0F, 0.0F));
		PartDefinition left_item = left_arm.m_171599_("left_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 7.75F, -2.0F));
		PartDefinition right_leg = body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));
		PartDefinition left_leg = body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));
		// This model passes 10, 10 here, while Modeldayring passes 8, 8 and the other two pass 64,
		// 64.
		return LayerDefinition.m_171565_(meshdefinition, 10, 10);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only body receives the arguments. A part added next to body under the root, instead of
		// under it, would not be reached by this call.
		body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Only right_arm's f_104203_ is written; left_arm keeps whatever it holds. The result is
		// multiplied by limbSwingAmount, so an amount of 0 gives 0 for any finite m_14089_ value.
		// At limbSwing 0 the argument is exactly π.
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
	}
}
