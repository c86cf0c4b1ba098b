/*
 * Builds a humanoid-shaped part tree in which only the two arms carry boxes, describes its mesh
 * and texture size, and draws it without animation. createBodyLayer registers body under the root,
 * then torso, head, both arms and both legs under body, and hangs 29 small sub-parts off right_arm
 * and 25 off left_arm. The constructor reads the seven named parts back from the root it is given,
 * using the same strings, so those names are the contract between the two methods. Drawing starts
 * from body alone, and the pose hook is empty, so every part keeps the offsets and rotations fixed
 * when the mesh was built.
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
 * Generic over any Entity subtype. Nothing in the class reads the entity, so T only has to satisfy
 * EntityModel's bound.
 */
public class Modelfirstperson<T extends Entity> extends EntityModel<T> {
	/**
	 * Created once at class load from the namespace tvdu, the path modelfirstperson and the layer
	 * name main. All three strings together form the key, so changing any one of them gives a
	 * different layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("tvdu", "modelfirstperson"), "main");
	/**
	 * Root of the drawn tree: the render override passes its call only to this part, and every
	 * other field hangs beneath it.
	 */
	public final ModelPart body;
	/**
	 * torso and head hold no boxes. Each is offset -12 on y from body, which itself sits at +12,
	 * so their pivots land back at y 0 (12 + -12).
	 */
	public final ModelPart torso;
	public final ModelPart head;
	/**
	 * The two arm fields are the only named parts with geometry. Their sub-parts cube_r1 to
	 * cube_r54 are not kept in fields and can be reached only through these two parts.
	 */
	public final ModelPart right_arm;
	public final ModelPart left_arm;
	/**
	 * The legs are empty parts at x -2 and +2 under body, so they add nothing to the draw.
	 */
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * The root must be laid out as createBodyLayer builds it. body has to be read first, because
	 * the other six parts are children of body, not of root.
	 */
	public Modelfirstperson(ModelPart root) {
		this.body = root.m_171324_("body");
		// Each of these strings must match, exactly, a name registered on body in createBodyLayer.
		this.torso = this.body.m_171324_("torso");
		this.head = this.body.m_171324_("head");
		this.right_arm = this.body.m_171324_("right_arm");
		this.left_arm = this.body.m_171324_("left_arm");
		this.right_leg = this.body.m_171324_("right_leg");
		this.left_leg = this.body.m_171324_("left_leg");
	}

	/**
	 * Builds the whole layout from constants and reads no state, so every call describes the same
	 * mesh. Each part gets a name, a box list and a pose, and a child's pose is measured from its
	 * parent.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Only body is added directly to this root part. Everything else is added further down the
		// tree.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// body has an empty box list and is placed at y 12. All six named parts below are offset
		// from this point.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		// Eight flat boxes, each 1 wide, 2 tall and 0 deep, at x -2.1 and y 8.8. Their z values
		// form four pairs 0.25 apart (-1.7/-1.45, -0.7/-0.45, 0.3/0.55, 1.3/1.55), the pairs step
		// by 1.0, and the texture offset alternates (2,43)/(11,43) within each pair. Adding the
		// part pose (-5,-10,0) puts the first box's corner at x -7.1, y -1.2 relative to body.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_()
				.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(2, 43).m_171488_(-2.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(11, 43).m_171488_(-2.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		// A strip of eight 1 by 2 flat boxes at x -0.25, y -1.0, with z running from 0 down to
		// -3.25 in the same 0.25/1.0 spacing. Adding the pose z of 1.55 gives 1.55, 1.3, 0.55,
		// 0.3, -0.45, -0.7, -1.45 and -1.7, the same eight z values as the arm's own boxes. Sums
		// ending in .55 use (16,42) and the others use (58,45).
		PartDefinition cube_r1 = right_arm.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -1.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -2.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -3.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -3.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, 0.0F, 0.0F, -0.6981F));

		// cube_r2 to cube_r8 form one group of seven small parts for the z pair 1.55/1.3. The same
		// seven shapes, textures and rotations repeat as cube_r9–r15, cube_r16–r22 and
		// cube_r23–r29, with only the pose z dropping by 1.0 each time (1.55 → 0.55 → -0.45 →
		// -1.45, and 1.3 → 0.3 → -0.7 → -1.7).
		PartDefinition cube_r2 = right_arm.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// Two 2 by 1 flat boxes at z -0.25 and 0.25. They share cube_r2's pivot but use -2.2689
		// instead of -0.6981 for the last pose value.
		PartDefinition cube_r3 = right_arm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -2.2689F));

		// The pivot differs from cube_r2's by under a thousandth of a unit (-2.2357 vs -2.2351,
		// 10.2195 vs 10.2203). The box starts at z 1.0, where cube_r2's starts at -1.0.
		PartDefinition cube_r4 = right_arm.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// cube_r5, cube_r7 and cube_r8 pivot at y 9.8, and cube_r6 at 11.8. cube_r5 alone sits at
		// x -0.6, while the others use -1.1. cube_r6 and cube_r8 keep 0 as the last pose value and
		// take the 1 by 1 textures (10,48) and (1,55).
		PartDefinition cube_r5 = right_arm.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r6 = right_arm.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r7 = right_arm.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r8 = right_arm.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		// Second group, for the z pair 0.55/0.3: identical to cube_r2–r8 except that 1.0 is
		// subtracted from each pose z.
		PartDefinition cube_r9 = right_arm.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r10 = right_arm.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -2.2689F));

		PartDefinition cube_r11 = right_arm.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r12 = right_arm.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r13 = right_arm.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r14 = right_arm.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r15 = right_arm.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		// Third group, for the z pair -0.45/-0.7, with the same shapes and rotations as before.
		PartDefinition cube_r16 = right_arm.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r17 = right_arm.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -2.2689F));

		PartDefinition cube_r18 = right_arm.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r19 = right_arm.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r20 = right_arm.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r21 = right_arm.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r22 = right_arm.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		// Fourth group, for the z pair -1.45/-1.7. Here the two (6,61) boxes are listed in the
		// other order and the seven parts come in a different sequence, but each one matches a
		// part of the first group.
		PartDefinition cube_r23 = right_arm.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -2.2689F));

		PartDefinition cube_r24 = right_arm.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r25 = right_arm.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		PartDefinition cube_r26 = right_arm.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r27 = right_arm.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		PartDefinition cube_r28 = right_arm.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r29 = right_arm.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		// Reflection of right_arm across x 0. The pose x is +5 instead of -5, and each box starts
		// at x 1.1, so it spans 1.1..2.1, the mirror image of -2.1..-1.1. Each box is preceded by
		// m_171480_() and followed by m_171555_(false), a pair of calls the right arm never uses.
		// The same eight z values and textures appear, with each pair listed in the opposite
		// order.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_()
				.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(11, 43).m_171480_().m_171488_(1.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(2, 43).m_171480_().m_171488_(1.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, -10.0F, 0.0F));

		// cube_r30 to cube_r54 reflect the right arm's sub-parts: the pose x and the last pose
		// value change sign (1.1 for -1.1, 1.5708 for -1.5708, 0.6981 for -0.6981, 2.2689 for
		// -2.2689), while y, z and the first pose value stay the same.
		PartDefinition cube_r30 = left_arm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		// A box starting at x 0.0 with width 1 spans 0..1, the reflection of cube_r6's -1..0.
		// Boxes starting at -0.75 likewise reflect the right side's -0.25 (-0.75..0.25 against
		// -0.25..0.75).
		PartDefinition cube_r31 = left_arm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r32 = left_arm.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r33 = left_arm.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r34 = left_arm.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// Counterpart of cube_r1, with pose z 1.6 instead of 1.55 and each box z shifted by -0.05
		// to match: 1.6 + -0.05 = 1.55 and 1.6 + -0.3 = 1.3. These are the same sums as on the
		// right, and each sum keeps the same texture, (16,42) for 1.55 and (58,45) for 1.3.
		PartDefinition cube_r35 = left_arm.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -0.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -1.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -2.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -2.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -3.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -3.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.6F, 0.0F, 0.0F, 0.6981F));

		// Last part of the first left group. Counting the strip cube_r35, this group has seven
		// parts, cube_r30 to cube_r36.
		PartDefinition cube_r36 = left_arm.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// The left groups that follow cover the z pairs 0.3/0.55, -0.7/-0.45 and -1.7/-1.45, with
		// six parts each. No left group has a counterpart of the right side's (1,55) part, which
		// is why the left arm has 25 sub-parts against the right's 29.
		PartDefinition cube_r37 = left_arm.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r38 = left_arm.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r39 = left_arm.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r40 = left_arm.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r41 = left_arm.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r42 = left_arm.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		// Third left group, pair -0.7/-0.45: the same six shapes as cube_r37–r42, with 1.0
		// subtracted from each pose z.
		PartDefinition cube_r43 = left_arm.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r44 = left_arm.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r45 = left_arm.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r46 = left_arm.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r47 = left_arm.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r48 = left_arm.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		// Fourth left group. cube_r49 and cube_r50 are listed before the other four, unlike in the
		// earlier left groups.
		PartDefinition cube_r49 = left_arm.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		PartDefinition cube_r50 = left_arm.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 2.2689F));

		PartDefinition cube_r51 = left_arm.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		// Pivot at x 0.6, the reflection of the right arm's cube_r26 at -0.6.
		PartDefinition cube_r52 = left_arm.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.6F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		PartDefinition cube_r53 = left_arm.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r54 = left_arm.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		// Empty part 2 units to body's right-hand side at body's own height; it draws nothing.
		PartDefinition right_leg = body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));

		PartDefinition left_leg = body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));

		// Texture size 64 by 64. Every texture offset used above, up to (58,45) and (1,62), is
		// below 64 on both axes.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Receives the pose stack, vertex buffer, packed light, overlay and four colour multipliers,
	 * and passes all of them, unchanged, to body.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every other part sits in body's subtree, so this one call covers the whole model.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Left empty: the entity, limb swing, age and head angles are all ignored. The model therefore
	 * looks the same every frame, and every part keeps its pose from createBodyLayer unless other
	 * code changes the public part fields.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}
}
