package net.mcreator.tvdu.magic;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * A bubble centred where the caster stood when raising it. Non-members inside it are pushed out to
 * its surface when it is raised, and while it lasts, teleports, dimension travel, movement and
 * projectiles that would cross its wall are stopped by the methods and event handlers below. The
 * caster and their group are members; exempt entities (see {@link #exempt}) are ignored.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpiritBubble {
	/** Bubble radius in blocks. */
	public static final double RADIUS = 5.0;
	/**
	 * Reserve the bubble holds. It stays active only while this is above zero.
	 */
	private static final double START_MAGIC = 300.0;
	/**
	 * Lifetime on the overworld clock, which is the clock active() reads. 200 ticks is 10 seconds
	 * at 20 ticks per second.
	 */
	private static final long DURATION_TICKS = 200L;
	/**
	 * create() counts every entry, including expired bubbles that tick has not swept yet.
	 */
	private static final int MAX_ACTIVE = 32;

	/** One raised bubble. Owner, dimension and center are fixed when it is raised. */
	public static final class Bubble {
		public final UUID owner;
		public final ResourceKey<Level> dimension;
		public final Vec3 center;
		/** The owner and the members of the owner's group at the time the bubble was raised. */
		public final Set<UUID> members;
		public final long until;
		public double magic = START_MAGIC;

		Bubble(ServerPlayer caster) {
			this.owner = caster.getUUID();
			this.dimension = caster.level().dimension();
			this.center = caster.getBoundingBox().getCenter();
			// The overworld clock is used for bubbles in every dimension, so their expiry is
			// measured the same way.
			this.until = caster.server.overworld().getGameTime() + DURATION_TICKS;
			// Membership is a snapshot. Group changes after the bubble is raised do not affect it.
			GroupData.Group group = Groups.of(caster, false);
			this.members = new HashSet<>();
			this.members.add(owner);
			if (group != null)
				this.members.addAll(group.members.keySet());
		}
	}

	/**
	 * Keyed by owner, so a player has at most one bubble. put replaces an earlier one.
	 */
	private static final Map<UUID, Bubble> ACTIVE = new HashMap<>();

	private SpiritBubble() {
	}

	public static Collection<Bubble> bubbles() {
		// A copy, so callers cannot change the map, and later removals cannot disturb their
		// iteration.
		return List.copyOf(ACTIVE.values());
	}

	/** Drops the bubble owned by the given player, if any. */
	public static void clear(UUID id) {
		ACTIVE.remove(id);
	}

	public static boolean active(Bubble bubble, MinecraftServer server) {
		return bubble.magic > 0 && bubble.until > server.overworld().getGameTime();
	}

	/** Raises a bubble around the caster and pushes everything already inside it out. False when
	 * another live bubble is within 10 blocks in the same dimension, or too many bubbles exist. */
	public static boolean create(ServerPlayer player) {
		// 100.0 is 10 squared. Centres closer than two radii would give overlapping spheres.
		if (ACTIVE.size() >= MAX_ACTIVE || ACTIVE.values().stream().anyMatch(bubble -> active(bubble, player.server)
				&& bubble.dimension == player.level().dimension()
				&& bubble.center.distanceToSqr(player.getBoundingBox().getCenter()) < 100.0))
			return false;
		Bubble bubble = new Bubble(player);
		ACTIVE.put(player.getUUID(), bubble);
		// The box is the cube around the sphere. The distance check below drops its corners.
		// Projectiles are left to intercept.
		for (Entity entity : player.serverLevel().getEntities(player, new AABB(bubble.center, bubble.center).inflate(RADIUS),
				entity -> !bubble.members.contains(entity.getUUID()) && !exempt(entity) && !(entity instanceof Projectile))) {
			Vec3 offset = entity.getBoundingBox().getCenter().subtract(bubble.center);
			if (offset.lengthSqr() >= RADIUS * RADIUS)
				continue;
			// An entity at the exact centre has no direction, so it is pushed along +x.
			if (offset.lengthSqr() < 0.001)
				offset = new Vec3(1, 0, 0);
			// The offset is to the feet position. With a 0.6-wide entity, its box centre lands 5 +
			// 0.6 + 0.5 = 6.1 blocks out.
			Vec3 landing = bubble.center.add(offset.normalize().scale(RADIUS + entity.getBbWidth() + 0.5))
					.add(0, -entity.getBbHeight() / 2f, 0);
			// Entities whose landing spot is obstructed stay inside.
			if (!player.level().noCollision(entity, entity.getBoundingBox().move(landing.subtract(entity.position()))))
				continue;
			// Dismounting first moves the entity alone, not its mount.
			entity.stopRiding();
			// Players go through the level-and-rotation overload, which keeps their view
			// direction.
			if (entity instanceof ServerPlayer target)
				target.teleportTo(player.serverLevel(), landing.x, landing.y, landing.z, target.getYRot(), target.getXRot());
			else
				entity.teleportTo(landing.x, landing.y, landing.z);
		}
		return true;
	}

	/** Spectators, creative players and ghosts cross the bubble wall freely. */
	private static boolean exempt(Entity entity) {
		return entity.isSpectator() || (entity instanceof Player player && player.isCreative())
				|| OthersideSystem.isGhost(entity);
	}

	/** True when moving {@code what} to {@code target} would carry it across any bubble's surface.
	 * An entity counts as a member when it or any of its passengers is one. */
	public static boolean blocks(Entity what, ServerLevel targetLevel, Vec3 target) {
		// Entities without a server, that is client-side ones, are never blocked.
		if (what.getServer() == null || exempt(what))
			return false;
		Vec3 whatCenter = what.getBoundingBox().getCenter();
		// Target is a feet position. It is raised by half the height so both distances compare box
		// centres.
		Vec3 targetCenter = target.add(0, what.getBbHeight() / 2f, 0);
		for (Bubble bubble : ACTIVE.values()) {
			if (!active(bubble, what.getServer()))
				continue;
			boolean whereNow = what.level().dimension() == bubble.dimension;
			boolean whereAfter = targetLevel.dimension() == bubble.dimension;
			// Another dimension counts as infinitely far. Leaving or entering the bubble's
			// dimension therefore counts as crossing.
			double now = whereNow ? whatCenter.distanceTo(bubble.center) : Double.POSITIVE_INFINITY;
			double after = whereAfter ? targetCenter.distanceTo(bubble.center) : Double.POSITIVE_INFINITY;
			boolean traveling = bubble.members.contains(what.getUUID());
			// A mount carrying a member is treated as a member.
			for (Entity rider : what.getIndirectPassengers())
				if (bubble.members.contains(rider.getUUID()))
					traveling = true;
			if (traveling) {
				// Members keep their box inside the wall. At width 0.6, a target centre beyond 4.7
				// is refused.
				if (now < RADIUS && after > RADIUS - what.getBbWidth() / 2f)
					return true;
			} else if (after < RADIUS + what.getBbWidth() / 2f
					&& (now >= RADIUS + what.getBbWidth() / 2f || after < now - 0.001))
				return true;
		}
		return false;
	}

	/** Movement zeroed when it would carry the entity across a bubble wall. */
	public static Vec3 movement(Entity entity, Vec3 movement) {
		// On a client level movement is never altered.
		return entity.level() instanceof ServerLevel level && blocks(entity, level, entity.position().add(movement))
				? Vec3.ZERO : movement;
	}

	/** Ray vs the bubble sphere: the first-entry distance, the exit when starting inside, or -1. */
	public static double rayHit(Vec3 origin, Vec3 direction, double maxDistance, Bubble bubble) {
		Vec3 offset = origin.subtract(bubble.center);
		// Direction need not be unit length. a and b are the quadratic terms, with b the
		// half-coefficient.
		double a = direction.lengthSqr();
		double b = offset.dot(direction);
		double discriminant = b * b - a * (offset.lengthSqr() - RADIUS * RADIUS);
		// A near-zero direction would divide by zero, and a negative discriminant means the ray
		// misses.
		if (a < 1.0E-12 || discriminant < 0)
			return -1;
		double root = Math.sqrt(discriminant);
		double near = (-b - root) / a;
		// Near root behind the origin means the origin is inside, so the exit root is used. Both
		// behind gives -1. From 10 blocks out heading straight in, this returns 5.
		double distance = near >= 0 ? near : (-b + root) / a;
		return distance >= 0 && distance <= maxDistance ? distance : -1;
	}

	/** Stops a projectile that would cross a bubble wall; true when it was discarded. */
	public static boolean intercept(Projectile projectile) {
		if (projectile.getServer() == null)
			return false;
		Vec3 movement = projectile.getDeltaMovement();
		double length = movement.length();
		if (length < 1.0E-8)
			return false;
		for (Bubble bubble : ACTIVE.values())
			if (bubble.dimension == projectile.level().dimension() && active(bubble, projectile.getServer())
					&& rayHit(projectile.position(), movement.normalize(), length, bubble) >= 0) {
				projectile.discard();
				return true;
			}
		return false;
	}

	/** Removes bubbles whose wall lies within {@code radius} of the point. */
	public static void dispel(ServerLevel level, Vec3 point, double radius) {
		// Removes any bubble, live or expired, whose sphere comes within radius of the point.
		ACTIVE.values().removeIf(bubble -> bubble.dimension == level.dimension()
				&& bubble.center.distanceTo(point) <= radius + RADIUS);
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.START)
			return;
		MinecraftServer server = event.getServer();
		// A bubble ends when expired or drained, or when its owner is offline, dead, in another
		// dimension or magic-blocked.
		ACTIVE.values().removeIf(bubble -> {
			ServerPlayer caster = server.getPlayerList().getPlayer(bubble.owner);
			return !active(bubble, server) || caster == null || !caster.isAlive()
					|| caster.level().dimension() != bubble.dimension || OthersideSystem.magicBlocked(caster);
		});
		// Iterating a copy keeps changes to ACTIVE during the loop from breaking it.
		for (Bubble bubble : List.copyOf(ACTIVE.values())) {
			ServerLevel level = server.getLevel(bubble.dimension);
			if (level == null)
				continue;
			// Check projectiles in a wide box around the bubble, not only those inside it.
			for (Projectile projectile : level.getEntitiesOfClass(Projectile.class,
					new AABB(bubble.center, bubble.center).inflate(RADIUS + 32))) {
				intercept(projectile);
			}
			// Shell particles are drawn every 5 ticks.
			if (server.overworld().getGameTime() % 5 == 0) {
				DustParticleOptions shell = new DustParticleOptions(new Vector3f(0.55f, 0.75f, 1.0f), 1.0f);
				// Points spread over the sphere along a golden-angle spiral.
				for (int i = 0; i < 36; i++) {
					// Heights run evenly from 1 - 1/36 down to -(1 - 1/36). ring is the radius of
					// the circle at that height.
					double y = 1 - 2 * (i + 0.5) / 36;
					double ring = Math.sqrt(1 - y * y);
					double angle = i * 2.3999632297;
					level.sendParticles(shell, bubble.center.x + RADIUS * ring * Math.cos(angle),
							bubble.center.y + RADIUS * y, bubble.center.z + RADIUS * ring * Math.sin(angle),
							1, 0, 0, 0, 0);
				}
			}
		}
	}

	@SubscribeEvent
	public static void teleport(EntityTeleportEvent event) {
		if (event.getEntity().level() instanceof ServerLevel level && blocks(event.getEntity(), level,
				new Vec3(event.getTargetX(), event.getTargetY(), event.getTargetZ())))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void travel(EntityTravelToDimensionEvent event) {
		Entity entity = event.getEntity();
		if (entity.getServer() != null) {
			ServerLevel target = entity.getServer().getLevel(event.getDimension());
			// The entity's current coordinates serve as its arrival point in the new dimension.
			if (target != null && blocks(entity, target, entity.position()))
				event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void impact(ProjectileImpactEvent event) {
		// Cancelling stops the impact from being processed for a projectile that was discarded.
		if (intercept(event.getProjectile()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		// The map is static. Clearing it keeps bubbles from carrying over to the next server
		// started in the same JVM.
		ACTIVE.clear();
	}
}
