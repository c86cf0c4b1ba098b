/*
 * Registers the "tvdu:compulsion" network channel and its three messages when common setup runs. A
 * Request goes from client to server carrying an order number, which is passed with the sending
 * player to CompulsionSystem.command. State and Position go from server to a single player and are
 * forwarded to CompulsionClient, but only on the client side. The static state, position and
 * request methods are the sending side and need setup to have registered the messages first.
 */
package net.mcreator.tvdu.compulsion;

import net.mcreator.tvdu.compulsion.client.CompulsionClient;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CompulsionNetwork {
	/**
	 * The protocol version is "2", and both acceptance checks need exactly "2", so a client and
	 * server that report different versions cannot join on this channel.
	 */
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tvdu", "compulsion"), () -> "2", value -> "2".equals(value), value -> "2".equals(value));

	public record Request(int order) {}

	public record State(boolean open, boolean controlled) {}

	public record Position(double x, double y, double z) {}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		// Runs the registrations as deferred work on the main thread instead of inside the
		// parallel setup phase.
		event.enqueueWork(() -> {
			// Ids 0, 1 and 2 are the message discriminators, so both sides must register the same
			// classes under the same ids. The order number is written and read with a matching
			// pair of buffer calls.
			CHANNEL.messageBuilder(Request.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder((request, buffer) -> buffer.m_130130_(request.order)).decoder(buffer -> new Request(buffer.m_130242_())).consumerMainThread((request, context) -> {
				CompulsionSystem.command(context.get().getSender(), request.order);
				context.get().setPacketHandled(true);
			}).add();
			CHANNEL.messageBuilder(State.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder((state, buffer) -> {
				// The two booleans are written as open then controlled and read back in that same
				// order. Changing the order on only one side would swap the fields.
				buffer.writeBoolean(state.open);
				buffer.writeBoolean(state.controlled);
			}).decoder(buffer -> new State(buffer.readBoolean(), buffer.readBoolean())).consumerMainThread((state, context) -> {
				// The nested supplier keeps CompulsionClient from being referenced unless the code
				// is running on the client.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CompulsionClient.receive(state));
				context.get().setPacketHandled(true);
			}).add();
			CHANNEL.messageBuilder(Position.class, 2, NetworkDirection.PLAY_TO_CLIENT).encoder((position, buffer) -> {
				// The coordinates go out as x, y, z, matching the decoder's argument order.
				buffer.writeDouble(position.x);
				buffer.writeDouble(position.y);
				buffer.writeDouble(position.z);
			}).decoder(buffer -> new Position(buffer.readDouble(), buffer.readDouble(), buffer.readDouble())).consumerMainThread((position, context) -> {
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CompulsionClient.position(position));
				context.get().setPacketHandled(true);
			}).add();
		});
	}

	/**
	 * Sends the state only to the given player.
	 */
	public static void state(ServerPlayer player, boolean open, boolean controlled) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new State(open, controlled));
	}

	public static void position(ServerPlayer player) {
		// Sends the player their own current coordinates, read when this method is called.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Position(player.m_20185_(), player.m_20186_(), player.m_20189_()));
	}

	/**
	 * Called on the client. The server learns who sent the order from the packet context, not from
	 * the message.
	 */
	public static void request(int order) {
		CHANNEL.sendToServer(new Request(order));
	}
}
