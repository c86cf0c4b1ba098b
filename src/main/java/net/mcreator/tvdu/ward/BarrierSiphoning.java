/*
 * Lets a player with witch value 3 who passes DarkObjects.caster draw magic from the nearest salt
 * ward, unexpired ancient circle or shielded living entity in front of them. siphon picks a target
 * with find and records a session in the static ACTIVE map, keyed by player UUID, holding the
 * target's key and the tick of the first transfer. On each server player tick, advance repeats
 * find and ends the session when the aim leaves the target, the role is lost or storage is full.
 * Every 100 ticks it moves magic from target to player with a particle trail. ACTIVE is shared
 * server-wide and cleared when the server stops.
 */
package net.mcreator.tvdu.ward;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.mcreator.tvdu.ancient.AncientData;
import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class BarrierSiphoning {
    /**
     * Reach in blocks for every search in find; it also sizes the entity search box.
     */
    private static final double RANGE = 1;

    /**
     * One candidate found by find: its distance along the look ray, a key used to tell whether the
     * same target is still aimed at, and callbacks that read and reduce its stored magic.
     */
    private record Target(double distance, Object key, DoubleSupplier magic, DoubleConsumer drain) {
    }

    /**
     * A running siphon: the key of the target locked at start and the tick at which the next
     * transfer happens.
     */
    private record Session(Object key, long due) {
    }

    /**
     * Column test in world X/Z, used by the ray march in boundary.
     */
    private interface Boundary {
        boolean contains(double x, double z);
    }

    private static final Map<UUID, Session> ACTIVE = new HashMap<>();

    /**
     * Transfer amount per step. The level is clamped to 1..10, with a non-finite level counting as
     * 1, and maps linearly from 100 to 500; heretics get double. Example: level 5.5 gives 100 +
     * 400 * 4.5 / 9 = 300, or 600 when heretic is true.
     */
    public static double rate(double level, boolean heretic) {
        return (100 + 400 * (Math.max(1, Math.min(10, Double.isFinite(level) ? level : 1)) - 1) / 9)
            * (heretic ? 2 : 1);
    }

    public static boolean active(ServerPlayer player) {
        return ACTIVE.containsKey(player.m_20148_());
    }

    /**
     * Works even when no session exists, so it also serves to reset the synced siphoning flag and
     * counter.
     */
    public static void stop(ServerPlayer player) {
        ACTIVE.remove(player.m_20148_());
        var v = OthersideSystem.vars(player);
        v.siphoningothers = false;
        v.siphoncounter = 0;
        v.markSyncDirty();
    }

    /**
     * Returns false without starting anything unless the player qualifies and find sees a target.
     * An existing session is left untouched, so calling again neither switches targets nor resets
     * the wait. A new session's first transfer is due 100 ticks after the start.
     */
    public static boolean siphon(ServerPlayer player) {
        var v = OthersideSystem.vars(player);
        if (v.witch != 3 || !DarkObjects.caster(player))
            return false;
        Target target = find(player);
        if (target == null)
            return false;
        if (!active(player))
            ACTIVE.put(player.m_20148_(),
                new Session(target.key, player.f_8924_.m_129783_().m_46467_() + 100));
        v.siphoningothers = true;
        v.markSyncDirty();
        return true;
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick in the END phase, and only for server-side players.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player)
            advance(player, player.f_8924_.m_129783_().m_46467_());
    }

    /**
     * Checks every condition each tick but transfers only once now reaches session.due. A lost
     * condition, a changed target, full storage or nothing left to take ends the session through
     * stop.
     */
    public static void advance(ServerPlayer player, long now) {
        Session session = ACTIVE.get(player.m_20148_());
        if (session == null)
            return;
        var v = OthersideSystem.vars(player);
        if (!v.siphoningothers || v.witch != 3 || !DarkObjects.caster(player)) {
            stop(player);
            return;
        }
        Target target = find(player);
        // Aiming at a different ward, circle or entity than the one locked at start ends the
        // siphon instead of retargeting it.
        if (target == null || !target.key.equals(session.key)) {
            stop(player);
            return;
        }
        double room = Math.max(0, DarkObjects.storageLimit(player) - v.magiccurrent);
        if (room <= 0) {
            stop(player);
            return;
        }
        if (now < session.due)
            return;
        // The transfer is the smallest of free storage, the rate and the target's remaining magic,
        // with negative magic treated as 0. Example: room 250, rate 300 and target 1,000 give 250,
        // which fills storage and ends the session below.
        double amount = Math.min(room, Math.min(rate(v.witchlevel, v.vampire > 0),
            Math.max(0, target.magic.getAsDouble())));
        if (!Double.isFinite(amount) || amount <= 0) {
            stop(player);
            return;
        }
        target.drain.accept(amount);
        v.magiccurrent += amount;
        v.markSyncDirty();
        // Particles go on 17 evenly spaced points from the target point back to the eye.
        Vec3 point = player.m_146892_()
            .m_82549_(player.m_20154_().m_82541_().m_82490_(target.distance));
        for (int i = 0; i <= 16; i++) {
            Vec3 position = point.m_165921_(player.m_146892_(), i / 16.0);
            player.m_284548_().m_8767_(ParticleTypes.f_123771_, position.f_82479_, position.f_82480_, position.f_82481_, 1, 0.04, 0.04, 0.04,
                0);
        }
        // Otherwise the session is replaced with one due 100 ticks after now.
        if (target.magic.getAsDouble() <= 0 || v.magiccurrent >= DarkObjects.storageLimit(player))
            stop(player);
        else
            ACTIVE.put(player.m_20148_(), new Session(session.key, now + 100));
    }

    @SubscribeEvent
    public static void shutdown(ServerStoppedEvent e) {
        ACTIVE.clear();
    }

    /**
     * Picks the closest candidate along the look ray. Reach is cut short where the ray hits a
     * block collider, so targets behind walls are ignored. Comparisons use a strict <, so on equal
     * distance the earlier candidate wins: wards beat circles and circles beat entities.
     */
    private static Target find(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 direction = player.m_20154_().m_82541_();
        Vec3 end = eye.m_82549_(direction.m_82490_(RANGE));
        BlockHitResult block = player.m_9236_().m_45547_(
            new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double reach = block.m_6662_() == HitResult.Type.MISS ? RANGE : Math.min(RANGE, eye.m_82554_(block.m_82450_()));
        Target target = null;
        SaltWardData wards = SaltWardData.get(player.m_284548_());
        for (SaltWardData.Ward ward : wards.wards) {
            // If a salt cell lies in the 3x3 columns around the player's block, that ward counts
            // as distance 0, even when the player is not facing it.
            boolean nearby = false;
            for (int dx = -1; dx <= 1; dx++)
                for (int dz = -1; dz <= 1; dz++)
                    if (ward.boundary.contains(new SaltGeometry.Cell(
                        player.m_20183_().m_123341_() + dx,
                        player.m_20183_().m_123343_() + dz)))
                        nearby = true;
            double distance = nearby ? 0 : boundary(eye, direction, reach,
                (x, z) -> ward.boundary.contains(new SaltGeometry.Cell(
                    (int) Math.floor(x),
                    (int) Math.floor(z))));
            // The ward object itself is the key, so a session stays locked to that exact ward.
            if (distance >= 0 && (target == null || distance < target.distance))
                target = new Target(distance, ward, () -> ward.strength,
                    amount -> {
                        // Strength drops no lower than 0. A ward drained to 0 is removed from the
                        // saved data; otherwise the data is marked for saving.
                        ward.strength = Math.max(0, ward.strength - amount);
                        if (ward.strength <= 0)
                            wards.remove(ward);
                        else
                            wards.m_77762_();
                    });
        }
        // Circles are only considered when the player's level key is Level.f_46428_.
        if (player.m_9236_().m_46472_() == Level.f_46428_) {
            AncientData ancient = AncientData.get(player.f_8924_);
            for (var tag : ancient.circles) {
                var circle = (CompoundTag) tag;
                // A circle is skipped once either world clock reaches its Sunset or Expiry value.
                if (player.f_8924_.m_129783_().m_46468_() >= circle.m_128454_("Sunset")
                    || player.f_8924_.m_129783_().m_46467_() >= circle.m_128454_("Expiry"))
                    continue;
                double distance = circleHit(eye, direction, reach, circle.m_128459_("X"),
                    circle.m_128459_("Z"));
                if (distance >= 0 && (target == null || distance < target.distance))
                    target = new Target(distance, circle,
                        () -> circle.m_128441_("Magic") ? circle.m_128459_("Magic") : 5_000.0,
                        amount -> {
                            double left = Math.max(0,
                                (circle.m_128441_("Magic") ? circle.m_128459_("Magic") : 5_000.0) - amount);
                            circle.m_128347_("Magic", left);
                            if (left <= 0)
                                ancient.circles.remove(circle);
                            ancient.m_77762_();
                        });
            }
        }
        // Candidates are living entities other than the player that are alive and have a positive
        // magic shield. They must lie inside the player's box stretched along the look direction
        // and grown by RANGE.
        for (var entity : player.m_284548_().m_6443_(LivingEntity.class,
            player.m_20191_().m_82369_(direction.m_82490_(RANGE)).m_82400_(RANGE),
            e -> e != player && e.m_6084_() && OthersideSystem.vars(e).magicshield > 0)) {
            // The entity's box must be hit by the full eye-to-end segment, and the hit must also
            // fall within the block-limited reach.
            var clipped = entity.m_20191_().m_82371_(eye, end);
            if (clipped.isEmpty())
                continue;
            double distance = eye.m_82554_(clipped.get());
            if (distance <= reach && (target == null || distance < target.distance))
                target = new Target(distance, entity.m_20148_(),
                    () -> OthersideSystem.vars(entity).magicshield,
                    amount -> {
                        var shield = OthersideSystem.vars(entity);
                        shield.magicshield = Math.max(0, shield.magicshield - amount);
                        shield.markSyncDirty();
                    });
        }
        return target;
    }

    /**
     * Returns the distance along the ray to a circle of radius 12 around (x, z) in the X/Z plane
     * by solving the ray-circle quadratic, or -1 on a miss or beyond reach. A nearly vertical look
     * (a under 1e-12) misses. If the eye is already inside the circle, near is negative and the
     * exit distance far is returned instead.
     */
    private static double circleHit(Vec3 eye, Vec3 direction, double reach, double x, double z) {
        double dx = eye.f_82479_ - x, dz = eye.f_82481_ - z;
        double a = direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_;
        double b = 2 * (dx * direction.f_82479_ + dz * direction.f_82481_);
        double c = dx * dx + dz * dz - 12 * 12;
        if (a < 1e-12)
            return -1;
        double discriminant = b * b - 4 * a * c;
        if (discriminant < 0)
            return -1;
        double root = Math.sqrt(discriminant);
        double near = (-b - root) / (2 * a), far = (-b + root) / (2 * a);
        double hit = near >= 0 ? near : far;
        return hit >= 0 && hit <= reach ? hit : -1;
    }

    /**
     * Marches the ray in 1/32-block steps from the eye and returns the first distance whose X/Z
     * column the boundary contains, or -1. With reach 1 that is 33 samples, so distances come in
     * multiples of 1/32.
     */
    private static double boundary(Vec3 eye, Vec3 direction, double reach, Boundary boundary) {
        for (double t = 0; t <= reach; t += 1 / 32.0) {
            Vec3 p = eye.m_82549_(direction.m_82490_(t));
            if (boundary.contains(p.f_82479_, p.f_82481_))
                return t;
        }
        return -1;
    }
}
