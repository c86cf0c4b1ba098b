/*
 * Keeps up to 32 flame circles, one per owner, in a static map shared by every method here. Each
 * circle has a horizontal radius of 6 blocks around a target's position in one dimension and lasts
 * 100 ticks of overworld game time. blocks and movement stop living entities, or vehicles carrying
 * them, from crossing out of a circle. The server tick drops expired circles and those whose owner
 * is gone, dead or magic-blocked, then draws flames every 5 ticks; server stop empties the map.
 */
package net.mcreator.tvdu.magic;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class FlameCircle {
	/**
	 * until is measured in overworld game time, not the circle's own dimension.
	 */
	public record Circle(UUID owner, ResourceKey<Level> dimension, Vec3 center, long until) {}
	private static final Map<UUID, Circle> ACTIVE = new HashMap<>();

	private FlameCircle() {}

	public static boolean create(ServerPlayer owner, LivingEntity target) {
		// Once the cap is reached, even replacing the owner's own circle fails.
		if (ACTIVE.size() >= 32)
			return false;
		// Keyed by owner, so a new circle replaces that owner's previous one.
		ACTIVE.put(owner.getUUID(), new Circle(owner.getUUID(), owner.level().dimension(), target.position(), owner.server.overworld().getGameTime() + 100));
		return true;
	}

	public static Collection<Circle> circles() {
		// Returns a snapshot, so callers cannot change the map.
		return List.copyOf(ACTIVE.values());
	}

	public static void clear(UUID player) {
		ACTIVE.remove(player);
	}

	private static boolean inside(Vec3 position, Vec3 center) {
		double dx = position.x - center.x;
		double dz = position.z - center.z;
		// Compares horizontal distance only against 6 squared; height is ignored, and a point
		// exactly 6 blocks away counts as outside.
		return dx * dx + dz * dz < 36.0;
	}

	public static boolean blocks(Entity entity, ServerLevel origin, Vec3 destination) {
		boolean living = entity instanceof LivingEntity;
		// A vehicle counts as living if any passenger is.
		for (Entity passenger : entity.getIndirectPassengers())
			if (passenger instanceof LivingEntity)
				living = true;
		if (!living || entity.getServer() == null || entity.isSpectator()
				|| (entity instanceof Player player && player.isCreative())
				|| OthersideSystem.isGhost(entity))
			return false;
		long now = entity.getServer().overworld().getGameTime();
		for (Circle circle : ACTIVE.values())
			if (circle.until > now && entity.level().dimension() == circle.dimension && inside(entity.position(), circle.center)
					&& (origin.dimension() != circle.dimension || !inside(destination, circle.center)))
				return true;
		return false;
	}

	public static Vec3 movement(Entity entity, Vec3 movement) {
		// Keeps only the vertical part, so a blocked entity can still fall or jump.
		return entity.level() instanceof ServerLevel level && blocks(entity, level, entity.position().add(movement))
			? new Vec3(0, movement.y, 0)
			: movement;
	}

	/** Removes circles in the level whose center lies within the given range
	 * (plus the circle radius) of a point. */
	public static void dispel(ServerLevel level, Vec3 around, double radius) {
		// The extra 6 is the circle radius, so a circle whose edge reaches the range is removed.
		ACTIVE.values().removeIf(circle -> circle.dimension == level.dimension()
			&& circle.center.distanceTo(around) <= radius + 6.0);
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.START)
			return;
		MinecraftServer server = event.getServer();
		long now = server.overworld().getGameTime();
		// Pruning runs before drawing, so removed circles never show flames.
		ACTIVE.values().removeIf(circle -> {
			ServerPlayer owner = server.getPlayerList().getPlayer(circle.owner);
			return circle.until <= now || owner == null || !owner.isAlive()
				|| OthersideSystem.magicBlocked(owner);
		});
		if (now % 5 != 0)
			return;
		for (Circle circle : ACTIVE.values()) {
			ServerLevel level = server.getLevel(circle.dimension);
			if (level == null)
				continue;
			for (int i = 0; i < 36; i++) {
				// 36 points spaced π/18 apart, one every 10 degrees around the ring.
				double a = i * Math.PI / 18.0;
				level.sendParticles(ParticleTypes.FLAME,
					circle.center.x + Math.cos(a) * 6.0, circle.center.y + 0.15,
					circle.center.z + Math.sin(a) * 6.0, 1, 0.03, 0.1, 0.03, 0.01);
			}
		}
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		// The static map would otherwise keep circles across server restarts in the same process.
		ACTIVE.clear();
	}
}
