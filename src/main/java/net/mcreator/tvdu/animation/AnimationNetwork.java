/*
 * Sets up a versioned network channel with one client-bound message that carries a player's
 * animation state. initialize adds a common-setup listener, and only its first call does so. That
 * listener registers State as message id 0. Received messages are handed to
 * AnimationClient.receive on the client's main thread.
 */
package net.mcreator.tvdu.animation;

import java.util.UUID;

import net.mcreator.tvdu.animation.client.AnimationClient;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AnimationNetwork {
	/**
	 * started is not sent and always decodes as 0; elapsed tells the receiver how many ticks of
	 * the animation have already passed.
	 */
	public record State(UUID player, ResourceLocation animation, long started, int duration, int elapsed) {
	}

	/**
	 * Both sides must report protocol version "1"; the accept predicates refuse a peer with any
	 * other version.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tvdu", "player_animations"),
			() -> "1", v -> "1".equals(v), v -> "1".equals(v));
	private static boolean initialized;

	public static void initialize(IEventBus bus) {
		if (initialized) {
			return;
		}
		initialized = true;
		bus.addListener(AnimationNetwork::setup);
	}

	private static void setup(FMLCommonSetupEvent e) {
		e.enqueueWork(() -> {
			// The encoder writes, and the decoder reads, in the same field order: player,
			// animation, duration, elapsed.
			CHANNEL.messageBuilder(State.class, 0, NetworkDirection.PLAY_TO_CLIENT)
					.encoder((s, buf) -> {
						buf.m_130077_(s.player());
						buf.m_130085_(s.animation());
						buf.m_130130_(s.duration());
						buf.m_130130_(s.elapsed());
					}).decoder(buf -> new State(buf.m_130259_(), buf.m_130281_(), 0, buf.m_130242_(), buf.m_130242_()))
					.consumerMainThread((s, c) -> {
						// DistExecutor runs the client-only handler only on the client side.
						DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> AnimationClient.receive(s));
						c.get().setPacketHandled(true);
					}).add();
		});
	}
}
