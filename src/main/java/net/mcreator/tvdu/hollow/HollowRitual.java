/*
 * Lets a qualified witch sacrifice fully charged offerings at a hollow tree block to become
 * possessed, and lets others suppress that state with blood items. One saved record, shared by
 * every handler here, tracks whether the ritual has started, whether a tree is known, where it is
 * and when the next weekly check is due. Trees are recorded when right-clicked or found in a
 * loading chunk. A successful commune consumes the offerings, removes the tree and switches the
 * record to started. The server tick then runs every 100 ticks: it advances the book cycle, may
 * regrow the tree weekly, detects a missing tree and alerts regent players to a known one.
 */
package net.mcreator.tvdu.hollow;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.ritual.LabonairSplashItem;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.world.inventory.HollowTreeInventoryMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HollowRitual {
    public static final String POSSESSED = "tvdu_hollow_possessed";
    public static final String SUPPRESSED = "tvdu_hollow_suppressed_until";

    /**
     * Grouped as witch >= 1 and (school 2 at ancestral 7+ or school 3 at dark 7+), because &&
     * binds tighter than ||. For example, school 3 with dark level 6 fails, and school 2 with dark
     * level 9 also fails.
     */
    public static boolean committed(ServerPlayer player) {
        var vars = OthersideSystem.vars(player);
        int school = WitchSpecialization.current(player);
        return vars.witch >= 1 && (school == 2 && vars.witchlevelancestral >= 7
                || school == 3 && vars.witchleveldark >= 7);
    }

    public static boolean possessed(ServerPlayer player) {
        return player.getPersistentData().m_128471_(POSSESSED);
    }

    public static void tell(ServerPlayer player, String key, Object... args) {
        player.m_5661_(Component.m_237110_("message.tvdu.ritual." + key, args), false);
    }

    /**
     * Checks run in stages, and the first failing stage returns false before anything is consumed.
     * Only the first stage fails without a message; each later stage sends its own message key.
     * True is returned only after the offerings, nexus charge and tree are spent.
     */
    public static boolean commune(ServerPlayer player, HollowTreeInventoryMenu menu) {
        var pos = new BlockPos(menu.x, menu.y, menu.z);
        // Rejects the call unless this menu is the one the player has open and still valid. The
        // player must also be within 8 blocks of the block centre (squared distance 64), and the
        // block must still be a hollow tree.
        if (player.f_36096_ != menu || !menu.m_6875_(player)
                || player.m_20275_(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5) > 64
                || !player.m_9236_().m_8055_(pos).m_60713_(TvduModBlocks.HOLLOW_TREE.get())) {
            return false;
        }
        if (!CovenMagic.ready(player) || !committed(player) || possessed(player)) {
            tell(player, "commitment");
            return false;
        }
        var map = TvduModVariables.MapVariables.get(player.m_9236_());
        var server = player.f_8924_.m_129783_();
        // Needs the first overworld check to pass and a positive nexus charge. It also needs
        // moontype 2 or a moon phase of 0.
        if (!server.m_46462_() || map.nexus <= 0
                || map.moontype != 2 && server.m_46941_() != 0) {
            tell(player, "moon");
            return false;
        }
        // The order matters. Entries 0–3 must be fully charged, and entry 4, the grimoire, is
        // skipped once the player has learned it.
        var needed = new Item[]{TvduModItems.HOLLOW_RIB.get(), TvduModItems.INADU_FEMUR.get(),
                TvduModItems.INADU_FINGER.get(), TvduModItems.PAPA_TUNDE_BLADE.get(),
                TvduModItems.INADU_GRIMORIE.get()};
        var slots = menu.getSlots();
        Set<Integer> consumed = new HashSet<>();
        // Each required item is matched to a different slot among the first five, and the consumed
        // set stops one stack from answering two entries. Matching finishes before anything
        // shrinks, so a failure leaves every slot untouched.
        for (int i = 0; i < needed.length; i++) {
            if (i == 4 && GrimoireCollection.learned(player, "inadu_grimorie")) continue;
            int found = -1;
            for (int j = 0; j < 5; j++)
                if (!consumed.contains(j) && slots.get(j).m_7993_().m_150930_(needed[i])
                        && HollowBookCycle.usable(slots.get(j).m_7993_(), player.f_8924_)) {
                    found = j;
                    break;
                }
            if (found < 0) {
                tell(player, "offerings");
                return false;
            }
            var stack = slots.get(found).m_7993_();
            // The 0.0001 tolerance absorbs floating rounding. For example, magic 99.99995 against
            // capacity 100 passes, while a stack with zero capacity always fails.
            if (i < 4 && (DarkObjects.capacity(stack) <= 0
                    || DarkObjects.magic(stack) + .0001 < DarkObjects.capacity(stack))) {
                tell(player, "charged");
                return false;
            }
            consumed.add(found);
        }
        for (int slot : consumed) {
            // Takes one item from each matched slot, then marks that slot changed so the menu
            // updates.
            slots.get(slot).m_7993_().m_41774_(1);
            slots.get(slot).m_6654_();
        }
        // Draining the nexus to 0 means a later commune fails the moon stage until nexus() refills
        // it.
        map.nexus = 0;
        map.markSyncDirty();
        ReworkVisuals.commune(player, pos);
        player.getPersistentData().m_128379_(POSSESSED, true);
        player.m_7292_(new MobEffectInstance(TvduModMobEffects.THE_HOLLOW.get(), -1, 0, false, false));
        // With started set and tree cleared, the tick handler's regrowth branch becomes eligible
        // once the new week deadline passes.
        var state = State.get(player.f_8924_);
        state.started = true;
        state.tree = false;
        state.book = false;
        state.next = player.f_8924_.m_129783_().m_46467_() + HollowBookCycle.WEEK;
        state.m_77762_();
        player.m_6915_();
        // The menu is closed first, then the tree block is removed without drops so it cannot be
        // reused.
        player.m_284548_().m_46961_(pos, false);
        tell(player, "possessed");
        return true;
    }

    /**
     * Undoes what commune and suppress set on the player: the eye data, both persistent flags and
     * the effect. It also stops form and magic state.
     */
    public static void remove(ServerPlayer player) {
        HollowEyes.clear(player);
        player.getPersistentData().m_128473_(POSSESSED);
        player.getPersistentData().m_128473_(SUPPRESSED);
        player.m_21195_(TvduModMobEffects.THE_HOLLOW.get());
        HollowForm.stop(player);
        HollowMagic.forget(player);
    }

    public static void nexus(ServerPlayer player) {
        var map = TvduModVariables.MapVariables.get(player.m_9236_());
        // Only raises the charge and never lowers it. For example, 2500 becomes 10000, while 15000
        // stays 15000.
        map.nexus = Math.max(10000, map.nexus);
        map.markSyncDirty();
    }

    /**
     * Accepts a target that has either the possessed flag or the effect, and consumes nothing
     * otherwise. It shrinks the given stack by one and sets suppressed-until to the current game
     * time plus 400 ticks. For example, time 1000 gives 1400. The splash handler passes the empty
     * stack, so it consumes nothing.
     */
    public static boolean suppress(ServerPlayer target, ItemStack blood) {
        if (!possessed(target) && !target.m_21023_(TvduModMobEffects.THE_HOLLOW.get())) return false;
        blood.m_41774_(1);
        target.getPersistentData().m_128356_(SUPPRESSED,
                target.f_8924_.m_129783_().m_46467_() + 400L);
        HollowForm.stop(target);
        tell(target, "suppressed");
        return true;
    }

    @SubscribeEvent
    public static void bottle(PlayerInteractEvent.EntityInteract event) {
        // Applies only when one server player uses a blood item directly on another server player.
        if (!(event.getTarget() instanceof ServerPlayer target)
                || !(event.getEntity() instanceof ServerPlayer)
                || !event.getItemStack().m_150930_(TvduModItems.LABONAIR_BLOOD.get())) return;
        if (suppress(target, event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent
    public static void discover(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !player.m_9236_().m_8055_(event.getPos()).m_60713_(TvduModBlocks.HOLLOW_TREE.get())) return;
        var state = State.get(player.f_8924_);
        // Keeps only the first tree found before the ritual starts. Later trees, or any tree found
        // after a commune, leave the record as it is.
        if (!state.started && !state.tree) {
            state.tree = true;
            state.book = false;
            state.pos = event.getPos().m_7949_();
            state.dimension = player.m_9236_().m_46472_().m_135782_().toString();
            state.m_77762_();
        }
    }

    @SubscribeEvent
    public static void chunk(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Records the first hollow tree found among the chunk's reported positions and then stops
        // scanning. The write is queued as a server task, and the flags are checked again inside
        // it because another tree may have been recorded in between.
        for (var blockPos : event.getChunk().m_5928_()) {
            if (!event.getChunk().m_8055_(blockPos).m_60713_(TvduModBlocks.HOLLOW_TREE.get())) continue;
            var found = blockPos.m_7949_();
            // record the tree on the server thread once the chunk has finished loading
            level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> {
                var state = State.get(level.m_7654_());
                if (!state.started && !state.tree) {
                    state.tree = true;
                    state.book = false;
                    state.pos = found;
                    state.dimension = level.m_46472_().m_135782_().toString();
                    state.m_77762_();
                }
            }));
            return;
        }
    }

    @SubscribeEvent
    public static void hit(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer target)
                || !(event.getSource().m_7640_() instanceof ServerPlayer source)
                || !source.m_21205_().m_150930_(TvduModItems.LABONAIR_BLOOD.get())) return;
        // Fires only when the attacker holds a blood item in the main hand. Cancelling the damage
        // turns the hit into a pure suppression.
        if (suppress(target, source.m_21205_())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void splash(ProjectileImpactEvent event) {
        // Acts only server-side, on snowball entities whose carried item is a splash item. Every
        // server player inside the bottle's box, inflated by 3 blocks, is suppressed, and the
        // projectile is then discarded and its impact cancelled.
        if (!(event.getProjectile() instanceof Snowball bottle) || bottle.m_9236_().m_5776_()
                || !(bottle.m_7846_().m_41720_() instanceof LabonairSplashItem)) return;
        for (var player : bottle.m_9236_().m_45976_(ServerPlayer.class, bottle.m_20191_().m_82400_(3.0)))
            suppress(player, ItemStack.f_41583_);
        bottle.m_146870_();
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        var server = ServerLifecycleHooks.getCurrentServer();
        // Runs once per 100 overworld game ticks, so the weekly deadlines are checked at most that
        // often.
        if (server == null || server.m_129783_().m_46467_() % 100L != 0L) return;
        HollowBookCycle.get(server).tick(server);
        var state = State.get(server);
        long now = server.m_129783_().m_46467_();
        if (state.started && !state.tree && now >= state.next) {
            // The deadline is moved forward before the 10% roll, so a failed roll or a failed
            // placement waits a full week before trying again.
            state.next = now + HollowBookCycle.WEEK;
            state.m_77762_();
            if (server.m_129783_().f_46441_.m_188501_() >= 0.1F) return;
            ServerLevel level = server.m_129783_();
            List<ServerPlayer> players = level.m_6907_();
            if (players.isEmpty()) return;
            // try to regrow the tree on the surface near a random player
            var near = players.get(level.f_46441_.m_188503_(players.size()));
            // Makes up to 32 attempts near one random player. The offset nextInt(257) - 128 spans
            // -128..128 on each axis, so roll 0 gives -128 and roll 256 gives +128. Unloaded
            // columns are skipped, and a candidate must be the heightmap surface, inside the
            // border, replaceable, free of fluid and above a block passing the support check.
            for (int n = 0; n < 32; n++) {
                int x = near.m_146903_() + level.f_46441_.m_188503_(257) - 128;
                int z = near.m_146907_() + level.f_46441_.m_188503_(257) - 128;
                var test = new BlockPos(x, 0, z);
                if (!level.m_46805_(test)) continue;
                var pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, test);
                if (level.m_6857_().m_61937_(pos) && level.m_8055_(pos).m_247087_()
                        && level.m_6425_(pos).m_76178_()
                        && level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) {
                    level.m_46597_(pos, TvduModBlocks.HOLLOW_TREE.get().m_49966_());
                    state.tree = true;
                    state.book = false;
                    state.pos = pos;
                    // Regrown trees are placed only in the overworld, so the dimension is set to
                    // match.
                    state.dimension = "minecraft:overworld";
                    state.m_77762_();
                    break;
                }
            }
        }
        // If a recorded tree's position is loaded but no longer holds the tree block, the record
        // switches to started with no tree. That behaves like a completed commune and schedules
        // the next regrowth check a week out.
        ServerLevel treeLevel = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_,
                new ResourceLocation(state.dimension)));
        if (state.tree && treeLevel != null && treeLevel.m_46805_(state.pos)
                && !treeLevel.m_8055_(state.pos).m_60713_(TvduModBlocks.HOLLOW_TREE.get())) {
            state.tree = false;
            state.book = false;
            state.started = true;
            state.next = now + HollowBookCycle.WEEK;
            state.m_77762_();
        }
        if (state.tree) {
            for (var player : server.m_6846_().m_11314_()) {
                if (OthersideSystem.vars(player).regent
                        && player.getPersistentData().m_128454_("tvdu_hollow_tree_notice") != state.next + 1L) {
                    tell(player, "tree", state.pos.m_123341_(), state.pos.m_123342_(), state.pos.m_123343_(),
                            state.dimension);
                    player.getPersistentData().m_128356_("tvdu_hollow_tree_notice", state.next + 1L);
                }
            }
        }
    }

    /**
     * This is world-saved data, and callers must mark it dirty after changing any field so it is
     * written. The position is stored packed into a single long.
     */
    public static final class State extends SavedData {
        public boolean started, tree, book;
        public long next;
        public long harvestEpoch, harvestSpent;
        public BlockPos pos = BlockPos.f_121853_;
        public String dimension = "minecraft:overworld";
        /**
         * Stored in the overworld's data storage under one name, so trees in every dimension share
         * this single record.
         */
        public static State get(MinecraftServer server) {
            return server.m_129783_().m_8895_().m_164861_(State::load, State::new,
                    "tvdu_hollow_ritual");
        }
        public static State load(CompoundTag tag) {
            var state = new State();
            state.started = tag.m_128471_("Started");
            state.tree = tag.m_128471_("Tree");
            state.book = tag.m_128471_("Book");
            state.next = tag.m_128454_("Next");
            state.harvestEpoch = tag.m_128454_("HarvestEpoch");
            state.harvestSpent = tag.m_128454_("HarvestSpent");
            state.pos = BlockPos.m_122022_(tag.m_128454_("Pos"));
            // Older tags without a Dimension key keep the overworld default.
            if (tag.m_128441_("Dimension")) state.dimension = tag.m_128461_("Dimension");
            return state;
        }
        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("Started", started);
            tag.m_128379_("Tree", tree);
            tag.m_128379_("Book", book);
            tag.m_128356_("Next", next);
            tag.m_128356_("HarvestEpoch", harvestEpoch);
            tag.m_128356_("HarvestSpent", harvestSpent);
            tag.m_128356_("Pos", pos.m_121878_());
            tag.m_128359_("Dimension", dimension);
            return tag;
        }
    }
}
