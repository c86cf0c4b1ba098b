// Stand-in for Minecraft's PlayerModel (not the real one): the humanoid parts plus sleeves, pants and jacket, and whether the arms
// are slim.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public final ModelPart f_103374_;
	public final ModelPart f_103375_;
	public final ModelPart f_103376_;
	public final ModelPart f_103377_;
	public final ModelPart f_103378_;
	public final boolean f_103380_;

	public PlayerModel(ModelPart root, boolean slim) {
		super(root, RenderType::m_110473_);
		this.f_103380_ = slim;
		this.f_103374_ = root.m_171324_("left_sleeve");
		this.f_103375_ = root.m_171324_("right_sleeve");
		this.f_103376_ = root.m_171324_("left_pants");
		this.f_103377_ = root.m_171324_("right_pants");
		this.f_103378_ = root.m_171324_("jacket");
	}

	/**
	 * Unlike the real PlayerModel, this mesh adds no ear or cloak parts and the constructor looks
	 * up neither; the deformation argument is ignored.
	 */
	public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
		MeshDefinition mesh = HumanoidModel.createMesh(deformation, 0.0F);
		PartDefinition root = mesh.getRoot();
		float armY = slim ? 2.5F : 2.0F;
		root.addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.offset(5.0F, armY, 0.0F));
		root.addOrReplaceChild("right_arm", CubeListBuilder.create(), PartPose.offset(-5.0F, armY, 0.0F));
		root.addOrReplaceChild("left_sleeve", CubeListBuilder.create(), PartPose.offset(5.0F, armY, 0.0F));
		root.addOrReplaceChild("right_sleeve", CubeListBuilder.create(), PartPose.offset(-5.0F, armY, 0.0F));
		root.addOrReplaceChild("left_pants", CubeListBuilder.create(), PartPose.offset(1.9F, 12.0F, 0.0F));
		root.addOrReplaceChild("right_pants", CubeListBuilder.create(), PartPose.offset(-1.9F, 12.0F, 0.0F));
		root.addOrReplaceChild("jacket", CubeListBuilder.create(), PartPose.ZERO);
		return mesh;
	}
}
