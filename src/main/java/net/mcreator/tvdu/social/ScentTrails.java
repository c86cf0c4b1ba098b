/*
 * Keeps a bounded queue of scent points for moving living entities near wolves that have scent
 * tracking on, and draws those points as dust. Every fifth server tick it expires old data,
 * selects the observers, samples up to 128 entities within 48 blocks of each, and records a
 * floor-level point when an entity has moved. Every tenth tick it sends each observer up to 96 of
 * the newest matching points. A hit by a wolf marks the target in MARKED, so its points last 1200
 * ticks instead of 80. The three static collections are shared server state, trimmed by remove and
 * emptied on server stop.
 */
package net.mcreator.tvdu.social;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

/**
 * Scent Tracking records floor-level points along the paths of moving living
 * creatures near wolves that have it active, and shows them to those wolves
 * as coloured dust. Stored points and emitted particles are both bounded.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class ScentTrails {
    /**
     * until is the tick at which the point expires. source lets a wolf skip its own trail and lets
     * the colour be chosen separately for each observer.
     */
    private record Point(UUID source, ResourceKey<Level> dimension, Vec3 pos, long until, Kind kind) {}
    enum Kind {
        COVEN(0.7F,0.25F,1F), PACK(1F,0.48F,0.08F), HOSTILE(1F,0.12F,0.12F),
        PASSIVE(0.15F,0.5F,1F), VILLAGER(0.15F,0.9F,0.25F), PLAYER(0.9F,0.9F,0.9F);
        final DustParticleOptions particle;
        /**
         * Each kind builds one dust option from its RGB values and scale 0.65 and reuses it for
         * every particle of that kind.
         */
        Kind(float r, float g, float b) { particle = new DustParticleOptions(new Vector3f(r,g,b), 0.65F); }
    }
    private static final ArrayDeque<Point> POINTS = new ArrayDeque<>();
    /**
     * MARKED maps a hit entity's UUID to the tick when its long-lasting trail ends. LAST holds
     * each entity's position at its last recorded point.
     */
    private static final Map<UUID,Long> MARKED = new HashMap<>();
    private static final Map<UUID,Vec3> LAST = new HashMap<>();

    static Kind kind(LivingEntity e) {
        if (e instanceof Player) return Kind.PLAYER;
        if ((Object) e instanceof AbstractVillager) return Kind.VILLAGER;
        // The checks run in order, so a player or villager is never HOSTILE, and anything
        // unmatched falls to PASSIVE.
        if ((Object) e instanceof Enemy || e.m_6095_().m_20674_() == MobCategory.MONSTER) return Kind.HOSTILE;
        return Kind.PASSIVE;
    }
    static Kind visibleKind(ServerPlayer observer, UUID source, Kind fallback) {
        // Coven membership wins over pack membership, and both override the stored kind, so the
        // same point can show different colours to different wolves.
        if (Groups.same(observer.f_8924_, observer.m_20148_(), source)) return Kind.COVEN;
        GroupData.Group pack = Groups.of(observer,true);
        return pack != null && pack.members.containsKey(source) ? Kind.PACK : fallback;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void hit(LivingHurtEvent e) {
        // Runs at LOWEST priority, so it sees the amount after other handlers have adjusted it.
        // Client-side levels and zero damage mark nothing.
        if (e.getEntity().m_9236_().m_5776_() || e.getAmount() <= 0) return;
        if (e.getSource().m_7639_() instanceof ServerPlayer p && Groups.wolf(p)
                && !OthersideSystem.isDead(p) && !OthersideSystem.isDead(e.getEntity())) {
            // At 1024 entries the whole map is cleared to keep it bounded, so existing marks are
            // lost at once.
            if (MARKED.size() >= 1024) MARKED.clear();
            MARKED.put(e.getEntity().m_20148_(), p.f_8924_.m_129783_().m_46467_()+1200);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer s = ServerLifecycleHooks.getCurrentServer(); if (s == null) return;
        long now = s.m_129783_().m_46467_(); if (now % 5 != 0) return;
        // Players who are dead in the Otherside lose their points, mark and last position before
        // sampling.
        s.m_6846_().m_11314_().forEach(p -> { if (OthersideSystem.isDead(p)) remove(p.m_20148_()); });
        MARKED.values().removeIf(t -> t <= now); POINTS.removeIf(p -> p.until() <= now);
        List<ServerPlayer> observers = s.m_6846_().m_11314_().stream()
            .filter(p -> Groups.wolf(p) && Groups.vars(p).scenttracking && CovenMagic.living(p)).toList();
        // With no observers, LAST is emptied, so at the next sampling every entity records a point
        // at once.
        if (observers.isEmpty()) { LAST.clear(); return; }
        Set<UUID> seen = new HashSet<>();
        // Entities are sampled only while a living wolf has Scent Tracking
        // active, and only every fifth tick.
        for (ServerPlayer wolf : observers) {
            int scanned = 0;
            for (LivingEntity entity : wolf.m_284548_().m_6443_(LivingEntity.class,
                    wolf.m_20191_().m_82400_(48.0), x -> x.m_6084_() && !OthersideSystem.isDead(x) && !x.m_5833_())) {
                if (++scanned > 128) break;
                // seen stops an entity near two wolves from being recorded twice in one pass. It
                // is still counted toward each wolf's 128-entity limit.
                if (!seen.add(entity.m_20148_())) continue;
                Vec3 position = entity.m_20182_(), before = LAST.get(entity.m_20148_());
                // Movement is measured as squared distance, so 0.12 is roughly 0.35 blocks of
                // travel.
                if (before != null && before.m_82557_(position) < 0.12) continue;
                LAST.put(entity.m_20148_(), position);
                double y = Double.NaN;
                // Checks the block at the entity's feet and up to four below for the first
                // non-empty collision shape whose top is at most 0.1 above the entity. Standing at
                // y 64.0 on a full block at 63 gives a top of 64.0 and a point at 64.04.
                for (int i = 0; i <= 4; i++) {
                    BlockPos below = entity.m_20183_().m_6625_(i);
                    VoxelShape shape = entity.m_9236_().m_8055_(below).m_60812_(entity.m_9236_(), below);
                    if (shape.m_83281_()) continue;
                    double top = below.m_123342_() + shape.m_83297_(Direction.Axis.Y);
                    if (top <= position.f_82480_ + 0.1) { y = top + 0.04; break; }
                }
                // With no floor within those five blocks, as when flying high, no point is
                // recorded, but LAST has already been updated.
                if (!Double.isFinite(y)) continue;
                // Points are appended in time order, so at 8192 the oldest one is the one dropped.
                if (POINTS.size() >= 8192) POINTS.removeFirst();
                POINTS.add(new Point(entity.m_20148_(), entity.m_9236_().m_46472_(),
                    new Vec3(position.f_82479_, y, position.f_82481_), now + (MARKED.containsKey(entity.m_20148_()) ? 1200 : 80), kind(entity)));
            }
        }
        LAST.keySet().retainAll(seen);
        // Drawing happens on every other sampling tick.
        if (now % 10 != 0) return;
        for (ServerPlayer wolf : observers) {
            int shown = 0;
            // Walking from the newest point spends the 96-particle budget on the freshest trail.
            Iterator<Point> it = POINTS.descendingIterator();
            while (it.hasNext() && shown < 96) {
                Point p = it.next();
                // Points are shown only in the wolf's own dimension and within 48 blocks (2304 is
                // 48 squared), and never from the wolf's own trail.
                if (!p.source().equals(wolf.m_20148_()) && p.dimension().equals(wolf.m_9236_().m_46472_())
                        && p.pos().m_82557_(wolf.m_20182_()) <= 2304) {
                    wolf.m_284548_().m_8624_(wolf, visibleKind(wolf,p.source(),p.kind()).particle, false,
                        p.pos().f_82479_, p.pos().f_82480_, p.pos().f_82481_, 1, 0.03, 0.01, 0.03, 0);
                    shown++;
                }
            }
        }
    }

    /**
     * Drops every point, the mark and the last position held for one source.
     */
    public static void remove(UUID source) { POINTS.removeIf(p -> p.source().equals(source)); MARKED.remove(source); LAST.remove(source); }
    /**
     * Clears the static state so nothing carries over to the next server started in the same
     * process.
     */
    @SubscribeEvent public static void stop(ServerStoppedEvent e) { POINTS.clear(); MARKED.clear(); LAST.clear(); }
}
