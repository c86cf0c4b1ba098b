package net.mcreator.tvdu.social;

import java.util.UUID;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registered on the mod bus because it listens for common setup.
 */
@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GroupNetwork {
    public record Name(UUID player, String name) {}
    public record Action(int action) {}

    /**
     * Client and server must both report protocol "1". Any other value is refused on either side.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("tvdu", "groups"), () -> "1", version -> "1".equals(version), version -> "1".equals(version));

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent e) {
        // Queued so the channel registration runs on the main thread.
        e.enqueueWork(() -> {
            // Id 0, server to client. The name is limited to 64 characters both when written and
            // when read, so the two sides must stay equal.
            CHANNEL.messageBuilder(Name.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((n, b) -> { b.m_130077_(n.player()); b.m_130072_(n.name(), 64); })
                .decoder(b -> new Name(b.m_130259_(), b.m_130136_(64)))
                .consumerMainThread((n, c) -> {
                    Groups.CLIENT_NAMES.put(n.player(), n.name());
                    ((NetworkEvent.Context) c.get()).setPacketHandled(true);
                })
                .add();
            // Id 1, client to server. Action 0 toggles scent tracking and works for wolves only.
            // Actions 1 and 2 start cooperative casting. Any other code, or a packet with no
            // sender, is ignored but still marked handled.
            CHANNEL.messageBuilder(Action.class, 1, NetworkDirection.PLAY_TO_SERVER)
                .encoder((a, b) -> b.m_130130_(a.action())).decoder(b -> new Action(b.m_130242_()))
                .consumerMainThread((a, c) -> {
                    ServerPlayer p = ((NetworkEvent.Context) c.get()).getSender();
                    if (p != null) {
                        if (a.action() == 0 && Groups.wolf(p)) {
                            TvduModVariables.PlayerVariables variables = Groups.vars(p);
                            variables.scenttracking = !variables.scenttracking;
                            variables.markSyncDirty();
                        } else if (a.action() == 1) {
                            CooperativeCasting.joinNearest(p);
                        } else if (a.action() == 2) {
                            CooperativeCasting.toggle(p);
                        }
                    }
                    ((NetworkEvent.Context) c.get()).setPacketHandled(true);
                })
                .add();
        });
    }

    /**
     * Sends the player only their own coven name, keyed by their own UUID.
     */
    public static void send(ServerPlayer p, String name) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Name(p.m_20148_(), name));
    }
}
