/*
 * Server-side rules for covens and packs over GroupData: create, invite, accept, leave, kick,
 * transfer, disband, list and import of old scoreboard teams. Each changing method checks
 * eligibility and leadership, reports through tell, edits the group and calls m_77762_ on the
 * data. It then runs sync for the player or syncAll for everyone online. sync keeps each player's
 * covenleader variable and last-sent coven name in step, caching names in SENT_NAMES so unchanged
 * ones are not resent. For packs, the leadership checks use the alphas set rather than the leader
 * field.
 */
package net.mcreator.tvdu.social;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.items.ItemHandlerHelper;

public final class Groups {
    /**
     * Names received from the server, keyed by player UUID; name reads this map on the branch
     * where m_5776_ is true.
     */
    public static final Map<UUID, String> CLIENT_NAMES = new HashMap<>();
    /**
     * Last coven name sent to each player; removing an entry forces the next sync to send again.
     */
    static final Map<UUID, String> SENT_NAMES = new HashMap<>();

    public static TvduModVariables.PlayerVariables vars(Entity e) { return OthersideSystem.vars(e); }
    public static void tell(ServerPlayer p, String text) { p.m_213846_(Localization.component(text)); }

    /**
     * Null for a null entity or when m_20194_ gives null; otherwise the player's group of the
     * requested kind, looked up in GroupData.
     */
    public static GroupData.Group of(Entity e, boolean pack) {
        return e == null || e.m_20194_() == null ? null : GroupData.get(e.m_20194_()).member(e.m_20148_(), pack);
    }

    /**
     * Always the coven name (pack false), and an empty string when there is none.
     */
    public static String name(Entity e) {
        if (e == null)
            return "";
        if (e.m_9236_().m_5776_())
            return CLIENT_NAMES.getOrDefault(e.m_20148_(), "");
        GroupData.Group g = of(e, false);
        return g == null ? "" : g.name;
    }

    public static boolean same(Entity a, Entity b) {
        return a != null && b != null && a.m_20194_() != null && same(a.m_20194_(), a.m_20148_(), b.m_20148_());
    }

    /**
     * Checks coven membership only; it is true when b is in a's coven, including when a equals b.
     */
    public static boolean same(MinecraftServer server, UUID a, UUID b) {
        GroupData.Group g = GroupData.get(server).member(a, false);
        return g != null && g.members.containsKey(b);
    }

    /**
     * For packs any alpha counts as leader; for covens only the single leader field does.
     */
    public static boolean leader(Entity p, boolean pack) {
        GroupData.Group g = of(p, pack);
        return g != null && (pack ? g.alphas.contains(p.m_20148_()) : g.leader.equals(p.m_20148_()));
    }

    public static boolean wolf(Entity e) { return vars(e).werewolf >= 1; }

    /**
     * Members who are not online are skipped, so the list can be shorter than the roster, or
     * empty.
     */
    public static List<ServerPlayer> online(MinecraftServer s, GroupData.Group g) {
        ArrayList<ServerPlayer> out = new ArrayList<>();
        for (UUID id : g.members.keySet()) {
            ServerPlayer p = s.m_6846_().m_11259_(id);
            if (p != null)
                out.add(p);
        }
        return out;
    }

    /**
     * Compares before writing, so markSyncDirty and the network send happen only on a real change.
     * A player who just left gets covenleader false and one empty name sent.
     */
    public static void sync(ServerPlayer p) {
        GroupData.Group g = of(p, false);
        boolean leader = g != null && g.leader.equals(p.m_20148_());
        if (vars(p).covenleader != leader) {
            vars(p).covenleader = leader;
            vars(p).markSyncDirty();
        }
        String name = g == null ? "" : g.name;
        if (!name.equals(SENT_NAMES.get(p.m_20148_()))) {
            GroupNetwork.send(p, name);
            SENT_NAMES.put(p.m_20148_(), name);
        }
    }

    public static void syncAll(MinecraftServer s) {
        for (ServerPlayer p : s.m_6846_().m_11314_())
            sync(p);
    }

    /**
     * Allows 1 to 32 letters, digits, spaces, hyphens or underscores, and rejects all-space names:
     * "Night Court" passes, while "   " fails isBlank.
     */
    public static boolean validName(String name) {
        return name != null && name.matches("[A-Za-z0-9_ -]{1,32}") && !name.isBlank();
    }

    /**
     * raw must be non-null, because strip runs before any check. Packs need a wolf and covens a
     * witch value of at least 1. The player must have no group of that kind, and the name must be
     * unused for that kind. The creator becomes the leader and first member, and for packs also an
     * alpha.
     */
    public static boolean create(ServerPlayer p, String raw, boolean pack) {
        String name = raw.strip();
        GroupData d = GroupData.get(p.f_8924_);
        if ((pack ? !wolf(p) : vars(p).witch < 1)) {
            tell(p, pack ? "Only wolves can form packs." : "Only witches can form covens.");
            return false;
        }
        // validName sees the stripped name, so " Moon " is checked and stored as "Moon".
        if (of(p, pack) != null || !validName(name) || d.named(name, pack) != null) {
            tell(p, "Leave your current group first and choose an unused name (1-32 letters, numbers, spaces, - or _).");
            return false;
        }
        GroupData.Group g = new GroupData.Group();
        g.pack = pack;
        g.name = name;
        g.leader = p.m_20148_();
        g.members.put(p.m_20148_(), p.m_36316_().getName());
        if (pack)
            g.alphas.add(p.m_20148_());
        d.groups.put(g.id, g);
        d.m_77762_();
        sync(p);
        tell(p, "Created " + name + ". You are its " + (pack ? "alpha." : "leader."));
        return true;
    }

    /**
     * The inviter must lead, or be an alpha for packs. The target must be someone else with no
     * group of that kind, and a wolf for packs. g is read before the leader check but used only
     * after it passes. The maps hold one invite per target, so a newer invite of the same kind
     * replaces an older one.
     */
    public static boolean invite(ServerPlayer p, ServerPlayer target, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (!leader(p, pack) || (pack && !wolf(p)) || target == p || of(target, pack) != null || (pack && !wolf(target))) {
            tell(p, "You must lead a group, and the invited player must be eligible and ungrouped.");
            return false;
        }
        // The invite's expiry is the current time value plus 12000; GroupEvents.tick removes it
        // once that value is passed.
        GroupData d = GroupData.get(p.f_8924_);
        (pack ? d.packInvites : d.covenInvites).put(
            target.m_20148_(), new GroupData.Invite(g.id, p.m_20148_(), p.f_8924_.m_129783_().m_46467_() + 12000L));
        d.m_77762_();
        tell(target, p.m_36316_().getName() + " invited you to " + g.name + ". Use /" + (pack ? "tvdupack" : "coven") + " accept " + p.m_36316_().getName() + " within 10 minutes.");
        // Coven invites also hand the target a COVEN_LETTER item tagged with the inviter's name
        // under "leader".
        if (!pack) {
            ItemStack letter = new ItemStack(TvduModItems.COVEN_LETTER.get());
            letter.m_41784_().m_128359_("leader", p.m_36316_().getName());
            ItemHandlerHelper.giveItemToPlayer(target, letter);
        }
        tell(p, "Invitation sent.");
        return true;
    }

    /**
     * Only the single stored invite of that kind counts. The typed name must match the inviter's
     * stored member name ignoring case, and the inviter must still lead. The group must still
     * exist, be of this kind and not have expired, and the player must be ungrouped (and a wolf
     * for packs). An invite from someone who has since handed over leadership fails.
     */
    public static boolean accept(ServerPlayer p, String inviter, boolean pack) {
        GroupData d = GroupData.get(p.f_8924_);
        Map<UUID, GroupData.Invite> invites = pack ? d.packInvites : d.covenInvites;
        GroupData.Invite inv = invites.get(p.m_20148_());
        GroupData.Group g = inv == null ? null : d.groups.get(inv.group());
        if (g == null || g.pack != pack || inv.until() < p.f_8924_.m_129783_().m_46467_() || of(p, pack) != null || (pack && !wolf(p))
            || !g.members.getOrDefault(inv.inviter(), "").equalsIgnoreCase(inviter)
            || (pack ? !g.alphas.contains(inv.inviter()) : !g.leader.equals(inv.inviter()))) {
            tell(p, "No valid invitation from that player.");
            return false;
        }
        g.members.put(p.m_20148_(), p.m_36316_().getName());
        // Only a used invite is removed; a failed accept leaves it until it expires.
        invites.remove(p.m_20148_());
        d.m_77762_();
        sync(p);
        tell(p, "You joined " + g.name + ".");
        return true;
    }

    public static void leave(ServerPlayer p, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (g == null)
            return;
        // Leaders and alphas are refused here, so a group always keeps the player holding its
        // leadership until transfer or disband.
        if (g.leader.equals(p.m_20148_()) || g.alphas.contains(p.m_20148_())) {
            tell(p, "Transfer leadership or disband before leaving.");
            return;
        }
        g.members.remove(p.m_20148_());
        GroupData.get(p.f_8924_).m_77762_();
        sync(p);
        tell(p, "You left " + g.name + ".");
    }

    /**
     * leader returns false when g is null, so g is non-null past this check.
     */
    public static void disband(ServerPlayer p, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (!leader(p, pack)) {
            tell(p, "Only the leader can disband.");
            return;
        }
        GroupData d = GroupData.get(p.f_8924_);
        // Removing the group also drops its pending invites of both kinds; syncAll then clears the
        // name and leader flag of any former member online.
        d.groups.remove(g.id);
        d.covenInvites.values().removeIf(i -> i.group().equals(g.id));
        d.packInvites.values().removeIf(i -> i.group().equals(g.id));
        d.m_77762_();
        syncAll(p.f_8924_);
        tell(p, "Group disbanded.");
    }

    public static void kick(ServerPlayer p, String name, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (!leader(p, pack))
            return;
        // memberId matches names ignoring case; leaders and alphas cannot be removed.
        UUID id = memberId(g, name);
        if (id == null || id.equals(g.leader) || g.alphas.contains(id)) {
            tell(p, "Choose a member who is not a leader.");
            return;
        }
        g.members.remove(id);
        GroupData.get(p.f_8924_).m_77762_();
        syncAll(p.f_8924_);
        tell(p, "Member removed.");
    }

    /**
     * The same removal as kick by name, for a member picked by UUID on the group page.
     */
    public static void kick(ServerPlayer p, UUID id, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (!leader(p, pack))
            return;
        // Membership is checked directly here, since no name lookup has run to prove it.
        if (id == null || !g.members.containsKey(id) || id.equals(g.leader) || g.alphas.contains(id)) {
            tell(p, "Choose a member who is not a leader.");
            return;
        }
        g.members.remove(id);
        GroupData.get(p.f_8924_).m_77762_();
        syncAll(p.f_8924_);
        tell(p, "Member removed.");
    }

    /**
     * The same hand-over as transfer by name, for a member picked by UUID on the group page.
     */
    public static void transfer(ServerPlayer p, UUID id, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (!leader(p, pack))
            return;
        if (id == null || !g.members.containsKey(id)) {
            tell(p, "That player is not a member.");
            return;
        }
        // For packs, the giver's alpha status moves to the target. The leader field moves only if
        // the giver held it, so an alpha who is not leader hands over alpha status alone. Either
        // way the coven link is cut.
        if (pack) {
            g.alphas.remove(p.m_20148_());
            g.alphas.add(id);
        }
        if (g.leader.equals(p.m_20148_()))
            g.leader = id;
        g.linked = false;
        GroupData.get(p.f_8924_).m_77762_();
        syncAll(p.f_8924_);
        tell(p, "Leadership transferred; any coven life link has ended.");
    }

    /**
     * Stores the coven spell target, as /coven target does, and reports whether it was stored:
     * only an online member of the same coven counts.
     */
    public static boolean target(ServerPlayer p, ServerPlayer member) {
        if (member == null || !same(p, member))
            return false;
        // Saved under "tvdu_coven_target" in the caster's persistent data; same checks coven
        // membership only, so a pack mate is refused.
        p.getPersistentData().m_128362_("tvdu_coven_target", member.m_20148_());
        tell(p, "Spell target: " + member.m_36316_().getName());
        return true;
    }

    /**
     * Ends the coven life link, as /coven unlink does; only the leader may.
     */
    public static void unlink(ServerPlayer p) {
        // Non-leaders return silently with no message.
        GroupData.Group g = of(p, false);
        if (!leader(p, false))
            return;
        g.linked = false;
        GroupData.get(p.f_8924_).m_77762_();
        tell(p, "Coven life link ended.");
    }

    /**
     * Returns the first member whose stored name equals name ignoring case, or null when g is null
     * or nothing matches.
     */
    public static UUID memberId(GroupData.Group g, String name) {
        if (g == null)
            return null;
        for (Map.Entry<UUID, String> e : g.members.entrySet())
            if (e.getValue().equalsIgnoreCase(name))
                return e.getKey();
        return null;
    }

    public static void transfer(ServerPlayer p, String name, boolean pack) {
        GroupData.Group g = of(p, pack);
        if (!leader(p, pack))
            return;
        // memberId returning non-null already proves membership; the rest mirrors transfer by
        // UUID.
        UUID id = memberId(g, name);
        if (id == null) {
            tell(p, "That player is not a member.");
            return;
        }
        if (pack) {
            g.alphas.remove(p.m_20148_());
            g.alphas.add(id);
        }
        if (g.leader.equals(p.m_20148_()))
            g.leader = id;
        g.linked = false;
        GroupData.get(p.f_8924_).m_77762_();
        syncAll(p.f_8924_);
        tell(p, "Leadership transferred; any coven life link has ended.");
    }

    public static void list(ServerPlayer p, boolean pack) {
        GroupData.Group g = of(p, pack);
        // Members appear in g.members iteration order, joined by commas.
        tell(p, g == null ? "You have no " + (pack ? "pack." : "coven.") : g.name + ": " + String.join(", ", g.members.values()));
    }

    /**
     * Imports a coven for a player who has the covenleader variable but no coven, from the
     * scoreboard team looked up under their name. It stops if a coven already uses the team's
     * name. Each team entry is resolved online or through m_129927_ when that is non-null.
     * Resolved players not already in a coven become members; entries that resolve nowhere are
     * kept lowercased in legacyNames for login to claim.
     */
    public static boolean migrate(ServerPlayer p) {
        if (of(p, false) != null || !vars(p).covenleader)
            return false;
        PlayerTeam team = p.m_36329_().m_83500_(p.m_36316_().getName());
        if (team == null)
            return false;
        GroupData d = GroupData.get(p.f_8924_);
        if (d.named(team.m_5758_(), false) != null)
            return false;
        GroupData.Group g = new GroupData.Group();
        g.name = team.m_5758_();
        g.leader = p.m_20148_();
        g.members.put(p.m_20148_(), p.m_36316_().getName());
        for (String name : team.m_6809_()) {
            ServerPlayer online = p.f_8924_.m_6846_().m_11255_(name);
            Optional<GameProfile> profile = online != null ? Optional.of(online.m_36316_())
                : p.f_8924_.m_129927_() == null ? Optional.<GameProfile>empty() : p.f_8924_.m_129927_().m_10996_(name);
            // A resolved player who is already in another coven is left out entirely; the
            // importing leader resolves to the key already put above.
            if (profile.isPresent() && d.member(profile.get().getId(), false) == null)
                g.members.put(profile.get().getId(), profile.get().getName());
            else if (profile.isEmpty())
                g.legacyNames.add(name.toLowerCase(Locale.ROOT));
        }
        d.groups.put(g.id, g);
        d.m_77762_();
        tell(p, "Your coven was imported. Its old Minecraft team was left untouched.");
        syncAll(p.f_8924_);
        return true;
    }

    /**
     * The sent-name cache is cleared so sync resends, then migrate is tried. A matching legacy
     * name is claimed only if the player still has no coven; for example, "nightowl" in
     * legacyNames is claimed when NightOwl logs in ungrouped.
     */
    public static void login(ServerPlayer p) {
        SENT_NAMES.remove(p.m_20148_());
        migrate(p);
        GroupData d = GroupData.get(p.f_8924_);
        for (GroupData.Group g : d.groups.values()) {
            if (!g.pack && g.legacyNames.remove(p.m_36316_().getName().toLowerCase(Locale.ROOT)) && of(p, false) == null) {
                g.members.put(p.m_20148_(), p.m_36316_().getName());
                d.m_77762_();
            }
            // Runs after the claim above, refreshing the stored name in every group that lists the
            // player so a renamed account shows its current name; m_77762_ is called even when the
            // name is unchanged.
            if (g.members.containsKey(p.m_20148_())) {
                g.members.put(p.m_20148_(), p.m_36316_().getName());
                d.m_77762_();
            }
        }
        sync(p);
    }
}
