/*
 * Applies server-sent compulsion on the client. receive sets the controlled flag and may open
 * CompulsionScreen, and position queues a destination. While the flag is set, tick moves the
 * player toward that destination, input zeroes movement input and interaction cancels
 * key-triggered interactions. The three static fields are the only shared state, and logout clears
 * them; position is ignored until a receive has set controlled.
 */
package net.mcreator.tvdu.compulsion.client;

import net.mcreator.tvdu.compulsion.CompulsionNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class CompulsionClient {
	private static boolean controlled;
	private static Vec3 destination;
	private static int remaining;

	public static void receive(CompulsionNetwork.State state) {
		controlled = state.controlled();
		var player = Minecraft.m_91087_().f_91074_;
		if (player != null)
			player.getPersistentData().m_128379_("tvdu_compulsion_client", controlled);
		// Any new state drops a pending destination, so a position packet that arrived earlier is
		// discarded.
		destination = null;
		remaining = 0;
		if (state.open())
			Minecraft.m_91087_().m_91152_(new CompulsionScreen());
	}

	public static void position(CompulsionNetwork.Position packet) {
		if (!controlled)
			return;
		destination = new Vec3(packet.x(), packet.y(), packet.z());
		// A countdown of 2 makes tick cover half the gap on the first tick (factor 1/2) and the
		// rest on the second (factor 1/1).
		remaining = 2;
	}

	@SubscribeEvent
	public static void tick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !controlled)
			return;
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null)
			return;
		player.m_20256_(Vec3.f_82478_);
		if (destination != null) {
			// Move a share of the remaining distance each tick until the destination is reached
			Vec3 target = remaining > 0
					? player.m_20182_().m_165921_(destination, 1.0d / remaining)
					: destination;
			player.m_6034_(target.f_82479_, target.f_82480_, target.f_82481_);
			// Once remaining hits 0 it stays there, and the player is set onto destination every
			// later tick until new state arrives.
			if (remaining > 0)
				remaining--;
		}
	}

	@SubscribeEvent
	public static void input(MovementInputUpdateEvent event) {
		if (!controlled)
			return;
		Input input = event.getInput();
		// Both float fields are zeroed and all six boolean flags cleared, so the movement event
		// passes on no movement while controlled.
		input.f_108567_ = 0f;
		input.f_108566_ = 0f;
		input.f_108572_ = false;
		input.f_108573_ = false;
		input.f_108568_ = false;
		input.f_108569_ = false;
		input.f_108570_ = false;
		input.f_108571_ = false;
	}

	@SubscribeEvent
	public static void interaction(InputEvent.InteractionKeyMappingTriggered event) {
		if (controlled) {
			event.setCanceled(true);
			event.setSwingHand(false);
		}
	}

	@SubscribeEvent
	public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
		controlled = false;
		destination = null;
		remaining = 0;
	}
}
