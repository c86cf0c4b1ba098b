/*
 * Persists one record per player death, keyed by a random death id and kept in insertion order,
 * plus an index from each owner to their most recent death. Only the records are written as a
 * list; load rebuilds the owner index from record times. Other code turns item or entity tags back
 * into records through resolve, and uses current to check whether a record is still the live one.
 */
package net.mcreator.tvdu.remains;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;

public final class RemainsData extends SavedData {

	public static final class Death {
		public UUID id;
		public UUID owner;
		public String name = "";
		public String dimension = "minecraft:overworld";
		public Vec3 position = Vec3.f_82478_;
		public long time;
		public boolean ash;
		public boolean revived;
		public CompoundTag profile = new CompoundTag();
		public CompoundTag snapshot = new CompoundTag();

		public CompoundTag save() {
			CompoundTag t = new CompoundTag();
			t.m_128362_("Death", id);
			t.m_128362_("Owner", owner);
			t.m_128359_("Name", name);
			t.m_128359_("Dimension", dimension);
			t.m_128347_("X", position.f_82479_);
			t.m_128347_("Y", position.f_82480_);
			t.m_128347_("Z", position.f_82481_);
			t.m_128356_("Time", time);
			t.m_128379_("Ash", ash);
			t.m_128379_("Revived", revived);
			t.m_128365_("Profile", profile.m_6426_());
			t.m_128365_("PlayerData", snapshot.m_6426_());
			return t;
		}

		/**
		 * Same tag without PlayerData, so the stored player snapshot stays out of item and entity
		 * data.
		 */
		public CompoundTag publicTag() {
			CompoundTag t = save();
			t.m_128473_("PlayerData");
			return t;
		}

		public static Death load(CompoundTag t) {
			Death d = new Death();
			d.id = t.m_128342_("Death");
			d.owner = t.m_128342_("Owner");
			d.name = t.m_128461_("Name");
			d.dimension = t.m_128461_("Dimension");
			d.position = new Vec3(t.m_128459_("X"), t.m_128459_("Y"), t.m_128459_("Z"));
			d.time = t.m_128454_("Time");
			d.ash = t.m_128471_("Ash");
			d.revived = t.m_128471_("Revived");
			d.profile = t.m_128469_("Profile").m_6426_();
			d.snapshot = t.m_128469_("PlayerData").m_6426_();
			return d;
		}
	}

	public final Map<UUID, Death> deaths = new LinkedHashMap<>();
	public final Map<UUID, UUID> latest = new HashMap<>();

	public static RemainsData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(RemainsData::load, RemainsData::new, "tvdu_player_remains");
	}

	public void add(Death d) {
		deaths.put(d.id, d);
		latest.put(d.owner, d.id);
		m_77762_();
	}

	/**
	 * Both Death and Owner ids are needed; an unknown death id, or a known one paired with a
	 * different owner, yields null.
	 */
	public Death resolve(CompoundTag tag) {
		if (!tag.m_128403_("Death") || !tag.m_128403_("Owner"))
			return null;
		Death d = deaths.get(tag.m_128342_("Death"));
		return d != null && d.owner.equals(tag.m_128342_("Owner")) ? d : null;
	}

	/**
	 * Only the owner's newest unrevived death counts, so an older record still resolves but is not
	 * current.
	 */
	public boolean current(Death d) {
		return d != null && !d.revived && d.id.equals(latest.get(d.owner));
	}

	public static RemainsData load(CompoundTag tag) {
		RemainsData data = new RemainsData();
		for (Tag item : tag.m_128437_("Deaths", 10)) {
			CompoundTag t = (CompoundTag) item;
			// Entries missing either id are dropped.
			if (!t.m_128403_("Death") || !t.m_128403_("Owner"))
				continue;
			Death d = Death.load(t);
			data.deaths.put(d.id, d);
			// The death with the newest time stays the owner's latest one.
			Death previous = data.deaths.get(data.latest.get(d.owner));
			// Ties go to the later entry: two deaths at time 100 leave the second as latest, while
			// times 200 then 150 keep the first.
			if (previous == null || previous.time <= d.time)
				data.latest.put(d.owner, d.id);
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		deaths.values().forEach(d -> list.add(d.save()));
		tag.m_128365_("Deaths", list);
		return tag;
	}
}
