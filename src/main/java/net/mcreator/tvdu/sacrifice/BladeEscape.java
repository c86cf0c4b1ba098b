/*
 * Runs a timed key-press challenge for a player held by a sacrificial blade: the server tick opens
 * a round with a random token and letter, shows the letter as a title and sends a Challenge
 * packet, and the client's Answer packet closes it. Rounds are spaced at least 20 ticks apart,
 * each answer or timeout ends a round, and ten correct answers free the player. Round state is
 * kept per player in a map, read and written by tick and the Answer handler on the server thread,
 * and dropped on logout, server stop, or when the player is no longer held.
 */
package net.mcreator.tvdu.sacrifice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.mcreator.tvdu.sacrifice.client.BladeEscapeClient;
import net.mcreator.tvdu.vampire.RipRules;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundClearTitlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

/** Key-press challenge that lets a player held by a sacrificial blade escape after ten correct answers. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class BladeEscape {
    /**
     * A token, key and ticks of zero tell the client to close any open prompt.
     */
    public record Challenge(int token, int key, int ticks) {}

    public record Answer(int token, int key) {}

    /**
     * until is the round's deadline in game ticks, 0 when no round is open; next is the earliest
     * tick for a new round; success counts correct answers and is not reset by a miss or timeout.
     */
    private static final class Trial {
        int token, key, success; long until, next;
    }

    private static final Map<UUID, Trial> TRIALS = new HashMap<>();

    /**
     * Returns the answer window in ticks, 0 meaning no escape attempt; checks run in order, so
     * vampire 5 gives 40, 6 gives 30, 9 gives 50, and any of the first flags gives 60 whatever the
     * vampire level.
     */
    public static int window(ServerPlayer p) {
        var v = SacrificeSystem.vars(p);
        if (v.darkmagicimmortality || v.psychic >= 2 || v.rulerofhell || v.phoenix
                || v.pwprisoner || v.hellcontract) return 60;
        if (v.vampire >= 8) return 50;
        if (v.vampire == 5 || v.vampire == 7) return 40;
        if (v.vampire >= 4) return 30;
        return RipRules.witchResists(v.witch, v.witchlevel, v.magiccurrent) ? 40 : 0;
    }

    public static void register() {
        // Ids 7 and 8 must stay unique on the shared channel, and each encoder writes its ints in
        // the order its decoder reads them.
        GrimoireNetwork.CHANNEL.messageBuilder(Challenge.class, 7, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((r, b) -> { b.writeInt(r.token); b.writeInt(r.key); b.writeInt(r.ticks); })
                .decoder(b -> new Challenge(b.readInt(), b.readInt(), b.readInt()))
                .consumerMainThread((r, c) -> {
                    // Keeps the client class from loading on a dedicated server.
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BladeEscapeClient.receive(r));
                    c.get().setPacketHandled(true);
                }).add();
        GrimoireNetwork.CHANNEL.messageBuilder(Answer.class, 8, NetworkDirection.PLAY_TO_SERVER)
                .encoder((r, b) -> { b.writeInt(r.token); b.writeInt(r.key); })
                .decoder(b -> new Answer(b.readInt(), b.readInt()))
                .consumerMainThread((r, c) -> {
                    ServerPlayer p = c.get().getSender();
                    if (p != null) answer(p, r);
                    c.get().setPacketHandled(true);
                }).add();
    }

    private static void send(ServerPlayer p, Challenge c) {
        GrimoireNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), c);
    }

    public static void answer(ServerPlayer p, Answer a) {
        Trial t = TRIALS.get(p.m_20148_());
        long now = p.f_8924_.m_129783_().m_46467_();
        // Stale, duplicate or late answers are dropped: the token must match and until must be
        // non-zero and still in the future.
        if (t == null || !SacrificeSystem.held(p) || window(p) == 0 || a.token != t.token
                || t.until == 0 || now >= t.until) return;
        boolean success = a.key == t.key;
        // Any accepted answer, right or wrong, closes the round and schedules the next one 20
        // ticks later.
        t.until = 0;
        t.next = now + 20;
        send(p, new Challenge(0, 0, 0));
        if (success && ++t.success >= 10) {
            SacrificeSystem.escape(p);
            TRIALS.remove(p.m_20148_());
            p.f_8906_.m_9829_(new ClientboundClearTitlesPacket(true));
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer p)) return;
        if (!SacrificeSystem.held(p) || !SacrificeSystem.valid(p) || window(p) == 0) {
            // The client prompt is cleared only if a trial existed.
            if (TRIALS.remove(p.m_20148_()) != null) send(p, new Challenge(0, 0, 0));
            return;
        }
        long now = p.f_8924_.m_129783_().m_46467_();
        Trial t = TRIALS.computeIfAbsent(p.m_20148_(), id -> {
            Trial n = new Trial(); n.next = now + 20; return n;
        });
        // An expired round closes without touching success.
        if (t.until > 0 && now >= t.until) {
            t.until = 0;
            t.next = now + 20;
            send(p, new Challenge(0, 0, 0));
        }
        if (t.until != 0 || now < t.next) return;
        t.token = p.m_217043_().m_188502_();
        // The key is an uppercase letter code from 65 to 90, shown as [ H ] for 72.
        t.key = 65 + p.m_217043_().m_188503_(26);
        int ticks = window(p);
        t.until = now + ticks;
        // The title stays up for the whole window with no fade in or out.
        p.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(0, ticks, 0));
        p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("[ " + (char) t.key + " ]")));
        p.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_(
                "Resist the blade · " + t.success + " / 10")));
        send(p, new Challenge(t.token, t.key, ticks));
    }

    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        TRIALS.remove(e.getEntity().m_20148_());
    }
    @SubscribeEvent public static void stop(ServerStoppedEvent e) { TRIALS.clear(); }
}
