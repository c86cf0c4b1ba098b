/*
 * Per-level saved data holding the list of salt wards, stored under tvdu_salt_wards in the level's
 * data storage. Boundary and region are never written; they are rebuilt from the saved salt
 * positions on load. load drops wards that fail to parse or whose shape enclose rejects, logs the
 * reason, and enforces the ward and cell caps. Callers change wards in place and must mark the
 * data dirty themselves, as remove and the siphon drain do.
 */
package net.mcreator.tvdu.ward;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class SaltWardData extends SavedData {
    public static final int MAX_WARDS = 128;
    public static final int MAX_CELLS = 262_144;

    public static final class Ward {
        public UUID owner;
        public String ownerName = "";
        public double strength;
        public Set<BlockPos> salt;
        public Set<SaltGeometry.Cell> boundary;
        public SaltGeometry.Region region;
        public Set<UUID> invited = new HashSet<>();
        public Set<WardRule> rules = EnumSet.of(WardRule.ALL_OUT);

        /**
         * Strength is capped at SaltWardStrength.MAX. Salt positions are flattened to their X/Z
         * columns, and enclose throws IllegalArgumentException for any shape that is not one
         * closed loop, so construction fails for invalid salt.
         */
        public Ward(UUID owner, double strength, Set<BlockPos> salt) {
            this.owner = owner;
            this.strength = Math.min(strength, SaltWardStrength.MAX);
            this.salt = Set.copyOf(salt);
            Set<SaltGeometry.Cell> cells = new HashSet<>();
            for (BlockPos p : salt)
                cells.add(new SaltGeometry.Cell(p.m_123341_(), p.m_123343_()));
            boundary = Set.copyOf(cells);
            region = SaltGeometry.enclose(cells);
        }
    }

    public final List<Ward> wards = new ArrayList<>();

    public static SaltWardData get(ServerLevel level) {
        return level.m_8895_().m_164861_(SaltWardData::load, SaltWardData::new, "tvdu_salt_wards");
    }

    private static SaltWardData load(CompoundTag tag) {
        SaltWardData data = new SaltWardData();
        for (Tag entry : tag.m_128437_("wards", 10)) {
            try {
                var t = (CompoundTag) entry;
                Set<BlockPos> salt = new HashSet<>();
                for (long p : t.m_128467_("salt"))
                    salt.add(BlockPos.m_122022_(p));
                // A missing, non-finite or non-positive strength discards the ward. A value above
                // the cap is stored capped, and the data is marked dirty so the capped value gets
                // saved.
                double savedStrength = t.m_128459_("strength");
                if (!Double.isFinite(savedStrength) || savedStrength <= 0)
                    continue;
                Ward w = new Ward(t.m_128342_("owner"), savedStrength, salt);
                if (savedStrength != w.strength)
                    data.m_77762_();
                w.ownerName = t.m_128461_("owner_name");
                // Rules are replaced only when a list tag (NBT type 9) is present; its string
                // entries are type 8. An empty result falls back to ALL_OUT, the constructor
                // default.
                if (t.m_128425_("rules", 9)) {
                    w.rules.clear();
                    for (Tag rule : t.m_128437_("rules", 8))
                        w.rules.add(WardRule.byId(rule.m_7916_()));
                    if (w.rules.isEmpty())
                        w.rules.add(WardRule.ALL_OUT);
                }
                if (!Double.isFinite(w.strength) || w.strength <= 0)
                    continue;
                // At most 128 invites are kept. A malformed UUID string throws and is caught
                // below, which drops the whole ward.
                for (Tag invite : t.m_128437_("invited", 8))
                    if (w.invited.size() < 128)
                        w.invited.add(UUID.fromString(invite.m_7916_()));
                // Wards beyond 128, or beyond 262,144 total region cells, are dropped without a
                // log message.
                if (data.wards.size() < MAX_WARDS
                    && data.totalCells() + w.region.cells().size() <= MAX_CELLS)
                    data.wards.add(w);
            } catch (RuntimeException ex) {
                TvduMod.LOGGER.error("Skipped invalid saved salt ward: {}", ex.getMessage());
            }
        }
        return data;
    }

    /**
     * Counts the loop plus interior cells of every ward, recomputed on each call.
     */
    public int totalCells() {
        return wards.stream().mapToInt(w -> w.region.cells().size()).sum();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag wardsTag = new ListTag();
        for (Ward w : wards) {
            var t = new CompoundTag();
            t.m_128362_("owner", w.owner);
            t.m_128347_("strength", w.strength);
            t.m_128359_("owner_name", w.ownerName);
            ListTag rules = new ListTag();
            w.rules.forEach(r -> rules.add(StringTag.m_129297_(r.id())));
            t.m_128365_("rules", rules);
            t.m_128388_("salt", w.salt.stream().mapToLong(BlockPos::m_121878_).toArray());
            ListTag invites = new ListTag();
            w.invited.forEach(id -> invites.add(StringTag.m_129297_(id.toString())));
            t.m_128365_("invited", invites);
            wardsTag.add(t);
        }
        tag.m_128365_("wards", wardsTag);
        return tag;
    }

    /**
     * Linear search by exact salt block position; returns null when no ward contains it.
     */
    public Ward at(BlockPos salt) {
        for (Ward w : wards)
            if (w.salt.contains(salt))
                return w;
        return null;
    }

    /**
     * Marks the data dirty only when the ward was actually in the list.
     */
    public void remove(Ward w) {
        if (wards.remove(w))
            m_77762_();
    }
}
