/*
 * Holds the world-wide Otherside state as saved data. It records whether the Otherside is active,
 * the anchor player and position, collapse and veil times, breach positions per region, per-player
 * ghost records and removed anchors. get reaches it through the server's saved-data storage under
 * tvdu_otherside_v2, using load for stored data and the constructor when none exists. m_7176_
 * writes the same keys that load reads.
 */
package net.mcreator.tvdu.otherside;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class OthersideData extends SavedData {
	/**
	 * Per-player ghost record; exit stays null unless an Exit position was stored.
	 */
	public static final class Ghost {
		public boolean passed, pendingDeath, needsRespawn;
		public BlockPos exit;
	}
	public boolean active;
	public UUID anchor;
	public BlockPos anchorPosition = BlockPos.f_121853_;
	public long collapseAt, veilUntil, nextBreach;
	/**
	 * Keyed by region number, with one breach position for each region.
	 */
	public final Map<Long, BlockPos> breaches = new HashMap<>();
	public final Map<UUID, Ghost> ghosts = new HashMap<>();
	/**
	 * Player ids listed under RemovedAnchors; as a set, it stores each id once.
	 */
	public final Set<UUID> removedAnchors = new HashSet<>();
	public static OthersideData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(OthersideData::load, OthersideData::new, "tvdu_otherside_v2");
	}
	public static OthersideData load(CompoundTag tag) {
		OthersideData data = new OthersideData();
		data.active = tag.m_128471_("Active"); if (tag.m_128403_("Anchor")) data.anchor = tag.m_128342_("Anchor");
		data.anchorPosition = BlockPos.m_122022_(tag.m_128454_("AnchorPosition")); data.nextBreach = tag.m_128454_("NextBreach");
		// Every list is read as compound entries. A breach with the same region as an earlier one
		// replaces it in the map.
		for (Tag breach : tag.m_128437_("Breaches", 10)) data.breaches.put(((CompoundTag) breach).m_128454_("Region"), BlockPos.m_122022_(((CompoundTag) breach).m_128454_("Pos")));
		data.collapseAt = tag.m_128454_("CollapseAt"); data.veilUntil = tag.m_128454_("VeilUntil");
		for (Tag t : tag.m_128437_("RemovedAnchors", 10)) { CompoundTag g = (CompoundTag) t; if (g.m_128403_("Player")) data.removedAnchors.add(g.m_128342_("Player")); }
		for (Tag t : tag.m_128437_("Ghosts", 10)) {
			// Entries without a Player id are skipped, so one bad record does not stop the rest
			// from loading.
			CompoundTag g = (CompoundTag) t; if (!g.m_128403_("Player")) continue;
			Ghost ghost = new Ghost(); ghost.passed = g.m_128471_("Passed"); ghost.pendingDeath = g.m_128471_("PendingDeath"); ghost.needsRespawn = g.m_128471_("NeedsRespawn");
			if (g.m_128441_("Exit")) ghost.exit = BlockPos.m_122022_(g.m_128454_("Exit")); data.ghosts.put(g.m_128342_("Player"), ghost);
		}
		return data;
	}
	@Override public CompoundTag m_7176_(CompoundTag tag) {
		// Anchor and each ghost's Exit are written only when set, matching load, which leaves them
		// null when the key is missing.
		tag.m_128379_("Active", active); if (anchor != null) tag.m_128362_("Anchor", anchor); tag.m_128356_("AnchorPosition", anchorPosition.m_121878_()); tag.m_128356_("NextBreach", nextBreach);
		ListTag breach_list = new ListTag(); breaches.forEach((region, pos) -> { CompoundTag t = new CompoundTag(); t.m_128356_("Region", region); t.m_128356_("Pos", pos.m_121878_()); breach_list.add(t); }); tag.m_128365_("Breaches", breach_list);
		tag.m_128356_("CollapseAt", collapseAt); tag.m_128356_("VeilUntil", veilUntil);
		ListTag list = new ListTag(); ghosts.forEach((player, ghost) -> { CompoundTag g = new CompoundTag(); g.m_128362_("Player", player); g.m_128379_("Passed", ghost.passed); g.m_128379_("PendingDeath", ghost.pendingDeath); g.m_128379_("NeedsRespawn", ghost.needsRespawn); if (ghost.exit != null) g.m_128356_("Exit", ghost.exit.m_121878_()); list.add(g); }); tag.m_128365_("Ghosts", list);
		ListTag removed = new ListTag(); for (UUID player : removedAnchors) { CompoundTag t = new CompoundTag(); t.m_128362_("Player", player); removed.add(t); } tag.m_128365_("RemovedAnchors", removed);
		return tag;
	}
}
