/*
 * Describes a model whose only visible geometry is two arms built from thin flat pieces, hung on a
 * tree of otherwise empty parts. createBodyLayer builds the part tree as a static description in
 * which each part is keyed by a string name. The constructor expects a root built from that
 * description, because it looks the parts up again by the same strings. Torso, head and legs have
 * empty cube lists, so they exist only as named pivots. The pose hook does nothing, and rendering
 * is handed straight to the body part, under which every other part is registered.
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

/**
 * The type parameter only has to be an Entity, since the pose method never reads the entity and
 * rendering does not take one.
 */
public class Modelfirstpersonslim<T extends Entity> extends EntityModel<T> {

	/**
	 * The key is static and final, so every caller shares one object. The class itself never reads
	 * it; it only pairs the "tvdu" namespace and "modelfirstpersonslim" path with the "main"
	 * layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modelfirstpersonslim"), "main");
	/**
	 * These are final references, but the ModelPart objects behind them stay reachable from
	 * outside. Because m_6973_ here is empty, any pose change has to come through these fields.
	 */
	public final ModelPart body;
	public final ModelPart torso;
	public final ModelPart head;
	public final ModelPart right_arm;
	public final ModelPart left_arm;
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * The root must hold a part named "body" with the six children named below. Every string here
	 * has to match the name used for it in createBodyLayer, so renaming a part there means
	 * renaming it here too.
	 */
	public Modelfirstpersonslim(ModelPart root) {
		// This lookup goes first because the remaining lookups go through this.body rather than
		// root, and Java will not read the final field before it is assigned.
		this.body = root.m_171324_("body");
		this.torso = this.body.m_171324_("torso");
		this.head = this.body.m_171324_("head");
		this.right_arm = this.body.m_171324_("right_arm");
		this.left_arm = this.body.m_171324_("left_arm");
		this.right_leg = this.body.m_171324_("right_leg");
		this.left_leg = this.body.m_171324_("left_leg");
	}

	/**
	 * Has no side effects and builds a new MeshDefinition on every call, so each caller gets its
	 * own description. All positions for a child part are relative to its parent's pivot.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The body pivot sits at y 12. Torso and head are offset by -12, which puts them back at y
		// 0 in root space (12 - 12 = 0). The arms, offset by -10, end up at y 2.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// Torso and head carry no pieces, so they draw nothing. They are still needed, because the
		// constructor looks both up by name.
		body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		// The eight right-arm pieces share x -2.1 and y 8.8 and differ only in z, which comes in
		// four pairs: -1.7/-1.45, -0.7/-0.45, 0.3/0.55 and 1.3/1.55. The pairs are 1.0 apart and
		// the two pieces of a pair are 0.25 apart. The integer pairs alternate between (2,43) and
		// (11,43). With the arm pivot at y -10 under a body at 12, a piece at y 8.8 lands near 12
		// - 10 + 8.8 = 10.8 in root space.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(2, 43).m_171488_(-2.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		// Reaches the same eight z rows through pivot plus offset, for example 1.55 + (-3.25) =
		// -1.7, which is the first piece of right_arm. The rotation is only about z, by -0.6981
		// (about -40 degrees), so z values are unchanged and the rows stay aligned with the
		// parent's. The integer pairs alternate between (58,45) and (16,42).
		right_arm.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -1.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -2.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -3.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -3.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, 0.0F, 0.0F, -0.6981F));

		// The x rotation of -1.5708 is -π/2, a quarter turn. The z rotation of -0.6981 repeats
		// cube_r1's tilt, so this piece follows the same slope for the row at z 1.55.
		right_arm.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// Places two pieces 0.5 apart, at offsets -0.25 and 0.25 around the pivot. Its z rotation
		// of -2.2689 equals -0.6981 - 1.5708, which is cube_r1's tilt plus a further quarter turn.
		right_arm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -2.2689F));

		// The pivot differs from cube_r2's by only about 0.0006 and 0.0008, so the two nearly
		// share a pivot. This piece starts at z offset 1.0 where cube_r2 starts at -1.0, which
		// places them on opposite sides of that pivot.
		right_arm.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// cube_r5 to cube_r8 serve the row at z 1.3, which is 0.25 behind the 1.55 row above.
		// Their pivots sit at x -0.6 or -1.1 and at y 9.8 or 11.8. Pieces with a z rotation of
		// -1.5708 are turned a quarter turn both about x and about z.
		right_arm.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		// This pivot is 2.0 below cube_r7's in y (11.8 against 9.8), and it has no z rotation.
		right_arm.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		// cube_r9 to cube_r11 repeat cube_r2 to cube_r4 with the pivot z moved from 1.55 to 0.55.
		// cube_r12 to cube_r15 then repeat cube_r5 to cube_r8 at 0.3 instead of 1.3. Changing one
		// row's shape means changing the matching parts of every row by hand.
		right_arm.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -2.2689F));

		right_arm.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		// Same row group again, one unit further along z, at -0.45 and -0.7.
		right_arm.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -2.2689F));

		right_arm.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		// Last row group, at -1.45 and -1.7. The two pieces here, and cube_r24 and cube_r25, are
		// listed in a different order from the earlier rows, but the positions are the same.
		right_arm.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -2.2689F));

		right_arm.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		// Per-row group for z -1.7. Here cube_r27 precedes cube_r28, the reverse of the earlier
		// rows' order.
		right_arm.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		// Mirrors right_arm across x 0. A piece starting at 1.1 with the same extent spans 1.1 to
		// 2.1, against -2.1 to -1.1 on the right. The pivot is (5,-10,0) against (-5,-10,0).
		// Unlike the right arm, every piece here is wrapped in m_171480_() and m_171555_(false),
		// and the z pairs are listed in a different order.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, -10.0F, 0.0F));

		// The left child parts flip the signs of the right side's pivot x and z rotation, for
		// example 1.1 and 1.5708 against -1.1 and -1.5708. Each z row gets a three-part group
		// (pivots at x 1.1 and 0.6, plus one at y 11.8) instead of the right side's four.
		left_arm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		// This 1x1 piece starts at x 0 rather than -1, so it spans 0 to 1 where the right-side
		// match spans -1 to 0.
		left_arm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 2.2689F));

		// Starts at x -0.75 where cube_r4 starts at -0.25. With the same extent it covers -0.75 to
		// 0.25 instead of -0.25 to 0.75, which is the mirror about the pivot.
		left_arm.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// Mirrors cube_r1, but the pivot z is 1.6 and every offset is shifted by -0.05. So 1.6 -
		// 0.05 = 1.55 and 1.6 - 3.3 = -1.7 land on the same rows as the parent's pieces.
		left_arm.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -0.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -1.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -2.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -2.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -3.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -3.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.6F, 0.0F, 0.0F, 0.6981F));

		// Completes the z 1.55 row together with cube_r33 and cube_r34, and mirrors cube_r2 with
		// an x start of -0.75 and a tilt of +0.6981.
		left_arm.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// From here on, the left groups repeat at z 0.3/0.55, -0.7/-0.45 and -1.7/-1.45, each one
		// unit apart, matching the right arm's rows.
		left_arm.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 2.2689F));

		left_arm.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 2.2689F));

		left_arm.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		// In this last row, cube_r49 comes before cube_r50 and cube_r51, the reverse of the order
		// used in the earlier rows.
		left_arm.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 2.2689F));

		left_arm.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		// The legs have no y offset, so they sit at the body pivot's y 12 in root space, 2 units
		// either side of the centre. Like torso and head, they are empty and exist for the
		// constructor's lookups.
		body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));

		body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));

		// Every integer pair given to m_171514_ above stays below 64 in both values; the largest
		// are 58 and 62.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The body is empty, so every entity, limb, age and head argument is ignored and the parts
	 * keep the poses from createBodyLayer. Any animation has to change the public part fields from
	 * outside.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * The light, overlay and colour arguments are not checked or changed here; all of them are
	 * passed through.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only body is passed on. Torso, head, arms and legs are all registered under it, so they
		// are reached, if at all, through this single call and never drawn on their own here.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
