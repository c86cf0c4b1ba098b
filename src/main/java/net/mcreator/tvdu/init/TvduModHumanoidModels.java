package net.mcreator.tvdu.init;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.client.model.Modelclaws;
import net.mcreator.tvdu.client.model.Modelclawsslim;
import net.mcreator.tvdu.client.model.Modeleyehead;
import net.mcreator.tvdu.client.model.Modelfirstperson;
import net.mcreator.tvdu.client.model.Modelfirstpersonslim;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Player-shaped overlay models drawn over a player: the vampire eyes (VAMPHEADMOD) and the
 * werewolf claws, third person and first person, classic and slim. Null until the renderers are
 * built (AddLayers), like WerewolfModelState.model.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TvduModHumanoidModels {
	public static PlayerModel VAMPHEADMOD;
	public static PlayerModel CLAWS;
	public static PlayerModel CLAWSSLIM;
	public static PlayerModel CLAWSFP;
	public static PlayerModel CLAWSSLIMFP;

	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		EntityModelSet models = Minecraft.m_91087_().m_167973_();
		VAMPHEADMOD = humanoid(models, Modeleyehead.LAYER_LOCATION, false);
		CLAWS = humanoid(models, Modelclaws.LAYER_LOCATION, false);
		CLAWSSLIM = humanoid(models, Modelclawsslim.LAYER_LOCATION, true);
		CLAWSFP = humanoid(models, Modelfirstperson.LAYER_LOCATION, false);
		CLAWSSLIMFP = humanoid(models, Modelfirstpersonslim.LAYER_LOCATION, true);
	}

	/**
	 * These layers nest torso, head, arms and legs under one "body" part; a PlayerModel finds its
	 * parts at the root under the vanilla names, so they are moved there ("torso" becomes "body").
	 * The parts it also needs and these layers lack (hat, ears, cloak, sleeves, pants, jacket) are
	 * left empty.
	 */
	private static PlayerModel humanoid(EntityModelSet models, ModelLayerLocation layer, boolean slim) {
		ModelPart body = models.m_171103_(layer).m_171324_("body");
		Map<String, ModelPart> parts = new HashMap<>();
		parts.put("body", body.m_171324_("torso"));
		for (String name : List.of("head", "right_arm", "left_arm", "right_leg", "left_leg"))
			parts.put(name, body.m_171324_(name));
		for (String name : List.of("hat", "ear", "cloak", "jacket", "left_sleeve", "right_sleeve", "left_pants", "right_pants"))
			parts.put(name, new ModelPart(List.of(), Map.of()));
		return new PlayerModel<>(new ModelPart(List.of(), parts), slim);
	}
}
