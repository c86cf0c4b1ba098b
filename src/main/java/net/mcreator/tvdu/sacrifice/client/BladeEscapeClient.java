/*
 * Keeps at most one pending key challenge received from the server and answers it with the next
 * key press made in game, sending the challenge token and the key code back over the grimoire
 * channel. The pending challenge is cleared as soon as it is answered and when the player logs
 * out.
 */
package net.mcreator.tvdu.sacrifice.client;

import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.mcreator.tvdu.sacrifice.BladeEscape;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class BladeEscapeClient {
	private static BladeEscape.Challenge challenge;

	/**
	 * A challenge with zero or negative ticks clears any pending challenge instead of being
	 * stored.
	 */
	public static void receive(BladeEscape.Challenge c) { challenge = c.ticks() > 0 ? c : null; }

	@SubscribeEvent
	public static void key(InputEvent.Key e) {
		// action 1 is a key press
		if (challenge == null || e.getAction() != 1) return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91080_ != null) return;
		// Cleared before sending, so a second key press cannot answer the same token again.
		BladeEscape.Challenge c = challenge; challenge = null;
		GrimoireNetwork.CHANNEL.sendToServer(new BladeEscape.Answer(c.token(), e.getKey()));
	}

	@SubscribeEvent
	public static void logout(ClientPlayerNetworkEvent.LoggingOut e) { challenge = null; }
}
