/*
 * Server-wide saved state for ancient magic, kept in the overworld's data storage. It holds
 * per-player tags keyed by UUID text, the list of barrier circles, and the nexus epoch and
 * activity flag. get loads or creates it, load and the save override use the same four keys, and
 * callers mark it dirty after changing any field.
 */
package net.mcreator.tvdu.ancient;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class AncientData extends SavedData {
	/** UUID text to per-player ancient state. */
	public CompoundTag players = new CompoundTag();
	/** Barrier circles. */
	public ListTag circles = new ListTag();
	/** Counts how many times the nexus has become active. */
	public long nexusEpoch;
	public boolean nexusActive;

	public static AncientData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(AncientData::load, AncientData::new, "tvdu_ancient_magic");
	}

	/**
	 * Unlike edit, it never adds an entry for an unknown player and never marks the data dirty.
	 */
	public CompoundTag read(UUID id) {
		return players.m_128469_(id.toString());
	}

	public CompoundTag edit(UUID id) {
		String key = id.toString();
		if (!players.m_128441_(key))
			players.m_128365_(key, new CompoundTag());
		m_77762_();
		return players.m_128469_(key);
	}

	public static AncientData load(CompoundTag n) {
		AncientData d = new AncientData();
		d.players = n.m_128469_("Players");
		// Type 10 selects compound elements, which is what the circle readers cast each element
		// to.
		d.circles = n.m_128437_("Circles", 10);
		d.nexusEpoch = n.m_128454_("NexusEpoch");
		d.nexusActive = n.m_128471_("NexusActive");
		return d;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag n) {
		n.m_128365_("Players", players);
		n.m_128365_("Circles", circles);
		n.m_128356_("NexusEpoch", nexusEpoch);
		n.m_128379_("NexusActive", nexusActive);
		return n;
	}
}
