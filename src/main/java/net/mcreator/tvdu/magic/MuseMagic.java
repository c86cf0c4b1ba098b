/*
 * Handles the Muse spells typed into chat. These are a ward spell handed to SaltWards, a silence
 * that blocks a target's chat and messaging commands, a spell that lifts a silence, summoning
 * (passed to MuseSummoning) and a timed inspiration buff. The chat handler runs at highest
 * priority, normalizes the text and calls cast, which checks readiness, magic, cooldown and target
 * before applying an effect; only then does it charge magic and start the cooldown. Silences live
 * in the in-memory SILENCED map keyed by target UUID and are dropped when checked, on player
 * ticks, on logout of either side and at server stop. Inspiration is an expiry game time in the
 * target's persistent data, read by regeneration and bloodCost.
 */
package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.ward.SaltWards;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class MuseMagic {
    public static final String SALT = "l'agbara ina yi, o le loh", SILENCE = "ooni ni le soro", UNSILENCE = "o le so",
            INSPIRE = "tvdu_muse_inspiration_until", INSPIRATION = "supernatural inspiration";
    /**
     * A timed silence has a null candle and ends at a fixed overworld time. A candle silence uses
     * Long.MAX_VALUE, so only the candle, the caster or the target can end it.
     */
    private record Silence(UUID caster, String dimension, BlockPos candle, long until) {}
    /**
     * Held only in memory and cleared in stop, so no silence survives a server stop.
     */
    private static final Map<UUID, Silence> SILENCED = new HashMap<>();

    /**
     * Trailing periods and exclamation marks are stripped one at a time with a trim after each, so
     * "o le so!." becomes "o le so". Curly apostrophes are made straight so SALT still matches,
     * and two aliases map to the canonical constants.
     */
    public static String normalize(String text) {
        String spell = QuickCastSpells.normalize(text).replace('’', '\'');
        while (spell.endsWith(".") || spell.endsWith("!")) spell = spell.substring(0, spell.length() - 1).trim();
        return switch (spell) {
            case "wa si mi nisiyi" -> MuseSummoning.SPELL;
            case "inspiration" -> INSPIRATION;
            default -> spell;
        };
    }

    /**
     * Tests the normalized text against the five canonical spell strings.
     */
    public static boolean known(String text) {
        return Set.of(SALT, SILENCE, UNSILENCE, MuseSummoning.SPELL, INSPIRATION).contains(normalize(text));
    }

    /**
     * Every condition must hold. MuseSummoning.cast also relies on this check, while inspire uses
     * its own list of conditions instead.
     */
    public static boolean ready(ServerPlayer player) {
        return player != null
                && OthersideSystem.vars(player).muse
                && CovenMagic.ready(player)
                && !CastingEffects.blocked(player)
                && !player.hasEffect(TvduModMobEffects.DISRUPTION.get());
    }

    /**
     * Drops an invalid entry silently, so the "voice returned" message only ever comes from tick.
     * Non-players are never silenced.
     */
    public static boolean silenced(Entity entity) {
        if (!(entity instanceof ServerPlayer player)) return false;
        Silence silence = SILENCED.get(player.getUUID());
        if (silence == null) return false;
        if (!valid(player, silence)) {
            SILENCED.remove(player.getUUID());
            return false;
        }
        return true;
    }

    /**
     * A silence ends when the target dies, when the caster goes offline or dies, or when overworld
     * time reaches until. A candle-bound silence also ends if its chunk is unloaded or the block
     * there is no longer a lit candle.
     */
    private static boolean valid(ServerPlayer player, Silence silence) {
        ServerPlayer caster = player.server.getPlayerList().getPlayer(silence.caster);
        if (!player.isAlive() || caster == null || !caster.isAlive()
                || player.server.overworld().getGameTime() >= silence.until) return false;
        if (silence.candle == null) return true;
        ServerLevel level = player.server.getLevel(ResourceKey.create(
                Registries.DIMENSION,
                new ResourceLocation(silence.dimension)));
        // Checking hasChunkAt first avoids reading an unloaded chunk; an unloaded candle counts as
        // unlit and ends the silence.
        return level != null && level.hasChunkAt(silence.candle) && lit(level.getBlockState(silence.candle));
    }

    /**
     * The block must be a candle class or carry the candles tag, and must also have a LIT property
     * set to true.
     */
    private static boolean lit(BlockState state) {
        return ((state.getBlock() instanceof AbstractCandleBlock) || state.is(BlockTags.CANDLES))
                && state.hasProperty(BlockStateProperties.LIT)
                && state.getValue(BlockStateProperties.LIT);
    }

    /**
     * Scans a 9x5x9 box around the player, but keeps only a lit candle whose centre is within 4
     * blocks (squared distance 16); the nearest one wins. A box corner at offset (4,2,4) is about
     * 6 blocks away and is skipped. immutable() is needed because betweenClosed reuses one mutable
     * position.
     */
    private static BlockPos candle(ServerPlayer player) {
        BlockPos result = null; double best = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(player.blockPosition().offset(-4, -2, -4),
                player.blockPosition().offset(4, 2, 4))) {
            if (!player.serverLevel().hasChunkAt(pos) || !lit(player.level().getBlockState(pos))) continue;
            double distance = player.distanceToSqr(Vec3.atCenterOf(pos));
            if (distance <= 16 && distance < best) { best = distance; result = pos.immutable(); }
        }
        return result;
    }

    /**
     * Summoning and inspiration skip the shared checks and go to their own methods; inspiration is
     * still refused while the caster is silenced. For the other spells, SALT costs 300 magic with
     * a 600-tick cooldown, SILENCE costs 250 with 400, and UNSILENCE falls to the defaults of 50
     * and 100. Each spell has its own cooldown key.
     */
    public static boolean cast(ServerPlayer player, String text) {
        String spell = normalize(text);
        if (spell.equals(MuseSummoning.SPELL)) return MuseSummoning.cast(player);
        if (spell.equals(INSPIRATION)) return !silenced(player) && inspire(player);
        if (!known(spell) || !ready(player) || silenced(player)) return false;

        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        long now = player.server.overworld().getGameTime();
        int cost = spell.equals(SALT) ? 300 : spell.equals(SILENCE) ? 250 : 50;
        int cooldown = spell.equals(SALT) ? 600 : spell.equals(SILENCE) ? 400 : 100;
        String key = "tvdu_muse_" + spell;
        if (vars.magiccurrent < cost || !SpellCooldowns.ready(player, key, now)) return false;

        if (spell.equals(SALT)) {
            // If SaltWards.muse refuses, nothing is charged and no cooldown starts.
            if (!SaltWards.muse(player)) return false;
        } else {
            // The aimed target must be within 16 blocks (squared distance 256) and not a ghost.
            ServerPlayer target = SpiritRituals.aim(player);
            if (target == null || target.distanceToSqr(player) > 256 || OthersideSystem.isGhost(target)) return false;
            if (spell.equals(UNSILENCE)) {
                // The lifter does not need to be the Muse who cast the silence.
                if (!silenced(target)) return false;
                SILENCED.remove(target.getUUID());
                tell(target, "Your voice has returned.");
            } else {
                // containsKey also matches an expired entry that has not yet been cleaned up.
                // Until tick or silenced removes it, recasting on that target fails.
                if (target.isCreative() || target.isSpectator() || !player.server.isPvpAllowed()
                        || !player.canHarmPlayer(target) || OthersideSystem.vars(target).magicimmunity > 0
                        || SILENCED.containsKey(target.getUUID())) return false;
                // With a lit candle nearby the silence lasts as long as the candle stays lit
                BlockPos candle = candle(player);
                // 600 ticks is thirty seconds at 20 ticks per second, which matches the message
                // sent to the target.
                SILENCED.put(target.getUUID(), new Silence(player.getUUID(),
                        player.level().dimension().location().toString(), candle,
                        candle == null ? now + 600 : Long.MAX_VALUE));
                tell(target, candle == null ? "A Muse has silenced you for thirty seconds."
                        : "A Muse has bound your voice to a lit candle.");
                tell(player, candle == null ? "Silence lasts thirty seconds."
                        : "Silence is linked to the nearby lit candle at " + candle.toShortString() + ".");
            }
        }
        // Magic is only charged and the cooldown only started after the spell has taken effect.
        vars.magiccurrent -= cost; vars.markSyncDirty();
        SpellCooldowns.start(player, key, now, cooldown); CastingEffects.animate(player, false);
        return true;
    }

    /**
     * A missing key reads as 0, so the entity is not inspired. Entities without a server, such as
     * those on the client, always return false.
     */
    public static boolean inspired(Entity entity) {
        return entity != null && entity.getServer() != null
                && entity.getPersistentData().getLong(INSPIRE) > entity.getServer().overworld().getGameTime();
    }

    /**
     * While inspired, an amount of 4.0 becomes 6.0.
     */
    public static double regeneration(Entity entity, double amount) { return amount * (inspired(entity) ? 1.5 : 1.0); }

    /**
     * While inspired, a persistent flag toggles on each call. The first call returns 1 and sets
     * the flag, the next returns 0, and so on, halving blood use on average. The flag is kept
     * between inspirations.
     */
    public static int bloodCost(Entity entity) {
        if (!inspired(entity)) return 1;
        CompoundTag data = entity.getPersistentData();
        boolean spare = data.getBoolean("tvdu_muse_blood_half");
        data.putBoolean("tvdu_muse_blood_half", !spare);
        return spare ? 0 : 1;
    }

    /**
     * Sneaking targets the caster, otherwise the aimed player. An already inspired target is
     * refused. The spell costs 300 magic with a 1200-tick cooldown on the caster. The target gets
     * 1200 ticks of inspiration and Luck, and full food with saturation 5.
     */
    public static boolean inspire(ServerPlayer player) {
        if (player == null || !player.isAlive() || player.isSpectator()
                || !OthersideSystem.vars(player).muse || OthersideSystem.vars(player).knockedout
                || OthersideSystem.magicBlocked(player) || player.hasEffect(TvduModMobEffects.DISRUPTION.get())) return false;
        ServerPlayer target = player.isShiftKeyDown() ? player : SpiritRituals.aim(player);
        if (target == null || OthersideSystem.isGhost(target) || inspired(target)) return false;
        long now = player.server.overworld().getGameTime();
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        if (vars.magiccurrent < 300 || !SpellCooldowns.ready(player, "tvdu_muse_inspire_next", now)) return false;
        target.getPersistentData().putLong(INSPIRE, now + 1200);
        target.getFoodData().setFoodLevel(20); target.getFoodData().setSaturation(5);
        target.addEffect(new MobEffectInstance(MobEffects.LUCK, 1200, 0));
        vars.magiccurrent -= 300; vars.markSyncDirty();
        SpellCooldowns.start(player, "tvdu_muse_inspire_next", now, 1200);
        tell(target, "Supernatural inspiration fills you with renewed energy and luck.");
        player.serverLevel().sendParticles(ParticleTypes.ENCHANT, target.getX(), target.getY() + 1.0,
                target.getZ(), 40, 0.4, 0.6, 0.4, 0.1);
        return true;
    }

    private static void tell(ServerPlayer player, String message) {
        player.sendSystemMessage(Component.literal(message));
    }

    /**
     * Runs at highest priority so a silenced player's message is cancelled before other handlers
     * see it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void chat(ServerChatEvent event) {
        if (silenced(event.getPlayer())) {
            event.setCanceled(true);
            tell(event.getPlayer(), "Magic has silenced your voice.");
            return;
        }
        // A non-Muse typing the plain word "inspiration", which is an alias, is left as ordinary
        // chat.
        if (INSPIRATION.equals(normalize(event.getRawText())) && !OthersideSystem.vars(event.getPlayer()).muse) return;
        // A known spell is always removed from chat, whether or not the cast succeeds.
        if (known(event.getRawText())) {
            event.setCanceled(true);
            cast(event.getPlayer(), event.getRawText());
        }
    }

    /**
     * Only silenced players are affected. The command root is the first word with a leading slash
     * removed, so "/msg x hi" gives "msg". Commands outside the set still run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void command(CommandEvent event) {
        if (!(event.getParseResults().getContext().getSource().getEntity() instanceof ServerPlayer player)
                || !silenced(player)) return;
        String root = event.getParseResults().getReader().getString().trim().split(" ", 2)[0].replaceFirst("^/", "");
        if (Set.of("msg", "tell", "w", "say", "me", "teammsg", "tm", "minecraft:msg",
                "minecraft:tell", "minecraft:w", "minecraft:say", "minecraft:me", "minecraft:teammsg").contains(root)) {
            event.setCanceled(true);
            tell(player, "Magic has silenced your voice.");
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase only. Unlike silenced, it tells the player when a
        // silence expires. It also removes an expired inspiration key.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        Silence silence = SILENCED.get(player.getUUID());
        if (silence != null && !valid(player, silence)) {
            SILENCED.remove(player.getUUID());
            tell(player, "Your voice has returned.");
        }
        if (player.getPersistentData().contains(INSPIRE) && (!player.isAlive() || !inspired(player)))
            player.getPersistentData().remove(INSPIRE);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes the leaving player's own silence and every silence they cast. Their inspiration
        // is cleared so it does not carry over to the next login.
        UUID id = event.getEntity().getUUID(); SILENCED.remove(id);
        SILENCED.entrySet().removeIf(e -> e.getValue().caster.equals(id));
        event.getEntity().getPersistentData().remove(INSPIRE);
    }

    @SubscribeEvent public static void stop(ServerStoppedEvent event) { SILENCED.clear(); }
}
