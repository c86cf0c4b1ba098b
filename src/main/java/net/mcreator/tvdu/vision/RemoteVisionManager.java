/*
 * Runs timed remote-vision sessions on the server. start reads the target from the player
 * capability, picks a camera point near it, records a VisionSession in ACTIVE_SESSIONS and hands
 * the camera to RemoteVisionTracking before sending chunks and a start packet. The server tick
 * counts each session down and calls stop, which restores the saved flag, clears tags and the
 * capability, resends chunks around the body and sends a stop packet. Persistent-data tags mirror
 * each session so login can undo one the in-memory map no longer knows about. removeSession keeps
 * ACTIVE_SESSIONS and the tracking views in step.
 */
package net.mcreator.tvdu.vision;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.RemoteVisionNetwork;
import net.mcreator.tvdu.network.RemoteVisionS2CPacket;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.network.protocol.game.ClientboundSetChunkCacheCenterPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RemoteVisionManager {
	private static final String VISION_ACTIVE_TAG = "tvduRemoteVisionActive";
	private static final String ORIGINAL_NO_GRAVITY_TAG = "tvduRemoteVisionOriginalNoGravity";
	/**
	 * Counted down once per server tick, so 100 ticks is five seconds at the standard 20 ticks per
	 * second; the same value goes to the client in the start packet.
	 */
	public static final int VISION_DURATION_TICKS = 100;
	/**
	 * Radius 1 gives a 3x3 square, nine chunk packets, matching the ticket square held by
	 * RemoteVisionTracking.
	 */
	private static final int REMOTE_CHUNK_RADIUS = 1;
	/**
	 * Horizontal distance of the camera from the target is drawn between these two bounds.
	 */
	private static final double MIN_CAMERA_DISTANCE = 3.0D;
	private static final double MAX_CAMERA_DISTANCE = 5.0D;

	/**
	 * Keyed by player UUID, so a player has at most one session; start stops any existing one
	 * first.
	 */
	private static final Map<UUID, VisionSession> ACTIVE_SESSIONS = new HashMap<>();

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Ending the views releases their chunk tickets before the sessions themselves are
		// dropped.
		RemoteVisionTracking.clear();
		ACTIVE_SESSIONS.clear();
	}

	private RemoteVisionManager() {
	}

	public static boolean start(ServerPlayer player) {
		if (player == null || player.m_213877_() || player.m_21224_())
			return false;

		ServerLevel level = player.m_284548_();
		// A missing capability yields fresh defaults, so the coordinates come from a new
		// PlayerVariables rather than failing.
		TvduModVariables.PlayerVariables variables = player.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new);
		double targetX = variables.visionx;
		double targetY = variables.visiony;
		double targetZ = variables.visionz;
		// NaN or infinite coordinates are rejected before any player state is touched, so no
		// rollback is needed here.
		if (!Double.isFinite(targetX) || !Double.isFinite(targetY) || !Double.isFinite(targetZ)) {
			TvduMod.LOGGER.warn("Could not start remote vision for {}: vision coordinates are not finite.", player.m_36316_().getName());
			return false;
		}
		// Keeps the target inside the height bounds: with bounds of -64 and 320, a y of 400
		// becomes 318 and -100 becomes -63.
		targetY = Mth.m_14008_(targetY, level.m_141937_() + 1.0D, level.m_151558_() - 2.0D);
		// Stopping first restores the saved flag, so the m_20068_ read below captures the player's
		// real state rather than the one forced by the previous session.
		if (ACTIVE_SESSIONS.containsKey(player.m_20148_()))
			stop(player);

		Vec3 target = new Vec3(targetX, targetY, targetZ);
		Vec3 cameraEyePosition = findCameraEyePosition(level, target);
		ChunkPos bodyChunk = player.m_146902_();
		ChunkPos remoteChunk = new ChunkPos(BlockPos.m_274446_(cameraEyePosition));

		// Persisted so the original state can be recovered after a crash or relog
		boolean originalNoGravity = player.m_20068_();
		// Tags are written before the flag is changed, so a crash after this point leaves enough
		// data for onPlayerLogin to restore it.
		player.getPersistentData().m_128379_(VISION_ACTIVE_TAG, true);
		player.getPersistentData().m_128379_(ORIGINAL_NO_GRAVITY_TAG, originalNoGravity);
		ACTIVE_SESSIONS.put(player.m_20148_(), new VisionSession(VISION_DURATION_TICKS, bodyChunk, remoteChunk, originalNoGravity));

		// The flag is forced only after the session holds originalNoGravity, so every exit path
		// can put it back.
		player.m_20242_(true);
		player.m_20256_(Vec3.f_82478_);
		setActiveVisionVariable(player, true);
		// Order matters: begin registers the view and chunk tickets, chunks are sent, activate
		// marks the view ready and reruns tracking, and only then is the client told to start.
		try {
			RemoteVisionTracking.begin(player, cameraEyePosition);
			sendChunkSquare(player, level, remoteChunk, REMOTE_CHUNK_RADIUS);
			RemoteVisionTracking.activate(player);
			RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.start(cameraEyePosition.f_82479_, cameraEyePosition.f_82480_, cameraEyePosition.f_82481_, target.f_82479_, target.f_82480_, target.f_82481_, VISION_DURATION_TICKS));
			return true;
		} catch (RuntimeException exception) {
			// removeSession also ends the tracking view, releasing the tickets added by begin.
			removeSession(player.m_20148_());
			player.m_20242_(originalNoGravity);
			player.m_20256_(Vec3.f_82478_);
			player.f_19789_ = 0.0F;
			clearRecoveryTags(player);
			setActiveVisionVariable(player, false);
			TvduMod.LOGGER.error("Remote vision startup failed for {}. Player state was restored.", player.m_36316_().getName(), exception);
			// Restoring the client view can itself fail; that failure is attached to the original
			// exception as suppressed and start still returns false.
			try {
				RemoteVisionTracking.refresh(player);
				sendChunkSquare(player, level, player.m_146902_(), player.f_8924_.m_6846_().m_11312_());
				RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.stop());
			} catch (RuntimeException restoreFailure) {
				exception.addSuppressed(restoreFailure);
			}
			return false;
		}
	}

	/**
	 * Works with or without a session, so repeated calls only repeat the cleanup and resend the
	 * stop packet.
	 */
	public static void stop(ServerPlayer player) {
		if (player == null)
			return;

		VisionSession session = removeSession(player.m_20148_());
		boolean hasRecoveryTag = player.getPersistentData().m_128471_(VISION_ACTIVE_TAG);
		boolean savedOriginalNoGravity = player.getPersistentData().m_128471_(ORIGINAL_NO_GRAVITY_TAG);
		setActiveVisionVariable(player, false);

		// Prefers the in-memory saved flag, falls back to the persisted tag, and leaves the flag
		// untouched when neither exists.
		if (session != null) {
			player.m_20242_(session.originalNoGravity);
		} else if (hasRecoveryTag) {
			player.m_20242_(savedOriginalNoGravity);
		}
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		clearRecoveryTags(player);
		// Without a session there is no remote view to undo, so no chunks are resent; the client
		// still gets the stop packet.
		if (session == null) {
			RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.stop());
			return;
		}
		// Runs after removeSession, so tracking is re-evaluated from the body alone.
		RemoteVisionTracking.refresh(player);
		ServerLevel currentLevel = player.m_284548_();
		sendChunkSquare(player, currentLevel, player.m_146902_(), player.f_8924_.m_6846_().m_11312_());
		RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.stop());
	}

	public static boolean isActive(ServerPlayer player) {
		return player != null && ACTIVE_SESSIONS.containsKey(player.m_20148_());
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// Either marker triggers recovery; if only the capability is marked, no tag exists and
		// originalNoGravity resolves to false.
		boolean variableMarkedActive = player.getCapability(TvduModVariables.PLAYER_VARIABLES).map(variables -> variables.activevision).orElse(false);
		boolean hasRecoveryTag = player.getPersistentData().m_128471_(VISION_ACTIVE_TAG);
		if (!variableMarkedActive && !hasRecoveryTag)
			return;
		boolean originalNoGravity = hasRecoveryTag && player.getPersistentData().m_128471_(ORIGINAL_NO_GRAVITY_TAG);
		removeSession(player.m_20148_());
		player.m_20242_(originalNoGravity);
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		clearRecoveryTags(player);
		setActiveVisionVariable(player, false);
		TvduMod.LOGGER.warn("Recovered stale remote-vision state for {}.", player.m_36316_().getName());
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Acting only in the END phase keeps the countdown to one step per server tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (ACTIVE_SESSIONS.isEmpty())
			return;

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;

		// Removals are deferred because stop and removeSession change ACTIVE_SESSIONS, which would
		// throw ConcurrentModificationException during iteration.
		List<UUID> sessionsToStop = new ArrayList<>();
		List<UUID> sessionsToRemove = new ArrayList<>();
		for (Map.Entry<UUID, VisionSession> entry : ACTIVE_SESSIONS.entrySet()) {
			UUID playerId = entry.getKey();
			VisionSession session = entry.getValue();
			ServerPlayer player = server.m_6846_().m_11259_(playerId);
			// A player not found is dropped without stop, so nothing is restored here; the
			// persisted tags leave that to the next login.
			if (player == null) {
				sessionsToRemove.add(playerId);
				continue;
			}

			player.m_20256_(Vec3.f_82478_);
			// Re-evaluate entity tracking every 5 ticks
			if (session.remainingTicks % 5 == 0)
				RemoteVisionTracking.refresh(player);
			// The refresh check runs before the decrement: from 100 it fires at 100, 95, ... 5,
			// and the session ends on the tick the count reaches 0.
			session.remainingTicks--;
			if (session.remainingTicks <= 0 || player.m_21224_() || player.m_213877_())
				sessionsToStop.add(playerId);
		}

		for (UUID playerId : sessionsToRemove)
			removeSession(playerId);
		for (UUID playerId : sessionsToStop) {
			// Looked up again because the first loop kept only UUIDs.
			ServerPlayer player = server.m_6846_().m_11259_(playerId);
			if (player != null)
				stop(player);
			else
				removeSession(playerId);
		}
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// Only the in-memory flag is restored; the recovery tags stay in place, so the next login
		// runs recovery again with the same saved value.
		VisionSession session = removeSession(player.m_20148_());
		if (session == null)
			return;
		player.m_20242_(session.originalNoGravity);
		setActiveVisionVariable(player, false);
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// A View is bound to one level, so a session cannot survive a dimension change.
		if (isActive(player))
			stop(player);
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// With no session, the capability is still cleared in case it was left marked active.
		if (isActive(player))
			stop(player);
		else
			setActiveVisionVariable(player, false);
	}

	/**
	 * Ends the tracking view even when no session exists, so tickets from a half-finished start
	 * are released too.
	 */
	private static VisionSession removeSession(UUID id) {
		VisionSession removed = ACTIVE_SESSIONS.remove(id);
		RemoteVisionTracking.end(id);
		return removed;
	}

	private static void clearRecoveryTags(ServerPlayer player) {
		player.getPersistentData().m_128473_(VISION_ACTIVE_TAG);
		player.getPersistentData().m_128473_(ORIGINAL_NO_GRAVITY_TAG);
	}

	private static void setActiveVisionVariable(ServerPlayer player, boolean active) {
		player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.activevision = active;
			capability.markSyncDirty();
		});
	}

	/**
	 * Tries 24 random points; distance is MIN + draw*(MAX-MIN), so a draw of 0.5 gives 4.0 blocks,
	 * and the vertical offset 1.25 + draw*1.75 gives 2.125 for the same draw.
	 */
	private static Vec3 findCameraEyePosition(ServerLevel level, Vec3 target) {
		level.m_46865_(BlockPos.m_274446_(target));
		for (int attempt = 0; attempt < 24; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			double distance = MIN_CAMERA_DISTANCE + level.f_46441_.m_188500_() * (MAX_CAMERA_DISTANCE - MIN_CAMERA_DISTANCE);
			double verticalOffset = 1.25D + level.f_46441_.m_188500_() * 1.75D;
			Vec3 candidate = new Vec3(target.f_82479_ + Math.cos(angle) * distance, target.f_82480_ + verticalOffset, target.f_82481_ + Math.sin(angle) * distance);
			// Uses the same height bounds as start, so a clamped candidate may sit lower than its
			// drawn offset before the clearance test.
			double clampedY = Mth.m_14008_(candidate.f_82480_, level.m_141937_() + 1.0D, level.m_151558_() - 2.0D);
			candidate = new Vec3(candidate.f_82479_, clampedY, candidate.f_82481_);
			if (isCameraSpaceClear(level, candidate))
				return candidate;
		}

		// No clear spot found: fall back to a fixed offset from the target
		return new Vec3(target.f_82479_ + 4.0D, Mth.m_14008_(target.f_82480_ + 2.0D, level.m_141937_() + 1.0D, level.m_151558_() - 2.0D), target.f_82481_);
	}

	/**
	 * Both eyeBlock and headBlock must have an empty collision shape for the point to be accepted.
	 */
	private static boolean isCameraSpaceClear(ServerLevel level, Vec3 cameraEyePosition) {
		BlockPos eyeBlock = BlockPos.m_274446_(cameraEyePosition);
		BlockPos headBlock = eyeBlock.m_7494_();
		level.m_46865_(eyeBlock);
		boolean eyeClear = level.m_8055_(eyeBlock).m_60812_(level, eyeBlock).m_83281_();
		boolean headClear = level.m_8055_(headBlock).m_60812_(level, headBlock).m_83281_();
		return eyeClear && headClear;
	}

	// Sends the chunks in a square around the center directly to the player's client
	private static void sendChunkSquare(ServerPlayer player, ServerLevel level, ChunkPos center, int radius) {
		// The cache center is sent before any chunk so the client places the following chunks
		// around it.
		player.f_8906_.m_9829_(new ClientboundSetChunkCacheCenterPacket(center.f_45578_, center.f_45579_));
		for (int offsetX = -radius; offsetX <= radius; offsetX++) {
			for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
				int chunkX = center.f_45578_ + offsetX;
				int chunkZ = center.f_45579_ + offsetZ;
				// Radius 1 fetches chunks from the level directly, other radii ask the chunk
				// source; a null result is skipped rather than sent.
				LevelChunk chunk = radius == 1 ? level.m_6325_(chunkX, chunkZ) : level.m_7726_().m_7131_(chunkX, chunkZ);
				if (chunk != null)
					player.f_8906_.m_9829_(new ClientboundLevelChunkWithLightPacket(chunk, level.m_5518_(), null, null));
			}
		}
	}

	/**
	 * remainingTicks is the only mutable field, counted down by onServerTick; originalNoGravity is
	 * what stop and onPlayerLogout restore.
	 */
	private static final class VisionSession {
		private int remainingTicks;
		private final ChunkPos originalBodyChunk;
		private final ChunkPos remoteChunk;
		private final boolean originalNoGravity;

		private VisionSession(int remainingTicks, ChunkPos originalBodyChunk, ChunkPos remoteChunk, boolean originalNoGravity) {
			this.remainingTicks = remainingTicks;
			this.originalBodyChunk = originalBodyChunk;
			this.remoteChunk = remoteChunk;
			this.originalNoGravity = originalNoGravity;
		}
	}
}
