/*
 * Container menu that pairs eight single-item accessory slots with the player's 27 main-inventory
 * and 9 hotbar slots. When the level's m_5776_ is true, the accessory slots are backed by a fresh
 * eight-slot ItemStackHandler, and otherwise by AccessoryEquipment.get. On close, a ServerPlayer's
 * accessories are written with AccessoryEquipment.save. Shift-click moves stacks between the
 * accessory range and the inventory ranges. getSlots exposes the accessory slots by index through
 * MenuAccessor.
 */
package net.mcreator.tvdu.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mcreator.tvdu.artifact.AccessoryEquipment;
import net.mcreator.tvdu.init.TvduModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AccessorySlotsMenu extends AbstractContainerMenu implements TvduModMenus.MenuAccessor {
	public final Player entity;
	public final Level world;
	public int x, y, z;
	private final net.minecraftforge.items.IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new LinkedHashMap<>();
	public final Map<String, Object> menuState = new HashMap<>();
	/**
	 * Screen x,y for accessory slot i, read by index in the constructor loop, so it needs at least
	 * eight entries.
	 */
	public static final int[][] POSITIONS = {{178,34},{202,34},{226,34},{178,82},{202,82},{226,82},{190,116},{214,116}};

	public AccessorySlotsMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(TvduModMenus.ACCESSORY_SLOTS.get(), id);
		this.entity = inv.f_35978_;
		this.world = entity.m_9236_();
		this.internal = world.m_5776_() ? new net.minecraftforge.items.ItemStackHandler(8) : AccessoryEquipment.get(entity);
		for (int i = 0; i < 8; i++) {
			// Copying the loop variable gives the anonymous slot an effectively final index to
			// validate against.
			int index = i;
			this.customSlots.put(i, this.m_38897_(new net.minecraftforge.items.SlotItemHandler(internal, i, POSITIONS[i][0], POSITIONS[i][1]) {
				@Override
				public boolean m_5857_(ItemStack stack) {
					// Empty stacks are refused, and otherwise AccessoryEquipment.valid decides per
					// slot which items fit.
					return !stack.m_41619_() && AccessoryEquipment.valid(index, stack);
				}

				@Override
				public int m_6641_() {
					// Both limits return 1, so each accessory slot holds a single item whatever
					// the stack's own maximum is.
					return 1;
				}

				@Override
				public int m_5866_(ItemStack stack) {
					return 1;
				}
			}));
		}
		for (int row = 0; row < 3; ++row)
			for (int column = 0; column < 9; ++column)
				this.m_38897_(new Slot(inv, column + (row + 1) * 9, 69 + column * 18, 156 + row * 18));
		for (int column = 0; column < 9; ++column)
			this.m_38897_(new Slot(inv, column, 69 + column * 18, 214));
	}

	@Override
	public boolean m_6875_(Player player) {
		// Only the owning player may keep the menu open, and only while m_6084_ holds.
		return player == entity && player.m_6084_();
	}

	// Slots 0-7 are accessories, 8-34 the main inventory, 35-43 the hotbar
	@Override
	public ItemStack m_7648_(Player player, int index) {
		if (index < 0 || index >= this.f_38839_.size()) return ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_() || !slot.m_8010_(player)) return ItemStack.f_41583_;
		ItemStack source = slot.m_7993_();
		ItemStack copy = source.m_41777_();
		// End indices are exclusive. Accessories go to 8-43 filled from the end, so the hotbar is
		// tried first. Inventory items try accessory slots 0-7.
		boolean moved = index < 8
				? this.m_38903_(source, 8, 44, true)
				: this.m_38903_(source, 0, 8, false);
		// If no accessory slot takes it, the item moves between the main rows and the hotbar, e.g.
		// slot 20 goes to 35-43 and slot 40 goes to 8-34.
		if (!moved && index >= 8) {
			moved = index < 35
					? this.m_38903_(source, 35, 44, false)
					: this.m_38903_(source, 8, 35, false);
		}
		if (!moved) return ItemStack.f_41583_;
		if (source.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
		else slot.m_6654_();
		slot.m_142406_(player, source);
		return copy;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// Only the server saves, since the handler built on the other side is a detached
		// eight-slot copy.
		if (player instanceof ServerPlayer) AccessoryEquipment.save(player);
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
