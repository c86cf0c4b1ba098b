/*
 * Persists every coven and pack, their pending invites and the pending death sets as world saved
 * data named tvdu_groups. load rebuilds the collections from NBT, skipping entries without their
 * identifying UUIDs, and m_7176_ writes them back under the same keys. Callers mutate the public
 * collections directly and mark the data dirty to have it saved. The lookups scan all groups in
 * insertion order, filtered by the pack flag, so covens and packs share one map.
 */
package net.mcreator.tvdu.social;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class GroupData extends SavedData {
	public static final class Group {
		/**
		 * A new group gets a random id, which load replaces with the stored one.
		 */
		public UUID id = UUID.randomUUID(), leader;
		public String name = "";
		public boolean pack, linked, immortalLink, evolved, cursed;
		/**
		 * Maps each member UUID to a display name; the linked map keeps join order both in
		 * iteration and in the saved list.
		 */
		public final Map<UUID, String> members = new LinkedHashMap<>();
		public final Set<UUID> alphas = new HashSet<>(), cursedAlphas = new HashSet<>();
		public final Set<String> legacyNames = new HashSet<>();
	}

	public record Invite(UUID group, UUID inviter, long until) {
	}

	public record Proposal(UUID proposer, UUID first, UUID second, String name, long until) {
	}

	public final Map<UUID, Group> groups = new LinkedHashMap<>();
	/**
	 * Keyed by the invited player's UUID, so a player holds at most one pending invite of each
	 * kind, and a newer one replaces an older one.
	 */
	public final Map<UUID, Invite> covenInvites = new HashMap<>(), packInvites = new HashMap<>();
	public final Map<UUID, Proposal> proposals = new HashMap<>();
	public final Set<UUID> pendingDeaths = new HashSet<>(), pendingImmortalDeaths = new HashSet<>();

	public static GroupData get(MinecraftServer s) {
		// Always stored in the overworld's data storage, so every dimension shares one instance,
		// created empty on first use.
		return s.m_129783_().m_8895_().m_164861_(GroupData::load, GroupData::new, "tvdu_groups");
	}

	/**
	 * Returns the first group of the requested kind that contains the player, so one player can be
	 * found in a coven and in a pack independently.
	 */
	public Group member(UUID id, boolean pack) {
		for (Group g : groups.values())
			if (g.pack == pack && g.members.containsKey(id))
				return g;
		return null;
	}

	public Group named(String n, boolean pack) {
		// Name matching ignores case, and the first match in insertion order wins.
		for (Group g : groups.values())
			if (g.pack == pack && g.name.equalsIgnoreCase(n))
				return g;
		return null;
	}

	public static GroupData load(CompoundTag t) {
		GroupData d = new GroupData();
		// List type 10 is compound tags, 11 is int arrays holding UUIDs and 8 is strings. A group
		// missing Id or Leader is dropped entirely.
		for (var e : t.m_128437_("Groups", 10)) {
			CompoundTag c = (CompoundTag) e;
			if (!c.m_128403_("Id") || !c.m_128403_("Leader"))
				continue;
			Group g = new Group();
			g.id = c.m_128342_("Id");
			g.leader = c.m_128342_("Leader");
			g.name = c.m_128461_("Name");
			g.pack = c.m_128471_("Pack");
			g.linked = c.m_128471_("Linked");
			g.evolved = c.m_128471_("Evolved");
			g.cursed = c.m_128471_("Cursed");
			for (var mt : c.m_128437_("Members", 10)) {
				CompoundTag m = (CompoundTag) mt;
				if (m.m_128403_("Id"))
					g.members.put(m.m_128342_("Id"), m.m_128461_("Name"));
			}
			for (var a : c.m_128437_("Alphas", 11))
				g.alphas.add(NbtUtils.m_129233_(a));
			for (var a : c.m_128437_("CursedAlphas", 11))
				g.cursedAlphas.add(NbtUtils.m_129233_(a));
			for (var a : c.m_128437_("Legacy", 8))
				g.legacyNames.add(a.m_7916_());
			g.immortalLink = c.m_128471_("ImmortalLink");
			d.groups.put(g.id, g);
		}
		loadInvites(t.m_128437_("CovenInvites", 10), d.covenInvites);
		loadInvites(t.m_128437_("PackInvites", 10), d.packInvites);
		for (var e : t.m_128437_("PendingDeaths", 11))
			d.pendingDeaths.add(NbtUtils.m_129233_(e));
		for (var e : t.m_128437_("PendingImmortalDeaths", 11))
			d.pendingImmortalDeaths.add(NbtUtils.m_129233_(e));
		return d;
	}

	private static void loadInvites(ListTag l, Map<UUID, Invite> out) {
		for (var e : l) {
			CompoundTag c = (CompoundTag) e;
			// An invite missing any of its three UUIDs is skipped; an absent Until reads as 0.
			if (c.m_128403_("Target") && c.m_128403_("Group") && c.m_128403_("Inviter"))
				out.put(c.m_128342_("Target"), new Invite(c.m_128342_("Group"), c.m_128342_("Inviter"), c.m_128454_("Until")));
		}
	}

	private static ListTag invites(Map<UUID, Invite> v) {
		ListTag l = new ListTag();
		v.forEach((id, i) -> {
			CompoundTag c = new CompoundTag();
			c.m_128362_("Target", id);
			c.m_128362_("Group", i.group());
			c.m_128362_("Inviter", i.inviter());
			c.m_128356_("Until", i.until());
			l.add(c);
		});
		return l;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag t) {
		ListTag l = new ListTag();
		for (Group g : groups.values()) {
			CompoundTag c = new CompoundTag();
			c.m_128362_("Id", g.id);
			c.m_128362_("Leader", g.leader);
			c.m_128359_("Name", g.name);
			c.m_128379_("Pack", g.pack);
			c.m_128379_("Linked", g.linked);
			c.m_128379_("Evolved", g.evolved);
			c.m_128379_("Cursed", g.cursed);
			c.m_128379_("ImmortalLink", g.immortalLink);
			ListTag ml = new ListTag();
			g.members.forEach((id, n) -> {
				CompoundTag m = new CompoundTag();
				m.m_128362_("Id", id);
				m.m_128359_("Name", n);
				ml.add(m);
			});
			c.m_128365_("Members", ml);
			ListTag al = new ListTag();
			g.alphas.forEach(a -> al.add(NbtUtils.m_129226_(a)));
			c.m_128365_("Alphas", al);
			ListTag cl = new ListTag();
			g.cursedAlphas.forEach(a -> cl.add(NbtUtils.m_129226_(a)));
			c.m_128365_("CursedAlphas", cl);
			ListTag ln = new ListTag();
			g.legacyNames.forEach(n -> ln.add(StringTag.m_129297_(n)));
			c.m_128365_("Legacy", ln);
			l.add(c);
		}
		t.m_128365_("Groups", l);
		t.m_128365_("CovenInvites", invites(covenInvites));
		t.m_128365_("PackInvites", invites(packInvites));
		ListTag p = new ListTag();
		pendingDeaths.forEach(id -> p.add(NbtUtils.m_129226_(id)));
		t.m_128365_("PendingDeaths", p);
		ListTag immortal = new ListTag();
		pendingImmortalDeaths.forEach(id -> immortal.add(NbtUtils.m_129226_(id)));
		t.m_128365_("PendingImmortalDeaths", immortal);
		return t;
	}
}
