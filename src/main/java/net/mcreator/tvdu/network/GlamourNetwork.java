/*
 * Creates the tvdu:glamour channel and registers GlamourStateS2CPacket on it once, during common
 * setup. The Registration subscriber on the mod bus queues register. The sendToPlayer and
 * sendToAll helpers then push packets to one player or to every connected player.
 */
package net.mcreator.tvdu.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Owner of the {@code tvdu:glamour} channel. All packets on this channel are
 * server-to-client.
 */
public final class GlamourNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides must report protocol version "1" or the connection is refused for this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tvdu", "glamour"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private static int nextPacketId = 0;
    private static boolean registered = false;

    private GlamourNetwork() {}

    public static void register() {
        // The registered flag stops a repeated call from registering the packet class a second
        // time under a new id.
        if (registered) return;
        registered = true;
        CHANNEL.registerMessage(nextPacketId++, GlamourStateS2CPacket.class,
                GlamourStateS2CPacket::encode, GlamourStateS2CPacket::decode, GlamourStateS2CPacket::handle);
    }

    public static void sendToPlayer(ServerPlayer player, GlamourStateS2CPacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToAll(GlamourStateS2CPacket packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }

    @Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        private Registration() {}

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            // enqueueWork defers registration to the main thread instead of running it on the
            // parallel setup worker.
            event.enqueueWork(GlamourNetwork::register);
        }
    }
}
