/*
 * Holds the saved state of one harvest ritual, kept in the overworld's data storage under
 * "tvdu_harvest_ritual" and fetched through get. Participants sit in members in order. next is a
 * cursor that nextPlayer scans from. Members whose part in the ritual ended can still be found in
 * returns, and tracked looks in both collections. load and the save override use the same tag
 * keys, and clear resets the ritual-specific fields and marks the data dirty so the reset is
 * written out.
 */
package net.mcreator.tvdu.harvest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class HarvestRitualData extends SavedData {

    /**
     * Values for phase; a new object, or one loaded without the key, reads 0, which is IDLE.
     */
    public static final int IDLE = 0, SELECTING = 1, RUNNING = 2, FAILED = 3;

    public int phase;
    /**
     * Index into members where nextPlayer starts looking; nextPlayer reads it but never moves it.
     */
    public int next;
    public UUID conductor;
    public String conductorName = "";
    public ConsecratedGround ground;
    /**
     * Zero is what clear sets and what load reads when a key is missing.
     */
    public long ritualDeadline, deathDeadline;
    public long stealUntil, stolenUntil;
    public UUID thief;
    public BlockPos completionPos;
    public boolean stormStarted, legacyMigrated;
    public final Set<String> legacyNames = new HashSet<>();
    public final Set<UUID> previousMembers = new HashSet<>();
    public final List<Member> members = new ArrayList<>();
    public final Map<UUID, Member> returns = new HashMap<>();

    /**
     * One participant, a player or, when mob is set, a mob. lastStep, lastStepDimension and
     * nextLoad are neither written nor read by write and read, so after a reload they are null or
     * zero.
     */
    public static final class Member {
        public UUID id;
        public String name = "";
        public double bonus, applied;
        public boolean sent, reward, mob;
        public boolean originalNoAi, originalNoGravity;
        public BlockPos returnPos;
        public BlockPos lastStep;
        public BlockPos mobPos;
        public String mobDimension = "";
        public long nextLoad;
        public ResourceKey<Level> lastStepDimension;

        public Member(UUID id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Returns the shared instance, loading it from the saved tag or creating an empty one the
     * first time.
     */
    public static HarvestRitualData get(MinecraftServer s) {
        return s.m_129783_().m_8895_().m_164861_(HarvestRitualData::load, HarvestRitualData::new, "tvdu_harvest_ritual");
    }

    /**
     * Linear search over members only; returns null when the id is absent.
     */
    public Member member(UUID id) {
        for (Member m : members)
            if (m.id.equals(id))
                return m;
        return null;
    }

    /**
     * Prefers an active member and falls back to returns, which may also give null.
     */
    public Member tracked(UUID id) {
        Member m = member(id);
        return m != null ? m : returns.get(id);
    }

    /**
     * Returns the first unsent player at or after index next, skipping mobs, or null. For example,
     * with members [mob, sent player, player] and next 0, it returns the third.
     */
    public Member nextPlayer() {
        for (int i = next; i < members.size(); i++) {
            Member m = members.get(i);
            if (!m.mob && !m.sent)
                return m;
        }
        return null;
    }

    public static HarvestRitualData load(CompoundTag t) {
        HarvestRitualData d = new HarvestRitualData();
        // A malformed id string is skipped instead of failing the whole load.
        for (Tag id : t.m_128437_("PreviousMembers", 8))
            try {
                d.previousMembers.add(UUID.fromString(id.m_7916_()));
            } catch (IllegalArgumentException ignored) {
            }
        d.phase = t.m_128451_("Phase");
        d.next = t.m_128451_("Next");
        if (t.m_128403_("Conductor"))
            d.conductor = t.m_128342_("Conductor");
        d.conductorName = t.m_128461_("ConductorName");
        d.stealUntil = t.m_128454_("StealUntil");
        d.stolenUntil = t.m_128454_("StolenUntil");
        if (t.m_128403_("Thief"))
            d.thief = t.m_128342_("Thief");
        if (t.m_128441_("CompletionPos"))
            d.completionPos = BlockPos.m_122022_(t.m_128454_("CompletionPos"));
        d.ritualDeadline = t.m_128454_("RitualDeadline");
        d.deathDeadline = t.m_128454_("DeathDeadline");
        d.stormStarted = t.m_128471_("StormStarted");
        d.legacyMigrated = t.m_128471_("LegacyMigrated");
        for (Tag tag : t.m_128437_("LegacyNames", 8))
            d.legacyNames.add(tag.m_7916_());
        // The ground is rebuilt from packed salt positions plus the soil position. If
        // ConsecratedGround throws a runtime exception, the ritual loads with no ground instead of
        // aborting.
        if (t.m_128441_("Salt")) {
            HashSet<BlockPos> salt = new HashSet<>();
            for (long pos : t.m_128467_("Salt"))
                salt.add(BlockPos.m_122022_(pos));
            try {
                d.ground = new ConsecratedGround(salt, BlockPos.m_122022_(t.m_128454_("Soil")));
            } catch (RuntimeException ignored) {
                d.ground = null;
            }
        }
        for (Tag tag : t.m_128437_("Members", 10))
            d.members.add(read((CompoundTag) tag));
        // Returns are keyed by each member's id, so a duplicate id keeps the last entry.
        for (Tag tag : t.m_128437_("Returns", 10)) {
            Member m = read((CompoundTag) tag);
            d.returns.put(m.id, m);
        }
        return d;
    }

    private static Member read(CompoundTag t) {
        Member m = new Member(t.m_128342_("Id"), t.m_128461_("Name"));
        m.bonus = t.m_128459_("Bonus");
        m.applied = t.m_128459_("Applied");
        m.sent = t.m_128471_("Sent");
        m.reward = t.m_128471_("Reward");
        if (t.m_128441_("ReturnPos"))
            m.returnPos = BlockPos.m_122022_(t.m_128454_("ReturnPos"));
        m.mob = t.m_128471_("Mob");
        m.originalNoAi = t.m_128471_("OriginalNoAi");
        m.originalNoGravity = t.m_128471_("OriginalNoGravity");
        if (t.m_128441_("MobPos"))
            m.mobPos = BlockPos.m_122022_(t.m_128454_("MobPos"));
        m.mobDimension = t.m_128461_("MobDimension");
        return m;
    }

    private static CompoundTag write(Member m) {
        CompoundTag t = new CompoundTag();
        t.m_128362_("Id", m.id);
        t.m_128359_("Name", m.name);
        t.m_128347_("Bonus", m.bonus);
        t.m_128347_("Applied", m.applied);
        t.m_128379_("Sent", m.sent);
        t.m_128379_("Reward", m.reward);
        if (m.returnPos != null)
            t.m_128356_("ReturnPos", m.returnPos.m_121878_());
        t.m_128379_("Mob", m.mob);
        t.m_128379_("OriginalNoAi", m.originalNoAi);
        t.m_128379_("OriginalNoGravity", m.originalNoGravity);
        if (m.mobPos != null)
            t.m_128356_("MobPos", m.mobPos.m_121878_());
        t.m_128359_("MobDimension", m.mobDimension);
        return t;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag t) {
        ListTag previous = new ListTag();
        for (UUID id : previousMembers)
            previous.add(StringTag.m_129297_(id.toString()));
        t.m_128365_("PreviousMembers", previous);
        t.m_128405_("Phase", phase);
        t.m_128405_("Next", next);
        if (conductor != null)
            t.m_128362_("Conductor", conductor);
        t.m_128359_("ConductorName", conductorName);
        t.m_128356_("StealUntil", stealUntil);
        t.m_128356_("StolenUntil", stolenUntil);
        if (thief != null)
            t.m_128362_("Thief", thief);
        if (completionPos != null)
            t.m_128356_("CompletionPos", completionPos.m_121878_());
        t.m_128356_("RitualDeadline", ritualDeadline);
        t.m_128356_("DeathDeadline", deathDeadline);
        t.m_128379_("StormStarted", stormStarted);
        t.m_128379_("LegacyMigrated", legacyMigrated);
        ListTag legacy = new ListTag();
        for (String name : legacyNames)
            legacy.add(StringTag.m_129297_(name));
        t.m_128365_("LegacyNames", legacy);
        // Salt and Soil are written only together with a ground, matching load, which rebuilds a
        // ground only when Salt exists.
        if (ground != null) {
            t.m_128388_("Salt", ground.salt.stream().mapToLong(BlockPos::m_121878_).toArray());
            t.m_128356_("Soil", ground.soil.m_121878_());
        }
        ListTag list = new ListTag();
        for (Member m : members)
            list.add(write(m));
        t.m_128365_("Members", list);
        list = new ListTag();
        for (Member m : returns.values())
            list.add(write(m));
        t.m_128365_("Returns", list);
        return t;
    }

    /**
     * Ends the current ritual: clears phase, cursor, conductor, ground, deadlines, steal state and
     * members. legacyNames, legacyMigrated, previousMembers and returns are kept, so returning
     * members stay reachable through tracked.
     */
    public void clear() {
        stolenUntil = 0L;
        stealUntil = 0L;
        thief = null;
        completionPos = null;
        phase = IDLE;
        next = 0;
        conductor = null;
        conductorName = "";
        ground = null;
        ritualDeadline = deathDeadline = 0L;
        stormStarted = false;
        members.clear();
        m_77762_();
    }
}
