/*
 * Client-side handlers for the Otherside. Players the local viewer cannot see, according to
 * OthersideSystem.canSee, are not rendered. A post-processing shader runs while the local player
 * is a ghost. The client's veil and collapse values are reset on logout.
 */
package net.mcreator.tvdu.otherside;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class OthersideClient {
	private static final ResourceLocation EFFECT = new ResourceLocation("tvdu", "shaders/post/otherside.json");
	private static boolean ownedEffect;

	@SubscribeEvent
	public static void render(RenderPlayerEvent.Pre event) {
		LocalPlayer viewer = Minecraft.m_91087_().f_91074_;
		if (viewer != null && !OthersideSystem.canSee(viewer, event.getEntity())) event.setCanceled(true);
	}

	@SubscribeEvent
	public static void tick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft mc = Minecraft.m_91087_();
		boolean ghost = mc.f_91074_ != null && OthersideSystem.isGhost(mc.f_91074_);
		// The effect is applied only when no other effect is active, and ownedEffect records that
		// this class installed it.
		if (ghost && mc.f_91063_.m_109149_() == null) { mc.f_91063_.m_109128_(EFFECT); ownedEffect = true; }
		if (!ghost && ownedEffect) {
			// The active effect is cleared only if its name matches EFFECT, so an effect set by
			// something else in the meantime is left alone.
			if (mc.f_91063_.m_109149_() != null && mc.f_91063_.m_109149_().m_110022_().equals(EFFECT.toString())) mc.f_91063_.m_109086_();
			ownedEffect = false;
		}
	}

	@SubscribeEvent
	public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
		OthersideNetwork.clientVeil = false;
		OthersideNetwork.clientCollapseSeconds = 0;
	}
}
