/*
 * Keeps a two-stage pose in each player's persistent data. begin stamps a fall deadline and plays
 * the fall clip, the player tick switches to a long lying clip once the deadline passes and
 * replays it before it runs out, and end clears the keys and stops the animation when the player
 * is no longer bound or fails the other check in tick. Login and dimension change reset the stage
 * so the lying clip is replayed without a new fall.
 */
package net.mcreator.tvdu.sacrifice;

import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Drives the fall and lying animations of bound players from deadlines kept in their persistent data. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class SacrificePose {
    /**
     * Length of the fall stage in ticks; the fall clip is played 4 ticks longer so it does not
     * stop before the lying clip takes over.
     */
    public static final int FALL_TICKS = 24;

    private static final String UNTIL = "tvdu_dagger_fall_until";
    private static final String NEXT = "tvdu_dagger_pose_refresh";
    /** 1 the fall, 2 lying; 0 after a resume, before the lying clip is replayed. */
    private static final String STAGE = "tvdu_dagger_pose_stage";

    public static boolean bound(Entity player) {
        // A player counts as bound if held by the sacrifice system, daggered, or frozen by
        // Incapacitation; a null entity is never bound.
        return player != null && (SacrificeSystem.held(player)
                || SacrificeSystem.vars(player).daggered || Incapacitation.frozen(player));
    }

    public static void begin(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // The presence of the deadline key marks a pose in progress, so calling begin on every
        // tick does not restart the fall.
        if (data.m_128441_(UNTIL)) return;
        data.m_128356_(UNTIL, player.f_8924_.m_129783_().m_46467_() + FALL_TICKS);
        data.m_128405_(STAGE, 1);
        PlayerAnimations.play(player, "tvdu:dagger_falling", FALL_TICKS + 4);
    }

    public static void end(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // Does nothing for players with no pose in progress, so the animation is only stopped
        // once.
        if (!data.m_128441_(UNTIL)) return;
        data.m_128473_(UNTIL);
        data.m_128473_(NEXT);
        data.m_128473_(STAGE);
        PlayerAnimations.stop(player);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer player)) return;
        if (!bound(player) || !player.m_6084_()) {
            end(player);
            return;
        }
        // Safe to call each tick: it only starts the fall when no deadline is stored yet.
        begin(player);
        CompoundTag data = player.getPersistentData();
        long now = player.f_8924_.m_129783_().m_46467_();
        if (now < data.m_128454_(UNTIL)) return; // still falling

        // Refresh the lying clip shortly before it runs out.
        boolean holding = data.m_128451_(STAGE) == 2;
        // The lying clip lasts 72000 ticks and is replayed 71000 ticks after it starts, leaving
        // 1000 ticks of overlap; stage 0 or 1 forces an immediate replay.
        if (!holding || now >= data.m_128454_(NEXT)) {
            PlayerAnimations.play(player, "tvdu:dagger_lying", 72000);
            data.m_128405_(STAGE, 2);
            data.m_128356_(NEXT, now + 71000);
        }
    }

    private static void resume(net.minecraft.world.entity.Entity entity) {
        if (entity instanceof ServerPlayer player && bound(player)) {
            CompoundTag data = player.getPersistentData();
            // Skip the fall and replay the lying clip on the next tick.
            data.m_128356_(UNTIL, player.f_8924_.m_129783_().m_46467_());
            data.m_128405_(STAGE, 0);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        resume(e.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        resume(e.getEntity());
    }
}
