/*
 * Runs the server side of the phoenix abilities: a flame punch toggle, a heal, flight or gliding,
 * and a charged fire blast. Action numbers from PhoenixMessage enter through action. Per-player
 * toggles live in persistent NBT flags. Pending charge start times sit in CHARGES, and blasts in
 * flight sit in BLASTS; both are static and shared by all players. The player tick handler pays
 * flight costs, steers gliding and shows charge particles, while the server tick handler moves the
 * blasts. Every path checks ready first. A failed check, logout, login, death, dimension change or
 * server stop calls clear.
 */
package net.mcreator.tvdu.abilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.MuseMagic;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class PhoenixPowers {
    private static final String PUNCH = "tvdu_phoenix_punch";
    private static final String FLIGHT = "tvdu_phoenix_flight";
    /**
     * Holds whether the player could already fly before phoenix flight began, so stopping it does
     * not take that away.
     */
    private static final String PRIOR = "tvdu_phoenix_prior_flight";
    private static final String GLIDE = "tvdu_phoenix_glide";
    /**
     * Maps a player to the overworld game time when the blast charge began; it is not saved, and
     * entries older than 200 ticks are dropped each player tick.
     */
    private static final Map<UUID, Long> CHARGES = new HashMap<>();
    /**
     * Blasts still travelling; they are advanced and removed in the server tick.
     */
    private static final List<Blast> BLASTS = new ArrayList<>();

    /**
     * True only for a living, non-spectator phoenix who is not dead, knocked out, daggered, astral
     * projecting, magic-blocked, frozen or under Disruption.
     */
    public static boolean ready(ServerPlayer player) {
        TvduModVariables.PlayerVariables variables = OthersideSystem.vars(player);
        return player.isAlive() && !player.isSpectator() && variables.phoenix && !variables.dead
                && !variables.knockedout && !variables.daggered && !variables.astralprojecting
                && !OthersideSystem.magicBlocked(player) && !Incapacitation.frozen(player)
                && !player.hasEffect(TvduModMobEffects.DISRUPTION.get());
    }

    /**
     * Takes the cost only when the whole amount is there: at food 1, a cost of 2 returns false and
     * leaves food at 1.
     */
    private static boolean food(ServerPlayer player, int amount) {
        if (player.getFoodData().getFoodLevel() < amount) return false;
        player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() - amount);
        return true;
    }

    public static void action(ServerPlayer player, int action) {
        if (player == null) return;
        // Cancel is handled before the ready check, so a charge can always be dropped.
        if (action == 7) {
            CHARGES.remove(player.getUUID());
            return;
        }
        if (!ready(player)) {
            clear(player);
            return;
        }
        CompoundTag data = player.getPersistentData();
        // Overworld time gives one clock for cooldowns and charges across all dimensions.
        long time = player.server.overworld().getGameTime();
        switch (action) {
            case 0 -> MuseMagic.inspire(player);
            case 1 -> {
                data.putBoolean(PUNCH, !data.getBoolean(PUNCH));
                tell(player, "Flame Punch " + (data.getBoolean(PUNCH) ? "enabled" : "disabled"));
            }
            case 2 -> heal(player);
            case 3 -> {
                // Action 3 toggles flight; turning it on needs food above zero, but the upkeep is
                // paid later in the player tick.
                if (data.getBoolean(FLIGHT)) {
                    stopFlight(player);
                } else if (player.getFoodData().getFoodLevel() > 0) {
                    data.putBoolean(FLIGHT, true);
                    data.putBoolean(PRIOR, player.getAbilities().mayfly);
                    // Glide mode never grants mayfly; the player tick shapes the fall instead.
                    if (!data.getBoolean(GLIDE)) {
                        player.getAbilities().mayfly = true;
                        player.getAbilities().flying = true;
                        player.onUpdateAbilities();
                    }
                    tell(player, data.getBoolean(GLIDE) ? "Phoenix gliding enabled" : "Phoenix flight enabled");
                }
            }
            case 4 -> {
                // When switching mode mid-flight, flight is stopped, the mode is flipped, then
                // action 3 restarts it, so the abilities match the new mode.
                boolean enabled = data.getBoolean(FLIGHT);
                if (enabled) stopFlight(player);
                data.putBoolean(GLIDE, !data.getBoolean(GLIDE));
                tell(player, data.getBoolean(GLIDE) ? "Wings mode: gliding" : "Wings mode: creative flight");
                if (enabled) action(player, 3);
            }
            case 5 -> {
                // Starting a charge needs at least 2 food and a ready cooldown, but costs nothing
                // yet; putIfAbsent keeps the first start time if the press is repeated.
                if (player.getFoodData().getFoodLevel() < 2
                        || !SpellCooldowns.ready(player, "tvdu_phoenix_blast_next", time)) return;
                CHARGES.putIfAbsent(player.getUUID(), time);
            }
            case 6 -> {
                Long started = CHARGES.remove(player.getUUID());
                if (started == null) return;
                // Charge is capped at 60 ticks. Released after 45 ticks, it costs 2 + 45/20 = 4
                // food and builds a blast of radius 1.9 and damage 11.5 that travels 9 more steps.
                int charge = (int) Math.max(0L, Math.min(60L, time - started));
                // The cooldown is checked again because it may have been started between press and
                // release; a failure here consumes no food.
                if (!SpellCooldowns.ready(player, "tvdu_phoenix_blast_next", time)
                        || !food(player, 2 + charge / 20)) return;
                SpellCooldowns.start(player, "tvdu_phoenix_blast_next", time, 100L);
                BLASTS.add(new Blast(player, charge));
            }
        }
    }

    public static boolean heal(ServerPlayer player) {
        if (!ready(player)) return false;
        // Sneaking heals oneself; otherwise the aimed player is the target, falling back to self
        // when nothing is aimed at.
        ServerPlayer target = player.isShiftKeyDown() ? player : SpiritRituals.aim(player);
        if (target == null) target = player;
        // Fails for ghosts and for targets at full health or more than 16 blocks away (256 is the
        // squared distance).
        if (!target.isAlive() || OthersideSystem.isGhost(target) || target.getHealth() >= target.getMaxHealth()
                || target.distanceToSqr(player) > 256.0) return false;
        long time = player.server.overworld().getGameTime();
        if (!SpellCooldowns.ready(player, "tvdu_phoenix_heal_next", time)
                || player.getFoodData().getFoodLevel() < 3) return false;
        float before = target.getHealth();
        target.heal(6.0f);
        // Food and cooldown are spent only if health actually rose, since the heal may be blocked
        // or cut.
        if (target.getHealth() <= before) return false;
        food(player, 3);
        SpellCooldowns.start(player, "tvdu_phoenix_heal_next", time, 100L);
        player.serverLevel().sendParticles(ParticleTypes.FLAME, target.getX(), target.getY() + 1.0, target.getZ(),
                30, 0.3, 0.6, 0.3, 0.015);
        return true;
    }

    private static boolean otherFlight(ServerPlayer player) {
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        // Other flight sources whose mayfly must survive when phoenix flight ends.
        return player.isCreative() || player.isSpectator() || vars.magicflight || vars.astralprojecting
                || player.getPersistentData().getBoolean("tvdu_hollow_form");
    }

    private static void stopFlight(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.getBoolean(FLIGHT)) return;
        data.remove(FLIGHT);
        // Mayfly is removed only if phoenix flight granted it: not in glide mode, not already held
        // before, and not held from another source.
        if (!data.getBoolean(GLIDE) && !data.getBoolean(PRIOR) && !otherFlight(player)) {
            player.getAbilities().mayfly = false;
            player.getAbilities().flying = false;
            player.onUpdateAbilities();
        }
        data.remove(PRIOR);
        // Clears the fall distance built up so far, so ending flight does not add to landing
        // damage.
        player.fallDistance = 0.0f;
    }

    /**
     * Drops a pending charge and turns off punch and flight; the glide mode choice and any blasts
     * already fired remain.
     */
    public static void clear(ServerPlayer player) {
        CHARGES.remove(player.getUUID());
        player.getPersistentData().remove(PUNCH);
        stopFlight(player);
    }

    private static void tell(ServerPlayer player, String text) {
        player.displayClientMessage(Component.literal(text), true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void punch(LivingHurtEvent event) {
        if (event.getAmount() <= 0.0f || !(event.getSource().getEntity() instanceof ServerPlayer player)
                || event.getSource().getDirectEntity() != player
                || !event.getSource().is(DamageTypes.PLAYER_ATTACK) || !ready(player)
                || !player.getPersistentData().getBoolean(PUNCH) || !food(player, 1)) return;
        event.getEntity().setSecondsOnFire(5);
    }

    @SubscribeEvent
    public static void player(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        CompoundTag data = player.getPersistentData();
        // Runs every tick, so losing readiness ends flight and charges right away.
        if (!ready(player)) {
            clear(player);
            return;
        }
        long time = player.server.overworld().getGameTime();
        Long started = CHARGES.get(player.getUUID());
        if (started != null) {
            // Charges held past 200 ticks are dropped, so a later release finds nothing. The
            // particle count grows as 4 + elapsed/3, capped at 24: 30 ticks gives 14.
            if (time - started > 200L) {
                CHARGES.remove(player.getUUID());
            } else if (time % 3L == 0L) {
                player.serverLevel().sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1.0, player.getZ(),
                        (int) Math.min(24L, 4L + (time - started) / 3L), 0.35, 0.5, 0.35, 0.025);
            }
        }
        if (data.getBoolean(FLIGHT)) {
            if (player.getFoodData().getFoodLevel() == 0) {
                stopFlight(player);
                return;
            }
            // Upkeep is 1 food every 200 ticks in flight or every 400 when gliding, timed by the
            // player's own tick count.
            if (player.tickCount % (data.getBoolean(GLIDE) ? 400 : 200) == 0) food(player, 1);
            if (!data.getBoolean(GLIDE)) {
                // Grants mayfly again if something else cleared it during flight.
                if (!player.getAbilities().mayfly) {
                    player.getAbilities().mayfly = true;
                    player.onUpdateAbilities();
                }
            } else if (!player.onGround() && !player.isInWater() && player.getDeltaMovement().y < 0.0) {
                Vec3 look = player.getLookAngle();
                Vec3 motion = player.getDeltaMovement();
                player.setDeltaMovement(look.x * 0.55, Math.max(-0.12, motion.y * 0.8), look.z * 0.55);
                player.hurtMarked = true;
                player.fallDistance = 0.0f;
            }
            if (time % 3L == 0L) player.serverLevel().sendParticles(ParticleTypes.FLAME, player.getX(),
                    player.getY() + 0.9, player.getZ(), 12, 0.35, 0.65, 0.35, 0.01);
        }
    }

    private static boolean target(ServerPlayer player, LivingEntity candidate) {
        // Excludes the caster, dead entities, ghosts, allies and group members. Players must also
        // not be in creative or spectator, server PvP must be on, and canHarmPlayer must allow the
        // hit.
        return candidate != player && candidate.isAlive() && !OthersideSystem.isGhost(candidate)
                && !player.isAlliedTo(candidate) && !Groups.same(player, candidate)
                && (!(candidate instanceof Player other) || !other.isCreative() && !other.isSpectator()
                && player.server.isPvpAllowed() && player.canHarmPlayer(other));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Iterator<Blast> blasts = BLASTS.iterator();
        while (blasts.hasNext()) {
            Blast blast = blasts.next();
            ServerPlayer player = event.getServer().getPlayerList().getPlayer(blast.owner);
            // left is decremented before the test, so a blast built with left 10 moves 10 times
            // and is removed on the 11th tick. It is also dropped if its owner is gone, not ready
            // or in another dimension.
            if (player == null || !ready(player) || player.level().dimension() != blast.dimension
                    || --blast.left < 0) { blasts.remove(); continue; }
            // Each tick moves the blast 1.5 blocks, cut short at the first solid block; fluids do
            // not stop it.
            Vec3 end = blast.at.add(blast.direction.scale(1.5));
            BlockHitResult result = player.level().clip(new ClipContext(blast.at, end,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            Vec3 stop = result.getLocation();
            player.serverLevel().sendParticles(ParticleTypes.FLAME, stop.x, stop.y, stop.z, 25,
                    blast.radius * 0.5, blast.radius * 0.5, blast.radius * 0.5, 0.025);
            List<LivingEntity> nearby = player.serverLevel().getEntitiesOfClass(LivingEntity.class,
                    new AABB(blast.at, stop).inflate(blast.radius),
                    candidate -> target(player, candidate) && !blast.hit.contains(candidate.getUUID()));
            for (LivingEntity candidate : nearby) {
                // An entity is struck if this tick's segment passes within radius of its box or
                // starts inside it, and the owner has line of sight to it.
                if (candidate.getBoundingBox().inflate(blast.radius).clip(blast.at, stop).isEmpty()
                        && !candidate.getBoundingBox().inflate(blast.radius).contains(blast.at)
                        || !player.hasLineOfSight(candidate)) continue;
                // The hit set makes each blast damage an entity at most once.
                blast.hit.add(candidate.getUUID());
                // Fire is set only when the damage actually landed.
                if (candidate.hurt(player.damageSources().indirectMagic(player, player), blast.damage))
                    candidate.setSecondsOnFire(4);
            }
            blast.at = stop;
            // A blast that reached a block deals this step's damage first and is then removed.
            if (result.getType() == HitResult.Type.BLOCK) blasts.remove();
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) clear(player);
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) clear(player);
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) clear(player);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // Login also clears state, dropping flags left in persistent data from before.
        if (event.getEntity() instanceof ServerPlayer player) clear(player);
    }

    @SubscribeEvent
    public static void stop(ServerStoppedEvent event) {
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) clear(player);
        // The static collections outlive the server, so they are emptied here.
        BLASTS.clear();
        CHARGES.clear();
    }

    /**
     * One fired blast. position and remaining steps change each tick, and the hit set grows. From
     * charge 0 to 60, the radius goes from 0.4 to 2.4, the damage from 4 to 14, and the steps from
     * 10 to 22.
     */
    private static final class Blast {
        final UUID owner;
        final ResourceKey<Level> dimension;
        Vec3 at;
        final Vec3 direction;
        final double radius;
        final float damage;
        final Set<UUID> hit = new HashSet<>();
        int left;

        Blast(ServerPlayer player, int charge) {
            owner = player.getUUID();
            dimension = player.level().dimension();
            // Starts at eye height and travels along the look vector fixed at release.
            at = player.getEyePosition();
            direction = player.getLookAngle();
            radius = 0.4 + charge / 30.0;
            damage = 4.0f + charge / 6.0f;
            left = 10 + charge / 5;
        }
    }
}
