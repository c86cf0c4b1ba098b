/*
 * Teleports a named online player next to a Muse caster. cast checks, in order: the thread, caster
 * readiness, cooldown, 75 magic, the candle effect, standing in a salt circle, a renamed item
 * naming the target, and whether the target may be summoned. It then picks a clear spot and posts
 * a Forge teleport event that listeners can cancel or redirect, then checks the arrival point
 * again before moving the target. Magic is charged and the cooldown started only after the move is
 * confirmed. Each failure messages the caster through fail and returns false.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.rework.MagicSpaces;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public final class MuseSummoning {
    public static final String SPELL = "nisiyi";

    private static boolean fail(ServerPlayer player, String message) {
        player.displayClientMessage(Component.literal(message), false);
        return false;
    }

    public static boolean cast(ServerPlayer player) {
        if (player == null) return false;
        // Re-run on the server thread when called from elsewhere
        if (!player.server.isSameThread()) {
            player.server.execute(() -> cast(player));
            return false;
        }
        if (!MuseMagic.ready(player) || MuseMagic.silenced(player) || MagicSpaces.blocked(player))
            return fail(player, "You must be a conscious Muse witch with usable magic and a voice to summon someone.");
        if (!SpellCooldowns.countdownReady(player, SPELL))
            return fail(player, "This summoning spell is on cooldown.");

        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        // NaN is refused explicitly, because NaN < 75 is false and would otherwise pass.
        if (!Double.isFinite(vars.magiccurrent) || vars.magiccurrent < 75)
                return fail(player, "You need 75 magic to summon someone.");
        if (!player.hasEffect(TvduModMobEffects.CANDLE.get()))
            return fail(player, "You need a lit candle nearby.");
        if (!player.level().getBlockState(player.blockPosition()).is(TvduModBlocks.SALT_CIRCLE.get()))
            return fail(player, "Stand in a salt circle to summon someone.");

        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty() || !stack.hasCustomHoverName())
            return fail(player, "Hold an item renamed to the target player's name in your main hand.");

        // Tries an exact username lookup first, then a case-insensitive match on display names
        // with formatting stripped. If two players match, it refuses rather than guessing.
        String name = ChatFormatting.stripFormatting(stack.getHoverName().getString()).trim();
        ServerPlayer target = player.server.getPlayerList().getPlayerByName(name);
        if (target == null) {
            for (ServerPlayer candidate : player.server.getPlayerList().getPlayers()) {
                if (!name.equalsIgnoreCase(ChatFormatting.stripFormatting(candidate.getDisplayName().getString())))
                        continue;
                if (target != null) return fail(player, "That display name is ambiguous. Use their Minecraft username.");
                target = candidate;
            }
        }
        if (target == null || target == player)
                return fail(player, "No other online player matches that name.");
        if (target.level() != player.level())
                return fail(player, "The target must be in your dimension.");

        TvduModVariables.PlayerVariables targetData = OthersideSystem.vars(target);
        if (!target.isAlive() || target.isCreative() || target.isSpectator()
                || OthersideSystem.isDead(target) || targetData.summonprotection
                || targetData.magicimmunity > 0 || MagicSpaces.blocked(target)
                || AstralProjection.active(target))
            return fail(player, "That player is protected from summoning or cannot be summoned right now.");

        // Tries east, west, south and north at 1.5 blocks, then the caster's own position; the
        // first clear spot is used.
        Vec3 spot = null;
        for (Vec3 offset : new Vec3[] { new Vec3(1.5, 0, 0), new Vec3(-1.5, 0, 0),
                new Vec3(0, 0, 1.5), new Vec3(0, 0, -1.5), Vec3.ZERO }) {
            Vec3 candidate = player.position().add(offset);
            if (clear(player, target, candidate)) { spot = candidate; break; }
        }
        if (spot == null) return fail(player, "There is no clear, safe place beside you for the target.");

        EntityTeleportEvent.TeleportCommand event = new EntityTeleportEvent.TeleportCommand(
                target, spot.x, spot.y, spot.z);
        // A cancelled event means some listener vetoed the teleport; listeners may also change the
        // target coordinates.
        if (MinecraftForge.EVENT_BUS.post(event))
            return fail(player, "A magical boundary prevents this summoning.");
        Vec3 arrival = new Vec3(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        // A redirected arrival must stay within 3 blocks of the caster (squared distance 9) and
        // pass the same safety checks.
        if (arrival.distanceToSqr(player.position()) > 9 || !clear(player, target, arrival))
            return fail(player, "A protection or obstruction prevents the target from arriving safely.");

        target.stopRiding();
        target.teleportTo(player.serverLevel(), arrival.x, arrival.y, arrival.z,
                target.getYRot(), target.getXRot());
        // Confirms that the target really arrived in this level within 0.001 blocks (squared
        // distance 1e-6). If not, nothing is charged.
        if (target.level() != player.level()
                || target.position().distanceToSqr(arrival) > 1e-6)
            return fail(player, "A magical boundary prevented this summoning.");

        target.closeContainer();
        // Clearing velocity and fall distance stops momentum or a pending fall from hurting the
        // target on arrival.
        target.setDeltaMovement(Vec3.ZERO); target.fallDistance = 0;
        vars.magiccurrent -= 75; vars.markSyncDirty();
        // Starts the countdown cooldown of 1000 under the spell key that countdownReady checks at
        // the start of cast.
        SpellCooldowns.countdownStart(player, SPELL, 1000);
        CastingEffects.animate(player, false);
        player.serverLevel().sendParticles(ParticleTypes.END_ROD, arrival.x, arrival.y + 1, arrival.z,
                25, 0.4, 0.6, 0.4, 0);
        player.serverLevel().sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1,
                player.getZ(), 25, 0.5, 0.5, 0.5, 0);
        player.sendSystemMessage(Component.literal(
                "You summoned " + target.getGameProfile().getName() + "."));
        target.sendSystemMessage(Component.literal(
                player.getGameProfile().getName() + " summoned you."));
        return true;
    }

    /**
     * Rejects non-finite coordinates and positions in unloaded chunks or outside the world border.
     * The feet must be at least one block above the minimum build height and two below the
     * maximum. The block below needs a sturdy top and must not be magma, cactus or a campfire.
     * There must be no fluid at the feet or head. The target's standing box must not collide, and
     * the magic space, barrier, hell and psychic realm rules must all allow the teleport.
     */
    private static boolean clear(ServerPlayer player, ServerPlayer target, Vec3 spot) {
        ServerLevel level = player.serverLevel();
        if (!Double.isFinite(spot.x) || !Double.isFinite(spot.y) || !Double.isFinite(spot.z))
                return false;
        BlockPos feet = BlockPos.containing(spot), ground = feet.below();
        if (!level.hasChunkAt(feet) || !level.getWorldBorder().isWithinBounds(feet)
                || feet.getY() < level.getMinBuildHeight() + 1
                || feet.getY() > level.getMaxBuildHeight() - 2
                || !level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP)
                || !level.getFluidState(feet).isEmpty() || !level.getFluidState(feet.above()).isEmpty())
            return false;
        BlockState below = level.getBlockState(ground);
        if (below.is(Blocks.MAGMA_BLOCK) || below.is(Blocks.CACTUS)
                || below.getBlock() instanceof CampfireBlock) return false;
        return level.noCollision(target, target.getDimensions(Pose.STANDING).makeBoundingBox(spot))
                && !MagicSpaces.blocked(level, spot) && !AncientBarrier.blocks(target, level, spot)
                && HellSystem.allowedTeleport(target, level)
                && PsychicRealms.allowedTeleport(target, level, spot);
    }
}
