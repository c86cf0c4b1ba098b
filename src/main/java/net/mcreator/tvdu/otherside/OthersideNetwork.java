/*
 * Syncs two Otherside values from the server to one client at a time: whether the veil is thin,
 * and how many seconds remain until collapse. The server calls send for one player. The client
 * handler writes the values into the static client fields on the main thread. initialize must be
 * called so the message is registered during common setup, before any send.
 */
package net.mcreator.tvdu.otherside;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class OthersideNetwork {

    /**
     * Both sides must report protocol version 1, or the connection is refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tvdu", "otherside"), () -> "1", v -> "1".equals(v), v -> "1".equals(v));
    /**
     * These are client-side copies, overwritten by each received State.
     */
    public static boolean clientVeil; public static int clientCollapseSeconds;

    private record State(boolean veil, int collapseSeconds) {}

    public static void initialize(IEventBus bus) {bus.addListener(OthersideNetwork::setup);}

    private static void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> CHANNEL.messageBuilder(State.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((s, b) -> {b.writeBoolean(s.veil); b.m_130130_(s.collapseSeconds);})
                .decoder(b -> new State(b.readBoolean(), b.m_130242_()))
                .consumerMainThread((s, c) -> {clientVeil = s.veil; clientCollapseSeconds = s.collapseSeconds; c.get().setPacketHandled(true);})
                .add());
    }

    public static void send(ServerPlayer player) {
        OthersideData d = OthersideData.get(player.f_8924_);
        // Veil is sent only while the Otherside is active and veilUntil lies after now. A
        // collapseAt of 0 sends 0 seconds, and a passed deadline clamps to 0. Example: collapseAt
        // 1000 and now 981 give (19 + 19) / 20 = 1 second.
        long now = player.f_8924_.m_129783_().m_46467_();
        // remaining collapse time in ticks, rounded up to whole seconds
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new State(d.active && d.veilUntil > now,
                d.collapseAt == 0 ? 0 : (int) Math.max(0, (d.collapseAt - now + 19) / 20)));
    }
}
