/*
 * Runs the server-wide breach cycle that revives dead players ("ghosts"), driven by `tick` each
 * time it is called with the shared `OthersideData`. The world is split into regions of 3×3
 * chunks, and `region` packs a region's coordinates into one long key. Every 1,800 game ticks
 * while a collapse is pending, the old breaches are dropped. Up to one new breach is then placed
 * per region that holds ghosts. On each call, the first ghost by UUID string order that stands at
 * a breach is revived, and that breach is removed.
 */
package net.mcreator.tvdu.rework;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Server-wide breaches: centrally scheduled per region of ghosts, with the reviving ghost chosen deterministically. */
public final class SharedBreaches {
	/**
	 * Uses `floorDiv` so that negative chunks round down. Chunk -1 goes to region -1, and chunks
	 * 0..2 go to region 0. The mask keeps a negative Z from sign-extending over X: chunk (4, -1)
	 * gives X 1 in the high half and 0xFFFFFFFF in the low half.
	 */
	public static long region(int chunkX, int chunkZ) {
		return ((long) Math.floorDiv(chunkX, 3) << 32) | (Math.floorDiv(chunkZ, 3) & 0xFFFFFFFFL);
	}

	public static void tick(MinecraftServer server, OthersideData data) {
		long time = server.m_129783_().m_46467_();
		// Breaches live only while a collapse is scheduled, so a zero or negative `collapseAt`
		// wipes any that are left.
		if (data.collapseAt <= 0) {
			if (!data.breaches.isEmpty()) {
				data.breaches.clear();
				data.m_77762_();
			}
			return;
		}
		for (OthersideData.Ghost ghost : data.ghosts.values())
			if (ghost.exit != null) {
				ghost.exit = null;
				data.m_77762_();
			}
		if (time >= data.nextBreach) {
			data.breaches.clear();
			data.nextBreach = time + 1_800L;
			ServerLevel level = server.m_129783_();
			Map<Long, List<ServerPlayer>> regions = new HashMap<>();
			for (var ghost : server.m_6846_().m_11314_()) {
				if (ghost.m_6084_() && OthersideSystem.isDead(ghost) && ghost.m_9236_() == level && !HarvestRitual.waiting(ghost))
					regions.computeIfAbsent(region(ghost.m_146903_() >> 4, ghost.m_146907_() >> 4), id -> new ArrayList<>()).add(ghost);
			}
			for (var entry : regions.entrySet()) {
				var anchor = entry.getValue().get(level.f_46441_.m_188503_(entry.getValue().size()));
				// Makes up to 32 random tries within ±20 blocks of a random ghost in the region. A
				// spot must stay in the same region, be loaded, sit inside the world border, have
				// no fluid in its two blocks and leave room for a 0.6×1.8 box. If every try fails,
				// the region gets no breach until the next cycle.
				for (int attempt = 0; attempt < 32; attempt++) {
					int x = anchor.m_146903_() + level.f_46441_.m_188503_(41) - 20, z = anchor.m_146907_() + level.f_46441_.m_188503_(41) - 20;
					if (region(x >> 4, z >> 4) != entry.getKey() || !level.m_46805_(new BlockPos(x, 0, z)))
						continue;
					BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
					if (level.m_6857_().m_61937_(pos) && level.m_6425_(pos).m_76178_() && level.m_6425_(pos.m_7494_()).m_76178_()
							&& level.m_45772_(new AABB(pos.m_123341_() + .2, pos.m_123342_(), pos.m_123343_() + .2,
							pos.m_123341_() + .8, pos.m_123342_() + 1.8, pos.m_123343_() + .8))) {
						data.breaches.put(entry.getKey(), pos);
						break;
					}
				}
			}
			data.m_77762_();
		}
		// Iterates over a copy because a revive removes its entry from `data.breaches` inside the
		// loop.
		for (var entry : List.copyOf(data.breaches.entrySet())) {
			BlockPos pos = entry.getValue();
			if (!server.m_129783_().m_46805_(pos))
				continue;
			server.m_129783_().m_8767_(ParticleTypes.f_123810_, pos.m_123341_() + .5, pos.m_123342_() + 1, pos.m_123343_() + .5, 16, .5, .9, .5, .01);
			var chosen = server.m_6846_().m_11314_().stream().filter(ghost -> ghost.m_6084_() && OthersideSystem.isDead(ghost)
					&& ghost.m_9236_() == server.m_129783_() && ghost.m_20238_(Vec3.m_82539_(pos)) < 2.25 && !HarvestRitual.waiting(ghost))
					.sorted(Comparator.comparing(ghost -> ghost.m_20148_().toString())).toList();
			if (!chosen.isEmpty()) {
				data.breaches.remove(entry.getKey());
				data.m_77762_();
				OthersideSystem.revive(chosen.get(0));
			}
		}
	}
}
