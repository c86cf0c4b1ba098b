/*
 * Holds the server-wide sacrifice state in one saved-data object: networks keyed by id, each with
 * one link per victim, a victim-to-network index, blades embedded in victims, and network ids
 * queued for loss checks. load rebuilds this from a tag, skipping entries without ids and keeping
 * each victim only in the first network that lists it, and the save override writes the same shape
 * back. Ownership changes go through owner(), which keeps each network's owner field and the
 * private per-player index in step. get fetches the single shared instance from the server's data
 * storage.
 */
package net.mcreator.tvdu.sacrifice;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public final class SacrificeData extends SavedData {
    /**
     * Keyed by network id; the linked map keeps insertion order, so networks are saved in the
     * order they were added.
     */
    public final Map<UUID, Network> networks = new LinkedHashMap<>();
    public final Map<UUID, UUID> victims = new HashMap<>(); // victim -> id of the network holding it
    /**
     * Keyed by the victim's UUID, not by network, so each victim has at most one embedded blade.
     */
    public final Map<UUID, Embedded> embedded = new HashMap<>();
    /**
     * Network ids queued by the item-removal event when an item carrying a live network id leaves
     * the world.
     */
    public final Set<UUID> lossChecks = new HashSet<>();
    /**
     * Reverse index from player to the networks they own; it is only updated by owner(), so
     * setting Network.owner directly leaves it stale.
     */
    private final Map<UUID, Set<Network>> holders = new HashMap<>();

    /**
     * Returns the live set from the index, or an empty immutable set when the player owns nothing.
     */
    public Set<Network> owned(UUID player) {
        return holders.getOrDefault(player, Collections.emptySet());
    }

    /**
     * Detaches the network from its previous owner's set first, dropping that set once empty, then
     * records the new owner; passing null leaves the network unowned and absent from the index.
     */
    public void owner(Network network, UUID player) {
        if (network.owner != null) {
            Set<Network> old = holders.get(network.owner);
            if (old != null) {
                old.remove(network);
                if (old.isEmpty()) holders.remove(network.owner);
            }
        }
        network.owner = player;
        if (player != null) holders.computeIfAbsent(player, value -> new LinkedHashSet<>()).add(network);
    }

    /**
     * One victim's share of a network: the victim's vampire level plus the load, bank and drained
     * amounts counted against it.
     */
    public static final class Link {
        public UUID victim;
        public double vampire;
        public double load;
        public double bank;
        public double drained;
        public double strength;
        public boolean witch;
        public boolean oldKnock;
        public int seconds;

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("Victim", victim);
            tag.m_128347_("Vampire", vampire);
            tag.m_128347_("Load", load);
            tag.m_128347_("Bank", bank);
            tag.m_128347_("Drained", drained);
            tag.m_128347_("Strength", strength);
            tag.m_128379_("Witch", witch);
            tag.m_128379_("OldKnock", oldKnock);
            tag.m_128405_("Seconds", seconds);
            return tag;
        }

        /**
         * Load, Bank and Drained pass through SacrificeRules.finite, so NaN, infinite or negative
         * stored values read back as 0, and Seconds is floored at 0.
         */
        public static Link load(CompoundTag tag) {
            Link link = new Link();
            link.victim = tag.m_128342_("Victim");
            link.vampire = tag.m_128459_("Vampire");
            link.load = SacrificeRules.finite(tag.m_128459_("Load"));
            link.bank = SacrificeRules.finite(tag.m_128459_("Bank"));
            link.drained = SacrificeRules.finite(tag.m_128459_("Drained"));
            link.strength = tag.m_128459_("Strength");
            link.witch = tag.m_128471_("Witch");
            link.oldKnock = tag.m_128471_("OldKnock");
            link.seconds = Math.max(0, tag.m_128451_("Seconds"));
            return link;
        }
    }

    /**
     * A group of victim links with one optional owner; links are keyed by victim UUID and kept in
     * insertion order.
     */
    public static final class Network {
        public UUID id;
        public UUID owner;
        public double granted;
        public double injected;
        public int overload;
        public final Map<UUID, Link> links = new LinkedHashMap<>();

        /**
         * Total load is the injected amount plus every link's load, e.g. injected 2000 with links
         * of 10000 and 5000 gives 17000.
         */
        public double load() {
            return injected + links.values().stream().mapToDouble(link -> link.load).sum();
        }

        public double bank() {
            return links.values().stream().mapToDouble(link -> link.bank).sum();
        }

        /**
         * Counts links whose vampire level is at least 4, the same threshold at which
         * SacrificeRules.power stops returning 0.
         */
        public int originals() {
            return (int) links.values().stream().filter(link -> link.vampire >= 4.0).count();
        }

        public boolean overloaded() {
            return SacrificeRules.overload(load(), originals());
        }

        /**
         * Draws from each link's bank in insertion order until the amount is covered, e.g. banks
         * 300 and 500 spending 600 leave 0 and 200; if the banks hold less, all are emptied and
         * the rest is not recorded.
         */
        public void spend(double amount) {
            for (Link link : links.values()) {
                double used = Math.min(link.bank, amount);
                link.bank -= used;
                amount -= used;
                if (amount <= 0) return;
            }
        }
    }

    /**
     * A blade stack stuck in a victim, stored with the victim's oldKnock flag.
     */
    public static final class Embedded {
        public ItemStack blade;
        public boolean oldKnock;

        public Embedded(ItemStack blade, boolean oldKnock) {
            this.blade = blade;
            this.oldKnock = oldKnock;
        }
    }

    /**
     * Fetched under the name "tvdu_sacrifices", built by load when saved data exists and by the
     * empty constructor otherwise.
     */
    public static SacrificeData get(MinecraftServer server) {
        return (SacrificeData) server.m_129783_().m_8895_()
                .m_164861_(SacrificeData::load, SacrificeData::new, "tvdu_sacrifices");
    }

    public static SacrificeData load(CompoundTag tag) {
        SacrificeData data = new SacrificeData();
        for (Tag entry : tag.m_128437_("Networks", 10)) {
            CompoundTag netTag = (CompoundTag) entry;
            // Networks without an Id are skipped whole, along with all their links.
            if (!netTag.m_128403_("Id")) continue;
            Network net = new Network();
            net.id = netTag.m_128342_("Id");
            if (netTag.m_128403_("Owner")) net.owner = netTag.m_128342_("Owner");
            net.granted = SacrificeRules.finite(netTag.m_128459_("Granted"));
            net.injected = SacrificeRules.finite(netTag.m_128459_("Injected"));
            net.overload = Math.max(0, netTag.m_128451_("Overload"));
            for (Tag linkEntry : netTag.m_128437_("Links", 10)) {
                CompoundTag linkTag = (CompoundTag) linkEntry;
                if (!linkTag.m_128403_("Victim")) continue;
                Link link = Link.load(linkTag);
                // A victim belongs to at most one network; later duplicates are dropped.
                if (data.victims.putIfAbsent(link.victim, net.id) == null) net.links.put(link.victim, link);
            }
            // A network left with no links is dropped and never added to the owner index.
            if (!net.links.isEmpty()) {
                data.networks.put(net.id, net);
                data.owner(net, net.owner);
            }
        }
        for (Tag entry : tag.m_128437_("Embedded", 10)) {
            CompoundTag bladeTag = (CompoundTag) entry;
            if (!bladeTag.m_128403_("Victim")) continue;
            ItemStack stack = ItemStack.m_41712_(bladeTag.m_128469_("Blade"));
            // Entries whose blade reads back as an empty stack are dropped.
            if (!stack.m_41619_()) data.embedded.put(bladeTag.m_128342_("Victim"),
                    new Embedded(stack.m_255036_(1), bladeTag.m_128471_("OldKnock")));
        }
        return data;
    }

    /**
     * Writes the same layout load reads; Owner is left out when null, which load treats as an
     * unowned network.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag nets = new ListTag();
        for (Network net : networks.values()) {
            CompoundTag netTag = new CompoundTag();
            netTag.m_128362_("Id", net.id);
            if (net.owner != null) netTag.m_128362_("Owner", net.owner);
            netTag.m_128347_("Granted", net.granted);
            netTag.m_128347_("Injected", net.injected);
            netTag.m_128405_("Overload", net.overload);
            ListTag links = new ListTag();
            for (Link link : net.links.values()) links.add(link.save());
            netTag.m_128365_("Links", links);
            nets.add(netTag);
        }
        tag.m_128365_("Networks", nets);

        ListTag blades = new ListTag();
        embedded.forEach((victim, entry) -> {
            CompoundTag bladeTag = new CompoundTag();
            bladeTag.m_128362_("Victim", victim);
            bladeTag.m_128365_("Blade", entry.blade.m_41739_(new CompoundTag()));
            bladeTag.m_128379_("OldKnock", entry.oldKnock);
            blades.add(bladeTag);
        });
        tag.m_128365_("Embedded", blades);
        return tag;
    }
}
