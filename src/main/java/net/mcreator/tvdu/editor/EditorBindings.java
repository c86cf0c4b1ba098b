/*
 * Applies the effects of changing certain player variables to shared state: the world's regent
 * name and four harvest slots, the player's coven leadership, and the player's sireline member and
 * root records. change receives the variable name and its new value. An unrecognised name passes
 * every branch with no effect, and each branch that runs marks the store it touched. The regent,
 * harvestmember, covenleader, brokensireline and deadsireline names expect a Boolean value, and
 * the three sire names expect a String; any other class fails at the cast.
 */
package net.mcreator.tvdu.editor;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineData;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;

/** Mirrors edits of selected player variables into the shared world, group and sireline records. */
public final class EditorBindings {
    public static void change(ServerPlayer p, String name, Object value) throws ReflectiveOperationException {
        TvduModVariables.MapVariables world = TvduModVariables.MapVariables.get(p.m_9236_());
        String playerName = p.m_36316_().getName();
        if (name.equals("regent")) {
            // Only one regent is kept at a time. An online previous holder loses its flag; an
            // offline holder keeps its own flag, and only the world name changes.
            if ((Boolean) value) {
                ServerPlayer previous = p.f_8924_.m_6846_().m_11255_(world.regentname);
                if (previous != null && previous != p) {
                    OthersideSystem.vars(previous).regent = false;
                    OthersideSystem.vars(previous).markSyncDirty();
                }
                world.regentname = playerName;
            } else if (world.regentname.equals(playerName)) world.regentname = "";
            world.markSyncDirty();
        }
        if (name.equals("harvestmember")) {
            Field empty = null;
            boolean found = false;
            // A slot matches by player name or by the m_20149_ string, and clearing empties every
            // matching slot. empty ends as the last slot that is blank or holds "\"\""; for
            // example, with harvest2 and harvest4 blank, harvest4 receives the name.
            for (String fieldName : new String[] { "harvest1", "harvest2", "harvest3", "harvest4" }) {
                Field field = world.getClass().getField(fieldName);
                String stored = (String) field.get(world);
                if (stored.equals(playerName) || stored.equals(p.m_20149_())) {
                    found = true;
                    if (!(Boolean) value) field.set(world, "");
                }
                if (stored.isBlank() || stored.equals("\"\"")) empty = field;
            }
            // A player who already holds a slot leaves all slots unchanged.
            if ((Boolean) value && !found) {
                if (empty == null) throw new IllegalArgumentException("All four Harvest slots are occupied; edit the Harvest records first");
                empty.set(world, playerName);
            }
            world.markSyncDirty();
        }
        if (name.equals("covenleader")) {
            GroupData.Group group = Groups.of(p, false);
            if ((Boolean) value) {
                if (group == null) throw new IllegalArgumentException("Add or join a coven before assigning its leader");
                group.leader = p.m_20148_();
            } else if (group != null && p.m_20148_().equals(group.leader)) {
                // The new leader is the first other member in the members key order; a coven with
                // no other member is removed.
                Optional<UUID> replacement = group.members.keySet().stream().filter(id -> !id.equals(p.m_20148_())).findFirst();
                if (replacement.isPresent()) group.leader = replacement.get();
                else GroupData.get(p.f_8924_).groups.remove(group.id);
            }
            // The group store is marked after every covenleader change, even when nothing was
            // altered.
            GroupData.get(p.f_8924_).m_77762_();
        }
        if (Set.of("sire", "sireline", "sirelinetemp", "brokensireline", "deadsireline").contains(name)) {
            SirelineData data = SirelineData.get(p.f_8924_);
            // Creates the member record on first use and refreshes its stored name.
            SirelineData.Member member = data.members.computeIfAbsent(p.m_20148_(), id -> new SirelineData.Member());
            member.name = playerName;
            // Setting sireline also clears broken and seenDeath. brokensireline sets the flag on
            // both the member and this player's root, if one exists. The final branch, which only
            // deadsireline reaches, sets the root alone.
            if (name.equals("sire")) { member.sireName = clean((String) value); member.sire = resolve(p, member.sireName); }
            else if (name.equals("sireline")) { member.rootName = clean((String) value); member.root = resolve(p, member.rootName); member.broken = false; member.seenDeath = 0L; }
            else if (name.equals("sirelinetemp")) { member.tempName = clean((String) value); member.temp = resolve(p, member.tempName); }
            else if (name.equals("brokensireline")) { member.broken = (Boolean) value; SirelineData.Root root = data.roots.get(p.m_20148_()); if (root != null) root.broken = (Boolean) value; }
            else { SirelineData.Root root = data.roots.get(p.m_20148_()); if (root != null) root.dead = (Boolean) value; }
            data.m_77762_();
        }
    }

    /**
     * The literal two-quote text counts as empty; any other text is stripped of surrounding
     * whitespace.
     */
    private static String clean(String name) { return name.equals("\"\"") ? "" : name.strip(); }
    private static UUID resolve(ServerPlayer p, String name) {
        // Lookup order is: an online player by exact name, then root names, then member names
        // (both case-insensitive), then the text parsed as a UUID. No match gives null. For
        // example, an offline name that matches a root wins over a matching member.
        if (name.isEmpty()) return null;
        ServerPlayer online = p.f_8924_.m_6846_().m_11255_(name);
        if (online != null) return online.m_20148_();
        SirelineData data = SirelineData.get(p.f_8924_);
        for (Map.Entry<UUID, SirelineData.Root> entry : data.roots.entrySet()) if (entry.getValue().name.equalsIgnoreCase(name)) return entry.getKey();
        for (Map.Entry<UUID, SirelineData.Member> entry : data.members.entrySet()) if (entry.getValue().name.equalsIgnoreCase(name)) return entry.getKey();
        try { return UUID.fromString(name); } catch (IllegalArgumentException ex) { return null; }
    }
}
