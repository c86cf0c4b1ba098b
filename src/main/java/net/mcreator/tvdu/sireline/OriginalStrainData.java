/*
 * Stores the original-strain bookkeeping as saved data on the overworld's storage under one key.
 * It keeps two maps from a player UUID to a witch UUID (settled links and pending serum) and three
 * sets of player UUIDs. load rebuilds all five collections from NBT lists of small compound
 * entries, and m_7176_ writes them back in the same shape, so the keys Originals, Serum, Unlinked,
 * Reversed and StakeDeaths must match on both sides. Callers change the public collections
 * directly and must call m_77762_ afterwards, or the change is not saved.
 */
package net.mcreator.tvdu.sireline;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class OriginalStrainData extends SavedData {
	public final Map<UUID, UUID> originals = new HashMap<>();
	public final Map<UUID, UUID> pendingSerum = new HashMap<>();
	public final Set<UUID> unlinked = new HashSet<>();
	public final Set<UUID> reversed = new HashSet<>();
	public final Set<UUID> stakeDeaths = new HashSet<>();

	public static OriginalStrainData get(MinecraftServer server) {
		// Returns the instance already held by the overworld's data storage, or loads or creates
		// it, so every caller shares one object and sees the others' changes.
		return server.m_129783_().m_8895_().m_164861_(OriginalStrainData::load, OriginalStrainData::new, "tvdu_original_strains");
	}

	private static void pairs(CompoundTag tag, String key, Map<UUID, UUID> map) {
		// Reads the list typed as compound entries, so the cast below holds; a missing key yields
		// an empty list and leaves the collection empty.
		for (Tag element : tag.m_128437_(key, 10)) {
			CompoundTag entry = (CompoundTag) element;
			// An entry lacking either UUID is skipped rather than failing the whole load.
			if (entry.m_128403_("Id") && entry.m_128403_("Witch"))
				map.put(entry.m_128342_("Id"), entry.m_128342_("Witch"));
		}
	}

	private static void ids(CompoundTag tag, String key, Set<UUID> set) {
		for (Tag element : tag.m_128437_(key, 10)) {
			CompoundTag entry = (CompoundTag) element;
			if (entry.m_128403_("Id"))
				set.add(entry.m_128342_("Id"));
		}
	}

	public static OriginalStrainData load(CompoundTag tag) {
		OriginalStrainData data = new OriginalStrainData();
		pairs(tag, "Originals", data.originals);
		pairs(tag, "Serum", data.pendingSerum);
		ids(tag, "Unlinked", data.unlinked);
		ids(tag, "Reversed", data.reversed);
		ids(tag, "StakeDeaths", data.stakeDeaths);
		return data;
	}

	/**
	 * Writes one compound per map entry; the list order follows HashMap iteration and is not
	 * stable between saves.
	 */
	private static ListTag pairs(Map<UUID, UUID> map) {
		ListTag list = new ListTag();
		map.forEach((id, witch) -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128362_("Id", id);
			entry.m_128362_("Witch", witch);
			list.add(entry);
		});
		return list;
	}

	private static ListTag ids(Set<UUID> set) {
		ListTag list = new ListTag();
		set.forEach(id -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128362_("Id", id);
			list.add(entry);
		});
		return list;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128365_("Originals", pairs(originals));
		tag.m_128365_("Serum", pairs(pendingSerum));
		tag.m_128365_("Unlinked", ids(unlinked));
		tag.m_128365_("Reversed", ids(reversed));
		tag.m_128365_("StakeDeaths", ids(stakeDeaths));
		return tag;
	}
}
