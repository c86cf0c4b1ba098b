/*
 * Keeps phantom light nodes on an 8-block grid within 64 blocks of each registered phantom light,
 * and removes or blocks hostile mobs within 1024 blocks horizontally of a mob despawner. Positions
 * of lights and despawners live in WorldUtilityData; registering or removing a light queues the
 * grid points around it, and each server tick drains up to 128 queued points. Chunk loads rescan
 * for lights, despawners and stale nodes, and a 200-tick check drops registrations whose block is
 * gone.
 */
package net.mcreator.tvdu.utility;

import java.util.ArrayList;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Keeps a grid of phantom light nodes around every phantom light, working through
// a limited number of grid points per tick, and keeps hostile mobs away from mob despawners.
@Mod.EventBusSubscriber(modid = "tvdu")
public final class WorldUtilities {
	public static final int LIGHT_RADIUS = 64;
	public static final int LIGHT_SPACING = 8;
	public static final int MOB_RADIUS = 1024;
	public static final int LIGHT_WORK_PER_TICK = 128;

	private WorldUtilities() {
	}

	/**
	 * Rounds up to the next multiple of LIGHT_SPACING, using floorDiv so negatives round
	 * correctly: 13 gives 16, 16 stays 16, -13 gives -8.
	 */
	private static int gridStart(int coordinate) {
		return Math.floorDiv(coordinate + LIGHT_SPACING - 1, LIGHT_SPACING) * LIGHT_SPACING;
	}

	public static void queueLightField(ServerLevel level, BlockPos center) {
		WorldUtilityData data = WorldUtilityData.get(level);
		// Only grid points inside the build height, within a sphere of LIGHT_RADIUS and in loaded
		// chunks are queued; unloaded ones are picked up later by scanChunk. With the center on
		// the grid each axis spans 17 points, so at most 4913 are checked.
		int minY = gridStart(Math.max(level.m_141937_(), center.m_123342_() - LIGHT_RADIUS));
		int maxY = Math.min(level.m_151558_() - 1, center.m_123342_() + LIGHT_RADIUS);
		for (int x = gridStart(center.m_123341_() - LIGHT_RADIUS); x <= center.m_123341_() + LIGHT_RADIUS; x += LIGHT_SPACING)
			for (int z = gridStart(center.m_123343_() - LIGHT_RADIUS); z <= center.m_123343_() + LIGHT_RADIUS; z += LIGHT_SPACING)
				for (int y = minY; y <= maxY; y += LIGHT_SPACING) {
					BlockPos candidate = new BlockPos(x, y, z);
					if (candidate.m_123331_(center) <= LIGHT_RADIUS * LIGHT_RADIUS && level.m_46805_(candidate))
						data.enqueue(candidate);
				}
	}

	/**
	 * The field is queued only when the light was not already registered, so rescanning a known
	 * light adds no work.
	 */
	public static void lightPlaced(ServerLevel level, BlockPos pos) {
		if (WorldUtilityData.get(level).addLight(pos))
			queueLightField(level, pos);
	}

	public static void lightRemoved(ServerLevel level, BlockPos pos) {
		if (WorldUtilityData.get(level).removeLight(pos))
			queueLightField(level, pos);
	}

	public static void processLightWork(ServerLevel level, int budget) {
		WorldUtilityData data = WorldUtilityData.get(level);
		for (int i = 0; i < budget; i++) {
			BlockPos node = data.poll();
			if (node == null) break;
			// Nodes in unloaded chunks are dropped from the queue instead of loading their chunk.
			if (!level.m_46805_(node)) continue;
			BlockState state = level.m_8055_(node);
			boolean shouldLight = data.lights(node);
			// Whether a node belongs is decided by any registered light covering it, so removing
			// one light keeps nodes another light still reaches; nodes are only placed into air,
			// so other blocks are never overwritten.
			if (state.m_60713_(TvduModBlocks.PHANTOM_LIGHT_NODE.get())) {
				if (!shouldLight) level.m_7731_(node, Blocks.f_50016_.m_49966_(), 18);
			} else if (shouldLight && state.m_60795_()) {
				level.m_7731_(node, TvduModBlocks.PHANTOM_LIGHT_NODE.get().m_49966_(), 18);
			}
		}
	}

	public static boolean hostile(Entity entity) {
		if (!(entity instanceof Mob mob)) return false;
		if (mob instanceof TamableAnimal tame && tame.m_21824_()) return false;
		if (mob instanceof OwnableEntity ownable && ownable.m_21805_() != null) return false;
		return mob instanceof Enemy || mob.m_6095_().m_20674_() == MobCategory.MONSTER;
	}

	public static void sweep(ServerLevel level) {
		WorldUtilityData data = WorldUtilityData.get(level);
		if (!data.hasDespawners()) return;
		ArrayList<Entity> despawn = new ArrayList<>();
		// Entities are collected first and discarded after the loop so the level's entity
		// iteration is not altered while it runs.
		for (Entity entity : level.m_8583_())
			if (hostile(entity) && data.protectedFromHostiles(entity.m_20185_(), entity.m_20189_()))
				despawn.add(entity);
		despawn.forEach(Entity::m_146870_);
	}

	public static void tick(ServerLevel level) {
		WorldUtilityData data = WorldUtilityData.get(level);
		long now = level.m_46467_();
		// Every 200 ticks each loaded light whose block is no longer a phantom light is
		// unregistered, and its field is queued either way so nodes it alone lit get cleared and
		// missing ones refilled. The loops walk copies, so removal during iteration is allowed.
		if (now % 200L == 0L) {
			for (long packed : data.lights()) {
				BlockPos pos = BlockPos.m_122022_(packed);
				if (level.m_46805_(pos) && !level.m_8055_(pos).m_60713_(TvduModBlocks.PHANTOM_LIGHT.get()))
					data.removeLight(pos);
				queueLightField(level, pos);
			}
			for (long packed : data.despawners()) {
				BlockPos pos = BlockPos.m_122022_(packed);
				if (level.m_46805_(pos) && !level.m_8055_(pos).m_60713_(TvduModBlocks.MOB_DESPAWNER.get()))
					data.removeDespawner(pos);
			}
		}
		processLightWork(level, LIGHT_WORK_PER_TICK);
		if (now % 20L == 0L) sweep(level);
	}

	public static void scanChunk(ServerLevel level, LevelChunk chunk) {
		WorldUtilityData data = WorldUtilityData.get(level);
		ChunkPos chunkPos = chunk.m_7697_();
		LevelChunkSection[] sections = chunk.m_7103_();
		for (int index = 0; index < sections.length; index++) {
			LevelChunkSection section = sections[index];
			// Skips whole sections the check rules out, avoiding reads of their 4096 states.
			if (!section.m_63002_(state -> state.m_60713_(TvduModBlocks.PHANTOM_LIGHT.get())
					|| state.m_60713_(TvduModBlocks.MOB_DESPAWNER.get())))
				continue;
			int baseY = level.m_151568_(index) * 16;
			for (int x = 0; x < 16; x++)
				for (int z = 0; z < 16; z++)
					for (int y = 0; y < 16; y++) {
						BlockState state = section.m_62982_(x, y, z);
						BlockPos pos = new BlockPos(chunkPos.m_45604_() + x, baseY + y, chunkPos.m_45605_() + z);
						if (state.m_60713_(TvduModBlocks.PHANTOM_LIGHT.get())) lightPlaced(level, pos);
						else if (state.m_60713_(TvduModBlocks.MOB_DESPAWNER.get())) data.addDespawner(pos);
					}
		}
		// Each 16-wide chunk holds two grid columns per axis, e.g. x 0 and 8; every grid point
		// that already holds a node or is covered by a light is queued, so nodes left wrong while
		// the chunk was unloaded get corrected.
		for (int x = gridStart(chunkPos.m_45604_()); x <= chunkPos.m_45608_(); x += LIGHT_SPACING)
			for (int z = gridStart(chunkPos.m_45605_()); z <= chunkPos.m_45609_(); z += LIGHT_SPACING)
				for (int y = gridStart(level.m_141937_()); y < level.m_151558_(); y += LIGHT_SPACING) {
					BlockPos node = new BlockPos(x, y, z);
					if (chunk.m_8055_(node).m_60713_(TvduModBlocks.PHANTOM_LIGHT_NODE.get()) || data.lights(node))
						data.enqueue(node);
				}
	}

	@SubscribeEvent
	public static void serverTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		for (ServerLevel level : event.getServer().m_129785_()) tick(level);
	}

	@SubscribeEvent
	public static void chunkLoaded(ChunkEvent.Load event) {
		if (!(event.getLevel() instanceof ServerLevel level) || !(event.getChunk() instanceof LevelChunk chunk)) return;
		// The scan is deferred to the server executor and runs only if the same chunk object is
		// still the one loaded at that position, so a chunk unloaded in between is not scanned.
		level.m_7654_().execute(() -> {
			if (level.m_7726_().m_7131_(chunk.m_7697_().f_45578_, chunk.m_7697_().f_45579_) == chunk)
				scanChunk(level, chunk);
		});
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void join(EntityJoinLevelEvent event) {
		// Runs at highest priority and cancels the join of any hostile entity inside a despawner's
		// horizontal range.
		if (event.getLevel() instanceof ServerLevel level && hostile(event.getEntity())
				&& WorldUtilityData.get(level).protectedFromHostiles(event.getEntity().m_20185_(), event.getEntity().m_20189_()))
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void spawn(MobSpawnEvent.SpawnPlacementCheck event) {
		// Checks the entity type's category and the block center, so monster spawns are refused
		// before the mob exists.
		if (event.getEntityType().m_20674_() == MobCategory.MONSTER
				&& WorldUtilityData.get(event.getLevel().m_6018_()).protectedFromHostiles(event.getPos().m_123341_() + .5d, event.getPos().m_123343_() + .5d))
			event.setResult(Event.Result.DENY);
	}
}
