/*
 * Builds and animates an entity model whose only visible geometry is a set of thin flat pieces
 * hung on two arm groups. The torso, head and legs are empty groups. createBodyLayer describes the
 * whole part tree under one "body" group on a 64 by 64 texture. The constructor takes the baked
 * root and keeps the seven named groups, looked up by the same string keys. Each frame m_6973_
 * writes a swing rotation onto the two arms, and m_7695_ draws the tree from body, so the arm
 * pieces move and draw with their parent arm.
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
 * T only needs to be an Entity, because the animation reads nothing from the entity itself.
 */
public class Modelclawsslim<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key made of namespace tvdu, path modelclawsslim and layer name main; whatever pairs
	 * createBodyLayer with a baked root for the constructor has to use this same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modelclawsslim"), "main");
	/**
	 * Root group of everything drawn; m_7695_ renders only this part, so any part that is not one
	 * of its descendants would never appear.
	 */
	public final ModelPart body;
	/**
	 * Has no cubes and draws nothing; it is kept so its key lines up with the one created in
	 * createBodyLayer.
	 */
	public final ModelPart torso;
	/**
	 * Empty like torso, and also pivoted 12 units above body, at the same spot as torso.
	 */
	public final ModelPart head;
	/**
	 * Parent of eight flat strips and of the angled children cube_r1 to cube_r29; m_6973_ writes
	 * its f_104203_ every frame, and all of those children follow it.
	 */
	public final ModelPart right_arm;
	/**
	 * Parent of the mirrored strips and of cube_r30 to cube_r54; it is animated the same way, half
	 * a swing cycle apart from right_arm.
	 */
	public final ModelPart left_arm;
	/**
	 * Empty groups, offset 2 units either side of body's pivot.
	 */
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * Every key used here must match a name passed to m_171599_ in createBodyLayer, so renaming a
	 * part in one place means renaming it in the other.
	 */
	public Modelclawsslim(ModelPart root) {
		// "body" is the only child taken from root itself; the other six are found one level down.
		this.body = root.m_171324_("body");
		// These six lookups go through this.body, not root, because createBodyLayer adds them to
		// body; body must therefore be assigned first.
		this.torso = this.body.m_171324_("torso");
		this.head = this.body.m_171324_("head");
		this.right_arm = this.body.m_171324_("right_arm");
		this.left_arm = this.body.m_171324_("left_arm");
		this.right_leg = this.body.m_171324_("right_leg");
		this.left_leg = this.body.m_171324_("left_leg");
	}

	/**
	 * Builds the part tree once, as static data; angled pieces each get their own child part
	 * because a rotation can only be given through a part pose, not per cube. The cube_r parts are
	 * not kept as fields, so they move only through their parent arm.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body's pivot sits 12 units down; every child offset below is relative to it. For
		// example, torso at y -12 ends up at 12 + (-12) = 0, and the arms at y -10 end up at 2.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// No cubes are added, so this group only places a pivot.
		PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		// Eight 1 by 2 by 0 strips; zero depth makes each one a flat plane. They span x -2.1 to
		// -1.1 and y 8.8 to 10.8 from the arm pivot. Their z starts come in four pairs, 1.3/1.55,
		// 0.3/0.55, -0.7/-0.45 and -1.7/-1.45, each pair 0.25 apart and the pairs 1 apart. Texture
		// offsets alternate between (2,43) and (11,43). The arm pivot (-5,-10,0) is relative to
		// body.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(2, 43).m_171488_(-2.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		// Eight more strips turned -0.6981 rad (about -40 degrees) about z. The pivot z of 1.55
		// plus each cube's z start gives the same rows as the straight strips. For example, 1.55 -
		// 0.25 = 1.3, 1.55 + 0 = 1.55 and 1.55 - 3.25 = -1.7.
		PartDefinition cube_r1 = right_arm.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -1.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -2.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -3.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -3.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, 0.0F, 0.0F, -0.6981F));

		// cube_r2 to cube_r8 form one row of angled pieces at pivot z 1.55 and 1.3. The -1.5708
		// rad x turn (about -90 degrees) lays each flat piece on its side, and the z turns of
		// -0.6981 and -2.2689 rad give two different angles.
		PartDefinition cube_r2 = right_arm.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// Two 2 by 1 pieces half a unit apart in z (-0.25 and 0.25) share one pivot and one
		// rotation.
		PartDefinition cube_r3 = right_arm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -2.2689F));

		// Pivot differs from cube_r2 by under 0.001 in x and y, and the cube starts at z 1.0
		// rather than -1.0, so with the same rotation it lands on the other side of that pivot.
		PartDefinition cube_r4 = right_arm.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// cube_r5 and cube_r7 are identical 2 by 1 pieces whose pivots differ only in x, -0.6
		// against -1.1, so they sit half a unit apart.
		PartDefinition cube_r5 = right_arm.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		// Same rotation as cube_r8 but pivoted 2 units lower, at y 11.8 instead of 9.8.
		PartDefinition cube_r6 = right_arm.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r7 = right_arm.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r8 = right_arm.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		// cube_r9 to cube_r15 repeat cube_r2 to cube_r8 with every pivot z lowered by exactly 1
		// (1.55 to 0.55, 1.3 to 0.3), matching the second strip pair.
		PartDefinition cube_r9 = right_arm.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r10 = right_arm.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -2.2689F));

		PartDefinition cube_r11 = right_arm.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r12 = right_arm.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r13 = right_arm.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r14 = right_arm.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r15 = right_arm.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		// cube_r16 to cube_r22 repeat the same set one more unit down, at -0.45 and -0.7.
		PartDefinition cube_r16 = right_arm.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r17 = right_arm.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -2.2689F));

		PartDefinition cube_r18 = right_arm.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r19 = right_arm.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r20 = right_arm.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r21 = right_arm.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r22 = right_arm.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		// cube_r23 to cube_r29 form the last row, at -1.45 and -1.7. The same pieces are listed in
		// a different order, and the two cubes in this part are swapped, which leaves the geometry
		// unchanged.
		PartDefinition cube_r23 = right_arm.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -2.2689F));

		PartDefinition cube_r24 = right_arm.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r25 = right_arm.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r26 = right_arm.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r27 = right_arm.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r28 = right_arm.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r29 = right_arm.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		// Mirror of the right arm's strips. The x range 1.1 to 2.1 is the right arm's -2.1 to -1.1
		// reflected, and the pivot (5,-10,0) reflects (-5,-10,0). Each cube here is wrapped in
		// m_171480_() and m_171555_(false), unlike the right arm's cubes.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, -10.0F, 0.0F));

		// The left-arm angled parts reflect the right arm's: pivot x and the z turn change sign
		// (for example 1.5708 here against -1.5708 there), while y, z and the x turn stay the
		// same.
		PartDefinition cube_r30 = left_arm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		// The 1 by 1 piece starts at x 0 instead of -1, so it spans 0 to 1, the reflection of the
		// right arm's -1 to 0.
		PartDefinition cube_r31 = left_arm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r32 = left_arm.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r33 = left_arm.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 2.2689F));

		// Starts at x -0.75 with width 1, spanning -0.75 to 0.25, the reflection of the right
		// side's -0.25 to 0.75.
		PartDefinition cube_r34 = left_arm.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// Counterpart of cube_r1, but pivoted at z 1.6 with cube starts 0.05 further back, so the
		// rows still match. For example, 1.6 - 0.05 = 1.55, 1.6 - 0.3 = 1.3 and 1.6 - 3.3 = -1.7.
		PartDefinition cube_r35 = left_arm.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -0.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -1.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -2.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -2.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -3.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -3.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.6F, 0.0F, 0.0F, 0.6981F));

		PartDefinition cube_r36 = left_arm.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// From here the left rows step down by 1 in z, as on the right arm: 0.55/0.3, then
		// -0.45/-0.7, then -1.45/-1.7.
		PartDefinition cube_r37 = left_arm.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r38 = left_arm.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r39 = left_arm.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r40 = left_arm.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r41 = left_arm.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r42 = left_arm.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r43 = left_arm.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r44 = left_arm.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r45 = left_arm.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r46 = left_arm.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r47 = left_arm.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r48 = left_arm.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		// Last left row, at pivot z -1.45 and -1.7.
		PartDefinition cube_r49 = left_arm.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r50 = left_arm.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r51 = left_arm.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r52 = left_arm.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r53 = left_arm.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r54 = left_arm.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		// Empty leg groups at y 0 relative to body, which is 12 in absolute terms.
		PartDefinition right_leg = body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));

		PartDefinition left_leg = body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));

		// 64 by 64 is the texture size that all texture offsets above are read against. For
		// example, a (1,62) piece, 2 wide, 1 high and 0 deep, takes rows 62 to 63 only, so it
		// still fits.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Both arms take Mth.m_14089_ of the same phase, limbSwing times 0.6662, scaled by
	 * limbSwingAmount. When limbSwingAmount is 0, both results are 0 whatever the phase. No other
	 * part's rotation is written here.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// arms swing in opposite phase while walking
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
		// No π shift here; that shift on the right arm is what keeps the two arms half a cycle
		// apart.
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
	}

	/**
	 * Drawing body draws every descendant with the same light, overlay and colour arguments, so
	 * this single call covers both arms and all their cube_r pieces.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
