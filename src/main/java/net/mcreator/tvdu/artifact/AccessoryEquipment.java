/*
 * Gives each player eight accessory slots, one item each, backed by an ItemStackHandler that is
 * cached per Player object and stored in the player's persistent data under one key. Slots 0 to 2
 * take necklace or locket tagged items; slots 3 to 7 take ring tagged items. On the server every
 * content change rewrites the stored tag and sets a dirty flag. The next end-of-tick sync clears
 * the flag and sends the contents to the player and its trackers, and login, dimension change and
 * start of tracking send them too. Clone copies the tag forward, death drops the items unless
 * GameRules.f_46133_ is on, and logout saves and evicts.
 */
package net.mcreator.tvdu.artifact;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class AccessoryEquipment {
    private static final String KEY = "tvdu_accessories";
    /**
     * Weakly keyed by Player instance; get fills it on a miss, and clone and logout remove
     * entries.
     */
    private static final Map<Player, ItemStackHandler> CACHE = Collections.synchronizedMap(new WeakHashMap<>());

    public static boolean valid(int slot, ItemStack s) {
        // e.g. slot 2 accepts tvdu:necklaces or forge:locket items, slot 3 only tvdu:rings.
        String tag = slot < 3 ? "necklaces" : "rings";
        return s.m_204117_(ItemTags.create(new ResourceLocation("tvdu", tag)))
            || (slot < 3 && s.m_204117_(ItemTags.create(new ResourceLocation("forge", "locket"))));
    }

    public static ItemStackHandler get(Player p) {
        ItemStackHandler found = CACHE.get(p);
        if (found != null) return found;
        ItemStackHandler h = new ItemStackHandler(8) {
            // Ignoring setSize keeps eight slots even if a stored tag records another size.
            @Override public void setSize(int size) {}
            @Override public int getSlotLimit(int slot) { return 1; }
            @Override public boolean isItemValid(int slot, ItemStack s) { return valid(slot, s); }
            @Override protected void onContentsChanged(int slot) {
                // Only when the level's m_5776_() is false is the tag rewritten and flagged, which
                // tick then picks up.
                if (!p.m_9236_().m_5776_()) {
                    p.getPersistentData().m_128365_(KEY, serializeNBT());
                    p.getPersistentData().m_128379_(KEY + "_dirty", true);
                }
            }
        };
        CACHE.put(p, h);
        // 10 is the compound tag type id
        if (p.getPersistentData().m_128425_(KEY, 10)) h.deserializeNBT(p.getPersistentData().m_128469_(KEY));
        return h;
    }

    public static void save(Player p) { p.getPersistentData().m_128365_(KEY, get(p).serializeNBT()); }

    public static void sync(ServerPlayer p) {
        // The flag is cleared before sending, so a change made afterwards flags again for the next
        // tick.
        p.getPersistentData().m_128473_(KEY + "_dirty");
        TvduMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p),
                new ArtifactNetwork.Equipment(p.m_19879_(), get(p).serializeNBT()));
    }

    @SubscribeEvent public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p
                && p.getPersistentData().m_128471_(KEY + "_dirty")) sync(p);
    }
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e) { if (e.getEntity() instanceof ServerPlayer p) sync(p); }
    @SubscribeEvent public static void track(net.minecraftforge.event.entity.player.PlayerEvent.StartTracking e) {
        // A newly tracking observer gets the target's contents in this single packet.
        if (e.getTarget() instanceof ServerPlayer p && e.getEntity() instanceof ServerPlayer observer)
            TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> observer),
                    new ArtifactNetwork.Equipment(p.m_19879_(), get(p).serializeNBT()));
    }
    @SubscribeEvent public static void clone(PlayerEvent.Clone e) {
        // Refreshes the original's tag from its handler so the copy carries the latest contents.
        save(e.getOriginal());
        e.getEntity().getPersistentData().m_128365_(KEY, e.getOriginal().getPersistentData().m_128469_(KEY).m_6426_());
        // Dropping both cache entries releases the original's handler and makes the next get() load from the copied tag.
        CACHE.remove(e.getOriginal());
        CACHE.remove(e.getEntity());
    }
    @SubscribeEvent public static void drops(LivingDropsEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p) || p.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) return;
        ItemStackHandler h = get(p);
        for (int i = 0; i < h.getSlots(); i++) {
            // Extracting for real empties each slot and fires onContentsChanged, so the emptied
            // state is saved and synced.
            ItemStack s = h.extractItem(i, 1, false);
            if (!s.m_41619_()) e.getDrops().add(new ItemEntity(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), s));
        }
    }
    /**
     * Saved before eviction so the next get reloads current contents.
     */
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent e) { save(e.getEntity()); CACHE.remove(e.getEntity()); }
    @SubscribeEvent public static void dimension(net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) sync(p);
    }
}
