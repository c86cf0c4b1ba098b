/*
 * Stores sireline state as saved data on the overworld: a Member record for each player and a Root
 * record with a death count for each root id. fall spreads a root's death to each member that
 * matches it and passes the rules, queues an outcome for those with none pending, and continues
 * through affected members at level 4 or above, so chains of level-4 members fall together. load
 * and m_7176_ mirror each other field by field; a field added to Member or Root must be handled in
 * both, or it is lost on restart.
 */
package net.mcreator.tvdu.sireline;

import java.util.ArrayDeque;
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

public final class SirelineData extends SavedData {
	public final Map<UUID, Member> members = new HashMap<>();
	public final Map<UUID, Root> roots = new HashMap<>();

	/**
	 * A root's state: deaths counts the falls recorded, dead stops a repeated fall from counting
	 * again while it stays set, and broken stops a death from reaching members.
	 */
	public static final class Root {
		public String name = "";
		public boolean broken, dead, ghostDeath;
		public long deaths;
	}

	/**
	 * A player's sireline record; pending 0 means no outcome is queued, and seenDeath holds the
	 * root death count last applied, so the same death is not applied twice.
	 */
	public static final class Member {
		public String name = "", rootName = "", tempName = "";
		public UUID root, temp, sire, tempSire;
		public String sireName = "", tempSireName = "";
		public double vampire;
		public boolean original, broken, candidate, candidateGhost, delivered;
		public long seenDeath;
		public int pending;
		public CompoundTag vampireData = new CompoundTag();
		public double hpBonus, damageBonus, armorBonus, speedBonus;
	}

	public static SirelineData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(SirelineData::load, SirelineData::new, "tvdu_sirelines");
	}

	/**
	 * Breadth-first walk starting from the given root; returns only the members that were newly
	 * given a pending outcome.
	 */
	public Set<UUID> fall(UUID initial, boolean ghost) {
		ArrayDeque<UUID> todo = new ArrayDeque<>();
		Set<UUID> visited = new HashSet<>();
		Set<UUID> queued = new HashSet<>();
		todo.add(initial);
		while (!todo.isEmpty()) {
			UUID id = todo.remove();
			// The visited set keeps each id from being handled twice, which also ends cycles among
			// members.
			if (!visited.add(id))
				continue;
			// An unknown id gets a new Root, so a fall on an id that was never registered still
			// records a death.
			Root root = roots.computeIfAbsent(id, k -> new Root());
			if (root.dead)
				continue;
			root.dead = true;
			root.ghostDeath = ghost;
			root.deaths++;
			// A broken root still counts the death, but no member is affected by it.
			if (root.broken)
				continue;
			for (Map.Entry<UUID, Member> entry : members.entrySet()) {
				Member member = entry.getValue();
				// A member matches by root UUID or, when it has no root UUID, by case-insensitive
				// name if the root has a non-empty name; a matching member then has the root UUID
				// bound.
				boolean matches = id.equals(member.root) || member.root == null && !root.name.isEmpty() && root.name.equalsIgnoreCase(member.rootName);
				// Example: a member at vampire 2 with seenDeath 0 and a root at deaths 1, with
				// neither broken, is affected; once seenDeath is 1, the check 1 < 1 fails.
				if (matches && SirelineRules.affected(member.vampire, member.broken, root.broken, member.seenDeath, root.deaths)) {
					member.root = id;
					// A member that already has an outcome keeps it; only a member with none gets
					// one (1 for an otherside death, 2 otherwise) and is returned.
					if (member.pending == 0) {
						member.pending = SirelineRules.outcome(ghost);
						member.delivered = false;
						member.seenDeath = root.deaths;
						member.original = false;
						queued.add(entry.getKey());
					}
					// Members at level 4 or above are queued as roots even when they already had
					// an outcome, so the members under them fall too.
					if (member.vampire >= 4)
						todo.add(entry.getKey());
				}
			}
		}
		// Marks the data dirty even when nothing changed.
		m_77762_();
		return queued;
	}

	public static SirelineData load(CompoundTag tag) {
		SirelineData data = new SirelineData();
		// Entries without an Id are skipped; missing fields read as empty strings, false or 0.
		for (Tag element : tag.m_128437_("Roots", 10)) {
			CompoundTag entry = (CompoundTag) element;
			if (!entry.m_128403_("Id"))
				continue;
			Root root = new Root();
			root.name = entry.m_128461_("Name");
			root.broken = entry.m_128471_("Broken");
			root.dead = entry.m_128471_("Dead");
			root.ghostDeath = entry.m_128471_("GhostDeath");
			root.deaths = entry.m_128454_("Deaths");
			data.roots.put(entry.m_128342_("Id"), root);
		}
		for (Tag element : tag.m_128437_("Members", 10)) {
			CompoundTag entry = (CompoundTag) element;
			if (!entry.m_128403_("Id"))
				continue;
			Member member = new Member();
			member.name = entry.m_128461_("Name");
			member.rootName = entry.m_128461_("RootName");
			member.tempName = entry.m_128461_("TempName");
			// Optional UUIDs stay null when absent, matching the save side, which leaves null
			// fields out.
			if (entry.m_128403_("Root"))
				member.root = entry.m_128342_("Root");
			if (entry.m_128403_("Temp"))
				member.temp = entry.m_128342_("Temp");
			if (entry.m_128403_("Sire"))
				member.sire = entry.m_128342_("Sire");
			if (entry.m_128403_("TempSire"))
				member.tempSire = entry.m_128342_("TempSire");
			member.sireName = entry.m_128461_("SireName");
			member.tempSireName = entry.m_128461_("TempSireName");
			member.vampire = entry.m_128459_("Vampire");
			member.original = entry.m_128471_("Original");
			member.broken = entry.m_128471_("Broken");
			member.candidate = entry.m_128471_("Candidate");
			member.candidateGhost = entry.m_128471_("CandidateGhost");
			member.delivered = entry.m_128471_("Delivered");
			member.pending = entry.m_128451_("Pending");
			member.seenDeath = entry.m_128454_("SeenDeath");
			// A missing VampireData reads as an empty compound; the copy keeps the member from
			// sharing the tag with the loaded input.
			member.vampireData = entry.m_128469_("VampireData").m_6426_();
			member.hpBonus = entry.m_128459_("HpBonus");
			member.damageBonus = entry.m_128459_("DamageBonus");
			member.armorBonus = entry.m_128459_("ArmorBonus");
			member.speedBonus = entry.m_128459_("SpeedBonus");
			data.members.put(entry.m_128342_("Id"), member);
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag rootsTag = new ListTag();
		ListTag membersTag = new ListTag();
		roots.forEach((id, root) -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128362_("Id", id);
			entry.m_128359_("Name", root.name);
			entry.m_128379_("Broken", root.broken);
			entry.m_128379_("Dead", root.dead);
			entry.m_128379_("GhostDeath", root.ghostDeath);
			entry.m_128356_("Deaths", root.deaths);
			rootsTag.add(entry);
		});
		members.forEach((id, member) -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128362_("Id", id);
			entry.m_128359_("Name", member.name);
			entry.m_128359_("RootName", member.rootName);
			entry.m_128359_("TempName", member.tempName);
			// Null UUID fields are left out, not written as placeholders.
			if (member.root != null)
				entry.m_128362_("Root", member.root);
			if (member.temp != null)
				entry.m_128362_("Temp", member.temp);
			if (member.sire != null)
				entry.m_128362_("Sire", member.sire);
			if (member.tempSire != null)
				entry.m_128362_("TempSire", member.tempSire);
			entry.m_128359_("SireName", member.sireName);
			entry.m_128359_("TempSireName", member.tempSireName);
			entry.m_128347_("Vampire", member.vampire);
			entry.m_128379_("Original", member.original);
			entry.m_128379_("Broken", member.broken);
			entry.m_128379_("Candidate", member.candidate);
			entry.m_128379_("CandidateGhost", member.candidateGhost);
			entry.m_128379_("Delivered", member.delivered);
			entry.m_128405_("Pending", member.pending);
			entry.m_128356_("SeenDeath", member.seenDeath);
			// Saves a copy, so later changes to the member's live tag do not alter the saved
			// compound.
			entry.m_128365_("VampireData", member.vampireData.m_6426_());
			entry.m_128347_("HpBonus", member.hpBonus);
			entry.m_128347_("DamageBonus", member.damageBonus);
			entry.m_128347_("ArmorBonus", member.armorBonus);
			entry.m_128347_("SpeedBonus", member.speedBonus);
			membersTag.add(entry);
		});
		tag.m_128365_("Roots", rootsTag);
		tag.m_128365_("Members", membersTag);
		return tag;
	}
}
