/*
 * Implements four blood-based locator spells, cast either by speaking the words in chat or from a
 * locator table, and keeps their timed effects running. Every cast funnels into the private cast,
 * which runs a chain of require checks that throw IllegalArgumentException; the catch turns the
 * message into chat for the caster. Blood, magic and cooldown are spent only after every check and
 * the spell's effect succeed. Fire trails and soul sights live in two static maps keyed by caster
 * UUID and are redrawn or expired each server tick, while seeking compasses keep their state in
 * item NBT and are driven by tickCompass.
 */
package net.mcreator.tvdu.locator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.vision.RemoteVisionManager;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class LocatorMagic {
    /**
     * Item NBT sub-tag on an enchanted compass holding the Target and Caster UUIDs, the Until tick
     * and an Original copy of the compass's lodestone tags.
     */
    private static final String COMPASS_TAG = "tvdu_locator_compass";
    /**
     * Holds at most one trail per caster; recasting replaces the previous entry.
     */
    private static final Map<UUID, Trail> TRAILS = new HashMap<>();
    private static final Map<UUID, Sight> SIGHTS = new HashMap<>();
    /**
     * audience is fixed at cast time; until is an absolute tick on the now() counter.
     */
    private record Trail(UUID target, Set<UUID> audience, long until) {}
    private record Sight(UUID target, long until) {}
    private LocatorMagic() {}
    public static boolean known(String words) {
        return LocatorSpell.find(words) != null;
    }
    private static long now(ServerPlayer player) {
        // Every expiry here and in tick is read from the same server.m_129783_() counter, so the
        // values stay comparable whichever level the caster is in.
        return player.f_8924_.m_129783_().m_46467_();
    }
    private static void tell(ServerPlayer player, String text) {
        // Messages go through Localization.component, so failure texts that have an index entry
        // are shown translated.
        player.m_5661_(Localization.component(text), false);
    }
    /**
     * A failed check throws, and the private cast catches it and shows the message, so the cast
     * ends before anything is spent.
     */
    private static void require(boolean valid, String message) {
        if (!valid)
            throw new IllegalArgumentException(message);
    }
    @SubscribeEvent
    public static void chat(ServerChatEvent event) {
        // Only chat that is exactly a known incantation is cancelled and cast; other chat passes
        // through.
        if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText()))
            return;
        if (known(event.getRawText())) {
            event.setCanceled(true);
            cast(event.getPlayer(), event.getRawText());
        }
    }
    private static boolean detectable(ServerPlayer caster, ServerPlayer target, boolean remote) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
        // A null target is tested first, so tickCompass and tick reach target.m_9236_() only after
        // this returns true. The psychic flag counts only for an unbound caster, so a bound
        // psychic falls back to the Muse rule for remote sight.
        return target != null && target.m_6084_() && !target.m_5833_() && OthersideSystem.canSee(caster, target)
                && LocatorRules.canLocate(OthersideSystem.vars(target).cloaked, remote, v.muse,
                        v.psychic > 0 && !AncientMagic.psychicBound(caster));
    }
    private record BloodTarget(ServerPlayer player, ItemStack sample) {}
    private static BloodTarget bloodTarget(ServerPlayer caster, List<ItemStack> samples) {
        // Stacks are scanned in order, and the first forge:blood stack whose owner UUID belongs to
        // an online player is returned. An unparseable owner is skipped through the catch and an
        // offline owner through continue; if no stack qualifies, the final message is shown to the
        // caster.
        TagKey<Item> blood = ItemTags.create(new ResourceLocation("forge:blood"));
        for (ItemStack hand : samples) {
            if (hand.m_204117_(blood) && hand.m_41782_()) {
                try {
                    UUID id = UUID.fromString(hand.m_41783_().m_128461_("owner"));
                    ServerPlayer target = caster.f_8924_.m_6846_().m_11259_(id);
                    if (target == null)
                        continue;
                    return new BloodTarget(target, hand);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        throw new IllegalArgumentException("Hold blood from an online player in either hand.");
    }
    public static void cast(ServerPlayer caster, String words) {
        // ExpressionCasting may take over the cast and is handed a callback that reruns this same
        // method.
        if (ExpressionCasting.intercept(caster, () -> cast(caster, words)))
            return;
        if (caster == null)
            return;
        // The compass comes from the main hand when it holds Items.f_42522_, otherwise from the
        // off hand, and both hands are offered as blood, so either hand may hold either item.
        ItemStack compass = caster.m_21205_().m_150930_(Items.f_42522_) ? caster.m_21205_() : caster.m_21206_();
        cast(caster, words, List.of(caster.m_21205_(), caster.m_21206_()), compass);
    }

    public static boolean castFromTable(ServerPlayer caster, String words, ItemStack blood, ItemStack compass) {
        // Offers exactly one blood stack; returns true only when the spell took effect and its
        // costs were paid.
        return cast(caster, words, List.of(blood), compass);
    }

    public static boolean nearTable(ServerPlayer caster) {
        BlockPos center = caster.m_20183_();
        // Walks the 11×11×11 cube (1331 positions) but keeps only blocks whose centre lies within
        // squared distance 25, i.e. five blocks, matching the failure message.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-5, -5, -5), center.m_7918_(5, 5, 5)))
            if (caster.m_20238_(Vec3.m_82512_(pos)) <= 25
                    && caster.m_284548_().m_46805_(pos)
                    && caster.m_284548_().m_8055_(pos).m_60713_(TvduModBlocks.LOCATOR_TABLE.get()))
                return true;
        return false;
    }

    private static boolean cast(ServerPlayer caster, String words, List<ItemStack> blood, ItemStack compass) {
        LocatorSpell spell = LocatorSpell.find(words);
        if (spell == null || caster == null || !caster.m_6084_() || caster.m_5833_())
            return false;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
        // Soul Sight is the only remote spell, which changes how cloaking is judged in detectable.
        boolean remote = spell == LocatorSpell.VISION;
        // One cooldown per spell, e.g. tvdu_locator_TRAIL, so different locator spells do not
        // block each other.
        String cooldown = "tvdu_locator_" + spell.name();
        try {
            require(nearTable(caster), "Stand within five blocks of a Locator Table to cast this spell.");
            require(v.witch >= 1, "You need a witch side to cast locator spells.");
            require(!OthersideSystem.magicBlocked(caster) && v.magiclock == 0 && v.vampireintransition == 0
                    && !v.knockedout && !v.transformed && !caster.m_21023_(TvduModMobEffects.DISRUPTION.get()),
                    "You cannot cast in your present state.");
            // Expression casting waives the level requirement and the Muse/psychic requirement,
            // but not the soul-binding check.
            require(ExpressionCasting.enabled(caster) || v.witchlevel >= spell.level,
                    "You need witch level " + spell.level + ".");
            require(ExpressionCasting.enabled(caster) || !remote || v.muse || v.psychic > 0,
                    "Soul Sight requires a Muse gift or a psychic witch.");
            require(!remote || !AncientMagic.psychicBound(caster), "Your psychic sight is sealed by a soul binding.");
            require(SpellCooldowns.ready(caster, cooldown, now(caster)), "This locator spell is still recovering.");
            require(v.magiccurrent >= spell.cost, "You need " + spell.cost + " magic.");
            // Blood is resolved only after the state checks, so a caster lacking level or magic
            // hears that first.
            BloodTarget match = bloodTarget(caster, blood);
            ServerPlayer target = match.player();
            require(detectable(caster, target, remote), "You cannot locate that person.");
            // Only Momentary Location reads across dimensions; the other spells need the target in
            // the caster's level.
            require(spell == LocatorSpell.COORDINATES || target.m_9236_() == caster.m_9236_(),
                    "That person is beyond this dimension. Use Momentary Location for a reading.");
            require(spell != LocatorSpell.COMPASS || compass.m_150930_(Items.f_42522_),
                    "Place a compass in the table, or hold it opposite the blood.");
            // The enchantment is written to the stack's tag, so a stacked compass would enchant
            // every compass in it.
            require(spell != LocatorSpell.COMPASS || compass.m_41613_() == 1,
                    "Separate one compass from the stack before enchanting it.");

            switch (spell) {
            case COORDINATES -> tell(caster, location(target));
            case TRAIL -> {
                Set<UUID> audience = new HashSet<>();
                // The audience is snapshotted now and copied into an immutable set, so players who
                // arrive later never see this trail.
                for (ServerPlayer player : caster.m_284548_().m_6907_())
                    if (player.m_20280_(caster) <= 256)
                        audience.add(player.m_20148_());
                TRAILS.put(caster.m_20148_(),
                        new Trail(target.m_20148_(), Set.copyOf(audience), now(caster) + 1200));
                tell(caster, "A fire trail guides your casting circle for 60 seconds.");
            }
            case COMPASS -> {
                require(!HunterMarks.bound(compass),
                        "A hunter's cure compass cannot be given a different destination.");
                // Restoring first means an already enchanted compass saves its genuine lodestone
                // tags as Original, not the previous target's position.
                restoreCompass(compass);
                CompoundTag tag = new CompoundTag();
                tag.m_128362_("Target", target.m_20148_());
                tag.m_128362_("Caster", caster.m_20148_());
                // 6000 ticks gives the five minutes promised below.
                tag.m_128356_("Until", now(caster) + 6000);
                CompoundTag original = new CompoundTag();
                for (String key : List.of("LodestonePos", "LodestoneDimension", "LodestoneTracked"))
                    if (compass.m_41784_().m_128441_(key))
                        original.m_128365_(key, compass.m_41783_().m_128423_(key).m_6426_());
                tag.m_128365_("Original", original);
                compass.m_41784_().m_128365_(COMPASS_TAG, tag);
                pointCompass(compass, target);
                tell(caster, "Your compass seeks the target for five minutes. Cloaking breaks the enchantment.");
            }
            case VISION -> {
                // Checked before the vision coordinates are overwritten, so an active vision keeps
                // its position.
                require(!RemoteVisionManager.isActive(caster), "End your current vision before starting another.");
                v.visionx = target.m_20185_();
                v.visiony = target.m_20186_();
                v.visionz = target.m_20189_();
                v.markSyncDirty();
                // If start fails, the new coordinates stay written, but the throw skips the Sight
                // entry and every cost below.
                require(RemoteVisionManager.start(caster), "The vision could not open.");
                // Lasts 100 ticks; tick drops the entry then, or sooner if RemoteVisionManager
                // reports the vision inactive.
                SIGHTS.put(caster.m_20148_(), new Sight(target.m_20148_(), now(caster) + 100));
                tell(caster, location(target));
            }
            }
            // Costs are paid only here, after the effect: one item from the matched blood stack,
            // the spell's magic, and a cooldown of its seconds times 20 ticks (Fire Trail: 60 →
            // 1200).
            match.sample().m_41774_(1);
            caster.m_150109_().m_6596_();
            caster.f_36096_.m_38946_();
            v.magiccurrent -= spell.cost;
            v.markSyncDirty();
            SpellCooldowns.start(caster, cooldown, now(caster), spell.cooldown * 20L);
            return true;
        } catch (IllegalArgumentException failure) {
            tell(caster, failure.getMessage());
            return false;
        }
    }
    private static String location(ServerPlayer target) {
        BlockPos pos = target.m_20183_();
        // A one-off snapshot of name, block coordinates and dimension id; it is not updated
        // afterwards.
        return target.m_36316_().getName() + " — X: " + pos.m_123341_() + " Y: " + pos.m_123342_()
                + " Z: " + pos.m_123343_() + " (" + target.m_9236_().m_46472_().m_135782_()
                + "). Position at the moment of casting.";
    }
    private static void pointCompass(ItemStack compass, ServerPlayer target) {
        // Writes the lodestone keys a compass reads; LodestoneTracked false keeps the needle on
        // the position even though no lodestone block stands there.
        CompoundTag tag = compass.m_41784_();
        tag.m_128365_("LodestonePos", NbtUtils.m_129224_(target.m_20183_()));
        tag.m_128359_("LodestoneDimension", target.m_9236_().m_46472_().m_135782_().toString());
        tag.m_128379_("LodestoneTracked", false);
    }
    private static void restoreCompass(ItemStack compass) {
        if (!compass.m_41782_() || !compass.m_41783_().m_128441_(COMPASS_TAG))
            return;
        CompoundTag tag = compass.m_41783_();
        CompoundTag original = tag.m_128469_(COMPASS_TAG).m_128469_("Original");
        for (String key : List.of("LodestonePos", "LodestoneDimension", "LodestoneTracked")) {
            // Each lodestone key is removed first, so keys absent before enchanting do not survive
            // the restore.
            tag.m_128473_(key);
            if (original.m_128441_(key))
                tag.m_128365_(key, original.m_128423_(key).m_6426_());
        }
        tag.m_128473_(COMPASS_TAG);
    }
    public static void tickCompass(ItemStack compass, Level level) {
        // Does nothing on the client side; on the server the compass is re-pointed on every call,
        // so the needle follows the target's current block.
        if (level.m_5776_() || !compass.m_41782_() || !compass.m_41783_().m_128441_(COMPASS_TAG))
            return;
        MinecraftServer server = level.m_7654_();
        CompoundTag tag = compass.m_41783_().m_128469_(COMPASS_TAG);
        // A tag missing either UUID cannot be followed, so the compass simply reverts.
        if (!tag.m_128403_("Caster") || !tag.m_128403_("Target")) {
            restoreCompass(compass);
            return;
        }
        ServerPlayer caster = server.m_6846_().m_11259_(tag.m_128342_("Caster"));
        ServerPlayer target = server.m_6846_().m_11259_(tag.m_128342_("Target"));
        // Reverts when the caster is gone or dead, the time is up, the target is offline or
        // undetectable, or the target is in a level other than the compass's. Non-remote detection
        // means any cloak ends the enchantment.
        if (caster == null || !caster.m_6084_() || tag.m_128454_("Until") <= server.m_129783_().m_46467_() || !detectable(caster, target, false) || target.m_9236_() != level)
            restoreCompass(compass);
        else
            pointCompass(compass, target);
    }
    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        // Runs once per server tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END)
            return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;
        long time = server.m_129783_().m_46467_();
        TRAILS.entrySet().removeIf(entry -> {
            ServerPlayer caster = server.m_6846_().m_11259_(entry.getKey());
            Trail trail = entry.getValue();
            ServerPlayer target = server.m_6846_().m_11259_(trail.target());
            // A trail ends on expiry, on caster death or logout, when the target goes undetectable
            // or offline, or when the two are in different levels.
            if (caster == null || !caster.m_6084_() || trail.until() <= time || !detectable(caster, target, false) || caster.m_9236_() != target.m_9236_())
                return true;
            if (time % 10 == 0)
                drawTrail(caster, target, trail.audience());
            return false;
        });
        SIGHTS.entrySet().removeIf(entry -> {
            ServerPlayer caster = server.m_6846_().m_11259_(entry.getKey());
            Sight sight = entry.getValue();
            ServerPlayer target = server.m_6846_().m_11259_(sight.target());
            if (caster == null)
                return true;
            // Expiry or an already closed vision just drops the entry; only a lost target, below,
            // stops the vision and tells the caster.
            if (sight.until() <= time || !RemoteVisionManager.isActive(caster)) {
                return true;
            }
            if (!detectable(caster, target, true) || caster.m_9236_() != target.m_9236_()) {
                RemoteVisionManager.stop(caster);
                tell(caster, "Your vision has been obscured.");
                return true;
            }
            // Once a second the caster gets the target's live position as plain text, not through
            // Localization, sent with the true flag, unlike tell.
            if (time % 20 == 0) {
                BlockPos pos = target.m_20183_();
                caster.m_5661_(Component.m_237113_(target.m_36316_().getName() + " — X: " + pos.m_123341_()
                        + " Y: " + pos.m_123342_() + " Z: " + pos.m_123343_()), true);
            }
            return false;
        });
    }
    private static void drawTrail(ServerPlayer caster, ServerPlayer target, Set<UUID> audience) {
        net.minecraft.world.phys.Vec3 delta = target.m_20182_().m_82546_(caster.m_20182_());
        // Points run at most 32 blocks toward the target, from 1 block out every 0.75 blocks and
        // 0.15 up; a target 10 blocks away gets 13 points (1, 1.75 … 10). Nothing is drawn under
        // 0.5 blocks.
        double distance = Math.min(32, delta.m_82553_());
        if (distance < 0.5)
            return;
        net.minecraft.world.phys.Vec3 step = delta.m_82541_();
        for (double d = 1; d <= distance; d += 0.75) {
            net.minecraft.world.phys.Vec3 point = caster.m_20182_().m_82549_(step.m_82490_(d)).m_82520_(0, 0.15, 0);
            if (!caster.m_284548_().m_46805_(BlockPos.m_274446_(point)))
                continue;
            // Only audience members still alive and in the caster's level receive the particles.
            for (UUID id : audience) {
                ServerPlayer viewer = caster.f_8924_.m_6846_().m_11259_(id);
                if (viewer != null && viewer.m_6084_() && viewer.m_9236_() == caster.m_9236_())
                    caster.m_284548_().m_8624_(viewer, ReworkVisuals.fire(caster), false, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.02, 0.02, 0.02, 0.0);
            }
        }
    }
    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes only entries the leaving player owns; entries targeting them end on the next
        // tick, when the target lookup returns null.
        UUID id = event.getEntity().m_20148_();
        TRAILS.remove(id);
        SIGHTS.remove(id);
    }
    public static void clearOwned(ServerPlayer p) {
        TRAILS.remove(p.m_20148_());
        SIGHTS.remove(p.m_20148_());
    }
    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        // The maps are static, so clearing them stops one server run's entries from carrying into
        // the next in the same process.
        TRAILS.clear();
        SIGHTS.clear();
    }
}
