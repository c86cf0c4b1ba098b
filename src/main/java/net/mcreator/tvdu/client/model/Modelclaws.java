/*
 * Builds a client-side entity model whose only geometry is many thin, zero-depth boxes hanging
 * from the two arm parts. The head, torso, legs and body itself exist as named parts with no
 * boxes. createBodyLayer defines the part tree once, with every part nested under body. The
 * constructor then receives the built root and keeps references to seven named parts. m_6973_
 * rewrites a single value on each arm whenever it is called, and m_7695_ draws the whole tree by
 * passing through body.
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
 * Generic over the entity type, so the same geometry can be paired with any Entity subclass; the
 * only per-entity input it reads is the limb swing passed to m_6973_.
 */
public class Modelclaws<T extends Entity> extends EntityModel<T> {
	/**
	 * Public constant holding namespace tvdu, path modelclaws and layer name main, so other code
	 * can name this model's layer through one shared value.
	 */
	public static final ModelLayerLocation LAYER_LOCATION =
			new ModelLayerLocation(new ResourceLocation("tvdu", "modelclaws"), "main");
	/**
	 * Parent of every other field's part: the constructor looks the other six up through it, and
	 * m_7695_ draws only it.
	 */
	public final ModelPart body;
	/**
	 * torso, head and both legs get no boxes in createBodyLayer and are never written by m_6973_,
	 * so at render time they contribute nothing visible.
	 */
	public final ModelPart torso;
	public final ModelPart head;
	public final ModelPart right_arm;
	public final ModelPart left_arm;
	public final ModelPart right_leg;
	public final ModelPart left_leg;

	/**
	 * Expects a root built from createBodyLayer's definition, and each name string here must match
	 * the one used there exactly.
	 */
	public Modelclaws(ModelPart root) {
		this.body = root.m_171324_("body");
		// These six lookups go through body rather than root because createBodyLayer added those
		// parts under body; body must therefore be assigned first.
		this.torso = body.m_171324_("torso");
		this.head = body.m_171324_("head");
		this.right_arm = body.m_171324_("right_arm");
		this.left_arm = body.m_171324_("left_arm");
		this.right_leg = body.m_171324_("right_leg");
		this.left_leg = body.m_171324_("left_leg");
	}

	/**
	 * Parts are added in dependency order, because each child needs its parent's PartDefinition.
	 * body comes first, then the empty torso and head, then the right arm and its rotated children
	 * cube_r1 to cube_r29, then the left arm with cube_r30 to cube_r54, and finally the empty
	 * legs.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Root part of the mesh; body is the only part added directly to it.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// body has no boxes and sits 12 down on y from the root. Its offset carries into every
		// descendant: an arm at y -10 ends up at y 2 from the root, and a leg at y 0 ends up at y
		// 12.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// The -12 y offset cancels body's 12, so the torso and head pivots land at the root's y 0;
		// no boxes are chained onto either builder.
		body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		// The right arm pivots at x -5, y -10 relative to body. Each of its eight flat boxes is 1
		// wide, 2 high and 0 deep, spanning x -3.1 to -2.1 and y 8.8 to 10.8. Along z they form
		// four pairs 0.25 apart (-1.7/-1.45, -0.7/-0.45, 0.3/0.55, 1.3/1.55), with texture offsets
		// (2, 43) and (11, 43) alternating within each pair.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(2, 43).m_171488_(-3.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-3.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-3.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-3.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-3.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-3.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 43).m_171488_(-3.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 43).m_171488_(-3.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		// cube_r1 gives eight more flat boxes one shared pose, and only the last of its three
		// rotation values is nonzero. Adding the pose's z of 1.55 to the box z starts gives 1.3,
		// 1.55, 0.3, 0.55, -0.7, -0.45, -1.45 and -1.7. These are the same eight layers as the
		// arm's own boxes, so each rotated piece lines up with one straight piece.
		right_arm.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -1.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -2.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 42).m_171488_(-0.25F, -1.0F, -3.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 45).m_171488_(-0.25F, -1.0F, -3.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, 1.55F, 0.0F, 0.0F, -0.6981F));

		// cube_r2 to cube_r8 make up the detail for the layer pair at 1.55 and 1.3. The same
		// seven-part pattern repeats for 0.55/0.3 (cube_r9 to cube_r15), -0.45/-0.7 (cube_r16 to
		// cube_r22) and -1.45/-1.7 (cube_r23 to cube_r29), changing only z. A change to one
		// layer's shape has to be copied to all four sets to keep them matched.
		right_arm.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, -2.2689F));

		// The pivot here differs from cube_r2's by less than a thousandth of a unit while the
		// rotation is identical. Giving both boxes one pose would shift one of them by that
		// amount.
		right_arm.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, -0.6981F));

		// cube_r5 and cube_r7 share the same box and rotation but pivot at x -1.6 and -2.1, which
		// places two copies half a unit apart along x.
		right_arm.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		// Pivots 2 below cube_r7 on y (11.8 against 9.8), with only the first of its three
		// rotation values set.
		right_arm.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, 1.3F, -1.5708F, 0.0F, -1.5708F));

		// Same pivot as cube_r7 but with the last rotation value at 0 instead of -1.5708, so the
		// two pieces share a corner point yet face differently.
		right_arm.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, -2.2689F));

		right_arm.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, 0.3F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, -2.2689F));

		right_arm.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, -0.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		// In this last set the pair lists z 0.25 before -0.25, the reverse of the earlier sets.
		// Each box's position is given explicitly, so the listing order does not move either box.
		right_arm.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 61).m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -2.2689F));

		right_arm.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-0.25F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171488_(-0.25F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, -0.6981F));

		right_arm.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.6F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, -1.7F, -1.5708F, 0.0F, -1.5708F));

		right_arm.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		right_arm.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(1, 55).m_171488_(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		// Mirrors the right arm: the pivot x is +5 against -5, and each flat box spans x 2.1 to
		// 3.1 where the right arm's span -3.1 to -2.1, on the same y range and z layers. Every box
		// here is bracketed by m_171480_() and m_171555_(false), calls the right arm's chain never
		// makes, so the two chains differ in that as well as in sign.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(2, 43).m_171480_().m_171488_(2.1F, 8.8F, -1.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(2.1F, 8.8F, -1.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(2.1F, 8.8F, -0.45F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(2.1F, 8.8F, -0.7F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(2.1F, 8.8F, 0.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(2.1F, 8.8F, 0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(11, 43).m_171480_().m_171488_(2.1F, 8.8F, 1.55F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(2, 43).m_171480_().m_171488_(2.1F, 8.8F, 1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, -10.0F, 0.0F));

		// The left children flip the sign of the x offset and of the last rotation value. For
		// example, this pivot is x 2.1 with last rotation 1.5708, where cube_r7 uses -2.1 and
		// -1.5708.
		left_arm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		// The box x runs from 0 to 1, mirroring cube_r6's -1 to 0. Flipping the pivot alone would
		// not mirror the piece, so the box extent is flipped as well.
		left_arm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 11.8F, 1.3F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.6F, 9.8F, 1.3F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 2.2689F));

		// The box x runs from -0.75 to 0.25, the mirror of cube_r4's -0.25 to 0.75, while the
		// pivot and last rotation value change sign.
		left_arm.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2357F, 10.2195F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		// The left counterpart of cube_r1 pivots at z 1.6 rather than 1.55, and its box z starts
		// are shifted by a further -0.05 to make up for it. So 1.6 - 0.05 gives 1.55 and 1.6 - 0.3
		// gives 1.3, landing on the same eight layers as the right side.
		left_arm.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -0.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -0.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -1.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -1.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -2.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -2.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(58, 45).m_171480_().m_171488_(-0.75F, -1.0F, -3.3F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 42).m_171480_().m_171488_(-0.75F, -1.0F, -3.05F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, 1.6F, 0.0F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, 1.55F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 11.8F, 0.3F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.6F, 9.8F, 0.3F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 2.2689F));

		left_arm.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2357F, 10.2195F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, 0.55F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 11.8F, -0.7F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.6F, 9.8F, -0.7F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 2.2689F));

		left_arm.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2357F, 10.2195F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, -0.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(6, 54).m_171480_().m_171488_(-0.75F, -0.75F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, -0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 61).m_171480_().m_171488_(-1.0F, -0.75F, 0.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2351F, 10.2203F, -1.45F, -1.5708F, 0.0F, 2.2689F));

		left_arm.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(-0.75F, -0.75F, 1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2357F, 10.2195F, -1.45F, -1.5708F, 0.0F, 0.6981F));

		left_arm.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.6F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		left_arm.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(10, 48).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 11.8F, -1.7F, -1.5708F, 0.0F, 0.0F));

		left_arm.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(1, 62).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, 9.8F, -1.7F, -1.5708F, 0.0F, 1.5708F));

		// The legs have no boxes and sit 2 units either side of x 0 at body's own height; like the
		// torso and head they render nothing.
		body.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.0F, 0.0F));

		body.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.0F, 0.0F));

		// Every texture offset used above, up to (58, 45) on u and (1, 62) on v, has to fit within
		// these two 64 bounds.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
	/**
	 * Only the two arm parts are written. Each one's argument is limbSwing times 0.6662, and each
	 * result is multiplied by limbSwingAmount. With limbSwingAmount at 0 both products are 0
	 * whatever limbSwing is, so both arms get 0 in that field.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Arms swing in opposite phase while walking
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
		// The left arm takes the unshifted argument. With limbSwing at 0 it gets the function's
		// value at 0, while the right arm gets its value at π, each scaled by limbSwingAmount.
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
	}

	/**
	 * The pose stack, light, overlay and colour are forwarded unchanged to body. Every other part
	 * was added beneath body in createBodyLayer, so this one call is the entry point for the whole
	 * tree, and a part added outside body would not be drawn.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
