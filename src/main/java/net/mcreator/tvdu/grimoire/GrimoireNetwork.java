/*
 * Defines the tvdu:grimoires channel and the nine messages that carry grimoire traffic between
 * client and server. Registration happens during common setup. Messages sent to the client reach
 * the screen classes through DistExecutor, so the server side never calls them. Messages from the
 * client go to GrimoireLibrary, WitchSpecialization and CommitmentReset. The static helpers at the
 * bottom send one player the current GrimoireCollection mask, either with a volume to open or as a
 * shelf request, and shelf and sync send the specialization state first.
 */
package net.mcreator.tvdu.grimoire;

import net.mcreator.tvdu.grimoire.client.CommitmentResetScreen;
import net.mcreator.tvdu.grimoire.client.GrimoireScreen;
import net.mcreator.tvdu.grimoire.client.GrimoireShelfScreen;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.sacrifice.BladeEscape;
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
public final class GrimoireNetwork {
    /**
     * Server to client: the volume to show and the player's collection mask at the time of
     * sending.
     */
    public record Open(String volume, int collection) {
    }

    /**
     * Client to server: the volume and the spell words, capped at 64 and 96 characters by both
     * encoder and decoder.
     */
    public record Cast(String volume, String words) {
    }

    public record Collection(int mask) {
    }

    public record Browse(String volume) {
    }

    public record Shelf(int collection) {
    }

    /**
     * Client request for a specialization id; the server always answers it with a
     * SpecializationState.
     */
    public record ChooseSpecialization(int id) {
    }

    /**
     * The only message whose int is written with writeInt and read with readInt, so its codec
     * differs from the other int-carrying messages.
     */
    public record SpecializationState(int id) {
    }

    public record ResetPrompt() {
    }

    public record ResetConfirm() {
    }

    /**
     * The version supplier and both acceptors all use the string 5, so a peer reporting any other
     * version fails the check. All three must change together whenever a message layout changes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tvdu", "grimoires"),
            () -> "5", v -> "5".equals(v), v -> "5".equals(v));

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent e) {
        // enqueueWork runs these registrations on the main thread after parallel setup, in a
        // single sequence that begins with BladeEscape.register.
        e.enqueueWork(() -> {
            BladeEscape.register();
            // Discriminators 0 to 8 must stay unique and match on both sides. Each decoder must
            // read fields in the order its encoder writes them, with the same length limits.
            CHANNEL.messageBuilder(Open.class, 0, NetworkDirection.PLAY_TO_CLIENT).encoder((m, b) -> {
                b.m_130072_(m.volume, 64);
                b.m_130130_(m.collection);
            }).decoder(b -> new Open(b.m_130136_(64), b.m_130242_())).consumerMainThread((m, ctx) -> {
                // The mask goes to the shelf screen before the book opens, so the shelf state
                // matches the mask this packet carried.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    GrimoireShelfScreen.receive(m.collection);
                    GrimoireScreen.open(m.volume);
                });
                ctx.get().setPacketHandled(true);
            }).add();
            CHANNEL.messageBuilder(Cast.class, 1, NetworkDirection.PLAY_TO_SERVER).encoder((m, b) -> {
                b.m_130072_(m.volume, 64);
                b.m_130072_(m.words, 96);
            }).decoder(b -> new Cast(b.m_130136_(64), b.m_130136_(96))).consumerMainThread((m, ctx) -> {
                // getSender can be null here, and GrimoireLibrary.cast returns early on a null
                // player.
                GrimoireLibrary.cast(ctx.get().getSender(), m.volume, m.words);
                ctx.get().setPacketHandled(true);
            }).add();
            CHANNEL.messageBuilder(Collection.class, 2, NetworkDirection.PLAY_TO_CLIENT)
                    .encoder((m, b) -> b.m_130130_(m.mask)).decoder(b -> new Collection(b.m_130242_())).consumerMainThread((m, ctx) -> {
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GrimoireShelfScreen.receive(m.mask));
                        ctx.get().setPacketHandled(true);
                    }).add();
            // An empty volume asks for the shelf instead of a single book
            CHANNEL.messageBuilder(Browse.class, 3, NetworkDirection.PLAY_TO_SERVER).encoder((m, b) -> b.m_130072_(m.volume, 64))
                    .decoder(b -> new Browse(b.m_130136_(64))).consumerMainThread((m, ctx) -> {
                        var p = ctx.get().getSender();
                        // A null sender skips the request, but the packet is still marked as
                        // handled.
                        if (p != null) {
                            if (m.volume.isEmpty())
                                shelf(p);
                            else
                                GrimoireLibrary.open(p, m.volume);
                        }
                        ctx.get().setPacketHandled(true);
                    }).add();
            CHANNEL.messageBuilder(Shelf.class, 4, NetworkDirection.PLAY_TO_CLIENT)
                    .encoder((m, b) -> b.m_130130_(m.collection)).decoder(b -> new Shelf(b.m_130242_())).consumerMainThread((m, ctx) -> {
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GrimoireShelfScreen.open(m.collection));
                        ctx.get().setPacketHandled(true);
                    }).add();
            CHANNEL.messageBuilder(ChooseSpecialization.class, 5, NetworkDirection.PLAY_TO_SERVER)
                    .encoder((m, b) -> b.m_130130_(m.id)).decoder(b -> new ChooseSpecialization(b.m_130242_())).consumerMainThread((m, ctx) -> {
                        var p = ctx.get().getSender();
                        if (p != null) {
                            WitchSpecialization.choose(p, m.id);
                            // The state is echoed back after choose, so the client receives
                            // whatever current returns, whether or not the choice changed it.
                            sendSpecialization(p);
                        }
                        ctx.get().setPacketHandled(true);
                    }).add();
            CHANNEL.messageBuilder(SpecializationState.class, 6, NetworkDirection.PLAY_TO_CLIENT).encoder((m, b) -> b.writeInt(m.id))
                    .decoder(b -> new SpecializationState(b.readInt())).consumerMainThread((m, ctx) -> {
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GrimoireShelfScreen.specialization(m.id));
                        ctx.get().setPacketHandled(true);
                    }).add();
            // The commitment reset prompt and its answer carry no data; the server rechecks the
            // whole offer on confirm.
            CHANNEL.messageBuilder(ResetPrompt.class, 7, NetworkDirection.PLAY_TO_CLIENT).encoder((m, b) -> {
            }).decoder(b -> new ResetPrompt()).consumerMainThread((m, ctx) -> {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CommitmentResetScreen.open());
                ctx.get().setPacketHandled(true);
            }).add();
            CHANNEL.messageBuilder(ResetConfirm.class, 8, NetworkDirection.PLAY_TO_SERVER).encoder((m, b) -> {
            }).decoder(b -> new ResetConfirm()).consumerMainThread((m, ctx) -> {
                CommitmentReset.confirm(ctx.get().getSender());
                ctx.get().setPacketHandled(true);
            }).add();
        });
    }

    public static void open(ServerPlayer p, String volume) {
        // Sends an Open carrying the current mask. This method does no checks itself;
        // GrimoireLibrary.open performs them before calling it.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Open(volume, GrimoireCollection.mask(p)));
    }

    /**
     * Refreshes client state without opening a screen: the specialization first, then the
     * collection mask.
     */
    public static void sync(ServerPlayer p) {
        sendSpecialization(p);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Collection(GrimoireCollection.mask(p)));
    }

    public static void shelf(ServerPlayer p) {
        // A knocked-out player gets no reply at all, so neither the specialization nor the shelf
        // is sent.
        if (Incapacitation.knockedOut(p))
            return;
        sendSpecialization(p);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Shelf(GrimoireCollection.mask(p)));
    }

    public static void sendSpecialization(ServerPlayer p) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new SpecializationState(WitchSpecialization.current(p)));
    }
}
