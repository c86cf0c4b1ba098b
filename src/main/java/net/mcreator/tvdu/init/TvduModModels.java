/*
 * Supplies the client with the mesh for each custom model layer the mod renders. The single
 * handler runs once when Forge fires the layer-registration event on the mod bus. It pairs every
 * model class's layer location with that class's own static builder. Renderers later bake their
 * models by those same locations, so each location must be registered here before any renderer
 * asks for it.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.client.model.Modelbyakugouseal;
import net.mcreator.tvdu.client.model.Modelclaws;
import net.mcreator.tvdu.client.model.Modelclawsslim;
import net.mcreator.tvdu.client.model.Modeldagger;
import net.mcreator.tvdu.client.model.Modeldaylightnecklace;
import net.mcreator.tvdu.client.model.Modeldaylightringrender;
import net.mcreator.tvdu.client.model.Modeldaylightringrenderslim;
import net.mcreator.tvdu.client.model.Modeldayring;
import net.mcreator.tvdu.client.model.Modeleyehead;
import net.mcreator.tvdu.client.model.Modelfirstperson;
import net.mcreator.tvdu.client.model.Modelfirstpersonslim;
import net.mcreator.tvdu.client.model.Modelprojectile;
import net.mcreator.tvdu.client.model.Modelsiphoningarm;
import net.mcreator.tvdu.client.model.Modelslimbody;
import net.mcreator.tvdu.client.model.Modelstevemodel;
import net.mcreator.tvdu.client.model.Modelwerewolf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes on the mod event bus and only on the physical client, so this class's model code is
 * never loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TvduModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelclawsslim.LAYER_LOCATION, Modelclawsslim::createBodyLayer);
		event.registerLayerDefinition(Modelwerewolf.LAYER_LOCATION, Modelwerewolf::createBodyLayer);
		event.registerLayerDefinition(Modelprojectile.LAYER_LOCATION, Modelprojectile::createBodyLayer);
		event.registerLayerDefinition(Modelfirstpersonslim.LAYER_LOCATION, Modelfirstpersonslim::createBodyLayer);
		event.registerLayerDefinition(Modelstevemodel.LAYER_LOCATION, Modelstevemodel::createBodyLayer);
		event.registerLayerDefinition(Modeleyehead.LAYER_LOCATION, Modeleyehead::createBodyLayer);
		event.registerLayerDefinition(Modeldayring.LAYER_LOCATION, Modeldayring::createBodyLayer);
		event.registerLayerDefinition(Modelfirstperson.LAYER_LOCATION, Modelfirstperson::createBodyLayer);
		// The slim variants get their own locations and builders, so slim-armed and wide-armed
		// models are registered and baked separately.
		event.registerLayerDefinition(Modeldaylightringrenderslim.LAYER_LOCATION,
				Modeldaylightringrenderslim::createBodyLayer);
		event.registerLayerDefinition(Modelbyakugouseal.LAYER_LOCATION, Modelbyakugouseal::createBodyLayer);
		event.registerLayerDefinition(Modelslimbody.LAYER_LOCATION, Modelslimbody::createBodyLayer);
		event.registerLayerDefinition(Modelsiphoningarm.LAYER_LOCATION, Modelsiphoningarm::createBodyLayer);
		event.registerLayerDefinition(Modeldaylightnecklace.LAYER_LOCATION, Modeldaylightnecklace::createBodyLayer);
		event.registerLayerDefinition(Modeldaylightringrender.LAYER_LOCATION, Modeldaylightringrender::createBodyLayer);
		event.registerLayerDefinition(Modeldagger.LAYER_LOCATION, Modeldagger::createBodyLayer);
		event.registerLayerDefinition(Modelclaws.LAYER_LOCATION, Modelclaws::createBodyLayer);
	}
}
