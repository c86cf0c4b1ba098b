/*
 * Stores learned grimoires as true flags under canonical ids in a compound in the player's
 * persistent data. award writes a flag and syncs, and learned reads the flags alongside
 * ancient-part and legacy rules. mask and apply convert the set to and from an int whose bits
 * follow GrimoireLibrary.VOLUMES order. Clone events copy the stored tags to the new player
 * entity. On login, respawn and dimension change, two containers are rewritten to canonical stacks
 * and then synced.
 */
package net.mcreator.tvdu.grimoire;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Oyuncunun öğrendiği grimoire kayıtlarını tutar, klonlamada taşır ve
 * giriş, yeniden doğma ve boyut değişiminde istemciyle eşitler.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class GrimoireCollection {
    /**
     * The compound under this key maps each canonical id to true.
     */
    public static final String KEY = "tvdu_learned_grimoires";

    /** Kimliği canonical biçime çevirip bakar; ancient_grimoire_1, 2-4'ten biri öğrenildiyse de öğrenilmiş sayılır. */
    public static boolean learned(Player player, String id) {
        String canonical = GrimoireLibrary.canonical(id);
        CompoundTag data = player.getPersistentData().m_128469_(KEY);
        // Example: a stored ancient_grimoire_3 flag makes ancient_grimoire_1 count as learned even
        // without its own flag.
        boolean ancientPart = "ancient_grimoire_1".equals(canonical)
                && (data.m_128471_("ancient_grimoire_2") || data.m_128471_("ancient_grimoire_3") || data.m_128471_("ancient_grimoire_4"));
        // An id with no volume is never learned, whatever flags are stored.
        return GrimoireLibrary.volume(canonical) != null
                && (data.m_128471_(canonical) || ancientPart || GrimoireLibrary.legacyLearned(player, canonical));
    }

    /** Tıklamayı GrimoireStudy'ye devreder. */
    public static void discover(ServerPlayer player, ItemStack stack) {
        GrimoireStudy.rightClick(player, stack);
    }

    /** Canonical kaydı yazar, istemciyle eşitler; ilk kez öğrenildiyse true döner. */
    public static boolean award(ServerPlayer player, String id) {
        // Legacy kimlikler canonical'a çevrilerek kaydedilir.
        id = GrimoireLibrary.canonical(id);
        if (GrimoireLibrary.volume(id) == null) return false;
        // Freshness is checked through learned before writing, so a volume already counted via the
        // ancient or legacy rules gives false and sends no chat message.
        boolean fresh = !learned(player, id);
        CompoundTag data = player.getPersistentData().m_128469_(KEY);
        data.m_128379_(id, true);
        player.getPersistentData().m_128365_(KEY, data);
        // Sync runs after the write, even when the volume was already learned.
        GrimoireNetwork.sync(player);
        if (fresh) player.m_5661_(Component.m_237110_("message.tvdu.grimoire.learned", new Object[]{GrimoireLibrary.volume(id).name()}), false);
        return fresh;
    }

    /**
     * Bit i is set when VOLUMES entry i counts as learned, with the ancient and legacy rules
     * included; for example, learned entries 0 and 2 give mask 5.
     */
    public static int mask(Player player) {
        int mask = 0;
        for (int i = 0; i < GrimoireLibrary.VOLUMES.size(); i++)
            if (learned(player, GrimoireLibrary.VOLUMES.get(i).id())) mask |= 1 << i;
        return mask;
    }

    /**
     * Replaces the whole compound with only the flags in the mask; any other stored entries are
     * dropped. For example, mask 5 stores entries 0 and 2.
     */
    public static void apply(Player player, int mask) {
        CompoundTag data = new CompoundTag();
        for (int i = 0; i < GrimoireLibrary.VOLUMES.size(); i++)
            if ((mask & (1 << i)) != 0) data.m_128379_(GrimoireLibrary.VOLUMES.get(i).id(), true);
        player.getPersistentData().m_128365_(KEY, data);
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        // Each tag is carried to the new entity only when the original has it; otherwise the new
        // entity's data is left as it is.
        if (event.getOriginal().getPersistentData().m_128441_("tvdu_studied_custom_grimoires")) event.getEntity().getPersistentData().m_128365_("tvdu_studied_custom_grimoires", event.getOriginal().getPersistentData().m_128469_("tvdu_studied_custom_grimoires").m_6426_());
        if (event.getOriginal().getPersistentData().m_128441_(KEY)) event.getEntity().getPersistentData().m_128365_(KEY, event.getOriginal().getPersistentData().m_128469_(KEY).m_6426_());
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) { sync(event.getEntity()); }
    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) { sync(event.getEntity()); }
    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) { sync(event.getEntity()); }

    /**
     * Only server players are handled; a slot is replaced only when canonicalStack returns a
     * different object than the one it was given.
     */
    private static void sync(Player player) {
        if (player instanceof ServerPlayer sp) {
            for (Container container : List.of(player.m_150109_(), player.m_36327_())) {
                for (int i = 0; i < container.m_6643_(); i++) {
                    ItemStack old = container.m_8020_(i);
                    ItemStack merged = GrimoireLibrary.canonicalStack(old);
                    if (merged != old) container.m_6836_(i, merged);
                }
            }
            // Sync runs after the container rewrite, so the learned state is sent once the stacks
            // are canonical.
            GrimoireNetwork.sync(sp);
        }
    }
}
