/*
 * Registers the "tvdu:groups" Forge channel and its five message types during common setup, and
 * offers send to push a coven name to one player. Name (id 0) fills Groups.CLIENT_NAMES on the
 * client. Action (id 1) carries a small code for scent tracking and cooperative casting. Ids 2 and
 * 3 let the player info sheet watch a roster or run a GroupAction, and id 4 returns a roster to
 * that sheet. Server-bound handlers do nothing when the context has no sender, and every handler
 * marks its packet handled.
 */
package net.mcreator.tvdu.social;

import java.util.UUID;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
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
public final class GroupNetwork {
    /**
     * Carries a player's UUID with a group name; both the encoder and the decoder limit the string
     * to 64.
     */
    public record Name(UUID player, String name) {}
    /**
     * Codes: 0 toggles scent tracking for wolves, 1 joins the nearest cooperative cast, 2 toggles
     * casting; any other value is ignored.
     */
    public record Action(int action) {}
    public record RosterRequest(int containerId, boolean pack) {}
    public record MenuAction(int containerId, boolean pack, GroupAction action, UUID target, String value) {}
    public record RosterUpdate(int containerId, boolean ours, GroupRoster roster) {}

    /**
     * The version supplier and both acceptance checks use the literal "1", so a side reporting any
     * other value is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("tvdu", "groups"), () -> "1", version -> "1".equals(version), version -> "1".equals(version));

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent e) {
        // enqueueWork defers registration to Forge's synchronous work queue; the explicit ids
        // given below must match on client and server.
        e.enqueueWork(() -> {
            CHANNEL.messageBuilder(Name.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((n, b) -> { b.m_130077_(n.player()); b.m_130072_(n.name(), 64); })
                .decoder(b -> new Name(b.m_130259_(), b.m_130136_(64)))
                .consumerMainThread((n, c) -> {
                    // Runs on the client; Groups.name reads this map whenever the entity's level
                    // is on the client side.
                    Groups.CLIENT_NAMES.put(n.player(), n.name());
                    ((NetworkEvent.Context) c.get()).setPacketHandled(true);
                })
                .add();
            CHANNEL.messageBuilder(Action.class, 1, NetworkDirection.PLAY_TO_SERVER)
                .encoder((a, b) -> b.m_130130_(a.action())).decoder(b -> new Action(b.m_130242_()))
                .consumerMainThread((a, c) -> {
                    ServerPlayer p = ((NetworkEvent.Context) c.get()).getSender();
                    if (p != null) {
                        // Code 0 from a non-wolf fails this test and matches neither later branch,
                        // so it does nothing; markSyncDirty follows the flip.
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
            // Ids 2 and 3, client to server, from the group page of the player info sheet. Both
            // are ignored unless that sheet is the sender's open menu.
            CHANNEL.messageBuilder(RosterRequest.class, 2, NetworkDirection.PLAY_TO_SERVER)
                .encoder((m, b) -> { b.writeInt(m.containerId()); b.writeBoolean(m.pack()); })
                .decoder(b -> new RosterRequest(b.readInt(), b.readBoolean()))
                .consumerMainThread((m, c) -> {
                    ServerPlayer p = ((NetworkEvent.Context) c.get()).getSender();
                    // The open menu's f_38840_ must equal the sent containerId, so a request made
                    // for an earlier menu is dropped.
                    if (p != null && p.f_36096_ instanceof PlayerInfoSheetMenu menu && menu.f_38840_ == m.containerId())
                        menu.watchRoster(p, m.pack());
                    ((NetworkEvent.Context) c.get()).setPacketHandled(true);
                })
                .add();
            CHANNEL.messageBuilder(MenuAction.class, 3, NetworkDirection.PLAY_TO_SERVER)
                .encoder((m, b) -> {
                    b.writeInt(m.containerId());
                    b.writeBoolean(m.pack());
                    b.m_130068_(m.action());
                    // A presence flag precedes the optional target so a null UUID can travel; the
                    // decoder reads the fields in exactly this order.
                    b.writeBoolean(m.target() != null);
                    if (m.target() != null) b.m_130077_(m.target());
                    b.m_130070_(m.value());
                })
                .decoder(b -> new MenuAction(b.readInt(), b.readBoolean(), b.m_130066_(GroupAction.class),
                    b.readBoolean() ? b.m_130259_() : null, b.m_130277_()))
                .consumerMainThread((m, c) -> {
                    ServerPlayer p = ((NetworkEvent.Context) c.get()).getSender();
                    // apply receives the sender from the connection as the acting player; the
                    // message only picks the action, target and value.
                    if (p != null && p.f_36096_ instanceof PlayerInfoSheetMenu menu && menu.f_38840_ == m.containerId())
                        m.action().apply(p, m.pack(), m.target(), m.value());
                    ((NetworkEvent.Context) c.get()).setPacketHandled(true);
                })
                .add();
            // Id 4, server to client: the roster the open sheet shows.
            CHANNEL.messageBuilder(RosterUpdate.class, 4, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((m, b) -> { b.writeInt(m.containerId()); b.writeBoolean(m.ours()); m.roster().encode(b); })
                .decoder(b -> new RosterUpdate(b.readInt(), b.readBoolean(), GroupRoster.decode(b)))
                .consumerMainThread((m, c) -> {
                    // The client-only Minecraft access sits inside DistExecutor for Dist.CLIENT,
                    // so this body runs only on a client.
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                        Player player = Minecraft.m_91087_().f_91074_;
                        // The roster is applied only if the client's open sheet is the same
                        // container the server answered for.
                        if (player != null && player.f_36096_ instanceof PlayerInfoSheetMenu menu && menu.f_38840_ == m.containerId())
                            menu.receiveRoster(m.ours(), m.roster());
                    });
                    ((NetworkEvent.Context) c.get()).setPacketHandled(true);
                })
                .add();
        });
    }

    /**
     * Pairs the player's own UUID with the name; Groups.sync passes an empty name when the player
     * has no coven.
     */
    public static void send(ServerPlayer p, String name) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Name(p.m_20148_(), name));
    }
}
