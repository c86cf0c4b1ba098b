/*
 * Owns the tvdu:remote_vision channel for RemoteVisionS2CPacket. initialize must be called with
 * the mod event bus so that onCommonSetup gets hooked. Setup then queues register, which adds the
 * packet with id 0 and logs once. sendTo only sends after that registration has run.
 */
package net.mcreator.tvdu.network;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class RemoteVisionNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tvdu", "remote_vision"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals
    );
    private static int nextPacketId = 0;
    private static boolean initialized = false;
    private static boolean registered = false;

    private RemoteVisionNetwork() {}

    public static void initialize(IEventBus modEventBus) {
        // The initialized flag stops the setup listener from being added twice if initialize runs
        // again.
        if (initialized) {
            return;
        }
        initialized = true;
        modEventBus.addListener(RemoteVisionNetwork::onCommonSetup);
    }

    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(RemoteVisionNetwork::register);
    }

    private static void register() {
        if (registered) {
            return;
        }
        registered = true;
        CHANNEL.registerMessage(nextPacketId++, RemoteVisionS2CPacket.class, RemoteVisionS2CPacket::encode,
                RemoteVisionS2CPacket::decode, RemoteVisionS2CPacket::handle);
        TvduMod.LOGGER.info("Remote vision network registered.");
    }

    public static void sendTo(ServerPlayer player, RemoteVisionS2CPacket packet) {
        // A null player or packet is dropped silently, with no log.
        if (player == null || packet == null) {
            return;
        }
        // A send attempted before register has run is logged as an error and discarded rather than
        // sent on a channel that lacks the message type.
        if (!registered) {
            TvduMod.LOGGER.error("Tried to send a remote vision packet before network registration completed.");
            return;
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
