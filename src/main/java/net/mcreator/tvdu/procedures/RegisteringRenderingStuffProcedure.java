/*
 * Fills the client-side texture and model slots used when rendering. On the mod event bus, each
 * EntityRenderersEvent.AddLayers on the client calls execute. That call stores fixed tvdu texture
 * paths into static fields of TvduModVariables and builds the werewolf model into
 * WerewolfModelState.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.client.FeralWolfModel;
import net.mcreator.tvdu.client.WerewolfModelState;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class RegisteringRenderingStuffProcedure {
	@SubscribeEvent
	public static void afterModelRegistration(EntityRenderersEvent.AddLayers event) {
		execute(event);
	}

	// Lets other code repeat the same assignments without an event; the event argument is not read
	// either way.
	public static void execute() {
		execute(null);
	}

	private static void execute(@Nullable Event event) {
		// Each call replaces these ResourceLocations, but the paths are fixed, so repeated calls
		// store equal values.
		TvduModVariables.siphoning = new ResourceLocation("tvdu", "textures/entities/siphoningnew.png");
		TvduModVariables.siphonslim = new ResourceLocation("tvdu", "textures/entities/siphoningnewsolid.png");
		TvduModVariables.ww1 = new ResourceLocation("tvdu", "textures/entities/wolf_black.png");
		TvduModVariables.ww2 = new ResourceLocation("tvdu", "textures/entities/wolf_brown.png");
		TvduModVariables.ww3 = new ResourceLocation("tvdu", "textures/entities/wolf_blackbrown.png");
		TvduModVariables.ww4 = new ResourceLocation("tvdu", "textures/entities/wolf_blackgrey.png");
		TvduModVariables.ww5 = new ResourceLocation("tvdu", "textures/entities/wolf_blackbrownwhite.png");
		TvduModVariables.ww6 = new ResourceLocation("tvdu", "textures/entities/wolf_dirty.png");
		TvduModVariables.ww7 = new ResourceLocation("tvdu", "textures/entities/wolf_snowy.png");
		TvduModVariables.ww8 = new ResourceLocation("tvdu", "textures/entities/wolf_dirty.png");
		// Bakes FeralWolfModel.LAYER_LOCATION from the running client's entity model set, so it
		// needs the client instance and that layer registered; each call replaces the previous
		// model.
		WerewolfModelState.model = new FeralWolfModel<>(Minecraft.m_91087_().m_167973_().m_171103_(FeralWolfModel.LAYER_LOCATION));
		TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highvampireeyes.png");
		TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowdoublefang.png");
		TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2highmuse.png");
		TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_1.png");
	}
}
