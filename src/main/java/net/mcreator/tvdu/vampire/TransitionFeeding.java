/*
 * Handles a server player's feeding bite. feed counts qualifying calls in the player's variables,
 * and on each 10th it searches two blocks along the view for the nearest visible living target,
 * takes blood from it, and calls complete. TransitionFeedingRules turns the feeder's transition
 * stage and the donor's vampire and werewolf values into a form number. complete then restores the
 * feeder's food and runs the birth procedure for forms 1 to 4, while form 0 only feeds.
 */
package net.mcreator.tvdu.vampire;

import java.util.Optional;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.ABeastOriginalIsbornProcedure;
import net.mcreator.tvdu.procedures.AHybridIsBornProcedure;
import net.mcreator.tvdu.procedures.AVampireIsBornProcedure;
import net.mcreator.tvdu.procedures.AnOriginalIsbornProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.Vec3;

public final class TransitionFeeding {
    private TransitionFeeding() {
    }

    /**
     * One bite attempt fires on every 10th call that passes the guards. A full vampire's bite
     * takes blood from the same donors and only feeds; a bite in transition also completes it.
     */
    public static void feed(ServerPlayer feeder) {
        if (WerewitchSystem.blockTransformation(feeder)) {
            return;
        }

        // vars is shared state: the feeding counter lives there and markSyncDirty flags it for
        // syncing after each change.
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(feeder);
        boolean vampire = vars.vampire > 0;
        // && binds tighter than ||, so one condition reads "not in transition and not a vampire";
        // any failing guard returns before the counter moves.
        if (!vars.vampirefeeding || vars.vampireintransition < 1 && !vampire
                || !feeder.m_6084_() || feeder.m_5833_() || vars.knockedout
                || OthersideSystem.isGhost(feeder) || HarvestRitual.waiting(feeder)) {
            return;
        }

        vars.vampirefeedingtick += 1;
        // Calls 1 to 9 only count; the 10th resets the counter to 0 and tries one bite.
        if (vars.vampirefeedingtick < 10) {
            vars.markSyncDirty();
            return;
        }

        vars.vampirefeedingtick = 0;
        vars.markSyncDirty();

        Vec3 eye = feeder.m_146892_();
        Vec3 end = eye.m_82549_(feeder.m_20154_().m_82490_(2.0));
        LivingEntity target = null;
        double nearest = Double.MAX_VALUE;
        // A coarse box, swept two blocks along the look vector and grown by 0.5, collects
        // candidates; the exact test follows.
        var candidates = feeder.m_9236_().m_6443_(LivingEntity.class,
                feeder.m_20191_().m_82369_(feeder.m_20154_().m_82490_(2.0)).m_82400_(0.5),
                entity -> entity != feeder && entity.m_6084_());
        for (LivingEntity candidate : candidates) {
            // Each candidate box, grown by 0.15, is clipped against the eye-to-end segment; among
            // hits that pass m_142582_, the smallest m_82557_ value from the eye wins.
            Optional<Vec3> hit = candidate.m_20191_().m_82400_(0.15).m_82371_(eye, end);
            if (hit.isEmpty() || !feeder.m_142582_(candidate)) {
                continue;
            }
            double distance = eye.m_82557_(hit.get());
            if (distance < nearest) {
                nearest = distance;
                target = candidate;
            }
        }
        // Ghost or harvest-waiting targets are rejected after the nearest one is chosen, so they
        // block the bite rather than letting a farther candidate be used.
        if (target == null || OthersideSystem.isGhost(target) || HarvestRitual.waiting(target)) {
            return;
        }

        TvduModVariables.PlayerVariables targetVars = OthersideSystem.vars(target);
        if (target instanceof ServerPlayer targetPlayer) {
            if (targetPlayer.m_7500_() || targetPlayer.m_5833_() || !feeder.f_8924_.m_129799_()
                    || !feeder.m_7099_(targetPlayer) || targetVars.hunter) {
                return;
            }
            // A full vampire always uses form 0; otherwise a 0 from the rules means this donor
            // can't finish the transition, so nothing is taken.
            int transition = vampire ? 0 : TransitionFeedingRules.result(vars.vampireintransition, targetVars.vampire,
                    targetVars.werewolf);
            if (transition == 0 && !vampire) {
                return;
            }
            // The donor pays first from m_36324_().m_38702_(): 2 or more loses 2; below 2 the
            // feeder deals 2.0 damage instead and stops if m_6469_ returns false.
            if (targetPlayer.m_36324_().m_38702_() >= 2) {
                targetPlayer.m_36324_().m_38705_(targetPlayer.m_36324_().m_38702_() - 2);
            } else if (!targetPlayer.m_6469_(feeder.m_269291_().m_269075_(feeder), 2.0F)) {
                return;
            }
            complete(feeder, transition);
        } else if (target.m_6336_() != MobType.f_21641_
                && (target instanceof Animal || target instanceof Villager
                        || target instanceof Witch
                        || target.m_6336_() == MobType.f_21643_)) {
            // Non-players pass as donors with vampire and werewolf both 0, so the rules can never
            // return form 3 here.
            int transition = vampire ? 0 : TransitionFeedingRules.result(vars.vampireintransition, 0, 0);
            // Mobs take 3.0 damage, and completion happens only when that damage lands.
            if ((transition != 0 || vampire) && target.m_6469_(feeder.m_269291_().m_269075_(feeder), 3.0F)) {
                complete(feeder, transition);
            }
        }
    }

    private static void complete(ServerPlayer feeder, int form) {
        // Food is restored before the birth procedure runs; form 0, a full vampire's bite, only feeds.
        feeder.m_36324_().m_38707_(1, 0.5F);
        // Forms 1, 2 and 4 pass the world and position, form 3 passes only the player, and any
        // other value does nothing more.
        switch (form) {
            case 1 -> AVampireIsBornProcedure.execute(feeder.m_9236_(), feeder.m_20185_(), feeder.m_20186_(),
                    feeder.m_20189_(), feeder);
            case 2 -> AnOriginalIsbornProcedure.execute(feeder.m_9236_(), feeder.m_20185_(), feeder.m_20186_(),
                    feeder.m_20189_(), feeder);
            case 3 -> AHybridIsBornProcedure.execute(feeder);
            case 4 -> ABeastOriginalIsbornProcedure.execute(feeder.m_9236_(), feeder.m_20185_(), feeder.m_20186_(),
                    feeder.m_20189_(), feeder);
            default -> {
            }
        }
    }
}
