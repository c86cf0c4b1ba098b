/*
 * Builds and animates an eight-part four-legged wolf. createBodyLayer places every part at an
 * absolute pivot, and the constructor fetches each part from the baked root under the same name.
 * setupAnim turns the head and swings the four legs, and the render method draws all eight parts.
 * The body, mane and tail are never animated.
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
 * The wolf on four legs that werewolves (mobs and transformed players) and the Fur1-8 stand-ins
 * are drawn with; its feet stand at y 24 like a player's.
 */
public class Modelwerewolf<T extends Entity> extends EntityModel<T> {
	/**
	 * ModelFeralWolf exposes this same location, so both classes bake the mesh defined here.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modelwerewolf"), "main");
	public final ModelPart head;
	public final ModelPart body;
	public final ModelPart mane;
	public final ModelPart lForePaw;
	public final ModelPart rForePaw;
	public final ModelPart lHindLeg;
	public final ModelPart rHindLeg;
	public final ModelPart tail;

	public Modelwerewolf(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.mane = root.m_171324_("mane");
		this.lForePaw = root.m_171324_("lForePaw");
		this.rForePaw = root.m_171324_("rForePaw");
		this.lHindLeg = root.m_171324_("lHindLeg");
		this.rHindLeg = root.m_171324_("rHindLeg");
		this.tail = root.m_171324_("tail");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The head pivots at (0, 7, -7), and its 6-deep box lies in front of the pivot, so head
		// turns swing about the back of the skull. The snout covers z -17 to -13 below the head's
		// centre, and the ears rise to y 2 to 4 above the head's top at y 4.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 12).m_171488_(-1.5F, 0.0F, -10.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 0).m_171488_(-3.0F, -5.0F, -3.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 4).m_171488_(1.0F, -5.0F, -3.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.0F, -7.0F));
		// The box is already 16 long on z, so no rotation is needed to lay it lengthwise; it spans
		// y 6.5 to 13.5 and z -5 to 11.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-3.5F, -3.5F, -8.0F, 7.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 10.0F, 3.0F));
		// At 9 wide and 9 tall against the body's 7, the mane covers y 4.5 to 13.5 and z -7 to -1,
		// wrapping the shoulders.
		partdefinition.m_171599_("mane", CubeListBuilder.m_171558_().m_171514_(34, 0).m_171488_(-4.5F, -4.5F, -3.0F, 9.0F, 9.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 9.0F, -4.0F));
		// Each leg hangs 10 from a pivot at y 14, so the feet are at 24; the forelegs stand at z
		// -3 and the hind legs at z 9, 2 either side of the centre.
		partdefinition.m_171599_("lForePaw", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(2.0F, 14.0F, -3.0F));
		partdefinition.m_171599_("rForePaw", CubeListBuilder.m_171558_().m_171514_(12, 48).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-2.0F, 14.0F, -3.0F));
		partdefinition.m_171599_("lHindLeg", CubeListBuilder.m_171558_().m_171514_(24, 48).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(2.0F, 14.0F, 9.0F));
		partdefinition.m_171599_("rHindLeg", CubeListBuilder.m_171558_().m_171514_(36, 48).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-2.0F, 14.0F, 9.0F));
		// The tail starts at (0, 8, 11) tipped 0.9 radians, about 52 degrees, about x; setupAnim
		// never writes its angles, so it keeps that tilt.
		partdefinition.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 8.0F, 11.0F, 0.9F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		mane.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		lForePaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		rForePaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		lHindLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		rHindLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The head follows the look angles; diagonal legs step together while walking.
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		// Dividing by 180/π gives radians, so a yaw of 90 becomes about 1.571.
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
		// lForePaw and rHindLeg use the plain cosine while the other two use the π-shifted one,
		// and that is what pairs the diagonals; the 1.4 factor lets a leg reach 1.4 radians, about
		// 80 degrees, at limbSwingAmount 1.
		this.lForePaw.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.rForePaw.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.lHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.rHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
	}
}
