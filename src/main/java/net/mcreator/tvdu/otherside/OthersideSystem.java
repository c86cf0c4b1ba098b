/*
 * Runs a server-wide Otherside state in which dead players stay on as ghosts bound to a single
 * anchor player. The persistent state lives in OthersideData: the active flag, the anchor id and
 * position, the veil and collapse deadlines, one record per ghost, and the ids of anchors still to
 * be cleared. That state is mirrored into the map variable "otherside", so changing the flag
 * requests a raise or a collapse. serverTick reconciles the flag, follows the anchor, expires the
 * deadlines and applies true deaths. playerTick drives each ghost through respawning at the
 * anchor, staying in the overworld and touching the anchor to pass.
 */
package net.mcreator.tvdu.otherside;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.ancient.SpiritSight;
import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.MagicRecovery;
import net.mcreator.tvdu.magic.SpeciesMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.psychicrealm.PsychicRealmData;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.remains.RemainsSystem;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.rework.SharedBreaches;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class OthersideSystem {

    private OthersideSystem() {}

    /**
     * Players get their capability. Any entity without one gets a new default object that is not
     * attached to it, so it reads as not dead, not an anchor and not psychic.
     */
    public static TvduModVariables.PlayerVariables vars(Entity e) {
        return e.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new);
    }

    /**
     * Only players can be dead; any other entity returns false even if its default vars say
     * otherwise.
     */
    public static boolean isDead(Entity e) {
        return e instanceof Player && vars(e).dead;
    }

    /**
     * The client cannot see OthersideData, so it uses the flag pushed by OthersideNetwork. The
     * server needs an active Otherside and a veilUntil still ahead of the overworld clock. For
     * example, veilUntil 7000 at time 6999 is thin, and at time 7000 it is not.
     */
    public static boolean veil(Entity e) {
        if (e.m_9236_().m_5776_()) return OthersideNetwork.clientVeil;
        MinecraftServer s = e.m_20194_();
        return s != null && OthersideData.get(s).active && OthersideData.get(s).veilUntil > s.m_129783_().m_46467_();
    }

    /**
     * A banished spirit stays a ghost for as long as it is dead, whatever the veil does. Every
     * other case is decided by OthersideRules from the dead, templiving and veil state.
     */
    public static boolean isGhost(Entity e) {
        return e instanceof Player && ((vars(e).dead && e.getPersistentData().m_128471_("tvdu_spirit_banished"))
                || OthersideRules.ghost(vars(e).dead, vars(e).templiving, veil(e)));
    }

    /**
     * A null entity is never blocked. Astral projection blocks only players who are not firstborn,
     * while anchors and ghosts are always blocked.
     */
    public static boolean magicBlocked(Entity e) {
        return e != null && (HellSystem.prisoner(e) || SpeciesMagic.blocked(e) || e.getPersistentData().m_128471_("tvdu_hollow_form")
                || (AstralProjection.active(e) && !vars(e).firstborn) || SacrificeSystem.held(e)
                || Incapacitation.frozen(e) || CompulsionSystem.controlled(e)
                || vars(e).anchor || isGhost(e) || HarvestRitual.waiting(e));
    }

    /**
     * An entity always sees itself, and a null observer sees everything. Otherwise, any psychic
     * level above 0 or the SpiritSight ability counts as sight when OthersideRules decides on a
     * ghost target.
     */
    public static boolean canSee(Entity observer, Entity target) {
        if (observer == target || observer == null) return true;
        TvduModVariables.PlayerVariables v = vars(observer);
        return OthersideRules.canSee(isGhost(target), v.dead, v.psychic > 0 || observer instanceof LivingEntity l && SpiritSight.has(l), v.anchor);
    }

    public static boolean forcedDeath(Entity e) { return e.getPersistentData().m_128471_("tvdu_otherside_true_death"); }
    public static boolean active(MinecraftServer server) { return OthersideData.get(server).active; }
    /**
     * While an anchor id is bound, an offline anchor still counts as present, so its logout alone
     * neither blocks raise nor ends the Otherside. With no bound id, any online, living, non-dead
     * player carrying the anchor flag qualifies.
     */
    public static boolean hasAnchor(MinecraftServer server) {
        OthersideData d = OthersideData.get(server);
        if (d.anchor != null) {
            ServerPlayer p = server.m_6846_().m_11259_(d.anchor);
            return p == null || (p.m_6084_() && vars(p).anchor && !isDead(p));
        }
        return server.m_6846_().m_11314_().stream().anyMatch(p -> vars(p).anchor && p.m_6084_() && !isDead(p));
    }

    /**
     * Fails for dead or non-living players, and for anyone other than the bound anchor while the
     * Otherside is active. When inactive, a new player replaces the old anchor. An online old
     * anchor is cleared at once; an offline one is queued in removedAnchors and cleared in its
     * next playerTick.
     */
    public static boolean bindAnchor(ServerPlayer player) {
        OthersideData d = OthersideData.get(player.f_8924_);
        if (isDead(player) || !player.m_6084_() || (d.active && d.anchor != null
                && !d.anchor.equals(player.m_20148_()))) return false;
        if (d.anchor != null && !d.anchor.equals(player.m_20148_())) {
            ServerPlayer previous = player.f_8924_.m_6846_().m_11259_(d.anchor);
            if (previous != null) clearAnchor(previous);
            else d.removedAnchors.add(d.anchor);
        }
        // Without this, a player rebinding after being replaced offline would lose the anchor flag
        // on their next tick.
        d.removedAnchors.remove(player.m_20148_());
        d.anchor = player.m_20148_();
        d.anchorPosition = overworldPosition(player);
        // Any running spells stop before the flag is set, because anchors count as magic-blocked
        // from then on.
        SpellCleanup.stop(player, false);
        TvduModVariables.PlayerVariables v = vars(player);
        MagicRecovery.holdAnchor(player);
        v.anchor = true;
        v.markSyncDirty();
        d.m_77762_();
        return true;
    }

    /**
     * Fails while already active, while a collapse countdown runs (collapseAt is nonzero), or with
     * no anchor. With an unbound anchor, the first qualifying online player is bound so that
     * respawns have a position.
     */
    public static boolean raise(MinecraftServer server) {
        OthersideData d = OthersideData.get(server);
        if (d.active || d.collapseAt != 0 || !hasAnchor(server)) return false;
        if (d.anchor == null) {
            for (ServerPlayer p : server.m_6846_().m_11314_()) {
                if (vars(p).anchor && !isDead(p) && p.m_6084_()) {
                    bindAnchor(p);
                    break;
                }
            }
        }
        d.active = true;
        d.m_77762_();
        // Sets the map flag to match, so the next serverTick does not see a mismatch and collapse
        // again.
        mirror(server, true);
        announce(server, "The Otherside has been raised. Its anchor bears the weight of the dead.");
        sync(server);
        return true;
    }

    /**
     * Only an active Otherside that is not already collapsing starts a countdown. active stays
     * true until serverTick finds collapseAt expired. Breaches and every ghost's exit are cleared,
     * so exits must be found again during the countdown.
     */
    public static void collapse(MinecraftServer server) {
        OthersideData d = OthersideData.get(server);
        if (!d.active || d.collapseAt != 0) return;
        d.nextBreach = 0;
        d.breaches.clear();
        for (OthersideData.Ghost ghost : d.ghosts.values()) ghost.exit = null;
        d.collapseAt = server.m_129783_().m_46467_() + OthersideRules.FIVE_MINUTES;
        d.m_77762_();
        announce(server, "The Otherside is collapsing! Ghosts have five minutes to find a golden breach and return to life.");
        sync(server);
    }

    /**
     * Collapse comes first so the ghosts keep a countdown. It does nothing if the Otherside is
     * inactive or already collapsing. The anchor flag is then cleared now if the player is online,
     * or on their next tick if not.
     */
    public static void removeAnchor(MinecraftServer server) {
        OthersideData d = OthersideData.get(server);
        collapse(server);
        if (d.anchor != null) {
            ServerPlayer p = server.m_6846_().m_11259_(d.anchor);
            if (p != null) clearAnchor(p);
            else d.removedAnchors.add(d.anchor);
        }
        d.anchor = null;
        d.m_77762_();
    }

    /**
     * Calling again resets the window to five minutes from now; it does not add to the remaining
     * time.
     */
    public static boolean thinVeil(MinecraftServer server) {
        OthersideData d = OthersideData.get(server);
        if (!d.active) return false;
        d.veilUntil = server.m_129783_().m_46467_() + OthersideRules.FIVE_MINUTES;
        d.m_77762_();
        announce(server, "Nexus event: Veil Thinning. For five minutes, the dead can touch the living world.");
        sync(server);
        return true;
    }

    /**
     * Ignored while inactive. An existing record is reused, but needsRespawn and passed are reset,
     * so a ghost who dies again must touch the anchor again. pendingDeath is left as it was.
     */
    public static void markDeath(ServerPlayer player) {
        OthersideData d = OthersideData.get(player.f_8924_);
        if (!d.active) return;
        OthersideData.Ghost g = d.ghosts.computeIfAbsent(player.m_20148_(), id -> new OthersideData.Ghost());
        g.needsRespawn = true;
        g.passed = false;
        d.m_77762_();
        TvduModVariables.PlayerVariables v = vars(player);
        v.dead = true;
        v.templiving = false;
        v.markSyncDirty();
    }

    /**
     * The anchor can never enter as a ghost, since the ghosts depend on it.
     */
    public static boolean enter(ServerPlayer player) {
        if (!active(player.f_8924_) || vars(player).anchor) return false;
        markDeath(player);
        respawn(player);
        return true;
    }

    /**
     * Does nothing without a ghost record or without the dead flag. A pending true death wins over
     * respawning. needsRespawn is a one-shot flag, so the teleport to the anchor happens once per
     * death, while the health refill and network sync happen on every call.
     */
    public static void respawn(ServerPlayer player) {
        OthersideData d = OthersideData.get(player.f_8924_);
        OthersideData.Ghost g = d.ghosts.get(player.m_20148_());
        if (g == null || !vars(player).dead) return;
        if (g.pendingDeath) {
            trueDeath(player);
            return;
        }
        if (g.needsRespawn) {
            g.needsRespawn = false;
            d.m_77762_();
            teleportSafe(player, d.anchorPosition);
            player.m_213846_(Localization.component("You are a waiting ghost. Touch the anchor to pass onto the Otherside."));
        }
        player.m_21153_(player.m_21233_());
        OthersideNetwork.send(player);
    }

    /**
     * Passing needs both players online in the same level, the live bound anchor, and an unpassed
     * ghost that is not pending death. The 9.0 is a squared distance, so the limit is 3 blocks.
     * The anchor pays for each crossing by being hurt for 4.0.
     */
    public static void touch(Entity ghost, Entity anchor) {
        if (!(ghost instanceof ServerPlayer p) || !(anchor instanceof ServerPlayer a) || p == a || !vars(p).dead) return;
        OthersideData d = OthersideData.get(p.f_8924_);
        OthersideData.Ghost g = d.ghosts.get(p.m_20148_());
        if (!d.active || d.anchor == null || !d.anchor.equals(a.m_20148_()) || !vars(a).anchor
                || g == null || g.passed || g.pendingDeath || p.m_9236_() != a.m_9236_() || p.m_20280_(a) > 9.0D) return;
        g.passed = true;
        d.m_77762_();
        p.m_213846_(Localization.component("You have passed through the anchor onto the Otherside."));
        a.m_6469_(a.m_269291_().m_269425_(), 4.0F);
    }

    /**
     * Removing the record matters: playerTick would otherwise keep treating the player as a ghost.
     * Clearing tvdu_ghost_cleaned lets spells be stopped again on the next ghost period.
     */
    public static void revive(ServerPlayer p) {
        RemainsSystem.invalidate(p);
        OthersideData d = OthersideData.get(p.f_8924_);
        d.ghosts.remove(p.m_20148_());
        d.m_77762_();
        p.getPersistentData().m_128473_("tvdu_ghost_cleaned");
        TvduModVariables.PlayerVariables v = vars(p);
        v.dead = false;
        v.templiving = false;
        v.markSyncDirty();
        p.m_21153_(p.m_21233_());
        p.m_20095_();
        p.f_19789_ = 0;
        p.m_213846_(Localization.component("You have returned to life."));
    }

    public static void anchorDied(ServerPlayer player) {
        OthersideData d = OthersideData.get(player.f_8924_);
        if (player.m_20148_().equals(d.anchor)) removeAnchor(player.f_8924_);
    }

    /**
     * The map flag is a request. If a raise is requested but fails, the flag is reset to false. If
     * a stop is requested, the collapse starts and the flag is set back to true, because the
     * Otherside stays active through the countdown. It only turns false when the collapse expires.
     */
    public static void serverTick(MinecraftServer server) {
        OthersideData d = OthersideData.get(server);
        long now = server.m_129783_().m_46467_();
        boolean requested = TvduModVariables.MapVariables.get(server.m_129783_()).otherside;
        if (!d.active && requested) {
            if (!raise(server)) mirror(server, false);
        } else if (d.active && !requested) {
            collapse(server);
            mirror(server, true);
        }
        // Checked only outside a countdown. A missing anchor id collapses the Otherside, and an
        // online anchor that lost its flag, died or is dead is removed. An offline anchor is left
        // alone, and the stored position follows the anchor only while it stands in the overworld.
        if (d.active && d.collapseAt == 0) {
            if (d.anchor == null) {
                collapse(server);
            } else {
                ServerPlayer a = server.m_6846_().m_11259_(d.anchor);
                if (a != null) {
                    if (!vars(a).anchor || !a.m_6084_() || isDead(a)) removeAnchor(server);
                    else {
                        BlockPos pos = overworldPosition(a);
                        if (a.m_9236_().m_46472_() == Level.f_46428_ && !pos.equals(d.anchorPosition)) {
                            d.anchorPosition = pos;
                            d.m_77762_();
                        }
                    }
                }
            }
        }
        // The deadline is cleared to 0 after the announcement.
        if (OthersideRules.expired(d.veilUntil, now)) {
            d.veilUntil = 0;
            d.m_77762_();
            announce(server, "The veil has thickened again.");
        }
        // When the collapse expires, the Otherside becomes inactive. Each ghost not sheltered in a
        // ready psychic realm is marked for true death, and its exit is dropped.
        if (OthersideRules.expired(d.collapseAt, now)) {
            d.active = false;
            d.collapseAt = 0;
            d.veilUntil = 0;
            for (Map.Entry<UUID, OthersideData.Ghost> entry : d.ghosts.entrySet()) {
                // Ghosts sheltered in a ready psychic realm survive the fall
                PsychicRealmData shelter = PsychicRealmData.get(server);
                PsychicRealmData.Guest guest = shelter.guests.get(entry.getKey());
                PsychicRealmData.Realm room = guest == null ? null : shelter.realms.get(guest.owner);
                if (room != null && room.ready()) continue;
                OthersideData.Ghost g = entry.getValue();
                g.pendingDeath = true;
                g.exit = null;
            }
            d.m_77762_();
            mirror(server, false);
            announce(server, "The Otherside has fallen.");
        }
        // now % 20 == 0 runs these steps once every 20 ticks, about once a second.
        if (now % 20L == 0L) SharedBreaches.tick(server, d);
        // A pending true death is applied as soon as the player is alive again. Otherwise ghosts
        // see the countdown in seconds: collapseAt − now = 2390 shows 119, and Math.max keeps it
        // from going negative.
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            OthersideData.Ghost g = d.ghosts.get(p.m_20148_());
            if (g != null && g.pendingDeath && p.m_6084_()) trueDeath(p);
            else if (now % 20L == 0L) {
                if (g != null && d.collapseAt > 0 && p.m_6084_()) p.m_5661_(
                        Component.m_237110_("message.tvdu.rework.breach", Math.max(0, (d.collapseAt - now) / 20L)), true);
                OthersideNetwork.send(p);
            }
        }
    }

    /**
     * Players who are not alive, or who are sheltered in a psychic realm, are skipped entirely.
     * The steps run in order: a queued anchor clear, a one-time spell stop on becoming a ghost,
     * and leaving the tvdu:otherside dimension for the overworld.
     */
    public static void playerTick(ServerPlayer p) {
        if (!p.m_6084_()) return;
        if (PsychicRealms.sheltered(p)) return;
        TvduModVariables.PlayerVariables v = vars(p);
        OthersideData d = OthersideData.get(p.f_8924_);
        if (d.removedAnchors.remove(p.m_20148_())) {
            clearAnchor(p);
            d.m_77762_();
        }
        boolean ghost = isGhost(p);
        if (ghost && !p.getPersistentData().m_128471_("tvdu_ghost_cleaned")) {
            SpellCleanup.stop(p, false);
            p.getPersistentData().m_128379_("tvdu_ghost_cleaned", true);
        } else if (!ghost) p.getPersistentData().m_128473_("tvdu_ghost_cleaned");
        if (p.m_9236_().m_46472_().m_135782_().toString().equals("tvdu:otherside"))
            teleportSafe(p, p.m_20183_());
        if (v.dead) {
            OthersideData.Ghost g = d.ghosts.get(p.m_20148_());
            // A dead player with no record is revived if the Otherside is inactive. If it is
            // active, they get a record with passed already true, so they need not touch the
            // anchor.
            if (g == null) {
                if (!d.active) {
                    revive(p);
                    return;
                }
                g = new OthersideData.Ghost();
                g.passed = true;
                d.ghosts.put(p.m_20148_(), g);
                d.m_77762_();
            }
            if (g.pendingDeath) {
                trueDeath(p);
                return;
            }
            if (g.needsRespawn) respawn(p);
            // Ghosts are pulled back to the anchor in the overworld unless they carry the
            // tvdu_spirit_circle key.
            if (p.m_9236_().m_46472_() != Level.f_46428_ && !p.getPersistentData().m_128441_("tvdu_spirit_circle"))
                teleportSafe(p, d.anchorPosition);
            // Ghost upkeep runs each tick: fire and fall distance are reset, air and food are
            // topped up, and any open menu is closed. A ghost more than 4 blocks below the level's
            // minimum build height returns to the anchor. Touching the anchor means bounding boxes
            // that overlap after growing by 0.15.
            if (isGhost(p)) {
                p.m_20095_();
                p.f_19789_ = 0;
                p.m_20301_(p.m_6062_());
                p.m_36324_().m_38705_(20);
                if (p.f_36096_ != p.f_36095_) p.m_6915_();
                p.m_8127_();
                if (p.m_20186_() < p.m_9236_().m_141937_() - 4) teleportSafe(p, d.anchorPosition);
                if (!g.passed && d.anchor != null) {
                    ServerPlayer a = p.f_8924_.m_6846_().m_11259_(d.anchor);
                    if (a != null && p.m_20191_().m_82400_(0.15D).m_82381_(a.m_20191_())) touch(p, a);
                }
            }
        } else if (d.ghosts.containsKey(p.m_20148_()) && !d.ghosts.get(p.m_20148_()).pendingDeath && !SirelineSystem.hasPending(p)) {
            d.ghosts.remove(p.m_20148_());
            d.m_77762_();
        }
        MagicRecovery.reconcile(p);
    }

    /**
     * Drops a stored exit that is loaded but no longer safe. It then makes up to 24 random tries
     * within ±32 blocks on each axis, rejecting spots under 12 blocks away (Manhattan distance) or
     * in unloaded chunks. For example, x 100 with a roll of 5 gives 73. Standing within 2 blocks
     * of the exit (squared distance under 4) revives the ghost.
     */
    private static void updateExit(ServerPlayer p, OthersideData.Ghost g, OthersideData d) {
        ServerLevel level = p.f_8924_.m_129783_();
        if (g.exit != null && level.m_46805_(g.exit) && !safe(level, p, g.exit)) {
            g.exit = null;
            d.m_77762_();
        }
        if (g.exit == null) for (int n = 0; n < 24; n++) {
            int x = p.m_146903_() + p.m_217043_().m_188503_(65) - 32;
            int z = p.m_146907_() + p.m_217043_().m_188503_(65) - 32;
            if (Math.abs(x - p.m_146903_()) + Math.abs(z - p.m_146907_()) < 12 || !level.m_46805_(new BlockPos(x, 0, z))) continue;
            BlockPos pos = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            if (safe(level, p, pos)) { g.exit = pos; d.m_77762_(); break; }
        }
        if (g.exit == null) return;
        BlockPos q = g.exit;
        level.m_8624_(p, ParticleTypes.f_123810_, true, q.m_123341_() + 0.5, q.m_123342_() + 1, q.m_123343_() + 0.5, 24, 0.6, 1.0, 0.6, 0.02);
        if (p.m_9236_() == level && p.m_20238_(Vec3.m_82539_(q)) < 4.0D) {
            revive(p);
        } else p.m_5661_(Localization.format("Veil collapse: %ss | Breach: %s, %s, %s",
                Math.max(0, (d.collapseAt - level.m_46467_()) / 20L), q.m_123341_(), q.m_123342_(), q.m_123343_()), true);
    }

    /**
     * tvdu_psychic_peace only selects the farewell message in trueDeath. The finally block removes
     * it even if trueDeath throws.
     */
    public static void findPeace(ServerPlayer p) {
        OthersideData d = OthersideData.get(p.f_8924_);
        OthersideData.Ghost g = d.ghosts.computeIfAbsent(p.m_20148_(), id -> new OthersideData.Ghost());
        g.pendingDeath = true;
        d.m_77762_();
        p.getPersistentData().m_128379_("tvdu_psychic_peace", true);
        try {
            trueDeath(p);
        } finally {
            p.getPersistentData().m_128473_("tvdu_psychic_peace");
        }
    }

    /**
     * A pending sireline respawn takes over completely. Otherwise a record with pendingDeath is
     * required. tvdu_otherside_true_death is set only for the reroll and kill, which forcedDeath
     * reads. The command runs at permission level 4 with its output suppressed, and the record is
     * removed only after the command succeeds.
     */
    private static void trueDeath(ServerPlayer p) {
        if (SirelineSystem.hasPending(p)) {
            SirelineSystem.finishRespawn(p);
            return;
        }
        OthersideData d = OthersideData.get(p.f_8924_);
        OthersideData.Ghost g = d.ghosts.get(p.m_20148_());
        if (g == null || !g.pendingDeath) return;
        p.getPersistentData().m_128379_("tvdu_otherside_true_death", true);
        try {
            p.f_8924_.m_129892_().m_82094_().execute("tvdu reroll " + p.m_36316_().getName(),
                    p.m_20203_().m_81325_(4).m_81324_());
            d.ghosts.remove(p.m_20148_());
            d.m_77762_();
            p.getPersistentData().m_128473_("tvdu_anchor_old_lock");
            p.m_213846_(Localization.component(p.getPersistentData().m_128471_("tvdu_psychic_peace")
                    ? "You have found peace. With no Otherside to receive you, your old life ends."
                    : "You could not escape the collapse. Your old life has ended."));
            // Float.MAX_VALUE damage is enough to end the old life regardless of health or armour.
            p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
        } catch (CommandSyntaxException ex) {
            TvduMod.LOGGER.error("Could not apply Otherside true death to {}", p.m_20148_(), ex);
        } finally {
            p.getPersistentData().m_128473_("tvdu_otherside_true_death");
        }
    }

    private static void clearAnchor(ServerPlayer p) {
        TvduModVariables.PlayerVariables v = vars(p);
        p.getPersistentData();
        v.anchor = false;
        MagicRecovery.releaseAnchor(p);
        v.markSyncDirty();
    }

    /**
     * Outside the overworld, the overworld's shared spawn is used instead, so the anchor position
     * always refers to the overworld.
     */
    private static BlockPos overworldPosition(ServerPlayer p) {
        return p.m_9236_().m_46472_() == Level.f_46428_ ? p.m_20183_() : p.f_8924_.m_129783_().m_220360_();
    }

    /**
     * A spot is safe if it is inside the world border, has no fluid in it or below it, and has a
     * block below with a sturdy top face. The player's box, moved to the spot's center, must also
     * collide with nothing.
     */
    private static boolean safe(ServerLevel level, ServerPlayer p, BlockPos pos) {
        return level.m_6857_().m_61937_(pos) && level.m_6425_(pos).m_76178_()
                && level.m_6425_(pos.m_7495_()).m_76178_()
                && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)
                && level.m_45756_(p, p.m_20191_().m_82383_(Vec3.m_82539_(pos).m_82546_(p.m_20182_())));
    }

    /**
     * Always teleports into the overworld. Rings of radius 1 to 4 are scanned, and in each column
     * offsets 0 to 4 are tried upward then downward, taking the first safe hit. Around (0,64,0),
     * (-1,64,-1) is tried first. If nothing is safe, the surface above the center is used.
     */
    private static void teleportSafe(ServerPlayer p, BlockPos center) {
        ServerLevel level = p.f_8924_.m_129783_();
        BlockPos target = null;
        for (int radius = 1; radius <= 4 && target == null; radius++)
            for (int x = -radius; x <= radius && target == null; x++)
                for (int z = -radius; z <= radius && target == null; z++)
                    for (int dy = 0; dy <= 4 && target == null; dy++) {
                        BlockPos q = center.m_7918_(x, dy, z);
                        if (safe(level, p, q)) target = q;
                        q = center.m_7918_(x, -dy, z);
                        if (target == null && safe(level, p, q)) target = q;
                    }
        if (target == null) target = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center);
        p.m_8999_(level, target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, p.m_146908_(), p.m_146909_());
        p.f_19789_ = 0;
    }

    /**
     * Writes and marks the flag for sync only when it changes, avoiding a client update every
     * tick.
     */
    private static void mirror(MinecraftServer server, boolean active) {
        TvduModVariables.MapVariables v = TvduModVariables.MapVariables.get(server.m_129783_());
        if (v.otherside != active) {
            v.otherside = active;
            v.markSyncDirty();
        }
    }

    private static void announce(MinecraftServer server, String text) {
        server.m_6846_().m_240416_(Localization.component(text), false);
    }

    /**
     * Pushes the current Otherside state to every online player, so state changes reach clients at
     * once instead of at the next once-a-second send.
     */
    private static void sync(MinecraftServer server) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) OthersideNetwork.send(p);
    }
}
