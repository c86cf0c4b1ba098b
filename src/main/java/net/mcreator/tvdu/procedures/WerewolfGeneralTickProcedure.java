/*
 * Runs werewolf upkeep once per player tick, at the END phase on the server. It keeps wolf vision
 * on, swaps bleeding for regeneration scaled by werewolflevel while hurt, and decides whether the
 * player should be in wolf form. That choice starts from the current form and is overridden in
 * turn by the pack, curse, forced-timer and moon-transition rules. A 20-tick cooldown spaces out
 * changes, which the trigger procedures carry out.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.WolfMagic;
import net.mcreator.tvdu.social.Packs;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WerewolfGeneralTickProcedure {
    /**
     * Counted in player ticks, since it drops by one per call.
     */
    private static final double TRANSFORM_COOLDOWN = 20.0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        execute(event.player.m_9236_(), event.player);
    }

    public static void execute(LevelAccessor world, Entity entity) {
        if (!(world instanceof ServerLevel level)) return;

        if (!(entity instanceof LivingEntity liv)) return;

        entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(vars -> {
            // Values 0 and 5 skip all upkeep; 1 still gets vision and healing.
            if (vars.werewolf < 1 || vars.werewolf == 5) return;

            // Time and moon phase come from the level reached through m_7654_().m_129783_(), not
            // the player's own level.
            boolean isNight = !level.m_7654_().m_129783_().m_46461_();
            boolean isFullMoon = level.m_7654_().m_129783_().m_46941_() == 0;
            boolean fullMoonNight = isNight && isFullMoon;

            // Wolf vision
            if (vars.werewolf != 5 && vars.nightvision) {
                liv.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false));
            }

            // Wolfsbane / bleeding
            if (liv.m_21223_() < liv.m_21233_() && vars.werewolf != 5
                    && !liv.m_21023_(TvduModMobEffects.WOLFSBANE_EFFECT.get())) {
                liv.m_21195_(TvduModMobEffects.BLEEDING.get());
                double lvl = vars.werewolflevel;
                int amp = 0;
                // Levels 1-2 give amplifier 1, 3-7 give 2, 8-9 give 3 and 10 gives 4; any other
                // value gives 0. For example, level 5 yields 2.
                if (lvl == 1 || lvl == 2) amp = 1;
                if (lvl == 3 || lvl == 4 || lvl == 5 || lvl == 6 || lvl == 7) amp = 2;
                if (lvl == 8 || lvl == 9) amp = 3;
                if (lvl == 10) amp = 4;
                MobEffectInstance regen = liv.m_21124_(MobEffects.f_19605_);
                // Only a missing or weaker regeneration is replaced.
                if (regen == null || regen.m_19564_() < amp) {
                    liv.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, amp, false, false));
                }
            }

            // Uncontrolled werewolves turn on full-moon nights; cursed ones are wolves at all other times.
            boolean shouldBeWolf = vars.transformed;
            if (vars.werewolf == 2 && !Packs.controlled(entity) && !Packs.cursed(entity)) {
                // An uncursed, uncontrolled vampire returns here, skipping the timer, cooldown and
                // any change.
                if (vars.vampire > 0) return;
                shouldBeWolf = fullMoonNight;
            }
            if (Packs.cursed(entity)) {
                shouldBeWolf = !fullMoonNight;
            }

            long forcedUntil = entity.getPersistentData().m_128454_("tvdu_wolf_forced_until");
            // While the timestamp is in the future the form is kept; once passed the key is
            // cleared and the full-moon rule applies unless the player is controlled or cursed.
            if (forcedUntil > level.m_7654_().m_129783_().m_46467_()) {
                shouldBeWolf = vars.transformed;
            } else if (forcedUntil > 0) {
                entity.getPersistentData().m_128473_("tvdu_wolf_forced_until");
                if (!WolfMagic.controlled(entity) && !Packs.cursed(entity)) {
                    shouldBeWolf = fullMoonNight;
                }
            }

            if (vars.transformCooldown > 0.0) {
                // It returns even on the tick the cooldown reaches 0, so with 20 the next change
                // comes on the 21st tick.
                vars.transformCooldown--;
                if (vars.transformCooldown < 0.0) vars.transformCooldown = 0.0;
                vars.markSyncDirty();
                return;
            }
            if (vars.transformed == shouldBeWolf) return;

            // When moonTransition returns true, nothing else changes this tick.
            if (entity instanceof ServerPlayer player && !WolfMagic.controlled(entity)
                    && WolfMagic.moonTransition(player, shouldBeWolf)) return;

            vars.transformed = shouldBeWolf;
            vars.transformCooldown = TRANSFORM_COOLDOWN;
            vars.markSyncDirty();
            if (shouldBeWolf) {
                WerewolvesTriggertrueProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
            } else {
                WerewolvesTriggerFalseProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
            }
        });
    }
}
