/*
 * Highlights nearby living entities on the client while the local player's psychicsight capability
 * flag is on. At the end of each client tick, onClientTick decides between updateHighlights and
 * clearAll. updateHighlights sets the glow flag on every valid target and restores the flag on
 * entities that dropped out. The shared ORIGINAL_GLOW_STATE map links ticks together: an entry is
 * added the first time an entity is highlighted and removed once its saved flag has been put back.
 * clearAll runs when the player or level is missing, the flag is off or the player is dead, and it
 * empties the map.
 */
package net.mcreator.tvdu.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PsychicSightClientHandler {
	/**
	 * Radius of the sight sphere in blocks, used both for the search box and for the
	 * squared-distance test.
	 */
	private static final double SIGHT_RADIUS = 10.0D;
	/**
	 * With false, any living entity can be highlighted, not just players.
	 */
	private static final boolean PLAYERS_ONLY = false;
	private static final boolean INCLUDE_SELF = false;
	// Glow state each highlighted entity had before it was highlighted, restored when it leaves the sight
	private static final Map<UUID, Boolean> ORIGINAL_GLOW_STATE = new HashMap<>();

	private PsychicSightClientHandler() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer viewer = minecraft.f_91074_;
		if (viewer == null || minecraft.f_91073_ == null) {
			clearAll(minecraft);
			return;
		}

		// A player without the capability counts as disabled, so the orElse(false) path clears the
		// highlights.
		boolean enabled = viewer.getCapability(TvduModVariables.PLAYER_VARIABLES, null).map(data -> data.psychicsight).orElse(false);
		if (!enabled || !viewer.m_6084_()) {
			clearAll(minecraft);
			return;
		}

		updateHighlights(minecraft, viewer);
	}

	private static void updateHighlights(Minecraft minecraft, LocalPlayer viewer) {
		// Squared distances are compared so no square root is needed. The box around the player is
		// a cube, and isValidTarget cuts off its corners: an entity offset by (8, 0, 8) lies in
		// the box, but 64 + 64 = 128 > 100, so it is rejected.
		double radiusSquared = SIGHT_RADIUS * SIGHT_RADIUS;
		AABB area = viewer.m_20191_().m_82400_(SIGHT_RADIUS);
		Set<UUID> activeThisTick = new HashSet<>();
		for (LivingEntity target : minecraft.f_91073_.m_6443_(LivingEntity.class, area, candidate -> isValidTarget(viewer, candidate, radiusSquared))) {
			UUID uuid = target.m_20148_();
			activeThisTick.add(uuid);
			// putIfAbsent keeps the state saved on the first tick. Later ticks would otherwise
			// record the true value this loop has just set, and the real original would be lost.
			ORIGINAL_GLOW_STATE.putIfAbsent(uuid, target.m_142038_());
			target.m_146915_(true);
		}

		// Keys are collected first and removed afterwards, because removing from the map while
		// iterating its entrySet would throw ConcurrentModificationException.
		Set<UUID> remove = new HashSet<>();
		for (Map.Entry<UUID, Boolean> entry : ORIGINAL_GLOW_STATE.entrySet()) {
			if (activeThisTick.contains(entry.getKey()))
				continue;
			Entity entity = findLoadedEntity(minecraft, entry.getKey());
			// An entity that is no longer loaded cannot be restored, but its entry is still
			// dropped below, so the map does not grow.
			if (entity != null)
				entity.m_146915_(entry.getValue());
			remove.add(entry.getKey());
		}

		for (UUID uuid : remove) {
			ORIGINAL_GLOW_STATE.remove(uuid);
		}
	}

	private static boolean isValidTarget(LocalPlayer viewer, LivingEntity target, double radiusSquared) {
		if (!target.m_6084_())
			return false;
		if (PLAYERS_ONLY && !(target instanceof Player))
			return false;
		if (!INCLUDE_SELF && target == viewer)
			return false;
		return viewer.m_20280_(target) <= radiusSquared;
	}

	private static void clearAll(Minecraft minecraft) {
		for (Map.Entry<UUID, Boolean> entry : ORIGINAL_GLOW_STATE.entrySet()) {
			Entity entity = findLoadedEntity(minecraft, entry.getKey());
			if (entity != null)
				entity.m_146915_(entry.getValue());
		}
		ORIGINAL_GLOW_STATE.clear();
	}

	/**
	 * Does a linear scan over every entity the client level yields, so each lookup costs one pass
	 * over that list. Returns null when there is no level.
	 */
	private static Entity findLoadedEntity(Minecraft minecraft, UUID uuid) {
		if (minecraft.f_91073_ == null)
			return null;
		for (Entity entity : minecraft.f_91073_.m_104735_()) {
			if (entity.m_20148_().equals(uuid))
				return entity;
		}
		return null;
	}
}
