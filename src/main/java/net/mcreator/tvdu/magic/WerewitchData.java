/*
 * Keeps per-player werewitch lifecycle flags in server saved data, keyed by player UUID. get loads
 * or creates the instance under a fixed name; load and the save override convert the map to and
 * from a Players list of compound tags.
 */
package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class WerewitchData extends SavedData {
	/**
	 * Mutable per-player state; changes are written only after the saved data is marked dirty.
	 */
	public static final class State {
		public boolean eligible;
		public boolean spent;
		public boolean wasTribrid;
		public boolean returnPending;
		public boolean zoneDeath;
		public int deferredBlood;
		public double wolf;
	}

	public final Map<UUID, State> players = new HashMap<>();

	public static WerewitchData get(MinecraftServer s) {
		return s.m_129783_().m_8895_().m_164861_(WerewitchData::load, WerewitchData::new, "tvdu_werewitch_lifecycle");
	}

	public static WerewitchData load(CompoundTag tag) {
		WerewitchData d = new WerewitchData();
		// Reads only compound entries (type 10). An entry without a UUID Id is skipped, and
		// missing fields read as false or zero.
		for (Tag t : tag.m_128437_("Players", 10)) {
			CompoundTag n = (CompoundTag) t;
			if (!n.m_128403_("Id")) continue;
			State state = new State();
			state.eligible = n.m_128471_("Eligible");
			state.spent = n.m_128471_("Spent");
			state.wasTribrid = n.m_128471_("WasTribrid");
			state.returnPending = n.m_128471_("Return");
			state.zoneDeath = n.m_128471_("ZoneDeath");
			state.deferredBlood = n.m_128451_("DeferredBlood");
			state.wolf = n.m_128459_("Wolf");
			d.players.put(n.m_128342_("Id"), state);
		}
		return d;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		players.forEach((id, s) -> {
			CompoundTag n = new CompoundTag();
			// Tag names must match those read in load; returnPending, for example, is stored as
			// Return.
			n.m_128362_("Id", id);
			n.m_128379_("Eligible", s.eligible);
			n.m_128379_("Spent", s.spent);
			n.m_128379_("WasTribrid", s.wasTribrid);
			n.m_128379_("Return", s.returnPending);
			n.m_128379_("ZoneDeath", s.zoneDeath);
			n.m_128405_("DeferredBlood", s.deferredBlood);
			n.m_128347_("Wolf", s.wolf);
			list.add(n);
		});
		tag.m_128365_("Players", list);
		return tag;
	}
}
