/*
 * Per-level saved data holding the packed positions of phantom lights and mob despawners, spatial
 * buckets for range checks, and a deduplicated queue of grid points waiting for node updates. Only
 * the two position sets are saved; the buckets are rebuilt on load and the queue starts empty.
 */
package net.mcreator.tvdu.utility;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public final class WorldUtilityData extends SavedData {
	private final Set<Long> lights = new HashSet<>();
	private final Set<Long> despawners = new HashSet<>();
	/**
	 * Buckets group sources by horizontal cell of 128 blocks for lights and 1024 for despawners,
	 * keyed by cell coordinates packed like a chunk position; add and remove keep them in step
	 * with the source sets and drop empty buckets.
	 */
	private final Map<Long, Set<Long>> lightCells = new HashMap<>();
	private final Map<Long, Set<Long>> mobCells = new HashMap<>();
	private final ArrayDeque<Long> pending = new ArrayDeque<>();
	/**
	 * Mirrors pending so a position is queued at most once until it is polled.
	 */
	private final Set<Long> queued = new HashSet<>();

	public static WorldUtilityData get(ServerLevel level) {
		return level.m_8895_().m_164861_(WorldUtilityData::load, WorldUtilityData::new, "tvdu_world_utilities");
	}

	private static long cell(int x, int z, int size) {
		return ChunkPos.m_45589_(Math.floorDiv(x, size), Math.floorDiv(z, size));
	}

	private boolean add(BlockPos pos, Set<Long> sources, Map<Long, Set<Long>> cells, int size) {
		if (!sources.add(pos.m_121878_())) return false;
		cells.computeIfAbsent(cell(pos.m_123341_(), pos.m_123343_(), size), ignored -> new HashSet<>()).add(pos.m_121878_());
		m_77762_();
		return true;
	}

	private boolean remove(BlockPos pos, Set<Long> sources, Map<Long, Set<Long>> cells, int size) {
		if (!sources.remove(pos.m_121878_())) return false;
		long key = cell(pos.m_123341_(), pos.m_123343_(), size);
		Set<Long> bucket = cells.get(key);
		if (bucket != null) {
			bucket.remove(pos.m_121878_());
			if (bucket.isEmpty()) cells.remove(key);
		}
		m_77762_();
		return true;
	}

	public boolean addLight(BlockPos pos) { return add(pos, lights, lightCells, 128); }
	public boolean removeLight(BlockPos pos) { return remove(pos, lights, lightCells, 128); }
	public boolean addDespawner(BlockPos pos) { return add(pos, despawners, mobCells, 1024); }
	public boolean removeDespawner(BlockPos pos) { return remove(pos, despawners, mobCells, 1024); }
	public Set<Long> lights() { return Set.copyOf(lights); }
	public Set<Long> despawners() { return Set.copyOf(despawners); }
	public boolean hasDespawners() { return !despawners.isEmpty(); }

	/**
	 * Looks only in the 3 by 3 cells around the point; because each radius is no larger than its
	 * cell size, any source in range lies in one of them. Distance is taken to the source's block
	 * center: a light at (0,64,0) covers the node at (64,64,0) because 64.5 - 0.5 = 64 and 64
	 * squared equals the limit.
	 */
	private static boolean covers(Map<Long, Set<Long>> cells, int size, double x, double y, double z,
			int radius, boolean includeVertical) {
		int cx = Math.floorDiv((int) Math.floor(x), size), cz = Math.floorDiv((int) Math.floor(z), size);
		for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
			Set<Long> bucket = cells.get(ChunkPos.m_45589_(cx + dx, cz + dz));
			if (bucket == null) continue;
			for (long packed : bucket) {
				BlockPos source = BlockPos.m_122022_(packed);
				double sx = x - source.m_123341_() - .5d;
				double sz = z - source.m_123343_() - .5d;
				double sy = includeVertical ? y - source.m_123342_() - .5d : 0d;
				if (sx * sx + sy * sy + sz * sz <= (double) radius * radius) return true;
			}
		}
		return false;
	}

	public boolean lights(BlockPos pos) {
		return covers(lightCells, 128, pos.m_123341_() + .5d, pos.m_123342_() + .5d,
				pos.m_123343_() + .5d, WorldUtilities.LIGHT_RADIUS, true);
	}

	/**
	 * Height is ignored, so protection reaches the full height of a circle of radius 1024.
	 */
	public boolean protectedFromHostiles(double x, double z) {
		return covers(mobCells, 1024, x, 0d, z, WorldUtilities.MOB_RADIUS, false);
	}

	public void enqueue(BlockPos pos) {
		if (queued.add(pos.m_121878_())) pending.addLast(pos.m_121878_());
	}

	public BlockPos poll() {
		Long packed = pending.pollFirst();
		if (packed == null) return null;
		queued.remove(packed);
		return BlockPos.m_122022_(packed);
	}

	public int pendingCount() { return pending.size(); }

	public static WorldUtilityData load(CompoundTag tag) {
		WorldUtilityData data = new WorldUtilityData();
		// Loading goes through addLight and addDespawner so the buckets are rebuilt alongside the
		// sets.
		for (long packed : tag.m_128467_("lights")) data.addLight(BlockPos.m_122022_(packed));
		for (long packed : tag.m_128467_("despawners")) data.addDespawner(BlockPos.m_122022_(packed));
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128388_("lights", lights.stream().mapToLong(Long::longValue).toArray());
		tag.m_128388_("despawners", despawners.stream().mapToLong(Long::longValue).toArray());
		return tag;
	}
}
