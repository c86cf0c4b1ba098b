/*
 * Runs the twin-witch Merge spell from chat through to its end. onChat checks eligibility and the
 * exact spell text, and execute queues startMerge as a server task. startMerge validates both
 * twins, picks a winner and loser, places them facing each other, and records a MergeSession in
 * the static ACTIVE_MERGES map under the winner's UUID. onServerTick advances every session once
 * per tick and aborts it on disconnect, death, cheat-death state, lost eligibility or dimension
 * change; otherwise it pins the twins, draws visuals and drains health until completeMerge folds
 * the loser into the winner. The mergingplayer fields on both twins mirror the session and are
 * cleared on the completion and abort paths.
 */
package net.mcreator.tvdu.procedures;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.animation.MergeLayout;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public class GeminiMergeProcedure {
    /**
     * Matched case-insensitively after trimming, so surrounding spaces in the chat line still
     * count as a cast.
     */
    private static final String MERGE_SPELL = "Sanguinem Desimilus";
    /**
     * Distance in blocks; findClosestTwinWitch squares it so it can compare against the squared
     * distance without a square root.
     */
    private static final double SEARCH_RADIUS = 16.0D;
    /**
     * Total session length in ticks; a session completes on the first tick whose counter reaches
     * this value.
     */
    private static final int MERGE_TIME = MergeLayout.TOTAL_TICKS;
    /**
     * Keyed by the winner's UUID only, so checking whether a loser is busy needs the linear scan
     * in isMerging.
     */
    private static final Map<UUID, MergeSession> ACTIVE_MERGES = new HashMap<>();

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        // Eligibility is checked on the raw text before the spell name is compared, so an
        // ineligible speaker never reaches execute.
        if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText()))
            return;
        if (event.getRawText().trim().equalsIgnoreCase(MERGE_SPELL))
            execute(event.getPlayer());
    }

    /**
     * Accepts any entity but acts only for server players, and it runs the work as a task on the
     * player's server. When the task runs it aborts unless the player list still maps this UUID to
     * this exact instance and m_213877_ is false, so a player who relogged or left in between is
     * not used.
     */
    public static void execute(Entity entity) {
        if (entity instanceof ServerPlayer sp) {
            sp.f_8924_.execute(() -> {
                if (sp.f_8924_.m_6846_().m_11259_(sp.m_20148_()) != sp || sp.m_213877_())
                    return;
                startMerge(sp);
            });
        }
    }

    /**
     * Checks run in a fixed order and the first failure sends its message and returns, so nothing
     * is changed until every check has passed and positionTwins has succeeded.
     */
    private static void startMerge(ServerPlayer caster) {
        if (OthersideSystem.magicBlocked(caster)) return;
        if (isMerging(caster.m_20148_())) {
            message(caster, "You are already performing the Merge.");
            return;
        }

        TvduModVariables.PlayerVariables casterVars = getVars(caster);
        if (casterVars == null)
            return;
        // A caster who has already merged once is refused, with the same text used when no partner
        // is found.
        if (casterVars.merge) {
            message(caster, "A compatible twin was not found.");
            return;
        }
        if (casterVars.witch <= 0.0D || !casterVars.twin) {
            message(caster, "Only a twin witch can perform the Merge.");
            return;
        }

        // Only the nearest eligible twin is picked, so a nearer twin that is busy blocks the Merge
        // even when another free twin is within range.
        ServerPlayer target = findClosestTwinWitch(caster);
        if (target == null) {
            message(caster, "A compatible twin was not found.");
            return;
        }
        if (isMerging(target.m_20148_())) {
            message(caster, "That twin is already performing a Merge.");
            return;
        }

        TvduModVariables.PlayerVariables targetVars = getVars(target);
        if (targetVars == null)
            return;

        // The cheat-death check comes before canMerge, so a twin who fails both sees the
        // cheat-death message.
        if (isCheatingDeath(casterVars) || isCheatingDeath(targetVars)) {
            failMessage(caster, target, "The Merge has failed as someone is attempting to cheat death...");
            return;
        }
        if (!canMerge(casterVars) || !canMerge(targetVars)) {
            failMessage(caster, target, "The Merge has failed. One of the twins cannot be consumed.");
            return;
        }

        // fullMoon and night come from the caster's level; night is always required, and the full
        // moon only matters when the ages differ.
        ServerLevel level = (ServerLevel) caster.m_284548_();
        boolean sameAge = sameAge(casterVars.age, targetVars.age);
        boolean fullMoon = level.m_46941_() == 0;
        boolean night = level.m_46462_();
        if (!night) {
            failMessage(caster, target, "The Merge can only be performed at night.");
            return;
        }
        if (!sameAge && !fullMoon) {
            failMessage(caster, target, "Twins of different ages require a full moon to Merge.");
            return;
        }

        // Higher current magic wins, then a higher calculateMergeScore, then a random boolean from
        // the caster. Example: both have 500 magic; the caster has witchlevel 3 and nothing else
        // (score 6), the target has witchlevel 2 and dark 3 (score 7), so the target wins.
        ServerPlayer winner;
        ServerPlayer loser;
        if (casterVars.magiccurrent > targetVars.magiccurrent) {
            winner = caster;
            loser = target;
        } else if (targetVars.magiccurrent > casterVars.magiccurrent) {
            winner = target;
            loser = caster;
        } else {
            double casterScore = calculateMergeScore(casterVars);
            double targetScore = calculateMergeScore(targetVars);
            if (casterScore > targetScore) {
                winner = caster;
                loser = target;
            } else if (targetScore > casterScore) {
                winner = target;
                loser = caster;
            } else if (caster.m_217043_().m_188499_()) {
                winner = caster;
                loser = target;
            } else {
                winner = target;
                loser = caster;
            }
        }

        // Variables are looked up again by role so the rest of the method works in winner and
        // loser terms whatever the caster's role was.
        TvduModVariables.PlayerVariables winnerVars = getVars(winner);
        TvduModVariables.PlayerVariables loserVars = getVars(loser);
        if (winnerVars == null || loserVars == null)
            return;

        // Bonus depends on the nexus map flag and the full moon, and it is fixed here for the
        // whole session.
        double bonusMagic = calculateBonus(level, fullMoon);
        // positionTwins both checks and moves the twins; when it fails no session exists and no
        // variables have been touched.
        if (!positionTwins(winner, loser)) {
            failMessage(winner, loser, "The Merge needs clear, level ground between the twins.");
            return;
        }

        // Each twin stores the other's UUID string and is marked dirty so the partner link reaches
        // the client.
        winnerVars.mergingplayer = loser.m_20148_().toString();
        loserVars.mergingplayer = winner.m_20148_().toString();
        winnerVars.markSyncDirty();
        loserVars.markSyncDirty();

        // Effects last 122 ticks and are removed explicitly by every path that ends a session.
        addEffect(winner, "mergewin");
        addEffect(loser, "mergeloss");
        // The session is built after positionTwins, so the positions and yaws it records are read
        // after the twins have been placed, and lockPlayer pins them there each tick.
        ACTIVE_MERGES.put(winner.m_20148_(), new MergeSession(winner, loser, bonusMagic));
        PlayerAnimations.play(winner, "tvdu:handholding", MergeLayout.HOLD_TICKS);
        PlayerAnimations.play(loser, "tvdu:handholding", MergeLayout.HOLD_TICKS);
        spawnStartBurst(winner);
        spawnStartBurst(loser);
        playMergeStartSound(winner);
        playMergeStartSound(loser);
        message(winner, "The Merge has begun.");
        message(loser, "The Merge has begun.");
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each session advances exactly one tick per server
        // tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        if (ACTIVE_MERGES.isEmpty())
            return;

        MinecraftServer server = event.getServer();
        Iterator<Map.Entry<UUID, MergeSession>> iterator = ACTIVE_MERGES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, MergeSession> entry = iterator.next();
            MergeSession session = entry.getValue();
            // The counter is incremented before any check, so the first pass sees 1 and the
            // equality test against HOLD_TICKS fires exactly once.
            session.ticks++;

            // Players are looked up by UUID each tick; null means that twin is no longer in the
            // player list.
            ServerPlayer winner = server.m_6846_().m_11259_(session.winner);
            ServerPlayer loser = server.m_6846_().m_11259_(session.loser);
            if (winner == null || loser == null) {
                abortDisconnected(winner, loser);
                iterator.remove();
                continue;
            }

            TvduModVariables.PlayerVariables winnerVars = getVars(winner);
            TvduModVariables.PlayerVariables loserVars = getVars(loser);
            // Without variables the session is dropped with effects removed but no message and no
            // change to mergingplayer.
            if (winnerVars == null || loserVars == null) {
                removeMergeEffects(winner);
                removeMergeEffects(loser);
                iterator.remove();
                continue;
            }

            // Death is checked before cheat-death and eligibility, so a dead twin always leads to
            // the decay outcome for the survivor.
            boolean winnerDead = isDead(winner, winnerVars);
            boolean loserDead = isDead(loser, loserVars);
            if (winnerDead || loserDead) {
                failFromDeath(winner, loser, winnerVars, loserVars, winnerDead, loserDead);
                iterator.remove();
                continue;
            }
            // Unlike death, these mid-session failures end the session without setting decay on
            // either twin.
            if (isCheatingDeath(winnerVars) || isCheatingDeath(loserVars)) {
                abortWithoutDecay(winner, loser, winnerVars, loserVars,
                        "The Merge has failed as someone is attempting to cheat death...");
                iterator.remove();
                continue;
            }
            if (!canMerge(winnerVars) || !canMerge(loserVars)) {
                abortWithoutDecay(winner, loser, winnerVars, loserVars,
                        "The Merge has failed. One of the twins can no longer be consumed.");
                iterator.remove();
                continue;
            }
            // Both twins must still be in the dimension the winner was in when the session
            // started.
            if (winner.m_9236_().m_46472_() != session.dimension || loser.m_9236_().m_46472_() != session.dimension) {
                abortWithoutDecay(winner, loser, winnerVars, loserVars,
                        "The Merge was interrupted by dimension travel.");
                iterator.remove();
                continue;
            }

            // At the hold boundary both twins switch from the hand-holding animation to the
            // falling one for the rest of the session.
            if (session.ticks == MergeLayout.HOLD_TICKS) {
                PlayerAnimations.play(winner, "tvdu:falling2", MergeLayout.FALL_TICKS);
                PlayerAnimations.play(loser, "tvdu:falling2", MergeLayout.FALL_TICKS);
            }
            // Re-pinned every tick to the recorded spot and yaw, which cancels any movement made
            // since the previous tick.
            lockPlayer(winner, session.winnerX, session.winnerY, session.winnerZ, session.winnerYaw);
            lockPlayer(loser, session.loserX, session.loserY, session.loserZ, session.loserYaw);
            // Called every 4 ticks, but spawnMergeVisuals returns unless the count is a multiple
            // of 8, so visuals appear every 8 ticks.
            if (session.ticks % 4 == 0) {
                spawnMergeVisuals(winner, session.ticks);
                spawnMergeVisuals(loser, session.ticks);
            }
            // Every 10 ticks each twin loses one health point, but drainHealth never takes health
            // below 1.
            if (session.ticks % 10 == 0) {
                drainHealth(winner);
                drainHealth(loser);
            }
            // Reached only when no abort fired on this tick, and the entry is removed so
            // completion runs once.
            if (session.ticks >= MERGE_TIME) {
                completeMerge(winner, loser, winnerVars, loserVars, session.bonusMagic);
                iterator.remove();
            }
        }
    }

    /**
     * Magic pools add up with the bonus counted in both sums. Example: winner max 1000 and current
     * 600, loser max 800 and current 300, bonus 2000 give max 3800 and current 2900, which stays
     * under the cap.
     */
    private static void completeMerge(ServerPlayer winner, ServerPlayer loser, TvduModVariables.PlayerVariables winnerVars, TvduModVariables.PlayerVariables loserVars, double bonusMagic) {
        double combinedMax = winnerVars.magicmax + loserVars.magicmax + bonusMagic;
        double combinedCurrent = winnerVars.magiccurrent + loserVars.magiccurrent + bonusMagic;

        winnerVars.magicmax = combinedMax;
        winnerVars.magiccurrent = Math.min(combinedCurrent, combinedMax);

        // Each school goes through mergeLevel, so any positive loser level adds one step to the
        // winner's level, capped at 10.
        winnerVars.witchlevel = mergeLevel(winnerVars.witchlevel, loserVars.witchlevel);
        winnerVars.witchleveldark = mergeLevel(winnerVars.witchleveldark, loserVars.witchleveldark);
        winnerVars.witchleveltraditional = mergeLevel(winnerVars.witchleveltraditional, loserVars.witchleveltraditional);
        winnerVars.witchlevelancestral = mergeLevel(winnerVars.witchlevelancestral, loserVars.witchlevelancestral);
        winnerVars.witchlevelspirit = mergeLevel(winnerVars.witchlevelspirit, loserVars.witchlevelspirit);
        winnerVars.witchlevelsacrificial = mergeLevel(winnerVars.witchlevelsacrificial, loserVars.witchlevelsacrificial);
        winnerVars.witchlevelvoodoo = mergeLevel(winnerVars.witchlevelvoodoo, loserVars.witchlevelvoodoo);
        // Negative energies count as zero before summing, and the new current energy is capped at
        // the new max.
        winnerVars.energymax = Math.max(0.0D, winnerVars.energymax) + Math.max(0.0D, loserVars.energymax);
        winnerVars.energycurrent = Math.min(winnerVars.energymax,
                Math.max(0.0D, winnerVars.energycurrent) + Math.max(0.0D, loserVars.energycurrent));

        // Winner keeps the higher psychic value; the psychic level is merged only when the result
        // is positive.
        if (loserVars.psychic > winnerVars.psychic)
            winnerVars.psychic = loserVars.psychic;
        if (winnerVars.psychic > 0.0D)
            winnerVars.psychiclevel = mergeLevel(winnerVars.psychiclevel, loserVars.psychiclevel);

        // These flags combine as a logical OR: a true flag on the loser is never lost.
        if (loserVars.muse)
            winnerVars.muse = true;
        if (loserVars.firstborn)
            winnerVars.firstborn = true;
        if (loserVars.doppelganger)
            winnerVars.doppelganger = true;
        // magicgen is set only when the winner's witch value is exactly 3 and the loser's is not.
        if (winnerVars.witch == 3.0D && loserVars.witch != 3.0D)
            winnerVars.magicgen = true;

        // merge = true makes startMerge and findClosestTwinWitch refuse this winner in any later
        // Merge.
        winnerVars.merge = true;
        winnerVars.failedmergedecay = 0.0D;
        loserVars.failedmergedecay = 0.0D;
        winnerVars.mergingplayer = "";
        loserVars.mergingplayer = "";
        // Loser variables are updated and synced before the reroll command and the final m_6074_
        // call, so those run on the cleared state.
        loserVars.triggerreroll = true;
        removeMergeEffects(winner);
        removeMergeEffects(loser);

        winnerVars.markSyncDirty();
        loserVars.markSyncDirty();

        // The bonus is truncated to an int for the message; the values from calculateBonus are
        // whole numbers anyway.
        message(winner, "You won the Merge and absorbed " + (int) bonusMagic + " bonus magic.");
        message(loser, "You lost the Merge.");
        spawnCompletionBurst(winner);
        spawnCompletionBurst(loser);
        playMergeCompleteSound(winner);
        playMergeCompleteSound(loser);
        rerollPlayer(loser);
        loser.m_6074_();
    }

    /**
     * Survivors get a decay value of 10, matching the ten minutes in the message; a twin who is
     * already dead gets no decay and no message.
     */
    private static void failFromDeath(ServerPlayer winner, ServerPlayer loser, TvduModVariables.PlayerVariables winnerVars, TvduModVariables.PlayerVariables loserVars, boolean winnerDead, boolean loserDead) {
        winnerVars.mergingplayer = "";
        loserVars.mergingplayer = "";
        removeMergeEffects(winner);
        removeMergeEffects(loser);

        if (!winnerDead) {
            winnerVars.failedmergedecay = 10.0D;
            message(winner, "The Merge was broken. Your body has begun to decay. You will die in 10 minutes of online time.");
        }
        if (!loserDead) {
            loserVars.failedmergedecay = 10.0D;
            message(loser, "The Merge was broken. Your body has begun to decay. You will die in 10 minutes of online time.");
        }

        winnerVars.markSyncDirty();
        loserVars.markSyncDirty();
    }

    /**
     * Clears the partner link and effects on both twins and sends them the same reason text, with
     * no penalty.
     */
    private static void abortWithoutDecay(ServerPlayer winner, ServerPlayer loser, TvduModVariables.PlayerVariables winnerVars, TvduModVariables.PlayerVariables loserVars, String reason) {
        winnerVars.mergingplayer = "";
        loserVars.mergingplayer = "";
        removeMergeEffects(winner);
        removeMergeEffects(loser);
        winnerVars.markSyncDirty();
        loserVars.markSyncDirty();
        message(winner, reason);
        message(loser, reason);
    }

    /**
     * Either twin may be null; each one still online is cleaned up and told the Merge was
     * interrupted, and when both are null nothing happens.
     */
    private static void abortDisconnected(ServerPlayer winner, ServerPlayer loser) {
        if (winner != null) {
            TvduModVariables.PlayerVariables vars = getVars(winner);
            if (vars != null) {
                vars.mergingplayer = "";
                vars.markSyncDirty();
            }
            removeMergeEffects(winner);
            message(winner, "The Merge was interrupted.");
        }
        if (loser != null) {
            TvduModVariables.PlayerVariables vars = getVars(loser);
            if (vars != null) {
                vars.mergingplayer = "";
                vars.markSyncDirty();
            }
            removeMergeEffects(loser);
            message(loser, "The Merge was interrupted.");
        }
    }

    /**
     * The threshold starts at the squared radius and shrinks to each accepted distance, so the
     * result is the nearest eligible twin. Equal distances also pass the test, so a later player
     * at the same distance replaces an earlier one.
     */
    private static ServerPlayer findClosestTwinWitch(ServerPlayer caster) {
        ServerPlayer closest = null;
        double closestDistance = SEARCH_RADIUS * SEARCH_RADIUS;
        for (ServerPlayer player : ((ServerLevel) caster.m_284548_()).m_6907_()) {
            if (player == caster)
                continue;
            double distance = caster.m_20280_(player);
            if (distance > closestDistance)
                continue;
            TvduModVariables.PlayerVariables vars = getVars(player);
            // Players who are not twin witches or who have already merged are skipped; whether
            // they are busy is checked later by the caller.
            if (vars == null || vars.witch <= 0.0D || !vars.twin || vars.merge)
                continue;
            closest = player;
            closestDistance = distance;
        }
        return closest;
    }

    /**
     * All conditions must hold: twin witch, not dead, vampire at most 1, no immortal age, no
     * immortal link, no dark-magic immortality and psychic below 2.
     */
    private static boolean canMerge(TvduModVariables.PlayerVariables vars) {
        return vars.witch > 0.0D
                && vars.twin
                && !vars.dead
                && vars.vampire <= 1.0D
                && vars.immortalage <= 0.0D
                && !vars.immortallinked
                && !vars.darkmagicimmortality
                && vars.psychic < 2.0D;
    }

    /**
     * Any vampire blood in the system or a transition in progress counts as cheating death.
     */
    private static boolean isCheatingDeath(TvduModVariables.PlayerVariables vars) {
        return vars.vampirebloodinsystem > 0.0D || vars.vampireintransition > 0.0D;
    }

    /**
     * A twin counts as dead from the entity's own state or from the mod's dead flag.
     */
    private static boolean isDead(ServerPlayer player, TvduModVariables.PlayerVariables vars) {
        return !player.m_6084_() || player.m_21224_() || vars.dead;
    }

    /**
     * The main witch level counts double. Example: witchlevel 4, dark 1, spirit 2 give 8 + 1 + 2 =
     * 11.
     */
    private static double calculateMergeScore(TvduModVariables.PlayerVariables vars) {
        return vars.witchlevel * 2.0D
                + vars.witchleveldark
                + vars.witchleveltraditional
                + vars.witchlevelancestral
                + vars.witchlevelspirit
                + vars.witchlevelsacrificial
                + vars.witchlevelvoodoo;
    }

    /**
     * The winner's level is first clamped to 0..10 and rises by one only if the loser had a
     * positive level. Examples: 4 and 0 give 4; 9.5 and 2 give 10; -1 and 3 give 1.
     */
    private static double mergeLevel(double winnerLevel, double loserLevel) {
        double mine = Math.max(0.0D, Math.min(10.0D, winnerLevel));
        if (loserLevel <= 0.0D)
            return mine;
        return Math.min(10.0D, mine + 1.0D);
    }

    /**
     * Bonus table: nexus with full moon 4000, nexus alone 2500, full moon alone 2000, otherwise
     * 1000.
     */
    private static double calculateBonus(ServerLevel level, boolean fullMoon) {
        boolean nexus = TvduModVariables.MapVariables.get(level).nexus > 0.0D;
        if (nexus && fullMoon)
            return 4000.0D;
        if (nexus)
            return 2500.0D;
        if (fullMoon)
            return 2000.0D;
        return 1000.0D;
    }

    private static void spawnStartBurst(ServerPlayer player) {
        SpellPresentation.cast(player, "sanguinem desimilus");
        SpellPresentation.ground(player, 4.0D, 36, 0.0D);
    }

    /**
     * The ground ring radius swells with the squared sine, so it moves between 2 and 4 blocks. The
     * extra particle circles the player at radius 3, advancing 0.09 radians per tick.
     */
    private static void spawnMergeVisuals(ServerPlayer player, int ticks) {
        if (ticks % 8 != 0)
            return;
        double swell = 2.0D + 2.0D * Math.sin(ticks * 0.025D) * Math.sin(ticks * 0.025D);
        SpellPresentation.ground(player, swell, 18, ticks * 0.05D);
        double angle = ticks * 0.09D;
        player.m_284548_().m_8767_(ParticleTypes.f_276452_,
                player.m_20185_() + Math.cos(angle) * 3.0D, player.m_20186_() + 0.25D, player.m_20189_() + Math.sin(angle) * 3.0D,
                2, 0.10D, 0.02D, 0.10D, 0.0D);
    }

    private static void spawnCompletionBurst(ServerPlayer player) {
        SpellPresentation.ground(player, 5.0D, 48, 0.0D);
    }

    /**
     * Twins must share a level, stand within half a block of the same height and pass the
     * m_142582_ check toward each other. MergeLayout then gives the two spots, both at the higher
     * of the two feet heights.
     */
    private static boolean positionTwins(ServerPlayer winner, ServerPlayer loser) {
        if (winner.m_284548_() != loser.m_284548_() || Math.abs(winner.m_20186_() - loser.m_20186_()) > 0.5D
                || !winner.m_142582_(loser))
            return false;
        MergeLayout.Pair layout = MergeLayout.positions(
                winner.m_20185_(), winner.m_20189_(),
                loser.m_20185_(), loser.m_20189_(),
                winner.m_20205_(), loser.m_20205_());
        double y = Math.max(winner.m_20186_(), loser.m_20186_());
        if (!safePosition(winner, layout.first().x(), y, layout.first().z())
                || !safePosition(loser, layout.second().x(), y, layout.second().z()))
            return false;
        // Yaw comes from atan2(-dx, dz) from the winner's spot to the loser's; the loser gets the
        // same yaw plus 180 so the twins face each other.
        float winnerYaw = (float) Math.toDegrees(Math.atan2(-(layout.second().x() - layout.first().x()),
                layout.second().z() - layout.first().z()));
        lockPlayer(winner, layout.first().x(), y, layout.first().z(), winnerYaw);
        lockPlayer(loser, layout.second().x(), y, layout.second().z(), winnerYaw + 180.0F);
        return true;
    }

    /**
     * The player's box is moved to the target spot. The block must pass the two level checks,
     * m_45756_ must pass there and m_46855_ must fail, and m_45756_ must fail 0.05 lower, which
     * matches the clear, level ground that the caller's failure message demands.
     */
    private static boolean safePosition(ServerPlayer player, double x, double y, double z) {
        ServerLevel level = (ServerLevel) player.m_284548_();
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        AABB box = player.m_20191_().m_82386_(
                x - player.m_20185_(), y - player.m_20186_(), z - player.m_20189_());
        return level.m_46805_(pos)
                && level.m_6857_().m_61937_(pos)
                && level.m_45756_(player, box)
                && !level.m_46855_(box)
                && !level.m_45756_(player, box.m_82386_(0.0D, -0.05D, 0.0D));
    }

    /**
     * Zeroes velocity, resets f_19789_ and teleports through the connection with pitch 0. Head and
     * body rotation get the same yaw so the model does not turn back toward an old facing.
     */
    private static void lockPlayer(ServerPlayer player, double x, double y, double z, float yaw) {
        player.m_6858_(false);
        player.m_20334_(0.0D, 0.0D, 0.0D);
        player.f_19789_ = 0.0F;
        player.f_8906_.m_9774_(x, y, z, yaw, 0.0F);
        player.m_5616_(yaw);
        player.f_20883_ = yaw;
    }

    private static void playMergeStartSound(ServerPlayer player) {
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 0.75F);
    }

    private static void playMergeCompleteSound(ServerPlayer player) {
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.85F);
    }

    /**
     * Runs the mod's reroll command on the server for this player's profile name, from a source at
     * permission level 4 located at the player.
     */
    private static void rerollPlayer(ServerPlayer player) {
        if (player == null || player.m_20194_() == null)
            return;
        player.m_20194_().m_129892_().m_230957_(
                new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(),
                        (ServerLevel) player.m_284548_(), 4, player.m_7755_().getString(),
                        player.m_5446_(), player.m_20194_(), player),
                "tvdu reroll " + player.m_36316_().getName()
        );
    }

    /**
     * Takes one health point but stops at 1, so a player at or below 1 is left unchanged.
     */
    private static void drainHealth(ServerPlayer player) {
        if (player.m_21223_() > 1.0F)
            player.m_21153_(Math.max(1.0F, player.m_21223_() - 1.0F));
    }

    /**
     * Adds the registered effect for 122 ticks at amplifier 0 with all three flags false; an
     * unregistered name is silently skipped.
     */
    private static void addEffect(ServerPlayer player, String effectName) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("tvdu", effectName));
        if (effect != null)
            player.m_7292_(new MobEffectInstance(effect, 122, 0, false, false, false));
    }

    /**
     * Stops any playing animation and removes both merge effects, since the caller may not know
     * which role the player had.
     */
    private static void removeMergeEffects(ServerPlayer player) {
        PlayerAnimations.stop(player);
        removeEffect(player, "mergewin");
        removeEffect(player, "mergeloss");
    }

    private static void removeEffect(ServerPlayer player, String effectName) {
        if (player == null)
            return;
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("tvdu", effectName));
        if (effect != null)
            player.m_21195_(effect);
    }

    /**
     * Null when the player has no variables capability, and every caller checks for that.
     */
    private static TvduModVariables.PlayerVariables getVars(ServerPlayer player) {
        return player.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
    }

    /**
     * Ages are equal when they differ by less than 0.001, which absorbs rounding in stored
     * doubles.
     */
    private static boolean sameAge(double first, double second) {
        return Math.abs(first - second) < 0.001D;
    }

    /**
     * Scans every session for the UUID in either role, so the cost grows with the number of active
     * merges.
     */
    private static boolean isMerging(UUID player) {
        for (MergeSession session : ACTIVE_MERGES.values()) {
            if (session.winner.equals(player) || session.loser.equals(player))
                return true;
        }
        return false;
    }

    private static void failMessage(ServerPlayer first, ServerPlayer second, String message) {
        message(first, message);
        message(second, message);
    }

    /**
     * Null-safe so abort paths can pass a twin who has gone offline; the text goes through
     * Localization first.
     */
    private static void message(ServerPlayer player, String message) {
        if (player != null)
            player.m_213846_(Localization.component(message));
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the departing twin's saved partner while still online; the tick loop ends the
        // session on its next pass.
        if (event.getEntity() instanceof ServerPlayer sp && isMerging(sp.m_20148_())) {
            TvduModVariables.PlayerVariables vars = getVars(sp);
            if (vars != null) {
                vars.mergingplayer = "";
                vars.markSyncDirty();
            }
        }
    }

    /**
     * The map is static and outlives a server instance in the same process, so sessions are
     * dropped when a server stops.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ACTIVE_MERGES.clear();
    }

    /**
     * Snapshot of a session taken at its start: both UUIDs, the bonus, the dimension, the
     * positions and yaws the twins are pinned to, and a tick counter that is the only mutable
     * field.
     */
    private static class MergeSession {
        private final UUID winner;
        private final UUID loser;
        private final double bonusMagic;
        private final double winnerX;
        private final double winnerY;
        private final double winnerZ;
        private final double loserX;
        private final double loserY;
        private final double loserZ;
        private final ResourceKey<Level> dimension;
        private final float winnerYaw;
        private final float loserYaw;
        private int ticks = 0;

        private MergeSession(ServerPlayer winner, ServerPlayer loser, double bonusMagic) {
            this.winner = winner.m_20148_();
            this.loser = loser.m_20148_();
            this.bonusMagic = bonusMagic;
            this.dimension = winner.m_9236_().m_46472_();
            this.winnerYaw = winner.m_146908_();
            this.loserYaw = loser.m_146908_();
            this.winnerX = winner.m_20185_();
            this.winnerY = winner.m_20186_();
            this.winnerZ = winner.m_20189_();
            this.loserX = loser.m_20185_();
            this.loserY = loser.m_20186_();
            this.loserZ = loser.m_20189_();
        }
    }
}
