/*
 * Persists each owner's ritual progress, each owner's last moon day, and a set of positions marked
 * for cleanup, stored under the name tvdu_expression. get loads the stored instance or creates an
 * empty one. load rebuilds the maps from NBT with caps and clamps, and m_7176_ writes the same
 * keys back, so the two must stay in step.
 */
package net.mcreator.tvdu.expression;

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
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Saved expression ritual state, stored with the overworld.
 */
public final class ExpressionData extends SavedData {
    /**
     * One owner's ritual: up to three site positions, the UUIDs of sacrificed entities, and a kill
     * count for each category index from ExpressionRules (0 witches, 1 demons, 2 mortals); focus
     * stays null until set.
     */
    public static final class Ritual {
        public final List<BlockPos> sites = new ArrayList<>();
        public final Set<UUID> victims = new HashSet<>();
        public int[] counts = new int[3];
        public long night = -1;
        public long deadline = 0;
        public int active = -1;
        public BlockPos focus;

        /**
         * Needs exactly 12 in each category; load clamps counts to at most 12, so a stored value
         * above 12 cannot block completion.
         */
        public boolean complete() { return counts[0] == 12 && counts[1] == 12 && counts[2] == 12; }
    }
    public final Map<UUID, Ritual> rituals = new HashMap<>();
    /**
     * Maps an owner UUID to the day value kept in the moons list.
     */
    public final Map<UUID, Long> lastMoon = new HashMap<>();
    public final Set<BlockPos> cleanup = new HashSet<>();

    public static ExpressionData get(MinecraftServer s) { return s.m_129783_().m_8895_().m_164861_(ExpressionData::load, ExpressionData::new, "tvdu_expression"); }

    public static ExpressionData load(CompoundTag n) {
        ExpressionData d = new ExpressionData();
        // Entries without an owner UUID are skipped, and sites beyond the third are dropped.
        for (Tag t : n.m_128437_("rituals", 10)) { CompoundTag c = (CompoundTag) t; if (!c.m_128403_("owner")) continue;
            Ritual r = new Ritual(); for (long p : c.m_128467_("sites")) if (r.sites.size() < 3) r.sites.add(BlockPos.m_122022_(p));
            // Reads at most three counts and clamps each into 0..12, so a short array leaves the
            // rest at 0, and a stored 15 becomes 12.
            int[] counts = c.m_128465_("counts"); for (int i = 0; i < Math.min(3, counts.length); i++) r.counts[i] = Math.max(0, Math.min(12, counts[i]));
            r.night = c.m_128454_("night"); r.active = c.m_128451_("active"); r.deadline = c.m_128454_("deadline"); if (c.m_128441_("focus")) r.focus = BlockPos.m_122022_(c.m_128454_("focus"));
            // At most 36 victims are kept, which is three categories of 12; entries without an id
            // are skipped.
            for (Tag v : c.m_128437_("victims", 10)) { if (r.victims.size() >= 36) break; CompoundTag id=(CompoundTag)v; if (id.m_128403_("id")) r.victims.add(id.m_128342_("id")); }
            d.rituals.put(c.m_128342_("owner"), r); }
        for (Tag t : n.m_128437_("moons", 10)) { CompoundTag c=(CompoundTag)t; if (c.m_128403_("owner")) d.lastMoon.put(c.m_128342_("owner"), c.m_128454_("day")); }
        for (long p : n.m_128467_("cleanup")) d.cleanup.add(BlockPos.m_122022_(p));
        return d;
    }

    @Override public CompoundTag m_7176_(CompoundTag n) {
        ListTag rs = new ListTag();
        for (Map.Entry<UUID, Ritual> e : rituals.entrySet()) { CompoundTag c=new CompoundTag(); Ritual r=e.getValue(); c.m_128362_("owner", e.getKey());
            // Positions are written as packed longs, the form load reads back; focus is written
            // only when it is set.
            c.m_128388_("sites", r.sites.stream().mapToLong(BlockPos::m_121878_).toArray()); c.m_128385_("counts", r.counts); c.m_128356_("night", r.night); c.m_128405_("active", r.active); c.m_128356_("deadline", r.deadline); if (r.focus != null) c.m_128356_("focus", r.focus.m_121878_());
            ListTag vs=new ListTag(); for (UUID id : r.victims) { CompoundTag v=new CompoundTag(); v.m_128362_("id", id); vs.add(v); } c.m_128365_("victims", vs); rs.add(c); }
        n.m_128365_("rituals", rs);
        ListTag ms = new ListTag(); lastMoon.forEach((id, day) -> { CompoundTag c=new CompoundTag(); c.m_128362_("owner", id); c.m_128356_("day", day); ms.add(c); }); n.m_128365_("moons", ms);
        n.m_128388_("cleanup", cleanup.stream().mapToLong(BlockPos::m_121878_).toArray());
        return n;
    }
}
