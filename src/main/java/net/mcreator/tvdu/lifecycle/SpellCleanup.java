/*
 * Tracks delayed spell callbacks and mod projectiles on the server, and tears down a player's
 * temporary casting state when lifecycle events reach them. schedule() wraps work in a guarded
 * callback queued under the owner's UUID in TASKS, and the server tick handler ticks that queue at
 * the end of every tick. Every 20th tick the same handler sweeps PROJECTILES, ageing each loaded
 * projectile in its persistent data and discarding it once the lifetime cap is reached. stop() is
 * the shared teardown that death, login, logout, respawn, dimension change, server stopping and
 * the stop command all call. The counters feed the status command and are reset once the server
 * has stopped.
 */
package net.mcreator.tvdu.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.Concentration;
import net.mcreator.tvdu.magic.MaintainedMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.social.CooperativeCasting;
import net.mcreator.tvdu.vision.RemoteVisionManager;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpellCleanup {
    /**
     * Lifetime cap in loaded ticks; with the 20-tick sweep it is reached on the 30th sweep a
     * projectile is present for.
     */
    public static final int PROJECTILE_LIFETIME_TICKS = 600;
    /**
     * Persistent-data key for the loaded age, so the age carries over when the projectile is saved
     * and loaded again.
     */
    private static final String AGE = "tvdu_cleanup_loaded_ticks";
    /**
     * Persistent-data key holding the owner's UUID, so stop() can still match a projectile when
     * m_19749_ returns null.
     */
    private static final String OWNER = "tvdu_cleanup_owner";
    /**
     * Delayed callbacks grouped by owner UUID; cancel(uuid) returns how many were dropped, which
     * is added to canceledTasks.
     */
    private static final OwnedTaskQueue<UUID> TASKS = new OwnedTaskQueue<>();
    /**
     * Weak references keep the map from holding unloaded projectiles alive; stale entries are
     * pruned by the sweep and by onLeave.
     */
    private static final Map<UUID, WeakReference<Projectile>> PROJECTILES = new HashMap<>();

    /**
     * Ticks since the last projectile sweep, counting from 0 up to 19 before a sweep resets it.
     */
    private static int sweepTicks;
    private static long expiredProjectiles;
    private static long canceledTasks;

    private SpellCleanup() {
    }

    /**
     * Nothing is queued for a null or removed owner, on a level where m_5776_ holds, or when the
     * server's m_18695_ check fails. When the callback fires it checks again that the owner is not
     * removed, passes m_6084_ and is still in its original dimension; otherwise the work is
     * dropped without notice.
     */
    public static void schedule(Entity owner, int delay, Runnable action) {
        if (owner == null || owner.m_9236_().m_5776_() || owner.m_213877_())
            return;
        MinecraftServer server = owner.m_20194_();
        if (server == null || !server.m_18695_())
            return;
        // The dimension is captured at scheduling time, so a callback whose owner has since moved
        // to another dimension does nothing.
        ResourceKey<Level> dimension = owner.m_9236_().m_46472_();
        Runnable sharedAction = CooperativeCasting.delayed(owner, action);
        boolean accepted = TASKS.schedule(owner.m_20148_(), delay,
                () -> {
                    if (!owner.m_213877_() && owner.m_6084_() && owner.m_9236_().m_46472_().equals(dimension)) {
                        if (owner instanceof ServerPlayer player) {
                            MaintainedMagic.run(player, sharedAction);
                        } else {
                            sharedAction.run();
                        }
                    }
                }, 256, 4096);
        // A rejected callback is only logged; the caller gets no signal that the action will never
        // run.
        if (!accepted) {
            TvduMod.LOGGER.warn("TVDU delayed spell work rejected for {} (delay={}, queued={})", owner.m_20148_(), delay,
                    TASKS.size());
        }
    }

    /**
     * Tracks only projectiles whose entity type id is in the "tvdu" namespace, and records the
     * owner's UUID when an owner is known at join time.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Projectile projectile))
            return;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(projectile.m_6095_());
        if (id == null || !"tvdu".equals(id.m_135827_()))
            return;
        if (projectile.m_19749_() != null) {
            projectile.getPersistentData().m_128362_(OWNER, projectile.m_19749_().m_20148_());
        }
        // A projectile that joins again with the same UUID replaces its old reference rather than
        // adding a second entry.
        PROJECTILES.put(projectile.m_20148_(), new WeakReference<>(projectile));
    }

    /**
     * Runs for every entity leaving a level, not only projectiles, so any callbacks queued under a
     * leaving owner's UUID are cancelled as well.
     */
    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().m_5776_())
            return;
        PROJECTILES.remove(event.getEntity().m_20148_());
        canceledTasks += TASKS.cancel(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        // Callbacks are ticked on every END phase, before the 20-tick sweep gate, so delays count
        // whole server ticks.
        TASKS.tick(error -> TvduMod.LOGGER.error("TVDU delayed spell failed; removed from cleanup queue", error));
        if (++sweepTicks < 20)
            return;
        sweepTicks = 0;

        // Iterates a copy of the keys because entries are removed inside the loop.
        for (UUID id : new ArrayList<>(PROJECTILES.keySet())) {
            WeakReference<Projectile> ref = PROJECTILES.get(id);
            Projectile projectile = ref == null ? null : ref.get();
            if (projectile == null || projectile.m_213877_()) {
                PROJECTILES.remove(id);
                continue;
            }

            CompoundTag data = projectile.getPersistentData();
            // The owner UUID is refreshed on each sweep, so the stored copy follows the latest
            // known owner.
            if (projectile.m_19749_() != null) {
                data.m_128362_(OWNER, projectile.m_19749_().m_20148_());
            }
            // Age advances by the sweep interval while the projectile stays loaded
            int age = Math.max(0, Math.min(PROJECTILE_LIFETIME_TICKS, data.m_128451_(AGE))) + 20;
            // Trace: a missing tag reads as 0 and becomes 20; a stored 580 becomes 600 and the
            // projectile is discarded below; a stored 5000 or -7 is first clamped to 600 or 0,
            // giving 620 or 20.
            data.m_128405_(AGE, age);
            if (age >= PROJECTILE_LIFETIME_TICKS) {
                // The entry is dropped here rather than waiting for onLeave, and the projectile is
                // counted as expired.
                projectile.m_146870_();
                PROJECTILES.remove(id);
                expiredProjectiles++;
            }
        }
    }

    /**
     * Teardown order: concentration, astral projection (left alone while transferring), visuals,
     * casting effects, animations, stasis the player owns, then queued callbacks and owned
     * projectiles. The return value is cancelled callbacks plus discarded projectiles.
     */
    public static int stop(ServerPlayer player, boolean returnAstralBody) {
        Concentration.interrupt(player);
        if (!AstralProjection.transferring(player))
            AstralProjection.stop(player);
        ReworkVisuals.cleanup(player);
        CastingEffects.clear(player);
        PlayerAnimations.stop(player);
        TemporaryMobStasis.stopOwned(player.m_20148_());
        // removed starts at the cancelled-callback count, so 3 callbacks and 2 projectiles give a
        // return of 5.
        int removed = TASKS.cancel(player.m_20148_());
        canceledTasks += removed;

        // Unlike the sweep, this loop skips dead references without pruning them.
        for (WeakReference<Projectile> ref : new ArrayList<>(PROJECTILES.values())) {
            Projectile projectile = ref.get();
            if (projectile == null || projectile.m_213877_())
                continue;
            CompoundTag data = projectile.getPersistentData();
            // A projectile matches either through its live owner or through the stored owner UUID,
            // which covers owners that can no longer be resolved.
            if (player.equals(projectile.m_19749_())
                    || (data.m_128403_(OWNER) && player.m_20148_().equals(data.m_128342_(OWNER)))) {
                projectile.m_146870_();
                removed++;
            }
        }

        if (RemoteVisionManager.isActive(player))
            RemoteVisionManager.stop(player);

        player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
            TvduModVariables.PlayerVariables variables = capability;
            // Only logout, server stopping and the stop command pass true. Stored coordinates that
            // are NaN or infinite skip the move, and the player keeps their current rotation.
            if (returnAstralBody && variables.astralprojecting && Double.isFinite(variables.apx) && Double.isFinite(variables.apy)
                    && Double.isFinite(variables.apz)) {
                player.f_8906_.m_9774_(variables.apx, variables.apy, variables.apz, player.m_146908_(), player.m_146909_());
            }
            // When magic flight was active, one effect is removed and, for a player passing
            // m_6084_, an 80-tick amplifier-1 effect with ambient and visible both false is added.
            if (variables.magicflight) {
                player.m_21195_(MobEffects.f_19620_);
                if (player.m_6084_()) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 80, 1, false, false));
                }
            }
            variables.paininfliction = false;
            variables.paychicpaininfliction = false;
            variables.siphoningself = false;
            variables.siphoningothers = false;
            variables.vampirefeeding = false;
            variables.vampireforcefeeding = false;
            variables.heartrip = false;
            // The head-rip marker lives in persistent data rather than the capability, so it is
            // cleared separately.
            player.getPersistentData().m_128473_("tvdu_headrip");
            variables.magicflight = false;
            variables.astralprojecting = false;
            variables.activevision = false;
            variables.triggervision = false;
            variables.expressioneyes = false;
            variables.museeyes = false;
            variables.paininflictioncounter = 0.0d;
            variables.psychicpaininflictiontimer = 0.0d;
            variables.siphoncounter = 0.0d;
            variables.siphonselfcounter = 0.0d;
            variables.vampirefeedingtick = 0.0d;
            variables.astralprojectiontimer = 0.0d;
            // Marked dirty once, after every field has been reset.
            variables.markSyncDirty();
        });
        return removed;
    }

    /**
     * LOWEST priority lets other handlers cancel the death first; a cancelled death skips
     * teardown.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player))
            return;
        stop(player, false);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            stop(player, true);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login runs teardown as well, so flags saved in the capability from an earlier session
        // start cleared.
        if (event.getEntity() instanceof ServerPlayer player)
            stop(player, false);
    }

    @SubscribeEvent
    public static void onDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            stop(player, false);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            stop(player, false);
    }

    @SubscribeEvent
    public static void onStopping(ServerStoppingEvent event) {
        // Players are stopped with returnAstralBody true while the server is stopping; a copy of
        // the list is iterated.
        for (ServerPlayer player : new ArrayList<>(event.getServer().m_6846_().m_11314_())) {
            stop(player, true);
        }
        // After every player is stopped, any callbacks still queued, such as those owned by
        // non-players, are dropped.
        TASKS.clear();
    }

    @SubscribeEvent
    public static void onShutdown(ServerStoppedEvent event) {
        // Static state outlives one server instance within the same JVM, so it is cleared after
        // the server stops.
        TASKS.clear();
        PROJECTILES.clear();
        sweepTicks = 0;
        expiredProjectiles = 0L;
        canceledTasks = 0L;
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        // Builds /tvdu cleanup status and /tvdu cleanup stop <players>; permission level 2 is
        // required at both the root and cleanup nodes.
        event.getDispatcher().register(Commands.m_82127_("tvdu").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("cleanup").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("status").executes(context -> {
                            context.getSource().m_288197_(() -> Localization.format(
                                    "TVDU cleanup: tracked projectiles=%s, queued callbacks=%s, expired projectiles=%s, canceled callbacks=%s",
                                    PROJECTILES.size(), TASKS.size(), expiredProjectiles, canceledTasks), false);
                            // The command result is queued plus tracked, e.g. 3 callbacks and 5
                            // projectiles give 8.
                            return TASKS.size() + PROJECTILES.size();
                        }))
                        .then(Commands.m_82127_("stop")
                                .then(net.minecraft.commands.Commands
                                        .m_82129_("players",
                                                net.minecraft.commands.arguments.EntityArgument.m_91470_())
                                        .executes(context -> {
                                            int count = 0;
                                            for (ServerPlayer player : net.minecraft.commands.arguments.EntityArgument
                                                    .m_91477_(
                                                            context, "players")) {
                                                stop(player, true);
                                                count++;
                                            }
                                            // count is copied into an effectively final local so
                                            // the feedback lambda can capture it.
                                            int total = count;
                                            context.getSource()
                                                    .m_288197_(() -> Localization.format(
                                                            "Ended temporary TVDU casting activity for %s player(s).",
                                                            total), true);
                                            return count;
                                        })))));
    }
}
