/*
 * Draws vampire mobs with the slim-body model and picks one of seven numbered textures per entity.
 * The choice is made on each texture lookup by asking the VampSkin procedures in turn.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.Modelslimbody;
import net.mcreator.tvdu.entity.VampireEntity;
import net.mcreator.tvdu.procedures.VampSkin1Procedure;
import net.mcreator.tvdu.procedures.VampSkin2Procedure;
import net.mcreator.tvdu.procedures.VampSkin3Procedure;
import net.mcreator.tvdu.procedures.VampSkin4Procedure;
import net.mcreator.tvdu.procedures.VampSkin5Procedure;
import net.mcreator.tvdu.procedures.VampSkin6Procedure;
import net.mcreator.tvdu.procedures.VampSkin7Procedure;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VampireRenderer extends MobRenderer<VampireEntity, Modelslimbody<VampireEntity>> {
	public VampireRenderer(EntityRendererProvider.Context context) {
		// The model's parts come from the slim-body model's own layer location, and 0.5f is the
		// shadow radius.
		super(context, new Modelslimbody<VampireEntity>(context.m_174023_(Modelslimbody.LAYER_LOCATION)), 0.5f);
	}

	/**
	 * Runs on each texture lookup, so the procedures are asked again every time rather than the
	 * result being cached.
	 */
	@Override
	public ResourceLocation m_5478_(VampireEntity entity) {
		// The VampSkin procedures pick the texture by the vampire's skin value; a value outside 1
		// to 7 uses the first texture.
		int skin = VampSkin1Procedure.execute(entity) ? 1 : VampSkin2Procedure.execute(entity) ? 2 : VampSkin3Procedure.execute(entity) ? 3
				: VampSkin4Procedure.execute(entity) ? 4 : VampSkin5Procedure.execute(entity) ? 5 : VampSkin6Procedure.execute(entity) ? 6 : VampSkin7Procedure.execute(entity) ? 7 : 1;
		// For example, if only VampSkin3Procedure returns true, skin is 3 and the path is
		// tvdu:textures/entities/vampire_3.png.
		return new ResourceLocation("tvdu:textures/entities/vampire_" + skin + ".png");
	}
}
