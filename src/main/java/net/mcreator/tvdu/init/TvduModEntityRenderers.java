package net.mcreator.tvdu.init;

import net.mcreator.tvdu.client.renderer.Fur1Renderer;
import net.mcreator.tvdu.client.renderer.Fur2Renderer;
import net.mcreator.tvdu.client.renderer.Fur3Renderer;
import net.mcreator.tvdu.client.renderer.Fur4Renderer;
import net.mcreator.tvdu.client.renderer.Fur5Renderer;
import net.mcreator.tvdu.client.renderer.Fur6Renderer;
import net.mcreator.tvdu.client.renderer.Fur7Renderer;
import net.mcreator.tvdu.client.renderer.Fur8Renderer;
import net.mcreator.tvdu.client.renderer.KeybindPsychicTeleportRenderer;
import net.mcreator.tvdu.client.renderer.OssoxProjectileRenderer;
import net.mcreator.tvdu.client.renderer.PsychicMentalAttackRenderer;
import net.mcreator.tvdu.client.renderer.PsychicMentalShutdownRenderer;
import net.mcreator.tvdu.client.renderer.VadosPprojectileRenderer;
import net.mcreator.tvdu.client.renderer.VentusProjectileRenderer;
import net.mcreator.tvdu.client.renderer.WerewolfRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber, so the renderer classes are never loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TvduModEntityRenderers {
	/**
	 * Every type registered in TvduModEntities needs a renderer here, or the client fails when it
	 * tries to draw that type. Calling get() is fine at this point because entity types are
	 * registered before this event fires.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(TvduModEntities.FUR_1.get(), Fur1Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_2.get(), Fur2Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_3.get(), Fur3Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_4.get(), Fur4Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_5.get(), Fur5Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_6.get(), Fur6Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_7.get(), Fur7Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_8.get(), Fur8Renderer::new);
		// Uses the vanilla thrown-item renderer, whose type bound requires the entity to supply an
		// item to draw. The other projectiles have their own renderers.
		event.registerEntityRenderer(TvduModEntities.INVISIBLE_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.VENTUS_PROJECTILE.get(), VentusProjectileRenderer::new);
		event.registerEntityRenderer(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), PsychicMentalAttackRenderer::new);
		event.registerEntityRenderer(TvduModEntities.KEYBIND_PSYCHIC_TELEPORT.get(), KeybindPsychicTeleportRenderer::new);
		event.registerEntityRenderer(TvduModEntities.VADOS_PPROJECTILE.get(), VadosPprojectileRenderer::new);
		event.registerEntityRenderer(TvduModEntities.PSYCHIC_MENTAL_SHUTDOWN.get(), PsychicMentalShutdownRenderer::new);
		event.registerEntityRenderer(TvduModEntities.OSSOX_PROJECTILE.get(), OssoxProjectileRenderer::new);
		event.registerEntityRenderer(TvduModEntities.WEREWOLF.get(), WerewolfRenderer::new);
	}
}
