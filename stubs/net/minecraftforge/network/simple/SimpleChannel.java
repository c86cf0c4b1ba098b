// Stand-in for Forge's SimpleChannel (not the real one): messages registered by class; sending encodes a message to bytes with its
// encoder, decodes it with its decoder and calls its handler on the other side (sendToServer: once the sending client code has returned, as
// NetworkRegistry.toServer queues it, with the running client's server player as sender; send: on each connected client whose player the target includes, sender null, as NetworkRegistry.toClient delivers). A message registered
// for the other direction is dropped.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

	private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
	}

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
		codecs.put(messageType, new Codec<>(index, encoder, decoder, messageConsumer, networkDirection));
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
		return new MessageBuilder<>(this, type, id, Optional.of(direction));
	}

	public <M> void sendToServer(M message) {
		NetworkRegistry.toServer(prepare(message, NetworkDirection.PLAY_TO_SERVER, NetworkRegistry.getClientPlayer()));
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		for (ServerPlayer client : NetworkRegistry.clientPlayers())
			if (target.includes(client))
				NetworkRegistry.toClient(client, prepare(message, NetworkDirection.PLAY_TO_CLIENT, null));
	}

	// Encodes the message now; the delivery decodes it and calls the handler on the other side.
	@SuppressWarnings("unchecked")
	private <M> Runnable prepare(M message, NetworkDirection direction, ServerPlayer sender) {
		Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
		if (codec == null)
			throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
		if (codec.encoder() == null)
			throw new IllegalArgumentException("No encoder for message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		codec.encoder().accept(message, buffer);
		return () -> {
			if (codec.direction().isPresent() && codec.direction().get() != direction)
				return;
			if (codec.decoder() == null || codec.handler() == null)
				return;
			M received = codec.decoder().apply(buffer);
			NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
			codec.handler().accept(received, () -> context);
		};
	}

	public static class MessageBuilder<M> {
		private final SimpleChannel channel;
		private final Class<M> type;
		private final int id;
		private final Optional<NetworkDirection> direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction) {
			this.channel = channel;
			this.type = type;
			this.id = id;
			this.direction = direction;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
			this.consumer = (message, context) -> {
				context.get().enqueueWork(() -> consumer.accept(message, context));
				context.get().setPacketHandled(true);
			};
			return this;
		}

		public void add() {
			channel.codecs.put(type, new Codec<>(id, encoder, decoder, consumer, direction));
		}
	}
}
