/*
 * Ties coven members' deaths and effects to their leader and routes spoken coven spells, all
 * driven by Forge server events. When died runs for a linked coven leader, it queues every other
 * member in GroupData's pending death sets. applyDeath later drains those sets for a player,
 * either on login or on throttled server ticks. During the kill call it marks the player in
 * LINK_DEATH, and also in IMMORTAL_LINK_DEATH when fatal, so linkedDeath and linkedFatalDeath can
 * report it. The same tick expires invites and proposals, resyncs online players through
 * Groups.sync, and copies the leader's non-instant effects to living linked members.
 */
package net.mcreator.tvdu.social;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class GroupEvents {
    /**
     * UUIDs of players applyDeath is killing right now; entries are added and removed within one
     * call, so only code run during that kill can see them.
     */
    private static final Set<UUID> LINK_DEATH = new HashSet<>();
    /**
     * Filled alongside LINK_DEATH, but only for kills routed through
     * SirelineSystem.forceLinkedOriginal because the leader counted as immortal.
     */
    private static final Set<UUID> IMMORTAL_LINK_DEATH = new HashSet<>();

    public static boolean linkedDeath(Entity e) { return e != null && LINK_DEATH.contains(e.m_20148_()); }
    public static boolean linkedFatalDeath(Entity e) { return e != null && IMMORTAL_LINK_DEATH.contains(e.m_20148_()); }
    /**
     * Both parts must hold: the darksoul variable, and either natural immortality from
     * SacrificeSystem or inherent immortality.
     */
    public static boolean immortalLeader(ServerPlayer p) { return OthersideSystem.vars(p).darksoul && (SacrificeSystem.naturalImmortal(p) || Immortality.inherent(p)); }
    /**
     * Gives false for non-players, for anyone being link-killed right now, and for members of a
     * missing or unlinked coven. With the leader offline, the last stored immortalLink is returned
     * unchanged. With the leader online, the flag is recomputed from CovenMagic.living and
     * immortalLeader, and the leader itself gets false.
     */
    public static boolean sharesImmortality(Entity e) {
        if (!(e instanceof ServerPlayer p) || linkedDeath(p)) return false;
        GroupData.Group g = Groups.of(p, false);
        if (g == null || !g.linked) return false;
        ServerPlayer leader = p.f_8924_.m_6846_().m_11259_(g.leader);
        if (leader == null) return g.immortalLink;
        boolean shared = CovenMagic.living(leader) && immortalLeader(leader);
        // Writes and calls m_77762_ only when the value actually changes, so repeated checks leave
        // the saved data alone.
        if (g.immortalLink != shared) {
            g.immortalLink = shared;
            GroupData.get(p.f_8924_).m_77762_();
        }
        return shared && !g.leader.equals(p.m_20148_());
    }

    /**
     * Acts only for a player whose m_6084_ is false and who leads a linked coven. The link and
     * immortalLink are cleared. Every other member id is then queued in pendingDeaths, and also in
     * pendingImmortalDeaths when the leader counted as immortal. No one is killed here; applyDeath
     * does that later.
     */
    public static void died(LivingEntity entity) {
        if (!(entity instanceof ServerPlayer p) || p.m_6084_()) return;
        GroupData.Group g = Groups.of(p, false);
        if (g == null || !g.linked || !g.leader.equals(p.m_20148_())) return;
        // Read before immortalLink is reset below; the OR keeps a stored true even if
        // immortalLeader no longer holds at the moment of death.
        boolean immortal = g.immortalLink || immortalLeader(p);
        g.linked = false;
        g.immortalLink = false;
        GroupData d = GroupData.get(p.f_8924_);
        for (UUID id : g.members.keySet())
            if (!id.equals(p.m_20148_())) {
                d.pendingDeaths.add(id);
                if (immortal) d.pendingImmortalDeaths.add(id);
            }
        d.m_77762_();
    }

    /**
     * Consumes one player's queued linked death. The queue entries are removed and saved before
     * the Otherside and m_6084_ checks, so a player already dead there drops the pending death
     * instead of dying later. For example, a member offline when the leader died stays queued and
     * is handled on their next login.
     */
    private static void applyDeath(ServerPlayer p) {
        GroupData d = GroupData.get(p.f_8924_);
        if (!d.pendingDeaths.remove(p.m_20148_())) return;
        boolean fatal = d.pendingImmortalDeaths.remove(p.m_20148_());
        d.m_77762_();
        if (OthersideSystem.isDead(p) || !p.m_6084_()) return;
        // Set before the kill so code run during it can tell, through linkedDeath, that this death
        // came from the link.
        LINK_DEATH.add(p.m_20148_());
        if (fatal) IMMORTAL_LINK_DEATH.add(p.m_20148_());
        try {
            // A fatal link goes through SirelineSystem.forceLinkedOriginal; otherwise m_6469_ is
            // called with Float.MAX_VALUE as the amount.
            if (fatal) SirelineSystem.forceLinkedOriginal(p);
            else p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
        } finally {
            // The finally block clears both marks even if the kill throws, so a later ordinary
            // death is not read as a linked one.
            LINK_DEATH.remove(p.m_20148_());
            IMMORTAL_LINK_DEATH.remove(p.m_20148_());
        }
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        // Groups.login runs first to refresh membership and names; only then is any death queued
        // while the player was offline applied.
        if (e.getEntity() instanceof ServerPlayer p) {
            Groups.login(p);
            applyDeath(p);
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) {
            // Removing the cached sent name makes the following sync resend the coven name to the
            // respawned player.
            Groups.SENT_NAMES.remove(p.m_20148_());
            Groups.sync(p);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent e) {
        // Only the END phase continues, so the work below runs at most once per server tick.
        if (e.phase != TickEvent.Phase.END)
            return;
        MinecraftServer s = ServerLifecycleHooks.getCurrentServer();
        if (s == null)
            return;
        long now = s.m_129783_().m_46467_();
        // Throttle: a time value of 41 returns here, while 40 continues.
        if (now % 20 != 0)
            return;
        Packs.update(s);
        GroupData d = GroupData.get(s);
        // The non-short-circuit | makes both invite maps always pruned; an invite with until 100
        // goes once now reaches 101. Proposals are pruned as well, but they alone do not set
        // changed.
        boolean changed = d.covenInvites.values().removeIf(i -> i.until() < now) | d.packInvites.values().removeIf(i -> i.until() < now);
        d.proposals.values().removeIf(i -> i.until() < now);
        if (changed)
            d.m_77762_();
        // Every online player gets any pending death applied and their leader flag and name synced
        // on each pass.
        for (ServerPlayer p : s.m_6846_().m_11314_()) {
            applyDeath(p);
            Groups.sync(p);
        }
        // Linked coven members share the leader's non-instant effects
        for (GroupData.Group g : d.groups.values()) {
            if (g.pack || !g.linked)
                continue;
            // Sharing needs an online leader who passes CovenMagic.living; members who fail that
            // check themselves are skipped below.
            ServerPlayer leader = s.m_6846_().m_11259_(g.leader);
            if (leader == null || !CovenMagic.living(leader))
                continue;
            for (ServerPlayer p : Groups.online(s, g)) {
                if (p == leader || !CovenMagic.living(p))
                    continue;
                // Each copied effect lasts at most 60: a negative duration becomes 60, 200 becomes
                // 60, and 30 stays 30, so members keep it only while the leader does. Amplifier
                // and the m_19571_ value are copied; m_8093_ effects are skipped.
                for (MobEffectInstance effect : List.copyOf(leader.m_21220_())) {
                    if (effect.m_19544_().m_8093_()) continue;
                    p.m_7292_(new MobEffectInstance(effect.m_19544_(),
                        effect.m_19557_() < 0 ? 60 : Math.min(60, effect.m_19557_()),
                        effect.m_19564_(), effect.m_19571_(), false));
                }
            }
        }
    }

    /**
     * HIGHEST priority lets this listener cancel a spell line before lower-priority chat listeners
     * run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void chat(ServerChatEvent e) {
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText()))
            return;
        // SpokenSpellEligibility is checked on the raw text first; the lookup then uses the
        // stripped, lower-cased form, so "  Ritual " becomes "ritual".
        String text = e.getRawText().strip().toLowerCase(Locale.ROOT);
        if (CovenMagic.known(text)) {
            e.setCanceled(true);
            // The cast is handed to the server's execute with the normalized text, not run inside
            // the chat listener.
            e.getPlayer().f_8924_.execute(() -> CooperativeCasting.castSpoken(e.getPlayer(), text));
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        Groups.SENT_NAMES.remove(e.getEntity().m_20148_());
    }

    /**
     * Clears the static sets and name caches so nothing carries into another server started in the
     * same process.
     */
    @SubscribeEvent
    public static void stop(ServerStoppedEvent e) {
        LINK_DEATH.clear();
        IMMORTAL_LINK_DEATH.clear();
        Groups.CLIENT_NAMES.clear();
        Groups.SENT_NAMES.clear();
    }
}
