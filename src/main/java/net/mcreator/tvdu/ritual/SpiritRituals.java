/*
 * Turns spoken chat phrases into spirit rituals: chat is normalized, matched against a fixed set
 * of phrases, removed from chat and cast on the server thread. A cast may run original magic,
 * expel a hollow possession, start a timed banishment of a temporarily living spirit, or summon a
 * dead player's spirit into a black salt circle. All ritual state lives in the target player's
 * persistent data under the key constants. The per-tick handler reads those keys to finish
 * banishments, enforce expiry and the caster's epoch, and hold the spirit inside its circle, while
 * dismiss clears the keys.
 */
package net.mcreator.tvdu.ritual;

import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hollow.HollowRitual;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.MaintainedMagic;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.RemainsItem;
import net.mcreator.tvdu.rework.ReworkSpells;
import net.mcreator.tvdu.sireline.OriginalMagic;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="tvdu")
public final class SpiritRituals {
    public static final String DAVINA = "la ma me dicie dic ka lore", FREYA = "se que atrae us van el brunen";
    public static final String BANISH = "phasmatos redux redismo sus terra";
    /**
     * Persistent-data keys on the summoned spirit: CIRCLE holds the packed circle position, DIM
     * the dimension id string, UNTIL the expiry game time, and BANISHED marks a spirit that was
     * dismissed.
     */
    public static final String CIRCLE = "tvdu_spirit_circle", UNTIL = "tvdu_spirit_until", DIM = "tvdu_spirit_dimension", BANISHED = "tvdu_spirit_banished";
    /**
     * Phrases of the expulsion ritual; the one beginning with "chire" is checked through a
     * separate qualification path in cast.
     */
    private static final Set<String> EXPEL = Set.of("pelle tenebras in tenebras", "magia tollux de terras", "chire apa ak po ak konkeri ak po arreter majik sa a");

    public static String normalize(String s) {
        // Strips accents by decomposing and dropping combining marks, lowercases, deletes
        // apostrophes, turns every other non-alphanumeric character into a space, then collapses
        // and trims spaces; for example "Phasmatos  Rédux!" becomes "phasmatos redux", and null
        // becomes an empty result rather than failing.
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT)
            .replaceAll("['\u2019]", "").replaceAll("[^a-z0-9 ]", " ").replaceAll("\\s+", " ").strip();
    }
    public static boolean known(String raw) {
        String s = normalize(raw);
        // Matching is exact after normalization, so extra words or a partial phrase are not
        // recognized.
        return s.equals(DAVINA) || s.equals(FREYA) || s.equals(BANISH) || s.equals("nemo unus animabus carnem") || EXPEL.contains(s);
    }
    public static boolean blood(ItemStack stack) {
        // Stacks in the forge:blood tag count as blood unless they are either heart item, even
        // when a heart carries that tag.
        return stack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))
            && !stack.m_150930_(TvduModItems.PLAYER_HEART.get()) && !stack.m_150930_(TvduModItems.ANIMAL_HEART.get());
    }
    public static UUID owner(ItemStack stack) {
        CompoundTag tag = RemainsItem.data(stack);
        // Remains report the UUID stored as "Owner"; otherwise only blood-tagged stacks and player
        // hearts fall through to the lowercase "owner" tag.
        if (stack.m_41720_() instanceof RemainsItem && tag.m_128403_("Owner")) return tag.m_128342_("Owner");
        if (!stack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))) && !stack.m_150930_(TvduModItems.PLAYER_HEART.get())) return null;
        return taggedOwner(stack);
    }
    public static UUID taggedOwner(ItemStack stack) {
        if (!stack.m_41782_()) return null;
        CompoundTag tag = stack.m_41783_();
        // Accepts the owner either in UUID form or as a string; any string that fails to parse
        // yields null instead of throwing.
        if (tag.m_128403_("owner")) return tag.m_128342_("owner");
        try {
            return UUID.fromString(tag.m_128461_("owner"));
        } catch (Exception ignored) {
            return null;
        }
    }
    // Nearest other living player along the line of sight, up to 16 blocks or the first block hit.
    public static ServerPlayer aim(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(16.0));
        end = player.m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_();
        ServerPlayer best = null;
        // The best distance starts at the clipped end point, so only a player hit before the first
        // block can be chosen, and each closer hit replaces the previous one.
        double distance = eye.m_82557_(end);
        for (ServerPlayer candidate : player.m_284548_().m_6907_()) {
            if (candidate == player || !candidate.m_6084_() || candidate.m_5833_()) continue;
            // Bounding boxes are inflated by 0.2 so that near misses along the ray still count as
            // hits.
            Optional<net.minecraft.world.phys.Vec3> hit = candidate.m_20191_().m_82400_(0.2).m_82371_(eye, end);
            if (hit.isPresent() && eye.m_82557_(hit.get()) < distance) {
                distance = eye.m_82557_(hit.get());
                best = candidate;
            }
        }
        return best;
    }
    public static List<ServerPlayer> coven(ServerPlayer caster) {
        GroupData.Group group = Groups.of(caster, false);
        // A caster with no group always gets an empty list, so coven-size checks in cast fail for
        // them.
        if (group == null) return List.of();
        return caster.m_284548_().m_6907_().stream()
            .filter(p -> Groups.same(caster, p) && CovenMagic.ready(p) && caster.m_20280_(p) <= 64.0 && caster.m_142582_(p)).toList();
    }
    @SubscribeEvent(priority=EventPriority.HIGHEST)
    public static void chat(ServerChatEvent event) { if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText())) return; if (known(event.getRawText())) { event.setCanceled(true); event.getPlayer().f_8924_.execute(() -> cast(event.getPlayer(), event.getRawText())); } }
    public static boolean cast(ServerPlayer player, String raw) {
        String sentence = normalize(raw);
        // Every branch below requires the caster to be CovenMagic-ready, and the checks run in
        // order: original magic, expulsion, banishment, then summoning.
        if (!known(sentence)) return false;
        if (!CovenMagic.ready(player)) { HollowRitual.tell(player, "magic"); return false; }
        if (sentence.equals("nemo unus animabus carnem")) { OriginalMagic.cast(player, raw); return true; }
        if (EXPEL.contains(sentence)) {
            ServerPlayer target = aim(player);
            // The target must be aimed at and either possessed or under the hollow effect;
            // otherwise the caster is told and nothing happens.
            if (target == null || !(HollowRitual.possessed(target) || target.m_21023_(TvduModMobEffects.THE_HOLLOW.get()))) { HollowRitual.tell(player, "target"); return false; }
            List<ServerPlayer> coven = coven(player); boolean vincent = sentence.startsWith("chire");
            // For the "chire" phrase the caster must be committed and either a regent or backed by
            // at least three committed coven members. For the other phrases, because && binds
            // tighter than ||, it is enough either to have at least two witch-level-3 players that
            // are ready, in range and in sight, with the caster also at level 3, or to have a
            // coven of three or more.
            boolean qualified = vincent ? (HollowRitual.committed(player) && (OthersideSystem.vars(player).regent || coven.stream().filter(HollowRitual::committed).count() >= 3))
                : (OthersideSystem.vars(player).witch == 3 && player.m_284548_().m_6907_().stream().filter(p -> OthersideSystem.vars(p).witch == 3 && CovenMagic.ready(p) && p.m_20280_(player) <= 64 && player.m_142582_(p)).count() >= 2 || coven.size() >= 3);
            if (!qualified) { HollowRitual.tell(player, "coven"); return false; }
            SpellPresentation.cast(player, raw); HollowRitual.remove(target); CastingEffects.expelled(target); HollowRitual.nexus(player); HollowRitual.tell(player, "expelled"); return true;
        }
        if (sentence.equals(BANISH)) {
            ServerPlayer target = aim(player);
            if (target == null || !OthersideSystem.isDead(target) || !OthersideSystem.vars(target).templiving) { HollowRitual.tell(player, "spirit"); return false; }
            CompoundTag data = target.getPersistentData();
            // A banishment already pending on the target makes a repeat cast fail silently.
            if (data.m_128441_("tvdu_banish_until")) return false;
            data.m_128362_("tvdu_banish_caster", player.m_20148_());
            // The deadline is 100 ticks ahead on the same clock that tick() compares against,
            // matching the 100-tick channel animation.
            data.m_128356_("tvdu_banish_until", player.f_8924_.m_129783_().m_46467_() + 100);
            PlayerAnimations.play(target, "tvdu:channel_face_lead", 100);
            SpellPresentation.cast(player, raw); HollowRitual.tell(player, "banish"); return true;
        }
        // Summoning is the fallback for the remaining phrases and needs a lit hand, one of four
        // caster roles, and the caster standing in a black salt circle block.
        if (!ReworkSpells.litHand(player)) { ReworkSpells.tell(player, "hand"); return false; }
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
        if (!(v.darksoul || v.firstborn || v.regent || v.harvestmember)) { HollowRitual.tell(player, "summon"); return false; }
        BlockPos center = player.m_20183_();
        if (!player.m_9236_().m_8055_(center).m_60713_(RitualContent.block("black_salt_circle"))) { HollowRitual.tell(player, "circle"); return false; }
        UUID id = null;
        // Searches main hand then offhand, so an owned item in the main hand wins; blood stacks
        // with no parsable owner are skipped.
        for (ItemStack stack : List.of(player.m_21205_(), player.m_21206_())) {
            if (!(stack.m_41720_() instanceof RemainsItem) && !blood(stack)) continue;
            id = owner(stack);
            if (id != null) break;
        }
        ServerPlayer target = id == null ? null : player.f_8924_.m_6846_().m_11259_(id); OthersideData data = OthersideData.get(player.f_8924_);
        OthersideData.Ghost ghost = id == null ? null : data.ghosts.get(id);
        // The spirit must be online and alive as an entity, dead in the Otherside sense, tracked
        // as a ghost without a pending death, and not held by a harvest or sireline process, with
        // the Otherside data active.
        if (target == null || !target.m_6084_() || !data.active || ghost == null || ghost.pendingDeath || !OthersideSystem.isDead(target) || HarvestRitual.waiting(target) || SirelineSystem.hasPending(target)) { HollowRitual.tell(player, "spirit"); return false; }
        // A spirit already bound to a circle cannot be summoned again until it is dismissed.
        if (target.getPersistentData().m_128441_(CIRCLE)) return false;
        // Records the circle as a packed position, its dimension, an expiry 6000 ticks ahead, the
        // caster and the caster's current maintained-magic epoch, then marks the spirit
        // temporarily living and teleports it to the block centre, 0.15 above the floor.
        CompoundTag tag = target.getPersistentData(); tag.m_128473_(BANISHED); tag.m_128356_(CIRCLE, center.m_121878_()); tag.m_128359_(DIM, player.m_9236_().m_46472_().m_135782_().toString()); tag.m_128356_(UNTIL, player.f_8924_.m_129783_().m_46467_() + 6000); tag.m_128362_("tvdu_spirit_caster", player.m_20148_()); tag.m_128356_("tvdu_spirit_epoch", MaintainedMagic.Ledger.get(player.f_8924_).epoch(player.m_20148_())); OthersideSystem.vars(target).templiving = true; OthersideSystem.vars(target).markSyncDirty(); target.m_8999_(player.m_284548_(), center.m_123341_() + .5, center.m_123342_() + .15, center.m_123343_() + .5, target.m_146908_(), target.m_146909_());
        SpellPresentation.cast(player, raw); return true;
    }
    /**
     * Clears the circle and banishment keys and sets BANISHED; BANISHED stays until a new summon
     * or the player is no longer dead.
     */
    public static void dismiss(ServerPlayer player) { CompoundTag tag = player.getPersistentData(); OthersideSystem.vars(player).templiving = false; OthersideSystem.vars(player).markSyncDirty(); tag.m_128379_(BANISHED, true); for (String key : new String[]{CIRCLE, DIM, UNTIL, "tvdu_banish_until", "tvdu_banish_caster"}) tag.m_128473_(key); PlayerAnimations.stop(player); }
    // Handles pending banishment and keeps a summoned spirit inside its black salt circle.
    public static void tick(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData(); long world = player.f_8924_.m_129783_().m_46467_();
        // A player who is no longer dead loses all circle keys, so a revived spirit is never
        // pulled back.
        if (!OthersideSystem.isDead(player)) { tag.m_128473_(BANISHED); tag.m_128473_(CIRCLE); tag.m_128473_(UNTIL); tag.m_128473_(DIM); return; }
        if (tag.m_128441_("tvdu_banish_until")) {
            ServerPlayer caster = tag.m_128403_("tvdu_banish_caster") ? player.f_8924_.m_6846_().m_11259_(tag.m_128342_("tvdu_banish_caster")) : null;
            // A pending banishment is dropped if its caster is offline or dead; it completes only
            // once the game time reaches the stored deadline.
            if (caster == null || !caster.m_6084_() || OthersideSystem.isDead(caster)) { tag.m_128473_("tvdu_banish_until"); tag.m_128473_("tvdu_banish_caster"); PlayerAnimations.stop(player); }
            else if (world >= tag.m_128454_("tvdu_banish_until")) { dismiss(player); return; }
        }
        if (!tag.m_128441_(CIRCLE)) return;
        // The caster's epoch changes when their maintained magic is reset, and that dismisses the
        // spirit even before the timer ends.
        if (tag.m_128403_("tvdu_spirit_caster") && tag.m_128454_("tvdu_spirit_epoch") != MaintainedMagic.Ledger.get(player.f_8924_).epoch(tag.m_128342_("tvdu_spirit_caster"))) {
            dismiss(player); return;
        }
        BlockPos center = BlockPos.m_122022_(tag.m_128454_(CIRCLE));
        var loaded = player.m_9236_();
        ServerLevel circle = player.f_8924_.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_(DIM))));
        // Dismisses when the spirit entity is not alive, the stored dimension is missing, the
        // timer has run out, the circle's chunk is not loaded, or the black salt block is gone.
        if (!player.m_6084_() || circle == null || world >= tag.m_128454_(UNTIL) || !circle.m_46805_(center) || !circle.m_8055_(center).m_60713_(RitualContent.block("black_salt_circle"))) { dismiss(player); return; }
        // Players in creative or spectator mode are left free and are not pulled back to the
        // circle.
        if (player.m_7500_() || player.m_5833_()) return;
        // Keeps the spirit within 1.5 blocks horizontally of the block centre and between one
        // block below and two above; for a centre at x=10 the centre line is 10.5, so a spirit at
        // x=12.1 is 1.6 away and is teleported back, as is any spirit in another dimension.
        if (loaded != circle || Math.abs(player.m_20185_() - (center.m_123341_() + .5)) > 1.5 || Math.abs(player.m_20189_() - (center.m_123343_() + .5)) > 1.5 || player.m_20186_() < center.m_123342_() - 1 || player.m_20186_() > center.m_123342_() + 2) player.m_8999_(circle, center.m_123341_() + .5, center.m_123342_() + .15, center.m_123343_() + .5, player.m_146908_(), player.m_146909_());
    }
    /**
     * Runs once per player tick in the END phase and only for server-side players.
     */
    @SubscribeEvent public static void playerTick(TickEvent.PlayerTickEvent event) { if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) tick(player); }
    /**
     * Only a death clone resets the temporarily living flag; clones from other causes keep it.
     */
    @SubscribeEvent public static void clone(PlayerEvent.Clone event) { if (event.isWasDeath()) { TvduModVariables.PlayerVariables v = OthersideSystem.vars(event.getEntity()); v.templiving = false; v.markSyncDirty(); } }
}
