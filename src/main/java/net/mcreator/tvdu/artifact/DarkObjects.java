/*
 * Moves magic between a witch player's pool and one tagged item, keeping the item's stored amount
 * and capacity in a compound under DATA. cast is the spell entry point: it checks and starts a
 * shared cooldown, picks a target with spellTarget, calls move, then shows transferMessage, which
 * repeats move's checks in order to explain a zero result. siphon lets players whose witch value
 * is 3 trigger a withdrawal. On each end-phase server tick, stored magic on all carried eligible
 * items is zeroed while unmagic holds, first on entry and then every 20 ticks.
 */
package net.mcreator.tvdu.artifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.GroupData;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class DarkObjects {
    public static final String DATA = "tvdu_artifact";
    /**
     * Spell names matched by known and cast; STORE moves player magic into the item and WITHDRAW
     * moves it back out.
     */
    public static final String STORE = "magia in obiectum";
    public static final String WITHDRAW = "magia ex obiecto";

    public static boolean eligible(ItemStack stack) {
        return !stack.m_41619_() && (stack.m_204117_(ItemTags.create(new ResourceLocation("forge:darkmagic")))
                || stack.m_204117_(ItemTags.create(new ResourceLocation("forge:darkobject"))));
    }

    /**
     * Does not go through data, so reading never adds an identity or capacity entry to the stack.
     */
    public static CompoundTag read(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128469_(DATA) : new CompoundTag();
    }

    /**
     * Creates the compound on demand and stamps a random identity and the configured capacity only
     * when missing. Capacity is therefore fixed per item once written, and later config changes
     * reach only items without it.
     */
    public static CompoundTag data(ItemStack stack) {
        CompoundTag root = stack.m_41784_();
        if (!root.m_128425_(DATA, 10)) root.m_128365_(DATA, new CompoundTag());
        CompoundTag tag = root.m_128469_(DATA);
        if (!tag.m_128403_("identity")) tag.m_128362_("identity", UUID.randomUUID());
        if (!tag.m_128441_("capacity")) tag.m_128347_("capacity", ArtifactConfig.CAPACITY.get());
        return tag;
    }

    public static double capacity(ItemStack stack) {
        CompoundTag t = read(stack);
        // Items that were never written to fall back to the current config capacity.
        return t.m_128441_("capacity") ? ArtifactRules.nonnegative(t.m_128459_("capacity")) : ArtifactConfig.CAPACITY.get();
    }

    public static double magic(ItemStack stack) {
        // Stored magic is capped by capacity, so a stored 150 on an item with capacity 100 reads
        // as 100.
        return Math.min(capacity(stack), ArtifactRules.nonnegative(read(stack).m_128459_("magic")));
    }

    /**
     * Broader than unmagic: any nonzero magiclock blocks casting, while only magiclock 2 or more
     * (or the totem effect) causes draining.
     */
    public static boolean blocked(Player player) {
        var v = OthersideSystem.vars(player);
        return v.magiclock != 0 || OthersideSystem.magicBlocked(player) || player.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
    }

    public static boolean unmagic(Player player) {
        return OthersideSystem.vars(player).magiclock >= 2
                || player.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
    }

    public static boolean caster(ServerPlayer player) {
        var v = OthersideSystem.vars(player);
        return player.m_6084_() && !player.m_5833_() && v.witch >= 1 && !v.knockedout
                && Double.isFinite(v.magiccurrent) && Double.isFinite(v.magicmax) && !blocked(player);
    }

    public static double storageLimit(Player player) {
        var v = OthersideSystem.vars(player);
        // Players with witch 3 get a limit from ArtifactRules.siphonCapacity, which can differ
        // from their magicmax; all others are limited by magicmax.
        return v.witch == 3 ? ArtifactRules.siphonCapacity(v.witchlevel, v.magicmax, v.vampire)
                : ArtifactRules.nonnegative(v.magicmax);
    }

    /**
     * Returns the amount actually moved, or 0 when the player cannot cast, the item is not
     * eligible, or the stack count is not exactly 1. The item and the player's pool change by the
     * same amount in opposite directions.
     */
    public static double move(ServerPlayer player, ItemStack stack, double requested, boolean withdraw) {
        if (!caster(player) || !eligible(stack) || stack.m_41613_() != 1) return 0;
        var v = OthersideSystem.vars(player);
        // A withdrawal is bounded by the request and by ArtifactRules.extraction, given the item's
        // magic and the player's room under storageLimit. Storing is bounded by the free space,
        // capacity minus magic.
        double amount = withdraw
                ? Math.min(ArtifactRules.nonnegative(requested), ArtifactRules.extraction(v.witchlevel, magic(stack), v.magiccurrent, storageLimit(player)))
                : ArtifactRules.transfer(requested, v.magiccurrent, capacity(stack) - magic(stack));
        // Returning here, before data is called, leaves a failed attempt without any new tags on
        // the item.
        if (amount <= 0) return 0;
        CompoundTag t = data(stack);
        t.m_128347_("magic", magic(stack) + (withdraw ? -amount : amount));
        // Creator and coven are recorded only on the first successful transfer and are never
        // overwritten afterwards.
        if (!t.m_128403_("creator")) t.m_128362_("creator", player.m_20148_());
        GroupData.Group coven = Groups.of(player, false);
        if (!t.m_128403_("coven") && coven != null) t.m_128362_("coven", coven.id);
        v.magiccurrent += withdraw ? amount : -amount;
        // Keeps the persisted magicap entry equal to the current siphon limit after each
        // withdrawal by a witch 3 player.
        if (withdraw && v.witch == 3) player.getPersistentData().m_128347_("magicap", storageLimit(player));
        v.markSyncDirty();
        AccessoryEquipment.save(player); player.getPersistentData().m_128379_("tvdu_accessories_dirty", true);
        player.m_150109_().m_6596_(); player.f_36096_.m_38946_();
        return amount;
    }

    public static boolean known(String spell) { return STORE.equals(spell) || WITHDRAW.equals(spell); }
    /**
     * Held items win even if full, empty or stacked, so move and transferMessage can report why.
     * Among equipped single items, the first that can take the requested direction is returned.
     * Otherwise the first eligible one is returned, or f_41583_ when there is none.
     */
    public static ItemStack spellTarget(Player player, boolean withdraw) {
        if (eligible(player.m_21205_())) return player.m_21205_();
        if (eligible(player.m_21206_())) return player.m_21206_();
        ItemStack fallback = ItemStack.f_41583_;
        for (ItemStack stack : ArtifactEnchantments.equipped(player)) {
            if (!eligible(stack) || stack.m_41613_() != 1) continue;
            if (fallback.m_41619_()) fallback = stack;
            if (withdraw ? magic(stack) > 0 : magic(stack) < capacity(stack)) return stack;
        }
        return fallback;
    }
    /**
     * Returns the first failing reason in the same order that move checks them. The cast to int
     * truncates, so 2.7 moved shows as 2.
     */
    public static Component transferMessage(ServerPlayer player, ItemStack stack, boolean withdraw, double moved) {
        if (moved > 0) return Component.m_237110_("message.tvdu.artifact.transferred", (int) moved);
        if (!caster(player)) return Component.m_237115_("message.tvdu.artifact.casting_blocked");
        if (!eligible(stack)) return Component.m_237115_("message.tvdu.artifact.invalid_object");
        if (stack.m_41613_() != 1) return Component.m_237115_("message.tvdu.artifact.single_object");
        var v = OthersideSystem.vars(player);
        if (withdraw) {
            if (magic(stack) <= 0) return Component.m_237115_("message.tvdu.artifact.empty");
            if (v.witchlevel < 1) return Component.m_237110_("message.tvdu.artifact.witch_level", 1);
            if (v.magiccurrent >= storageLimit(player)) return Component.m_237110_("message.tvdu.artifact.storage_full", (int) storageLimit(player));
        } else {
            // A store needs some current magic and an object that is not full.
            if (v.magiccurrent <= 0) return Component.m_237110_("message.tvdu.kemiya.magic_needed", 1);
            if (magic(stack) >= capacity(stack)) return Component.m_237115_("message.tvdu.artifact.object_full");
        }
        return Component.m_237115_("message.tvdu.artifact.transfer_failed");
    }
    public static void cast(ServerPlayer player, String spell) {
        if (!known(spell)) return;
        // The cooldown starts before any target is found, so even a failed attempt uses up the
        // 10-unit wait on this clock.
        long now = player.f_8924_.m_129783_().m_46467_();
        if (!SpellCooldowns.ready(player, "tvdu_artifact_next", now)) return;
        SpellCooldowns.start(player, "tvdu_artifact_next", now, 10L);
        ItemStack stack = spellTarget(player, WITHDRAW.equals(spell));
        double moved = move(player, stack, ArtifactConfig.TRANSFER.get(), WITHDRAW.equals(spell));
        player.m_5661_(transferMessage(player, stack, WITHDRAW.equals(spell), moved), true);
    }
    /**
     * Returns true when it handled the request. A held eligible item is enough to proceed even
     * when empty, so the player gets an explanation. Without one, an equipped item must hold some
     * magic.
     */
    public static boolean siphon(ServerPlayer player) {
        if (OthersideSystem.vars(player).witch != 3) return false;
        boolean held = eligible(player.m_21205_()) || eligible(player.m_21206_());
        if (!held && magic(spellTarget(player, true)) <= 0) return false;
        cast(player, WITHDRAW);
        return true;
    }

    /**
     * Identity set: the same stack object, listed by both the inventory and the equipment, is kept
     * once, while separate but equal copies all stay.
     */
    public static List<ItemStack> carried(Player player) {
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) out.add(player.m_150109_().m_8020_(i));
        out.addAll(ArtifactEnchantments.equipped(player));
        // Drop stacks that appear both in the inventory and the equipment list
        Set<ItemStack> unique = Collections.newSetFromMap(new IdentityHashMap<>());
        out.removeIf(s -> !unique.add(s));
        return out;
    }

    /**
     * Zeroes magic through data, so drained items also gain identity and capacity entries. Saving,
     * syncing and the menu update happen only if at least one item changed.
     */
    public static void drain(Player player) {
        List<ItemStack> all = carried(player);
        boolean changed = false;
        for (ItemStack s : all) if (eligible(s) && magic(s) > 0) { data(s).m_128347_("magic", 0); changed = true; }
        if (changed) {
            AccessoryEquipment.save(player);
            if (player instanceof ServerPlayer sp) AccessoryEquipment.sync(sp);
            player.f_36096_.m_38946_();
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        boolean blocked = unmagic(player);
        boolean was = player.getPersistentData().m_128471_("tvdu_artifact_blocked");
        // The persisted flag holds the previous tick's state, so draining happens at once on
        // entering unmagic and then every 20 ticks while it lasts.
        if (blocked && (!was || player.f_19797_ % 20 == 0)) drain(player);
        player.getPersistentData().m_128379_("tvdu_artifact_blocked", blocked);
        if (player.f_19797_ % 20 == 0) {
            ArtifactEnchantments.upkeep(player);
            KemiyaResearch.tick(player);
        }
    }
}
