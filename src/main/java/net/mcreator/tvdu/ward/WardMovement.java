/*
 * Keeps living entities on the right side of salt ward boundaries. limit clips horizontal motion
 * against each nearby ward whose rules apply, and other code can call it through physicalMovement.
 * Each server tick, check replays the move from the last recorded position through limit and sends
 * the entity back there if any of that move would have been refused. observe then records the new
 * position. Separate handlers cancel dimension travel out of trapping wards and teleports that
 * leave a trapping ward or enter an excluding one.
 */
package net.mcreator.tvdu.ward;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class WardMovement {
    private record Last(ResourceKey<Level> dimension, Vec3 position) {}

    /**
     * Holds the last checked dimension and position per entity; weak keys let unloaded entities
     * drop out, and leave and shutdown also clear entries.
     */
    private static final Map<LivingEntity, Last> LAST = new WeakHashMap<>();

    static boolean inside(SaltWardData.Ward w, Vec3 p) {
        // Floors X and Z to find the cell, so -0.5 maps to cell -1 and not 0.
        return w.region.cells().contains(new SaltGeometry.Cell((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82481_)));
    }

    static boolean exempt(LivingEntity e, SaltWardData.Ward w, boolean trapping) {
        // Only players that SaltWards.allowed accepts are exempt; any other entity is never exempt
        // here.
        return e instanceof ServerPlayer p && SaltWards.allowed(p, w);
    }

    private static boolean applies(LivingEntity e, SaltWardData.Ward w, boolean trapping) {
        // Ghosts, waiting harvest captives, recent harvest arrivals and allowed players are never affected.
        if (OthersideSystem.isGhost(e) || HarvestRitual.waiting(e) || e.m_20194_() != null && e.getPersistentData().m_128454_("tvdu_harvest_arrival_until") > e.m_20194_().m_129783_().m_46467_() || exempt(e, w, trapping)) return false;
        // The ward applies if any of its rules has the asked-for kind (trapping or exclusion) and
        // targets this entity.
        for (WardRule r : w.rules)
            if (r.traps == trapping && WardTargets.matches(r, e)) return true;
        return false;
    }

    /** Limits requested XZ movement against every ward near the path that applies to the entity. */
    public static Vec3 limit(LivingEntity entity, Vec3 start, Vec3 movement) {
        if (SaltWards.unrestricted(entity)) return movement;
        if (!(entity.m_9236_() instanceof ServerLevel level) || !entity.m_6084_()) return movement;
        if (movement.f_82479_ == 0.0 && movement.f_82481_ == 0.0) return movement;
        List<SaltWardData.Ward> wards = SaltWardData.get(level).wards;
        double dx = movement.f_82479_, dz = movement.f_82481_;
        // A second pass runs every ward again against the motion already cut by the others.
        for (int pass = 0; pass < 2; pass++)
        for (SaltWardData.Ward ward : new ArrayList<>(wards)) {
            SaltGeometry.Region bounds = ward.region;
            // The cheap box test widens the region by half the entity width plus 0.03, and adds 1
            // on the max sides because cell n spans n to n+1: for minX 10, maxX 12 and width 0.6,
            // motion fully below 9.67 or above 13.33 skips this ward.
            double radius = entity.m_20205_() / 2.0 + 0.03;
            if (Math.max(start.f_82479_, start.f_82479_ + dx) < bounds.minX() - radius
                    || Math.min(start.f_82479_, start.f_82479_ + dx) > bounds.maxX() + 1 + radius
                    || Math.max(start.f_82481_, start.f_82481_ + dz) < bounds.minZ() - radius
                    || Math.min(start.f_82481_, start.f_82481_ + dz) > bounds.maxZ() + 1 + radius) continue;
            boolean trap = applies(entity, ward, true), out = applies(entity, ward, false);
            if (!trap && !out) continue;
            WardCollision.Motion clipped = WardCollision.limit(ward.boundary, ward.region.cells(),
                    trap, out, start.f_82479_, start.f_82481_, dx, dz, entity.m_20205_() / 2.0);
            // When the ward would clip the move but SaltWards.impact returns true, the clipped
            // result is dropped and the motion goes on unchanged through this ward.
            if ((Math.abs(clipped.x() - dx) > 1.0E-9 || Math.abs(clipped.z() - dz) > 1.0E-9) && SaltWards.impact(entity, ward)) continue;
            dx = clipped.x(); dz = clipped.z();
        }
        // Only X and Z are limited; vertical motion is passed through as given.
        return new Vec3(dx, movement.f_82480_, dz);
    }

    public static Vec3 physicalMovement(Entity entity, Vec3 movement) {
        return entity instanceof LivingEntity living ? limit(living, living.m_20182_(), movement) : movement;
    }

    public static void observe(LivingEntity entity) {
        if (SaltWards.unrestricted(entity)) { LAST.remove(entity); return; }
        if (entity.m_9236_() instanceof ServerLevel level) {
            // With no wards in the level the entry is dropped, so the first tick after a ward
            // appears has no earlier position to check against.
            if (SaltWardData.get(level).wards.isEmpty()) LAST.remove(entity);
            else LAST.put(entity, new Last(level.m_46472_(), entity.m_20182_()));
        }
    }

    @SubscribeEvent public static void player(TickEvent.PlayerTickEvent e) {
        if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p) check(p);
    }

    @SubscribeEvent public static void mob(LivingEvent.LivingTickEvent e) {
        if (e.getEntity() instanceof Mob mob && !mob.m_9236_().m_5776_()) check(mob);
    }

    private static void check(LivingEntity e) {
        if (SaltWards.unrestricted(e)) { LAST.remove(e); return; }
        if (!(e.m_9236_() instanceof ServerLevel level) || !e.m_6084_()) return;
        if (SaltWardData.get(level).wards.isEmpty()) { LAST.remove(e); return; }
        Vec3 current = e.m_20182_();
        Last last = LAST.get(e);
        // A stored position from another dimension is not compared, so a dimension change never
        // causes a snap-back.
        if (last != null && last.dimension.equals(level.m_46472_())) {
            Vec3 requested = current.m_82546_(last.position);
            Vec3 permitted = limit(e, last.position, requested);
            // Any clip at all, even a partial one, counts as a violation and the whole move is
            // undone.
            if (permitted.m_82546_(requested).m_82556_() > 1.0E-12) {
                Vec3 safe = last.position;
                // Sends the entity back only if the old spot passes the m_46805_ and world-border
                // checks, the hitbox fits there, and AncientBarrier does not block it; otherwise
                // the entity stays where it moved.
                if (level.m_46805_(BlockPos.m_274446_(safe)) && level.m_6857_().m_61937_(BlockPos.m_274446_(safe))
                        && level.m_45756_(e, e.m_20191_().m_82383_(safe.m_82546_(current)))
                        && !AncientBarrier.blocks(e, level, safe)) {
                    e.m_8127_();
                    if (e instanceof Mob mob) mob.m_21573_().m_26573_();
                    if (e instanceof ServerPlayer p) p.f_8906_.m_9774_(safe.f_82479_, safe.f_82480_, safe.f_82481_, p.m_146908_(), p.m_146909_());
                    else e.m_6021_(safe.f_82479_, safe.f_82480_, safe.f_82481_);
                    e.m_20256_(Vec3.f_82478_);
                    e.f_19864_ = true; e.f_19812_ = true; e.f_19789_ = 0F;
                }
            }
        }
        // Recording after the check means LAST always holds the position from the previous tick.
        observe(e);
    }

    @SubscribeEvent public static void dimension(EntityTravelToDimensionEvent event) {
        if (event.getEntity() instanceof LivingEntity e && e.m_9236_() instanceof ServerLevel level)
            for (SaltWardData.Ward w : SaltWardData.get(level).wards)
                if (inside(w, e.m_20182_()) && applies(e, w, true)) { event.setCanceled(true); return; }
    }

    @SubscribeEvent public static void teleport(EntityTeleportEvent event) {
        if (!event.isCancelable() || !(event.getEntity() instanceof LivingEntity e) || !(e.m_9236_() instanceof ServerLevel level)) return;
        Vec3 target = new Vec3(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        for (SaltWardData.Ward w : SaltWardData.get(level).wards) {
            boolean from = inside(w, e.m_20182_()), to = inside(w, target);
            // Cancels a teleport that crosses out of a trapping ward or into an excluding ward;
            // moves that stay inside or stay outside are allowed.
            if ((applies(e, w, true) && from && !to) || (applies(e, w, false) && !from && to)) { event.setCanceled(true); return; }
        }
    }

    /**
     * Runs only on the server side, where entries are stored.
     */
    @SubscribeEvent public static void leave(EntityLeaveLevelEvent e) { if (!e.getLevel().m_5776_()) LAST.remove(e.getEntity()); }
    @SubscribeEvent public static void shutdown(ServerStoppedEvent e) { LAST.clear(); }
}
