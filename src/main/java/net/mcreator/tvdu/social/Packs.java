/*
 * Runs the server side of werewolf packs: locating and signalling pack members, toggling scent
 * tracking, deciding cursed and controlled status, and proposing, accepting and renaming pack
 * weddings. Packs are GroupData groups looked up through Groups.of(player,true), and each change
 * to that saved data is followed by d.m_77762_() so it is stored. A wedding takes two calls in
 * order. propose stores a Proposal keyed by the target's UUID with a deadline 2400 ticks ahead.
 * acceptWedding, called by the target, checks it again and replaces both groups with one merged
 * group. update is a server-wide pass that recomputes each pack's cursed alphas from online
 * players.
 */
package net.mcreator.tvdu.social;

import java.util.HashSet;
import java.util.UUID;

import net.mcreator.tvdu.network.TvduModVariables;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Pack signaling, cursed status, and two-alpha weddings. */
public final class Packs {
    /**
     * Resolves the name to a member UUID through Groups.memberId. Coordinates are sent only when
     * the member is online and the caller is a wolf. An unknown name and a caller who is not a
     * wolf get the same not-online reply.
     */
    public static void locate(ServerPlayer p, String name) {
        GroupData.Group g=Groups.of(p,true);
        UUID id=Groups.memberId(g,name);
        ServerPlayer target=id==null?null:p.f_8924_.m_6846_().m_11259_(id);
        if(target!=null && Groups.wolf(p))
            Groups.tell(p,coordinates(target));
        else
            Groups.tell(p,"That pack member is not online.");
    }

    /**
     * locate for a member picked by UUID on the group page; the same replies as by name.
     */
    public static void locate(ServerPlayer p, UUID id) {
        GroupData.Group g=Groups.of(p,true);
        // Membership is checked directly here, so a UUID outside the caller's pack gets the
        // not-online reply instead of that player's position.
        ServerPlayer target=id==null || g==null || !g.members.containsKey(id)?null:p.f_8924_.m_6846_().m_11259_(id);
        if(target!=null && Groups.wolf(p))
            Groups.tell(p,coordinates(target));
        else
            Groups.tell(p,"That pack member is not online.");
    }

    /**
     * Scent tracking flips for wolves only, as /tvdupack scent does.
     */
    public static void toggleScent(ServerPlayer p) {
        if(!Groups.wolf(p)) return;
        TvduModVariables.PlayerVariables v=Groups.vars(p);
        v.scenttracking=!v.scenttracking;
        // Flags the player variables for syncing after the flip.
        v.markSyncDirty();
    }

    /**
     * The default wedding name of /tvdupack propose: proposer_alpha, cut to 32 characters.
     */
    public static String weddingName(ServerPlayer p, ServerPlayer spouse) {
        String name=p.m_36316_().getName()+"_"+spouse.m_36316_().getName();
        // Example: Ann and Bo give Ann_Bo, and a 40-character join keeps its first 32 characters,
        // the upper limit named in propose's name message.
        return name.substring(0,Math.min(32,name.length()));
    }

    /**
     * Formats "name: x, y, z (dimension)" from the block position, for example "Ann: 10, 64, -5"
     * followed by the dimension id.
     */
    public static String coordinates(ServerPlayer p) {
        return p.m_36316_().getName()+": "+p.m_20183_().m_123341_()+", "
            +p.m_20183_().m_123342_()+", "+p.m_20183_().m_123343_()
            +" ("+p.m_9236_().m_46472_().m_135782_()+")";
    }

    public static void signal(ServerPlayer p) {
        GroupData.Group g=Groups.of(p,true);
        if(g==null || !Groups.wolf(p)) return;
        long now=p.f_8924_.m_129783_().m_46467_();
        // The tvdu_pack_signal tag holds the first tick at which another signal is allowed. A call
        // at tick 1000 stores 1100, so calls through tick 1099 return silently.
        if(p.getPersistentData().m_128454_("tvdu_pack_signal")>now) return;
        p.getPersistentData().m_128356_("tvdu_pack_signal",now+100);
        // Each member returned by Groups.online receives the sender's coordinates.
        for(ServerPlayer member:Groups.online(p.f_8924_,g))
            Groups.tell(member,coordinates(p));
    }

    public static boolean controlled(Entity p) {
        GroupData.Group g=Groups.of(p,true);
        // Control needs an evolved pack and a werewolf value of at least 1 other than 5, and a
        // cursed player never has it, so werewolf value 4 is always uncontrolled.
        return g!=null && g.evolved && !cursed(p) && Groups.vars(p).werewolf>=1 && Groups.vars(p).werewolf!=5;
    }

    public static boolean cursed(Entity p) {
        GroupData.Group g=Groups.of(p,true);
        // A player is cursed by their own werewolf value of 4, or by belonging to a group whose
        // cursed flag was set by update or acceptWedding.
        return Groups.vars(p).werewolf==4 || (g!=null && g.cursed);
    }

    public static void update(MinecraftServer s) {
        GroupData d=GroupData.get(s); boolean dirty=false;
        for(GroupData.Group g:d.groups.values())
            if(g.pack) {
                boolean before=g.cursed; var previous=new HashSet<>(g.cursedAlphas);
                // Alphas who left the pack lose their cursed entry. Offline alphas keep the entry
                // they had, because only online alphas are re-examined below.
                g.cursedAlphas.retainAll(g.alphas);
                for(UUID id:g.alphas) {
                    ServerPlayer p=s.m_6846_().m_11259_(id); if(p==null) continue;
                    if(Groups.vars(p).werewolf==4) g.cursedAlphas.add(id); else g.cursedAlphas.remove(id);
                }
                // dirty is raised only when the flag or the set differs from the copies taken at
                // the start, so an unchanged pass does not mark the data for saving.
                g.cursed=!g.cursedAlphas.isEmpty(); if(before!=g.cursed || !previous.equals(g.cursedAlphas)) dirty=true;
            }
        if(dirty) d.m_77762_();
    }

    public static void propose(ServerPlayer p, ServerPlayer target, String name) {
        GroupData.Group a=Groups.of(p,true), b=Groups.of(target,true); GroupData d=GroupData.get(p.f_8924_);
        // Both players must be wolves and leaders of two distinct packs.
        if(a==null || b==null || a==b || !Groups.leader(p,true) || !Groups.leader(target,true) ||
                !Groups.wolf(p) || !Groups.wolf(target)) {
            Groups.tell(p,"Both players must be alphas of different packs.");
            return;
        }
        if(!Groups.validName(name) || d.named(name,true)!=null) {
            Groups.tell(p,"Choose an unused pack name with 1-32 letters, numbers, spaces, - or _.");
            return;
        }
        // Keying by the target's UUID means a newer proposal to the same target replaces the older
        // one. The deadline is 2400 ticks, the two minutes the message names.
        d.proposals.put(target.m_20148_(),new GroupData.Proposal(p.m_20148_(),a.id,b.id,name,
            p.f_8924_.m_129783_().m_46467_()+2400));
        Groups.tell(target,p.m_36316_().getName()+" proposes a pack wedding. New pack: "+name
            +". Use /tvdupack accept "+p.m_36316_().getName()+" within 2 minutes.");
        Groups.tell(p,"Proposal sent. Both packs remain unchanged until accepted.");
    }

    public static boolean acceptWedding(ServerPlayer p, String proposer) {
        GroupData d=GroupData.get(p.f_8924_); GroupData.Proposal request=d.proposals.get(p.m_20148_());
        // Returns false when there is no proposal from that proposer, leaving the command to the
        // caller. Returns true whenever a request was consumed, valid or not.
        if(request==null) return false;
        ServerPlayer other=p.f_8924_.m_6846_().m_11259_(request.proposer());
        if(other==null || !other.m_36316_().getName().equalsIgnoreCase(proposer)) return false;
        GroupData.Group a=Groups.of(other,true), b=Groups.of(p,true);
        // Every check in propose is repeated, because packs, leadership or names can change during
        // the wait. Both group ids must still match those stored. An expired request, changed
        // groups or a name taken in the meantime all drop the proposal.
        if(request.until()<p.f_8924_.m_129783_().m_46467_() || a==null || b==null || a==b
                || !a.id.equals(request.first()) || !b.id.equals(request.second())
                || !Groups.leader(p,true) || !Groups.leader(other,true)
                || !Groups.wolf(p) || !Groups.wolf(other)
                || d.named(request.name(),true)!=null) {
            d.proposals.remove(p.m_20148_()); Groups.tell(p,"The proposal is no longer valid."); return true;
        }
        GroupData.Group merged=new GroupData.Group(); merged.pack=true; merged.name=request.name();
        // The proposer becomes the leader, the only player rename accepts. Members and alphas of
        // both packs are combined, and b's entries overwrite a's for a shared key.
        merged.leader=other.m_20148_(); merged.members.putAll(a.members); merged.members.putAll(b.members);
        merged.alphas.addAll(a.alphas); merged.alphas.addAll(b.alphas);
        // The merged pack is evolved if either pack was, or if either alpha has a vampire value
        // above 0.
        merged.evolved=a.evolved||b.evolved||Groups.vars(other).vampire>0||Groups.vars(p).vampire>0;
        merged.cursedAlphas.addAll(a.cursedAlphas); merged.cursedAlphas.addAll(b.cursedAlphas);
        if(Groups.vars(other).werewolf==4) merged.cursedAlphas.add(other.m_20148_());
        if(Groups.vars(p).werewolf==4) merged.cursedAlphas.add(p.m_20148_());
        merged.cursed=!merged.cursedAlphas.isEmpty();
        d.groups.remove(a.id); d.groups.remove(b.id); d.groups.put(merged.id,merged);
        // Pending invites and proposals that name either old group id are dropped, since those
        // groups are removed above.
        d.packInvites.values().removeIf(i->i.group().equals(a.id)||i.group().equals(b.id));
        d.proposals.values().removeIf(i->i.first().equals(a.id)||i.first().equals(b.id)
            ||i.second().equals(a.id)||i.second().equals(b.id));
        d.m_77762_();
        for(ServerPlayer member:Groups.online(p.f_8924_,merged))
            Groups.tell(member,"The packs have united as "+merged.name+"."+(merged.evolved?" Your pack can control its transformations.":""));
        return true;
    }

    public static void rename(ServerPlayer p, String name) {
        GroupData.Group g=Groups.of(p,true); GroupData d=GroupData.get(p.f_8924_);
        // Only the leader recorded on the group may rename the pack; other alphas are refused.
        if(g==null || !g.leader.equals(p.m_20148_()) || !Groups.validName(name)
                || d.named(name,true)!=null) {
            Groups.tell(p,"The founding alpha must choose an unused pack name."); return;
        }
        g.name=name; d.m_77762_(); Groups.tell(p,"Pack renamed to "+name+".");
    }
}
