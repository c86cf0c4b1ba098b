/*
 * Holds one remote camera View per player and keeps the 3x3 chunk square around each camera loaded
 * with a ticket keyed by the player's UUID. begin stores a View that is not yet ready and adds the
 * tickets, activate marks it ready and reruns tracking, and end removes it and releases the same
 * tickets. distance lets tracking measure an entity from the camera when that is nearer than from
 * the body, and refresh pushes every tracked entry through the Tracked interface.
 */
package net.mcreator.tvdu.vision;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.mixin.RemoteVisionChunkMapAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

public final class RemoteVisionTracking {
	private static final TicketType<UUID> TICKET = TicketType.m_9465_("tvdu_remote_vision", UUID::compareTo, 140);
	private static final Map<UUID, View> VIEWS = new HashMap<>();

	private RemoteVisionTracking() {
	}

	public static void begin(ServerPlayer player, Vec3 camera) {
		// Ending any old view first releases its tickets; otherwise a repeated begin would leave
		// them held.
		end(player.m_20148_());
		View view = new View(player.m_284548_(), new ChunkPos(BlockPos.m_274446_(camera)), camera, false);
		VIEWS.put(player.m_20148_(), view);
		// Keep the 3x3 chunk area around the camera loaded
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				// Level 2 and the player UUID must match the removal in end exactly for the ticket
				// to be released.
				view.level.m_7726_().m_8387_(TICKET, new ChunkPos(view.center.f_45578_ + x, view.center.f_45579_ + z), 2, player.m_20148_());
			}
		}
	}

	public static void activate(ServerPlayer player) {
		View view = VIEWS.get(player.m_20148_());
		if (view == null)
			return;
		// Records are immutable, so readiness is set by replacing the view with a copy.
		VIEWS.put(player.m_20148_(), new View(view.level, view.center, view.camera, true));
		refresh(player);
	}

	public static Vec3 distance(ServerPlayer player, Entity target, Vec3 bodyDistance) {
		View view = VIEWS.get(player.m_20148_());
		// Falls back to the body distance while the view is not ready, across levels, or outside
		// the 3x3 square: with center (10,10), a target in chunk (12,10) has dx 2 and uses
		// bodyDistance.
		if (view == null || !view.ready || player.m_9236_() != view.level || target.m_9236_() != view.level)
			return bodyDistance;
		ChunkPos chunk = target.m_146902_();
		if (Math.abs(chunk.f_45578_ - view.center.f_45578_) > 1 || Math.abs(chunk.f_45579_ - view.center.f_45579_) > 1)
			return bodyDistance;
		Vec3 remote = view.camera.m_82546_(target.m_20182_());
		// Whichever vector is smaller under m_165925_ wins, so the camera only ever brings
		// entities closer.
		return remote.m_165925_() < bodyDistance.m_165925_() ? remote : bodyDistance;
	}

	public static void refresh(ServerPlayer player) {
		// Every value in the accessor's entity map is cast to Tracked; one that does not implement
		// it throws ClassCastException.
		for (Object tracked : ((RemoteVisionChunkMapAccessor) player.m_284548_().m_7726_().f_8325_).tvdu$entities().values()) {
			((Tracked) tracked).tvdu$updatePlayer(player);
		}
	}

	public static void end(UUID playerId) {
		View view = VIEWS.remove(playerId);
		if (view == null)
			return;
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				view.level.m_7726_().m_8438_(TICKET, new ChunkPos(view.center.f_45578_ + x, view.center.f_45579_ + z), 2, playerId);
			}
		}
	}

	public static void clear() {
		// The keys are copied because end removes entries from VIEWS during the loop.
		for (UUID id : List.copyOf(VIEWS.keySet()))
			end(id);
	}

	public interface Tracked {
		void tvdu$updatePlayer(ServerPlayer player);
	}

	/**
	 * ready stays false between begin and activate, during which distance returns the body
	 * distance.
	 */
	private record View(ServerLevel level, ChunkPos center, Vec3 camera, boolean ready) {
	}
}
