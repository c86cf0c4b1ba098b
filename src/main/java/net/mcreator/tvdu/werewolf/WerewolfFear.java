/*
 * When a PathfinderMob joins a level, its goal set is scanned for AvoidEntityGoal instances whose
 * avoided class, read through the WolfAvoidanceAccessor cast, is Wolf. For each one it adds a
 * FearTransformedWolfGoal with the same priority, distance and speeds. That goal picks players for
 * whom the static transformed helper reports true, and calls the helper again on every continue
 * check.
 */
package net.mcreator.tvdu.werewolf;

import java.util.ArrayList;

import net.mcreator.tvdu.mixin.WolfAvoidanceAccessor;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Makes mobs that flee from wolves also flee from transformed werewolf players. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class WerewolfFear {
    private WerewolfFear() {}

    /**
     * A player without the capability counts as not transformed, because the empty optional falls
     * back to false.
     */
    private static boolean transformed(Player player) {
        return player.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .map(data -> data.transformed)
                .orElse(false);
    }

    @SubscribeEvent
    public static void onMobJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof PathfinderMob mob)) {
            return;
        }
        // Goals already added for this mob (e.g. on a re-join)
        if (mob.f_21345_.m_148105_().stream().anyMatch(goal -> goal.m_26015_() instanceof FearTransformedWolfGoal)) {
            return;
        }
        // Every wolf-avoidance goal gets a matching goal with the same settings for transformed players
        for (WrappedGoal wrapped : new ArrayList<>(mob.f_21345_.m_148105_())) {
            if (!(wrapped.m_26015_() instanceof AvoidEntityGoal<?>)) {
                continue;
            }
            net.mcreator.tvdu.mixin.WolfAvoidanceAccessor settings =
                    (net.mcreator.tvdu.mixin.WolfAvoidanceAccessor) wrapped.m_26015_();
            // The comparison is on the exact class, so goals that avoid a Wolf subclass or a
            // broader type get no matching goal.
            if (settings.tvdu$avoidClass() != Wolf.class) {
                continue;
            }
            // Reusing m_26012_ puts the new goal at the same priority as the wolf avoidance it
            // mirrors.
            mob.f_21345_.m_25352_(wrapped.m_26012_(), new FearTransformedWolfGoal(
                    mob,
                    settings.tvdu$maxDist(),
                    settings.tvdu$walkSpeed(),
                    settings.tvdu$sprintSpeed()));
        }
    }

    private static final class FearTransformedWolfGoal extends AvoidEntityGoal<Player> {
        FearTransformedWolfGoal(PathfinderMob mob, float distance, double walkSpeed, double sprintSpeed) {
            // The predicate limits which players can be chosen as the thing to flee.
            super(mob, Player.class, distance, walkSpeed, sprintSpeed,
                    entity -> entity instanceof Player player && WerewolfFear.transformed(player));
        }

        @Override
        public boolean m_8045_() {
            // The flee continues only while the chosen player exists, passes the m_6084_, m_7500_
            // and m_5833_ checks and is still transformed, so a player who changes back stops
            // being fled from before the parent's own check runs.
            return f_25016_ != null && f_25016_.m_6084_() && !f_25016_.m_7500_()
                    && !f_25016_.m_5833_() && transformed(f_25016_) && super.m_8045_();
        }
    }
}
