/*
 * Server and client menu behind a player info sheet screen, holding no item slots. The constructor
 * reads an optional position, a species flag and a pack name from the opening buffer. A data slot
 * mirrors the player's curse setting to the client, and the server fills two roster slots, one for
 * the player's own group and one for the other. Once watchRoster picks a roster, m_38946_ resends
 * it to that player at most every 20 game ticks, and only when it has changed.
 */
package net.mcreator.tvdu.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.rework.WolfMagic;
import net.mcreator.tvdu.social.GroupNetwork;
import net.mcreator.tvdu.social.GroupRoster;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;

public class PlayerInfoSheetMenu extends AbstractContainerMenu implements TvduModMenus.MenuAccessor {
    // Holds at most 38 distinct keys; new keys beyond that are dropped
    public final Map<String, Object> menuState = new HashMap<>() {
        @Override
        public Object put(String key, Object value) {
            // An existing key is updated even at the cap, so values can still change after the map
            // is full.
            if (this.containsKey(key)) {
                return super.put(key, value);
            }
            if (this.size() >= 38) {
                // A rejected new key returns null, the same result as adding a key with no prior
                // value, so callers cannot tell it was dropped.
                return null;
            }
            return super.put(key, value);
        }
    };
    public final Level world;
    public final Player entity;
    public final boolean opensOnSpecies;
    public final String packName;
    public Component rosterFeedback = Component.empty();
    private final GroupRoster[] rosters = new GroupRoster[2];
    private final DataSlot allowCurses = DataSlot.standalone();
    /**
     * -1 means no roster is watched; 0 and 1 match the indices used by roster(false) and
     * roster(true).
     */
    private int watchedRoster = -1;
    private long nextRosterSync;
    public int x, y, z;
    private ContainerLevelAccess access = ContainerLevelAccess.NULL;
    private IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private boolean bound = false;
    private Supplier<Boolean> boundItemMatcher = null;
    private Entity boundEntity = null;
    private BlockEntity boundBlockEntity = null;

    public PlayerInfoSheetMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(TvduModMenus.PLAYER_INFO_SHEET.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.internal = new ItemStackHandler(0);
        BlockPos pos = null;
        if (extraData != null) {
            pos = extraData.readBlockPos();
            this.x = pos.getX();
            this.y = pos.getY();
            this.z = pos.getZ();
            access = ContainerLevelAccess.create(world, pos);
        }
        // Each later field is read only if bytes remain, so a shorter buffer gives false and an
        // empty name; a sender must write them in this order after the position.
        this.opensOnSpecies = extraData != null && extraData.isReadable() && extraData.readBoolean();
        this.packName = extraData != null && extraData.isReadable() ? extraData.readUtf() : "";
        // Registering the slot lets the server value be sent to the client; on the client it stays
        // at 0 until that value arrives.
        this.addDataSlot(allowCurses);
        if (this.entity instanceof ServerPlayer sp) allowCurses.set(WolfMagic.allowsCurses(sp) ? 1 : 0);
    }

    public boolean allowsCurses() {
        return allowCurses.get() != 0;
    }

    public void toggleAllowCurses(ServerPlayer player) {
        allowCurses.set(WolfMagic.toggleAllowCurses(player) ? 1 : 0);
    }

    public GroupRoster roster(boolean ours) {
        return rosters[ours ? 1 : 0];
    }

    public void receiveRoster(boolean ours, GroupRoster roster) {
        rosters[ours ? 1 : 0] = roster;
    }

    public void watchRoster(ServerPlayer player, boolean ours) {
        watchedRoster = ours ? 1 : 0;
        syncRoster(player, true);
    }

    public boolean watchingRoster() {
        return watchedRoster >= 0;
    }

    @Override
    public void m_38946_() {
        super.m_38946_();
        // Game time counts ticks, and nextRosterSync is set 20 ahead, so a watched roster is
        // re-read about once a second.
        if (watchedRoster >= 0 && entity instanceof ServerPlayer player && world.getGameTime() >= nextRosterSync) {
            syncRoster(player, false);
        }
    }

    private void syncRoster(ServerPlayer player, boolean force) {
        nextRosterSync = world.getGameTime() + 20L;
        boolean ours = watchedRoster == 1;
        GroupRoster roster = GroupRoster.read(player, ours);
        // Forced syncs from watchRoster always send; otherwise an unchanged roster sends nothing,
        // but the next check is still pushed 20 ticks out.
        if (!force && roster.equals(roster(ours))) {
            return;
        }
        receiveRoster(ours, roster);
        // The packet goes only to this player and carries this menu's containerId along with which
        // roster it holds.
        GroupNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new GroupNetwork.RosterUpdate(containerId, ours, roster));
    }

    @Override
    public boolean m_6875_(Player player) {
        // Checks run in the order item matcher, block entity, entity; when the menu is not bound,
        // or is bound with none of them set, it stays valid.
        if (this.bound) {
            if (this.boundItemMatcher != null)
                return this.boundItemMatcher.get();
            else if (this.boundBlockEntity != null)
                return AbstractContainerMenu.stillValid(this.access, player, this.boundBlockEntity.getBlockState().getBlock());
            else if (this.boundEntity != null)
                return this.boundEntity.isAlive();
        }
        return true;
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // There are no slots to move items between, so shift-click transfer yields nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public Map<Integer, Slot> getSlots() {
        return Collections.unmodifiableMap(customSlots);
    }

    @Override
    public Map<String, Object> getMenuState() {
        return menuState;
    }
}
