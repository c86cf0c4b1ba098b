/*
 * Server-wide saved state for the psychic rooms, kept in the overworld's data storage under a
 * single fixed key. It holds realms keyed by owner UUID, guests keyed by guest UUID together with
 * the position they came from, a peace set of UUIDs and the next-slot counter. load and m_7176_
 * mirror each other tag for tag, and on load any entry without its UUID is dropped. The maps are
 * public and mutable, so code that changes them has to mark the data dirty, or the change will not
 * be saved.
 */
package net.mcreator.tvdu.psychicrealm;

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

public final class PsychicRealmData extends SavedData {
    public final Map<UUID, Realm> realms = new HashMap<>();
    public final Map<UUID, Guest> guests = new HashMap<>();
    public final Set<UUID> peace = new HashSet<>();
    /**
     * Saved as NextSlot; this class only stores and restores the counter and never advances it.
     */
    public int nextSlot;

    public static final class Realm {
        public int slot;
        /**
         * The cursor starts at VOLUME, so a newly created realm is ready as soon as it is active.
         */
        public int cursor = PsychicRealmRules.VOLUME;
        public boolean active;
        public boolean linked;
        public long retryAt;
        public long unstableUntil;
        public final Map<UUID, Bond> bonds = new HashMap<>();
        public final Set<UUID> occupants = new HashSet<>();
        /**
         * A room counts as ready only while it is active and its cursor has reached VOLUME; an
         * inactive room is never ready, whatever its cursor.
         */
        public boolean ready() { return active && cursor >= PsychicRealmRules.VOLUME; }
    }

    public static final class Bond {
        public long nearby;
        public boolean pet;
    }

    public static final class Guest {
        public UUID owner;
        /**
         * This default only applies to Guest objects built in code, because load always overwrites
         * it with the stored Dimension string.
         */
        public String dimension = "minecraft:overworld";
        public double x;
        public double y;
        public double z;
        public float yaw;
        public float pitch;
    }

    public static PsychicRealmData get(MinecraftServer s) {
        // The data is always read from overworld storage, so every dimension shares one instance:
        // it is loaded once from disk, or created empty if there is no save.
        return s.m_129783_().m_8895_().m_164861_(PsychicRealmData::load, PsychicRealmData::new, "tvdu_psychic_realms_v1");
    }
    /**
     * Creates and stores an empty Realm when none exists, so read-only checks should use
     * realms.get to avoid adding records.
     */
    public Realm realm(UUID id) { return realms.computeIfAbsent(id, k -> new Realm()); }

    public static PsychicRealmData load(CompoundTag tag) {
        PsychicRealmData d = new PsychicRealmData();
        d.nextSlot = tag.m_128451_("NextSlot");
        // The 10 is the NBT compound tag type, so only compound entries of the Realms list are
        // read.
        for (Tag item : tag.m_128437_("Realms", 10)) {
            CompoundTag t = (CompoundTag) item;
            // A realm without an Owner UUID has no map key and is skipped completely, along with
            // its occupants and bonds.
            if (!t.m_128403_("Owner")) continue;
            Realm r = new Realm();
            r.slot = t.m_128451_("Slot");
            r.cursor = t.m_128451_("Cursor");
            r.active = t.m_128471_("Active");
            r.linked = t.m_128471_("Linked");
            r.retryAt = t.m_128454_("RetryAt");
            r.unstableUntil = t.m_128454_("UnstableUntil");
            for (Tag occupant : t.m_128437_("Occupants", 10)) {
                CompoundTag o = (CompoundTag) occupant;
                if (o.m_128403_("Id")) r.occupants.add(o.m_128342_("Id"));
            }
            for (Tag b : t.m_128437_("Bonds", 10)) {
                CompoundTag n = (CompoundTag) b;
                if (!n.m_128403_("Id")) continue;
                Bond bond = new Bond();
                // Nearby is capped at CYCLE on load, so a stored value larger than CYCLE comes
                // back as exactly CYCLE.
                bond.nearby = Math.min(PsychicRealmRules.CYCLE, n.m_128454_("Nearby"));
                bond.pet = n.m_128471_("Pet");
                r.bonds.put(n.m_128342_("Id"), bond);
            }
            d.realms.put(t.m_128342_("Owner"), r);
        }
        for (Tag item : tag.m_128437_("Guests", 10)) {
            CompoundTag t = (CompoundTag) item;
            // A guest needs both its own Id and an Owner; if either is missing the entry is
            // dropped, and that player is no longer treated as held.
            if (!t.m_128403_("Id") || !t.m_128403_("Owner")) continue;
            Guest g = new Guest();
            g.owner = t.m_128342_("Owner");
            g.dimension = t.m_128461_("Dimension");
            g.x = t.m_128459_("X");
            g.y = t.m_128459_("Y");
            g.z = t.m_128459_("Z");
            g.yaw = t.m_128457_("Yaw");
            g.pitch = t.m_128457_("Pitch");
            d.guests.put(t.m_128342_("Id"), g);
        }
        for (Tag item : tag.m_128437_("Peace", 10)) {
            CompoundTag t = (CompoundTag) item;
            if (t.m_128403_("Id")) d.peace.add(t.m_128342_("Id"));
        }
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("NextSlot", nextSlot);
        ListTag rooms = new ListTag();
        realms.forEach((id, r) -> {
            CompoundTag t = new CompoundTag();
            t.m_128362_("Owner", id);
            t.m_128405_("Slot", r.slot); t.m_128405_("Cursor", r.cursor);
            t.m_128379_("Active", r.active); t.m_128379_("Linked", r.linked);
            t.m_128356_("RetryAt", r.retryAt); t.m_128356_("UnstableUntil", r.unstableUntil);
            ListTag os = new ListTag();
            for (UUID occupant : r.occupants) {
                CompoundTag o = new CompoundTag();
                o.m_128362_("Id", occupant);
                os.add(o);
            }
            t.m_128365_("Occupants", os);
            ListTag bs = new ListTag();
            r.bonds.forEach((uuid, b) -> {
                CompoundTag n = new CompoundTag();
                n.m_128362_("Id", uuid); n.m_128356_("Nearby", b.nearby); n.m_128379_("Pet", b.pet);
                bs.add(n);
            });
            t.m_128365_("Bonds", bs);
            rooms.add(t);
        });
        tag.m_128365_("Realms", rooms);
        ListTag gs = new ListTag();
        guests.forEach((id, g) -> {
            CompoundTag t = new CompoundTag();
            t.m_128362_("Id", id); t.m_128362_("Owner", g.owner); t.m_128359_("Dimension", g.dimension);
            t.m_128347_("X", g.x); t.m_128347_("Y", g.y); t.m_128347_("Z", g.z);
            t.m_128350_("Yaw", g.yaw); t.m_128350_("Pitch", g.pitch);
            gs.add(t);
        });
        tag.m_128365_("Guests", gs);
        // Peace members are written as single-field compounds so that they match the compound list
        // type that load asks for.
        ListTag ps = new ListTag();
        for (UUID id : peace) {
            CompoundTag t = new CompoundTag();
            t.m_128362_("Id", id);
            ps.add(t);
        }
        tag.m_128365_("Peace", ps);
        return tag;
    }
}
