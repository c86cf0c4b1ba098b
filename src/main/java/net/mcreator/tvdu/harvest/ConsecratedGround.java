/*
 * Finds and describes a ritual circle. find scans outward from the player for salt dust and
 * flood-fills each loop at that height. It keeps the first loop that surrounds the player and has
 * valid Concecrated Soil in one of its columns. The constructor turns the salt into 2D cells and
 * asks SaltGeometry.enclose for the interior. contains, acceptsSoil and valid then test positions
 * and blocks against that shape and the height y.
 */
package net.mcreator.tvdu.harvest;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.ward.SaltGeometry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Closed, flat salt loop with Concecrated Soil inside it, at salt height or up to four blocks below it. */
public final class ConsecratedGround {
	public final Set<BlockPos> salt;
	public final SaltGeometry.Region region;
	public final BlockPos soil;
	public final int y;

	public ConsecratedGround(Set<BlockPos> salt, BlockPos soil) {
		this.salt = Set.copyOf(salt);
		this.soil = soil;
		// The height comes from whichever salt block iteration yields first, so the loop is
		// expected to be flat. An empty set throws here.
		this.y = salt.iterator().next().m_123342_();
		var loaded = new HashSet<SaltGeometry.Cell>();
		for (BlockPos pos : salt)
			loaded.add(new SaltGeometry.Cell(pos.m_123341_(), pos.m_123343_()));
		this.region = SaltGeometry.enclose(loaded);
	}

	public boolean contains(Entity entity) {
		return entity.m_9236_().m_46472_() == Level.f_46428_ && contains(entity.m_20183_());
	}

	public boolean contains(BlockPos pos) {
		var cell = new SaltGeometry.Cell(pos.m_123341_(), pos.m_123343_());
		// Example with y 64: heights 61 to 67 count, but the salt columns themselves never do.
		return Math.abs(pos.m_123342_() - y) <= 3 && region.cells().contains(cell)
				&& !salt.contains(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
	}

	public boolean acceptsSoil(BlockPos pos) {
		// With y 64, the soil may sit at 60 to 64, and its column must be interior rather than
		// salt.
		return pos.m_123342_() >= y - 4 && pos.m_123342_() <= y
				&& contains(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
	}

	public BlockPos surface() {
		// Soil at 60 under salt at 64 gives 64; soil at 64 gives 65.
		return new BlockPos(soil.m_123341_(), Math.max(y, soil.m_123342_() + 1), soil.m_123343_());
	}

	public boolean valid(ServerLevel level) {
		if (!level.m_46805_(soil) || !level.m_8055_(soil).m_60713_(TvduModBlocks.CONCECRATED_SOIL.get()))
			return false;
		for (BlockPos pos : salt)
			if (!level.m_46805_(pos) || !level.m_8055_(pos).m_60713_(TvduModBlocks.SALT_DUST.get()))
				return false;
		return true;
	}

	public static ConsecratedGround find(ServerPlayer player) {
		if (player.m_9236_().m_46472_() != Level.f_46428_)
			throw new IllegalArgumentException("The Harvest must take place in the Overworld.");
		var level = player.m_284548_();
		var inspected = new HashSet<BlockPos>();
		// Rays run up to 128 blocks in each horizontal direction on three layers. Each ray stops
		// at the first unloaded block.
		for (int dy = -1; dy <= 1; dy++)
			for (Direction direction : Direction.Plane.HORIZONTAL)
				for (int distance = 1; distance <= 128; distance++) {
					var start = player.m_20183_().m_7918_(0, dy, 0).m_5484_(direction, distance);
					if (!level.m_46805_(start)) break;
					if (level.m_8055_(start).m_60713_(TvduModBlocks.SALT_DUST.get()) && inspected.add(start)) {
						var component = new HashSet<BlockPos>();
						var queue = new ArrayDeque<BlockPos>();
						queue.add(start);
						// The flood fill stays at start's height. It stops once the loop holds
						// more than 512 blocks.
						while (!queue.isEmpty() && component.size() <= 512) {
							var pos = queue.remove();
							if (component.contains(pos) || !level.m_46805_(pos) || !level.m_8055_(pos).m_60713_(TvduModBlocks.SALT_DUST.get()))
								continue;
							component.add(pos);
							for (Direction near : Direction.Plane.HORIZONTAL)
								queue.add(pos.m_121945_(near));
						}
						// Marking the whole loop as inspected stops later rays from filling it
						// again.
						inspected.addAll(component);
						try {
							// Here start only stands in as the soil so that contains can be
							// tested. The real soil comes from the column scan below.
							var circle = new ConsecratedGround(component, start);
							if (circle.contains(player))
								for (var cell : circle.region.cells()) {
									var floor = new BlockPos(cell.x(), circle.y - 1, cell.z());
									if (circle.contains(floor.m_7494_()) && level.m_46805_(floor))
										for (int soilY = -4; soilY <= 0; soilY++) {
											var candidate = new BlockPos(cell.x(), circle.y + soilY, cell.z());
											if (circle.acceptsSoil(candidate) && level.m_8055_(candidate).m_60713_(TvduModBlocks.CONCECRATED_SOIL.get())) {
												var result = new ConsecratedGround(component, candidate);
												if (result.valid(level)) return result;
											}
										}
								}
						} catch (IllegalArgumentException ignored) {
						}
					}
				}
		throw new IllegalArgumentException(
				"Stand inside a closed, flat salt loop with Concecrated Soil anywhere inside, at salt height or up to four blocks below it. Load the whole circle first.");
	}
}
