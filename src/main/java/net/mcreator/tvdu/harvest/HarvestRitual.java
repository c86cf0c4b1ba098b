/*
 * Runs a server-side four-witch sacrifice ritual driven by a knife item, persistent ritual data
 * and Forge events. The conductor right-clicks witches to bind roles (phase 1, then phase 2 once
 * four are bound). Knife attacks or deaths on consecrated ground then send each member in order to
 * the Ancestral Plane, passing part of their magic to the next player member. A tick every 20 game
 * ticks enforces the deadline and keeps sent members held on the plane; in the failed phase 3 it
 * also runs a storm, a fire trail and forced sacrifices. Completion, reroll and cancel queue
 * members in a returns map, which deliverReturn and returnMobs drain as players come online and
 * mobs are found.
 */
package net.mcreator.tvdu.harvest;

import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.hollow.HollowRitual;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.HarvestSystem;
import net.mcreator.tvdu.rework.HarvestTheft;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HarvestRitual {
    /**
     * Dimension key that sent members are moved to and held in; select and sacrifice refuse to
     * proceed when the server has no level for it.
     */
    private static final ResourceKey<Level> PLANE = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu", "ancestral_plane"));

    private static TvduModVariables.PlayerVariables vars(Entity p) {
        return OthersideSystem.vars(p);
    }

    /**
     * True for any phase other than 0, that is from the first selection until the ritual data is
     * cleared again.
     */
    public static boolean busy(MinecraftServer s) {
        return HarvestRitualData.get(s).phase != 0;
    }

    /**
     * finish records the members of the last completed Harvest in previousMembers, and select
     * rejects anyone found there.
     */
    public static boolean resting(Entity e) {
        return e != null && e.m_20194_() != null
                && HarvestRitualData.get(e.m_20194_()).previousMembers.contains(e.m_20148_());
    }

    /**
     * Only phases 2 (bound, timed) and 3 (failed) count; phase 1, while roles are still being
     * chosen, does not.
     */
    public static boolean holdsCalendar(MinecraftServer s) {
        return HarvestRitualData.get(s).phase >= 2;
    }

    /**
     * Client-side entities and entities without a server always report false; otherwise true only
     * for a tracked member already sent to the plane.
     */
    public static boolean waiting(Entity e) {
        if (e == null || e.m_9236_().m_5776_() || e.m_20194_() == null) return false;
        HarvestRitualData.Member m = HarvestRitualData.get(e.m_20194_()).tracked(e.m_20148_());
        return m != null && m.sent;
    }

    /**
     * Fake players and entities that fail the check on the entity itself are excluded before the
     * creature-type rules; sirens and prisoners are excluded afterwards.
     */
    private static boolean human(ServerPlayer p) {
        TvduModVariables.PlayerVariables v = vars(p);
        return !((Object) p instanceof FakePlayer) && p.m_6084_()
                && HarvestRules.humanWitch(v.witch, v.vampire, v.werewolf, v.psychic, v.dead,
                v.anchor, v.phoenix, v.rulerofhell, v.darkmagicimmortality, v.hellcontract,
                v.vampireintransition)
                && !v.siren && !v.pwprisoner;
    }

    /**
     * Players qualify as human witches with the ancestral specialization and ancestral level of at
     * least 3; any other entity is judged only by HarvestMobs.eligible.
     */
    public static boolean participant(Entity e) {
        return e instanceof ServerPlayer p ? human(p) && WitchSpecialization.ancestral(p) && vars(p).witchlevelancestral >= 3 : HarvestMobs.eligible(e);
    }

    private static void message(LivingEntity p, String s) {
        if (p instanceof ServerPlayer player) player.m_213846_(Localization.component(s));
    }

    private static void announce(MinecraftServer s, String message) {
        s.m_6846_().m_240416_(Localization.component(message), false);
    }

    /**
     * Validation helper for select and knife: the first failed rule throws, and the catch block
     * sends its message to the leader.
     */
    private static void require(boolean ok, String why) {
        if (!ok) throw new IllegalArgumentException(why);
    }

    public static void select(ServerPlayer leader, Entity target) {
        if (!(target instanceof LivingEntity girl)) {
            message(leader, "Select a human witch player or a mob tagged forge:witch or forge:witches.");
            return;
        }
        MinecraftServer s = leader.f_8924_;
        HarvestRitualData d = HarvestRitualData.get(s);
        // Migration runs before any check, so legacy returns are queued even if this selection is
        // then rejected.
        migrate(s, d);
        try {
            // Phase 0 starts a ritual and phase 1 adds to it; once four roles are bound no further
            // selections are accepted.
            require(d.phase == 0 || d.phase == 1, "The Harvest has already begun.");
            require(human(leader) && WitchSpecialization.ancestral(leader) && !OthersideSystem.magicBlocked(leader)
                            && vars(leader).magiclock == 0,
                    "The ritual leader must be a living human witch committed to Ancestral magic, with usable unlocked magic.");
            require(vars(leader).witchlevel >= 3 && vars(leader).witchlevelancestral >= 7,
                    "Conducting the Harvest requires witch level 3 and ancestral level 7.");
            require(HarvestSystem.harvestWindowOpen(TvduModVariables.MapVariables.get(s.m_129783_())),
                    "The Harvest's calendar window is not open yet.");
            require(girl != leader, "The ritual leader cannot fill a participant role.");
            require(!resting(girl), "This witch must sit out one completed Harvest before participating again.");
            require(participant(girl), "Participants must be human witches committed to Ancestral magic with ancestral level 3 or higher, or living ancestral witch mobs.");
            require(d.tracked(girl.m_20148_()) == null, "That witch already has a Harvest role or is waiting to return.");
            require(d.conductor == null || d.conductor.equals(leader.m_20148_()), "Another witch is conducting this Harvest.");
            // The first selection locates the circle around the leader; later selections reuse the
            // ground bound then, so all four members share one circle.
            ConsecratedGround ground = d.phase == 0 ? ConsecratedGround.find(leader) : d.ground;
            require(ground != null && ground.valid(s.m_129783_()) && ground.contains(leader) && ground.contains(girl),
                    "The leader and participants must stand inside the same intact consecrated salt circle.");
            // Every earlier member is checked again on each selection, so one who left the circle
            // or became ineligible blocks further selection.
            for (HarvestRitualData.Member m : d.members) {
                LivingEntity p = HarvestMobs.find(s, m, false);
                require(p != null && participant(p) && ground.contains(p),
                        "All selected witches must be present, eligible and inside the circle before the fourth is selected.");
            }
            require(s.m_129880_(PLANE) != null, "The Ancestral Plane is unavailable; the ritual cannot begin.");
            // Conductor, name and ground are bound only by the first successful selection, and
            // only after every check passed, so a rejected attempt leaves the ritual fields
            // unchanged.
            if (d.phase == 0) {
                d.phase = 1;
                d.conductor = leader.m_20148_();
                d.conductorName = leader.m_36316_().getName();
                d.ground = ground;
            }
            HarvestRitualData.Member m = new HarvestRitualData.Member(girl.m_20148_(),
                    girl instanceof ServerPlayer player ? player.m_36316_().getName() : girl.m_7755_().getString());
            m.mob = girl instanceof Mob;
            d.members.add(m);
            if (girl instanceof ServerPlayer followerPlayer) {
                // Players carry a synced flag; mobs instead get the member record attached through
                // HarvestMobs.remember.
                vars(followerPlayer).harvestmember = true;
                vars(followerPlayer).markSyncDirty();
            } else HarvestMobs.remember(girl, m);
            // Keeps the map-variable copy of member ids in step with the list.
            mirrorMembers(s, d);
            // Roles follow join order and are read after adding, so the first witch gets ROLES[0]
            // and the fourth gets ROLES[3].
            String role = HarvestRules.ROLES[d.members.size() - 1];
            message(girl, "You have been selected as " + role + ". Wait inside the consecrated circle.");
            message(leader, m.name + " is " + role + " (" + d.members.size() + "/4).");
            // The fourth selection starts the timed phase, with a deadline equal to the current
            // game time plus RITUAL_TICKS.
            if (d.members.size() == 4) {
                d.phase = 2;
                d.ritualDeadline = s.m_129783_().m_46467_() + HarvestRules.RITUAL_TICKS;
                announce(s, "The four Harvest roles are bound. Earth, Wind, Water, Fire: complete the sacrifices within three minutes.");
            }
            d.m_77762_();
        } catch (IllegalArgumentException ex) {
            message(leader, ex.getMessage());
        }
    }

    /**
     * Handles a knife attack by the conductor. It checks phase, conductor, order and ground, then
     * sacrifices; phase 3 is allowed so the remaining sacrifices can still be made after a
     * failure.
     */
    public static void knife(ServerPlayer leader, Entity target) {
        if (!(target instanceof LivingEntity p)) return;
        HarvestRitualData d = HarvestRitualData.get(leader.f_8924_);
        try {
            require(d.phase == 2 || d.phase == 3, "Right-click four eligible witches with the Harvest Knife before sacrificing anyone.");
            require(leader.m_20148_().equals(d.conductor) && human(leader) && WitchSpecialization.ancestral(leader) && !OthersideSystem.magicBlocked(leader), "Only the human witch conducting this Harvest may perform its knife sacrifices.");
            // Sacrifices go strictly in selection order: after two sacrifices d.next is 2, so only
            // the third selected witch is accepted.
            require(d.next < d.members.size() && d.members.get(d.next).id.equals(p.m_20148_()), "The next sacrifice must be " + nextName(d) + ".");
            require(d.ground != null && d.ground.contains(leader) && d.ground.contains(p), "Every sacrifice must occur inside the bound consecrated ground.");
            require(participant(p), "This participant must still be an eligible living witch to be sacrificed with the knife.");
            // The deadline is checked just before sacrificing; if it has passed this switches to
            // phase 3, and the sacrifice still proceeds under the failed rules.
            checkDeadline(leader.f_8924_, d);
            require(sacrifice(p, d), "The participant could not reach the Ancestral Plane. Their sacrifice has not been counted; try again.");
        } catch (IllegalArgumentException ex) {
            message(leader, ex.getMessage());
        }
    }

    /**
     * Status message for using the knife: instructions while idle, otherwise the progress count
     * d.next out of four and the expected role.
     */
    public static void completeAttempt(ServerPlayer p, ItemStack knife) {
        HarvestRitualData d = HarvestRitualData.get(p.f_8924_);
        message(p, d.phase == 0
                ? "Select Earth, Wind, Water and Fire by right-clicking human witch players or tagged witch mobs with this knife inside consecrated ground."
                : "Harvest: " + d.next + "/4 sacrifices. Next: " + nextName(d) + ". Completion happens automatically after the final sacrifice.");
    }

    /**
     * Gives the expected role and member name, or "none" once d.next has reached the number of
     * selected members.
     */
    private static String nextName(HarvestRitualData d) {
        return d.next < d.members.size()
                ? HarvestRules.ROLES[d.next] + " (" + d.members.get(d.next).name + ")"
                : "none";
    }

    /**
     * Sends the current member to the plane and advances d.next only when the move succeeds.
     * Otherwise it rolls the member back and returns false, so the caller can retry.
     */
    private static boolean sacrifice(LivingEntity p, HarvestRitualData d) {
        MinecraftServer s = p.m_20194_();
        ServerLevel plane = s.m_129880_(PLANE);
        if (plane == null) return false;
        HarvestRitualData.Member m = d.members.get(d.next);
        BlockPos deathPos = p.m_20183_();
        // Any pending bonus is applied first, so the share below is computed from a magic maximum
        // that already includes it.
        if (p instanceof ServerPlayer player) applyBonus(player, m);
        // Mobs pass 0 as their magic, and HarvestRules.share decides the amount from the mob flag
        // and that value.
        double share = HarvestRules.share(m.mob, m.mob ? 0 : vars(p).magicmax);
        if (p instanceof ServerPlayer stoppedPlayer) {
            SpellCleanup.stop(stoppedPlayer, false);
            if (OthersideSystem.isDead(stoppedPlayer)) OthersideSystem.revive(stoppedPlayer);
        }
        if (p instanceof Mob mob) {
            // The mob's original flags are saved before HarvestMobs.hold, so restore can put them
            // back on return or after a failed move.
            m.originalNoAi = mob.m_21525_();
            m.originalNoGravity = mob.m_20068_();
            HarvestMobs.hold(mob);
        }
        // Marked sent before moving, so the death handler and the tick already treat the entity as
        // protected during the transfer.
        m.sent = true;
        p.m_21153_(p.m_21233_());
        p.m_20095_();
        p.f_19789_ = 0;
        // The arrival point takes the topmost motion-blocking, non-leaf block at the death site's
        // x and z on the plane, and the entity is placed one block above it.
        BlockPos arrival = plane.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, deathPos);
        LivingEntity moved = HarvestMobs.move(p, plane, arrival.m_7494_());
        if (moved == null) {
            // The move failed: undo the hold so the sacrifice can be retried.
            if (p instanceof Mob restoredMob) HarvestMobs.restore(restoredMob, m);
            m.sent = false;
            d.m_77762_();
            return false;
        }
        // The moved entity may be a new instance in the plane, so the member record is attached to
        // it again.
        HarvestMobs.remember(moved, m);
        d.next++;
        d.m_77762_();
        message(moved, "Your Harvest sacrifice has sent you to the Ancestral Plane. You will return when the ritual is completed.");
        // After the first three sacrifices the share goes to the member returned by nextPlayer. An
        // offline recipient still accrues the bonus, which the tick applies once they are online.
        // The fourth sacrifice instead opens HarvestTheft's window at the death site.
        if (d.next < 4) {
            HarvestRitualData.Member next = d.nextPlayer();
            if (next != null) {
                next.bonus += share;
                ServerPlayer recipient = s.m_6846_().m_11259_(next.id);
                if (recipient != null) {
                    applyBonus(recipient, next);
                    message(recipient, "The sacrifice grants you " + Math.round(share) + " temporary magic.");
                }
            }
            d.m_77762_();
        } else HarvestTheft.window(s, d, deathPos);
        return true;
    }

    /**
     * Applies only the difference between accrued and applied bonus, so repeated calls add
     * nothing. Example: bonus 300 with applied 100 raises magicmax and magiccurrent by 200 and
     * sets applied to 300.
     */
    private static void applyBonus(ServerPlayer p, HarvestRitualData.Member m) {
        double delta = m.bonus - m.applied;
        if (delta <= 0) return;
        TvduModVariables.PlayerVariables v = vars(p);
        v.magicmax += delta;
        v.magiccurrent += delta;
        v.markSyncDirty();
        m.applied = m.bonus;
        HarvestRitualData.get(p.f_8924_).m_77762_();
    }

    /**
     * Reverses the applied bonus with clamping: magicmax 800 with 300 applied becomes 500, and
     * magiccurrent 700 becomes min(400, 500) = 400. The bonus is zeroed only when something had
     * been applied.
     */
    private static void stripBonus(ServerPlayer p, HarvestRitualData.Member m) {
        TvduModVariables.PlayerVariables v = vars(p);
        if (m.applied > 0) {
            v.magicmax = Math.max(0, v.magicmax - m.applied);
            v.magiccurrent = Math.max(0, Math.min(v.magiccurrent - m.applied, v.magicmax));
            m.applied = 0;
            m.bonus = 0;
        }
        v.markSyncDirty();
    }

    /**
     * Only phase 2 can expire; fail moves to phase 3, so later calls do nothing.
     */
    private static void checkDeadline(MinecraftServer s, HarvestRitualData d) {
        if (d.phase == 2 && HarvestRules.due(d.ritualDeadline, s.m_129783_().m_46467_())) {
            fail(s, d);
        }
    }

    /**
     * The failure deadline counts from the original ritual deadline rather than from when the
     * failure was noticed, so a late check does not extend it.
     */
    private static void fail(MinecraftServer s, HarvestRitualData d) {
        if (d.phase != 2) return;
        d.phase = 3;
        d.deathDeadline = d.ritualDeadline + HarvestRules.FAILURE_TICKS;
        d.m_77762_();
        TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(s.m_129783_());
        BlockPos well = BlockPos.m_274561_(map.wellx, map.welly, map.wellz);
        // The block at the recorded well coordinates is removed only if it is still the ancestral
        // well.
        if (s.m_129783_().m_8055_(well).m_60713_(TvduModBlocks.ANCESTRAL_WELL.get()))
            s.m_129783_().m_7471_(well, false);
        map.harvestdeadline = 0;
        map.harveststage = 3;
        map.markSyncDirty();
        applyFailure(s);
        announce(s, "The Harvest has failed. The ancestral well is gone. " + nextName(d) + " carries its power; the remaining sacrifices must be completed within twenty minutes.");
    }

    /**
     * Runs the per-player overload for every online player; that overload skips anyone without the
     * ancestral specialization.
     */
    public static void applyFailure(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) applyFailure(player);
    }

    public static boolean applyFailure(ServerPlayer player) {
        if (!WitchSpecialization.ancestral(player)) return false;
        // Both effects last 5000 ticks at amplifier 1, with the two trailing flags off.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 5000, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 5000, 1, false, false));
        message(player, "The failed Harvest has broken your connection to the ancestors.");
        return true;
    }

    /**
     * Completes the calendar at the given well, records this round's members as resting, and
     * queues each for a rewarded return to that well.
     */
    public static void finish(MinecraftServer s, HarvestRitualData d, BlockPos well) {
        HarvestSystem.completeBoundRitual(s.m_129783_(), well, d.conductorName);
        // previousMembers holds only the most recent round, so a witch who sat out a round may
        // join the one after.
        d.previousMembers.clear();
        for (HarvestRitualData.Member member : d.members) d.previousMembers.add(member.id);
        d.m_77762_();
        HollowRitual.State hollowState = HollowRitual.State.get(s);
        hollowState.harvestEpoch++;
        hollowState.m_77762_();
        for (HarvestRitualData.Member m : d.members) {
            m.reward = true;
            m.returnPos = well;
            d.returns.put(m.id, m);
        }
        ServerPlayer leader = d.conductor == null ? null : s.m_6846_().m_11259_(d.conductor);
        if (leader != null) {
            ItemStack held = leader.m_21205_();
            // A knife is consumed only if the conductor is online and holding one in the main
            // hand.
            if (held.m_150930_(TvduModItems.HARVEST_KNIFE.get())) held.m_41774_(1);
            message(leader, "The Harvest is complete. The final sacrifice's death site is the new ancestral well.");
        }
        // The storm flag is read before clearing the data, which would otherwise lose it before
        // the weather is reset.
        boolean storm = d.stormStarted;
        d.clear();
        if (storm) s.m_129783_().m_8606_(6000, 0, false, false);
        // Online players are returned now; offline ones keep their entry in returns until login or
        // a later tick delivers it.
        for (ServerPlayer p : s.m_6846_().m_11314_()) deliverReturn(p, d);
        returnMobs(s, d);
        announce(s, "The Harvest is complete. The four witches may return, and the ancestors' connection is restored.");
    }

    /**
     * Aborts the ritual when called by a member or the conductor: nobody is rewarded, sent members
     * return to the circle's surface and the map calendar stage resets to 0. For any caller, their
     * own pending return is then dropped, whether or not it was delivered above.
     */
    public static void reroll(ServerPlayer p) {
        HarvestRitualData d = HarvestRitualData.get(p.f_8924_);
        if (d.member(p.m_20148_()) != null || p.m_20148_().equals(d.conductor)) {
            for (HarvestRitualData.Member m : d.members) {
                m.reward = false;
                // Unsent members keep a null returnPos, so deliverReturn clears their flags and
                // bonus without moving them.
                if (m.sent) m.returnPos = d.ground.surface();
                d.returns.put(m.id, m);
            }
            d.clear();
            for (ServerPlayer other : p.f_8924_.m_6846_().m_11314_()) deliverReturn(other, d);
            returnMobs(p.f_8924_, d);
            TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(p.f_8924_.m_129783_());
            map.harvestdeadline = 0;
            map.harveststage = 0;
            map.markSyncDirty();
        }
        d.returns.remove(p.m_20148_());
        d.m_77762_();
    }

    /**
     * Delivers one queued return. Entries stay in returns while the player is dead, so a later
     * call retries them.
     */
    private static void deliverReturn(ServerPlayer p, HarvestRitualData d) {
        HarvestRitualData.Member m = d.returns.get(p.m_20148_());
        if (m == null || !p.m_6084_()) return;
        stripBonus(p, m);
        TvduModVariables.PlayerVariables v = vars(p);
        v.harvestmember = false;
        // The reward adds 1000 to magicmax and 5000 to magiccurrent, capped at the new maximum:
        // after stripping, max 500 and current 200 become 1500 and 1500.
        if (m.reward) {
            v.magicmax += 1000.0;
            v.magiccurrent = Math.min(v.magicmax, v.magiccurrent + 5000.0);
        }
        v.markSyncDirty();
        if (m.sent || m.reward) {
            p.m_21153_(p.m_21233_());
            p.m_20095_();
            p.f_19789_ = 0;
        }
        // A game-time stamp 20 ticks ahead is stored in persistent data under this key.
        p.getPersistentData().m_128356_("tvdu_harvest_arrival_until", p.f_8924_.m_129783_().m_46467_() + 20L);
        if (m.returnPos != null) {
            ServerLevel level = p.f_8924_.m_129783_();
            // The target is one block above the return position. The collision test shifts the
            // bounding box by the offset from the current position to that spot.
            BlockPos q = m.returnPos.m_7494_();
            // Fall back to the surface when the spot above the return position is obstructed.
            if (!level.m_45756_(p, p.m_20191_().m_82383_(Vec3.m_82539_(q).m_82546_(p.m_20182_()))))
                q = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.returnPos);
            // The player is centred on the block horizontally and keeps their rotation, in the
            // same level used for the ritual's game time and map variables.
            p.m_8999_(level, q.m_123341_() + .5, q.m_123342_(), q.m_123343_() + .5, p.m_146908_(), p.m_146909_());
        }
        d.returns.remove(p.m_20148_());
        d.m_77762_();
        message(p, "The Harvest has released you. Its borrowed power has been removed.");
    }

    /**
     * Iterates over a copy because successful returns are removed from the map during the loop.
     * Mobs that cannot be found or fail the liveness check stay queued for the next pass.
     */
    private static void returnMobs(MinecraftServer s, HarvestRitualData d) {
        for (HarvestRitualData.Member m : List.copyOf(d.returns.values())) {
            if (!m.mob || !(HarvestMobs.find(s, m, true) instanceof Mob mob) || !mob.m_6084_()) continue;
            if (m.returnPos != null) {
                ServerLevel level = s.m_129783_();
                BlockPos pos = m.returnPos.m_7494_();
                if (!level.m_45756_(mob, mob.m_20191_().m_82383_(Vec3.m_82539_(pos).m_82546_(mob.m_20182_()))))
                    pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.returnPos);
                mob.getPersistentData().m_128356_("tvdu_harvest_arrival_until", s.m_129783_().m_46467_() + 20L);
                LivingEntity moved = HarvestMobs.move(mob, level, pos);
                // If the move does not yield a mob, the entry stays queued and is retried later.
                if (!(moved instanceof Mob result)) continue;
                mob = result;
            }
            HarvestMobs.restore(mob, m);
            mob.m_21153_(mob.m_21233_());
            mob.m_20095_();
            mob.f_19789_ = 0;
            d.returns.remove(m.id);
            d.m_77762_();
        }
    }

    /**
     * Returns true when it handled the death by cancelling it. Sent members are never allowed to
     * die, and mob members are kept alive outside the sacrifice case. Player deaths outside the
     * circle return false.
     */
    public static boolean death(LivingDeathEvent event) {
        LivingEntity p = event.getEntity();
        if (p.m_9236_().m_5776_() || p.m_20194_() == null) return false;
        HarvestRitualData d = HarvestRitualData.get(p.m_20194_());
        HarvestRitualData.Member m = d.tracked(p.m_20148_());
        if (m == null) return false;
        if (m.sent) {
            event.setCanceled(true);
            p.m_21153_(p.m_21233_());
            return true;
        }
        // Checked first, so a death after the deadline is judged under phase 3.
        checkDeadline(p.m_20194_(), d);
        // A death on consecrated ground during the ritual becomes a sacrifice instead.
        if (d.phase >= 2 && d.next < d.members.size() && d.ground != null
                && d.ground.contains(p)) {
            event.setCanceled(true);
            // The death is cancelled either way with health set to 1; sacrifice then restores full
            // health if this member is the one expected next.
            p.m_21153_(1);
            if (d.members.get(d.next) == m) sacrifice(p, d);
            else message(p, "The ancestors require " + nextName(d) + " before your sacrifice.");
            return true;
        }
        // Mob members who die outside the circle, or outside phases 2 and 3, are kept alive so
        // they remain available for their role.
        if (m.mob) {
            event.setCanceled(true);
            p.m_21153_(p.m_21233_());
            return true;
        }
        return false;
    }

    /**
     * Runs at highest priority and cancels the interaction so the knife does nothing else. The off
     * hand is ignored, so one click makes one selection.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void selectClick(PlayerInteractEvent.EntityInteract e) {
        if (e.getHand() != InteractionHand.MAIN_HAND || !e.getItemStack().m_150930_(TvduModItems.HARVEST_KNIFE.get()))
            return;
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
        if (e.getEntity() instanceof ServerPlayer p) select(p, e.getTarget());
    }

    /**
     * Knife attacks are cancelled, so they never deal damage; each hit becomes a sacrifice attempt
     * instead.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void knifeHit(AttackEntityEvent e) {
        if (e.getEntity() instanceof ServerPlayer p && p.m_21205_().m_150930_(TvduModItems.HARVEST_KNIFE.get())) {
            e.setCanceled(true);
            knife(p, e.getTarget());
        }
    }

    /**
     * Sent members may only change dimension toward the plane, unless a return is already queued
     * for them.
     */
    @SubscribeEvent
    public static void dimension(EntityTravelToDimensionEvent e) {
        if (waiting(e.getEntity()) && e.getDimension() != PLANE
                && !HarvestRitualData.get(e.getEntity().m_20194_()).returns.containsKey(e.getEntity().m_20148_()))
            e.setCanceled(true);
    }

    /**
     * Periodic driver: migration, deadline, theft, queued returns, bonuses and holding sent
     * members, then the failed-phase effects.
     */
    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer s = e.getServer();
        long now = s.m_129783_().m_46467_();
        // The work below runs only when game time is a multiple of 20, once a second at normal
        // speed.
        if (now % 20 != 0) return;
        HarvestRitualData d = HarvestRitualData.get(s);
        migrate(s, d);
        checkDeadline(s, d);
        HarvestTheft.tick(s, d);
        returnMobs(s, d);
        for (ServerPlayer p : s.m_6846_().m_11314_()) {
            deliverReturn(p, d);
            HarvestRitualData.Member m = d.member(p.m_20148_());
            if (m == null) continue;
            // Applies any newly accrued bonus; this adds nothing once applied equals bonus.
            applyBonus(p, m);
            // Sent players are kept healed, fed and at full air. If they are elsewhere, they are
            // pulled back to the plane at a height of at least 64.
            if (m.sent && p.m_6084_()) {
                p.m_21153_(p.m_21233_());
                p.m_20095_();
                p.m_20301_(p.m_6062_());
                p.m_36324_().m_38705_(20);
                ServerLevel plane = s.m_129880_(PLANE);
                if (plane != null && p.m_9236_() != plane)
                    p.m_8999_(plane, p.m_20185_(), Math.max(64, p.m_20186_()), p.m_20189_(), p.m_146908_(), p.m_146909_());
            }
        }
        // Iterates over a copy while remember may update records. Held mobs outside the plane are
        // moved back at a height of at least 64.
        for (HarvestRitualData.Member m : List.copyOf(d.members)) {
            if (!m.mob || !(HarvestMobs.find(s, m, false) instanceof Mob mob) || !m.sent) continue;
            HarvestMobs.hold(mob);
            ServerLevel plane = s.m_129880_(PLANE);
            if (plane != null && mob.m_9236_() != plane) {
                LivingEntity moved = HarvestMobs.move(mob, plane,
                        mob.m_20183_().m_175288_(Math.max(64, mob.m_20183_().m_123342_())));
                if (moved != null) HarvestMobs.remember(moved, m);
            }
        }
        // Everything below applies only to the failed phase.
        if (d.phase != 3) return;
        long remaining = d.deathDeadline - now;
        // Once HarvestRules.thunder accepts the remaining time, thunder is set on every pass for
        // the remaining ticks, at least 20, and the start is announced only once.
        if (HarvestRules.thunder(remaining)) {
            if (!d.stormStarted) {
                announce(s, "The Harvest's final five minutes have begun. The ancestors call a thunderstorm.");
                d.stormStarted = true;
                d.m_77762_();
            }
            s.m_129783_().m_8606_(0, Math.max(20, (int) remaining), true, true);
        }
        // After the last sacrifice there is no carrier left to track or force.
        if (d.next >= d.members.size()) return;
        // The carrier is the next member still to be sacrificed; the last argument becomes true
        // once the death deadline has passed.
        LivingEntity p = HarvestMobs.find(s, d.members.get(d.next), remaining <= 0);
        if (p != null && p.m_6084_()) {
            if (p instanceof ServerPlayer player)
                player.m_5661_(Localization.format("Failed Harvest: %ss | Return to consecrated ground. Next: %s", Math.max(0, remaining / 20), HarvestRules.ROLES[d.next]), true);
            HarvestRitualData.Member carrier = d.members.get(d.next);
            BlockPos nowPos = p.m_20183_();
            // The carrier of the failed Harvest leaves a trail of fire behind them.
            if (HarvestRules.fire(remaining) && carrier.lastStepDimension == p.m_9236_().m_46472_()
                    && carrier.lastStep != null && !carrier.lastStep.equals(nowPos)
                    && carrier.lastStep.m_123331_(nowPos) <= 256) {
                // Fire goes at the previous position only when the carrier moved a short step
                // within the same dimension, and only if that spot is loaded, empty and able to
                // hold fire.
                BlockPos behind = carrier.lastStep;
                if (p.m_9236_().m_46805_(behind) && p.m_9236_().m_46859_(behind)
                        && Blocks.f_50083_.m_49966_().m_60710_(p.m_9236_(), behind))
                    p.m_9236_().m_46597_(behind, BaseFireBlock.m_49245_(p.m_9236_(), behind));
            }
            // Recorded on every pass, so the next pass compares against this position.
            carrier.lastStep = nowPos;
            carrier.lastStepDimension = p.m_9236_().m_46472_();
        }
        // At or past the death deadline, the remaining members are forced to die.
        if (remaining <= 0) forceRemaining(s, d);
    }

    /**
     * Kills the remaining carriers in order on consecrated ground, at most four per call, through
     * the damage path. It relies on each death advancing d.next and stops as soon as one does not,
     * or the phase leaves 3.
     */
    private static void forceRemaining(MinecraftServer s, HarvestRitualData d) {
        for (int n = 0; n < 4 && d.phase == 3; n++) {
            if (d.next >= d.members.size() || d.ground == null) return;
            LivingEntity p = HarvestMobs.find(s, d.members.get(d.next), true);
            if (p == null || !p.m_6084_()) return;
            BlockPos pos = d.ground.surface();
            p.getPersistentData().m_128356_("tvdu_harvest_arrival_until", s.m_129783_().m_46467_() + 20L);
            // Carriers outside the circle are moved to its surface first; if they still are not
            // inside, forcing stops for this pass.
            if (!d.ground.contains(p)) {
                p = HarvestMobs.move(p, s.m_129783_(), pos);
                if (p == null || !d.ground.contains(p)) return;
                HarvestMobs.remember(p, d.members.get(d.next));
            }
            message(p, "The failed Harvest's power consumes you. The ancestors claim your sacrifice on consecrated ground.");
            // d.next is saved before the kill to detect whether the death counted as a sacrifice.
            int before = d.next;
            p.m_21153_(0);
            p.m_6667_(p.m_269291_().m_287172_());
            // Stop when the death did not advance the ritual.
            if (d.phase == 3 && d.next == before) return;
        }
    }

    /**
     * On login, a name left over from legacy data becomes a return to one block above the map's
     * well. Any queued return is then delivered.
     */
    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        HarvestRitualData d = HarvestRitualData.get(p.f_8924_);
        migrate(p.f_8924_, d);
        if (d.legacyNames.remove(p.m_36316_().getName())) {
            HarvestRitualData.Member m = new HarvestRitualData.Member(p.m_20148_(), p.m_36316_().getName());
            TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(p.f_8924_.m_129783_());
            m.returnPos = BlockPos.m_274561_(map.wellx, map.welly + 1, map.wellz);
            d.returns.put(m.id, m);
            d.m_77762_();
        }
        deliverReturn(p, d);
    }

    /**
     * One-shot import of the map's legacy member fields. Valid UUIDs become queued returns at the
     * well; other strings are kept as names for login. With a ritual already in progress nothing
     * is imported, but the data is still marked as migrated.
     */
    private static void migrate(MinecraftServer s, HarvestRitualData d) {
        if (d.legacyMigrated) return;
        d.legacyMigrated = true;
        d.m_77762_();
        if (d.phase != 0) return;
        TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(s.m_129783_());
        // Null, blank values and the literal two-quote string are treated as empty slots.
        for (String stored : new String[]{map.harvest1, map.harvest2, map.harvest3, map.harvest4}) {
            if (stored == null || stored.isBlank() || stored.equals("\"\"")) continue;
            try {
                UUID id = UUID.fromString(stored);
                HarvestRitualData.Member m = new HarvestRitualData.Member(id, "legacy participant");
                m.returnPos = BlockPos.m_274561_(map.wellx, map.welly + 1, map.wellz);
                d.returns.put(id, m);
            } catch (IllegalArgumentException ex) {
                // Older saves stored player names instead of UUIDs.
                d.legacyNames.add(stored);
            }
        }
        // Overwrites the legacy fields with the current member ids, so the imported values are not
        // read again.
        mirrorMembers(s, d);
    }

    /**
     * Slot i holds member i's UUID string, or an empty string when fewer members are selected.
     */
    private static void mirrorMembers(MinecraftServer s, HarvestRitualData d) {
        TvduModVariables.MapVariables v = TvduModVariables.MapVariables.get(s.m_129783_());
        v.harvest1 = d.members.size() > 0 ? d.members.get(0).id.toString() : "";
        v.harvest2 = d.members.size() > 1 ? d.members.get(1).id.toString() : "";
        v.harvest3 = d.members.size() > 2 ? d.members.get(2).id.toString() : "";
        v.harvest4 = d.members.size() > 3 ? d.members.get(3).id.toString() : "";
        v.markSyncDirty();
    }

    /**
     * status reports phase, counts, the next role and the ground. cancel lets the conductor abort,
     * but only during phase 1.
     */
    @SubscribeEvent
    public static void commands(RegisterCommandsEvent e) {
        e.getDispatcher().register(Commands.m_82127_("harvestritual")
                .then(Commands.m_82127_("status").executes(c -> {
                    HarvestRitualData d = HarvestRitualData.get(c.getSource().m_81377_());
                    c.getSource().m_288197_(() -> Localization.format(
                            "Harvest phase: %s | Selected: %s/4 | Sent: %s/4 | Next: %s%s",
                            d.phase, d.members.size(), d.next, nextName(d),
                            d.ground == null ? "" : " | Ground: " + d.ground.soil.m_123344_()), false);
                    return 1;
                }))
                .then(Commands.m_82127_("cancel").executes(c -> {
                    ServerPlayer p = c.getSource().m_81375_();
                    HarvestRitualData d = HarvestRitualData.get(p.f_8924_);
                    if (d.phase != 1 || !p.m_20148_().equals(d.conductor)) {
                        message(p, "Only the conductor may cancel, and only before the fourth participant is selected.");
                        return 0;
                    }
                    // Members were never sent in phase 1, so their returns only clear flags and
                    // bonuses, with no reward and no move.
                    for (HarvestRitualData.Member m : d.members) {
                        m.reward = false;
                        d.returns.put(m.id, m);
                    }
                    d.clear();
                    mirrorMembers(p.f_8924_, d);
                    for (ServerPlayer online : p.f_8924_.m_6846_().m_11314_()) deliverReturn(online, d);
                    returnMobs(p.f_8924_, d);
                    return 1;
                })));
    }
}
