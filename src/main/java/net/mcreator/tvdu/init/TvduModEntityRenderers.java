/*
 * Binds each of the mod's entity types to the client-side renderer that draws it, by answering
 * Forge's renderer-registration event once during client startup. The single static handler
 * resolves every entity type from the TvduModEntities registry holders and pairs it with a
 * renderer constructor reference. The game later calls those constructors with its renderer
 * context to build the actual renderers. Most creatures get a dedicated renderer class, while
 * several projectile-like types share the vanilla thrown-item renderer.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.client.renderer.BonnieBennettRenderer;
import net.mcreator.tvdu.client.renderer.DahliaHaganRenderer;
import net.mcreator.tvdu.client.renderer.ElijahMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.EstherMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.FreyaMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.Fur1Renderer;
import net.mcreator.tvdu.client.renderer.Fur2Renderer;
import net.mcreator.tvdu.client.renderer.Fur3Renderer;
import net.mcreator.tvdu.client.renderer.Fur4Renderer;
import net.mcreator.tvdu.client.renderer.Fur5Renderer;
import net.mcreator.tvdu.client.renderer.Fur6Renderer;
import net.mcreator.tvdu.client.renderer.Fur7Renderer;
import net.mcreator.tvdu.client.renderer.Fur8Renderer;
import net.mcreator.tvdu.client.renderer.HayleyMarshallRenderer;
import net.mcreator.tvdu.client.renderer.HopeMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.JosieSaltzmanRenderer;
import net.mcreator.tvdu.client.renderer.KeybindPsychicTeleportRenderer;
import net.mcreator.tvdu.client.renderer.KlausMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.LizzieSaltzmanRenderer;
import net.mcreator.tvdu.client.renderer.MikaelMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.MonsterHunterRenderer;
import net.mcreator.tvdu.client.renderer.OssoxProjectileRenderer;
import net.mcreator.tvdu.client.renderer.PsychicMentalAttackRenderer;
import net.mcreator.tvdu.client.renderer.PsychicMentalShutdownRenderer;
import net.mcreator.tvdu.client.renderer.RebekhaMikaelsonRenderer;
import net.mcreator.tvdu.client.renderer.SpiritRenderer;
import net.mcreator.tvdu.client.renderer.VadosPprojectileRenderer;
import net.mcreator.tvdu.client.renderer.VampireRenderer;
import net.mcreator.tvdu.client.renderer.VentusProjectileRenderer;
import net.mcreator.tvdu.client.renderer.WerewolfRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribing on the MOD bus is required because RegisterRenderers is a mod-lifecycle event.
 * Limiting it to Dist.CLIENT keeps this class, and the client-only renderer classes it references,
 * from being loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TvduModEntityRenderers {
	/**
	 * This must stay static, because the annotation-based subscriber registers the class itself
	 * rather than an instance, so only static handler methods are picked up.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each get() unwraps a deferred registry holder, so this relies on the entity types having
		// been registered before this event fires. The method reference is a factory, not a
		// renderer, and is invoked later with the game's renderer context.
		event.registerEntityRenderer(TvduModEntities.FUR_1.get(), Fur1Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_2.get(), Fur2Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_3.get(), Fur3Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_4.get(), Fur4Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_5.get(), Fur5Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_6.get(), Fur6Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_7.get(), Fur7Renderer::new);
		event.registerEntityRenderer(TvduModEntities.FUR_8.get(), Fur8Renderer::new);
		// The vanilla thrown-item renderer draws the entity as a flat item sprite turned toward
		// the camera. Every type passed to it, this one and the siren, position-swapper and
		// hellfire types below, therefore has to supply the item it shows.
		event.registerEntityRenderer(TvduModEntities.INVISIBLE_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.VENTUS_PROJECTILE.get(), VentusProjectileRenderer::new);
		event.registerEntityRenderer(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), PsychicMentalAttackRenderer::new);
		event.registerEntityRenderer(TvduModEntities.KEYBIND_PSYCHIC_TELEPORT.get(), KeybindPsychicTeleportRenderer::new);
		event.registerEntityRenderer(TvduModEntities.VADOS_PPROJECTILE.get(), VadosPprojectileRenderer::new);
		event.registerEntityRenderer(TvduModEntities.PSYCHIC_MENTAL_SHUTDOWN.get(), PsychicMentalShutdownRenderer::new);
		event.registerEntityRenderer(TvduModEntities.OSSOX_PROJECTILE.get(), OssoxProjectileRenderer::new);
		// From here the list mixes living creatures with a few more projectile types. Their order
		// carries no meaning, since each call is keyed by its own entity type.
		event.registerEntityRenderer(TvduModEntities.WEREWOLF.get(), WerewolfRenderer::new);
		event.registerEntityRenderer(TvduModEntities.SPIRIT.get(), SpiritRenderer::new);
		event.registerEntityRenderer(TvduModEntities.BONNIE_BENNETT.get(), BonnieBennettRenderer::new);
		event.registerEntityRenderer(TvduModEntities.JOSIE_SALTZMAN.get(), JosieSaltzmanRenderer::new);
		event.registerEntityRenderer(TvduModEntities.LIZZIE_SALTZMAN.get(), LizzieSaltzmanRenderer::new);
		event.registerEntityRenderer(TvduModEntities.SIRENHEADACHE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.SIREN_TAMING.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.SIREN_UN_TAMING.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.MONSTER_HUNTER.get(), MonsterHunterRenderer::new);
		event.registerEntityRenderer(TvduModEntities.POS_SWAPPER.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.VAMPIRE.get(), VampireRenderer::new);
		event.registerEntityRenderer(TvduModEntities.HELLFIRE_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TvduModEntities.ELIJAH_MIKAELSON.get(), ElijahMikaelsonRenderer::new);
		event.registerEntityRenderer(TvduModEntities.KLAUS_MIKAELSON.get(), KlausMikaelsonRenderer::new);
		event.registerEntityRenderer(TvduModEntities.REBEKHA_MIKAELSON.get(), RebekhaMikaelsonRenderer::new);
		event.registerEntityRenderer(TvduModEntities.FREYA_MIKAELSON.get(), FreyaMikaelsonRenderer::new);
		event.registerEntityRenderer(TvduModEntities.HOPE_MIKAELSON.get(), HopeMikaelsonRenderer::new);
		event.registerEntityRenderer(TvduModEntities.HAYLEY_MARSHALL.get(), HayleyMarshallRenderer::new);
		event.registerEntityRenderer(TvduModEntities.DAHLIA_HAGAN.get(), DahliaHaganRenderer::new);
		event.registerEntityRenderer(TvduModEntities.ESTHER_MIKAELSON.get(), EstherMikaelsonRenderer::new);
		// Keep one line per entity type added to TvduModEntities, because a type left out here has
		// no renderer on the client.
		event.registerEntityRenderer(TvduModEntities.MIKAEL_MIKAELSON.get(), MikaelMikaelsonRenderer::new);
		// PLAYER_REMAINS gets its renderer from remains/client/RemainsClient.
	}
}
