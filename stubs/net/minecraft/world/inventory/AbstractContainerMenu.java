// Stand-in for Minecraft's AbstractContainerMenu (not the real one): slots over containers, data slots, the carried stack, clicks (pickup, quick move, swap, clone, throw, pickup all; no drag-splitting), quick moves and button clicks as in the game; broadcastChanges only records what was sent, since no client screen is fed.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public static final int f_150394_ = -999;
	private final NonNullList<ItemStack> lastSlots = NonNullList.m_122779_();
	public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
	public final NonNullList<Slot> slots = f_38839_;
	private final List<DataSlot> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.f_41583_;
	private final MenuType<?> menuType;
	public final int f_38840_;
	public final int containerId;
	private int stateId;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.f_38840_ = this.containerId = containerId;
	}

	protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
		return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
	}

	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return m_38889_(access, player, block);
	}

	public MenuType<?> m_6772_() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected static void m_38869_(Container container, int size) {
		if (container.m_6643_() < size)
			throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
	}

	protected Slot m_38897_(Slot slot) {
		slot.f_40219_ = slot.index = f_38839_.size();
		f_38839_.add(slot);
		lastSlots.add(ItemStack.f_41583_);
		return slot;
	}

	protected DataSlot m_38895_(DataSlot dataSlot) {
		dataSlots.add(dataSlot);
		return dataSlot;
	}

	protected DataSlot addDataSlot(DataSlot dataSlot) {
		return m_38895_(dataSlot);
	}

	public void m_38946_() {
		for (int i = 0; i < f_38839_.size(); i++) {
			ItemStack stack = f_38839_.get(i).m_7993_();
			if (!ItemStack.m_41728_(lastSlots.get(i), stack))
				lastSlots.set(i, stack.m_41777_());
		}
		for (DataSlot dataSlot : dataSlots)
			dataSlot.m_39409_();
	}

	public void broadcastChanges() {
		m_38946_();
	}

	public void m_182423_() {
		// The game only increments the id and returns the new value. This stub returns nothing and
		// also refreshes the recorded slot copies.
		stateId = stateId + 1 & 32767;
		m_38946_();
	}

	public boolean m_6366_(Player player, int id) {
		return false;
	}

	public abstract ItemStack m_7648_(Player player, int index);

	public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
		Inventory inventory = player.m_150109_();
		if (clickType == ClickType.QUICK_CRAFT)
			return;
		if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (button == 0 || button == 1)) {
			if (slotId == f_150394_) {
				if (!carried.m_41619_()) {
					if (button == 0) {
						player.m_36176_(carried, true);
						carried = ItemStack.f_41583_;
					} else {
						player.m_36176_(carried.m_41620_(1), true);
					}
				}
			} else if (clickType == ClickType.QUICK_MOVE) {
				if (slotId < 0)
					return;
				Slot slot = f_38839_.get(slotId);
				if (!slot.m_8010_(player))
					return;
				for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved); moved = m_7648_(player, slotId)) {
				}
			} else {
				if (slotId < 0)
					return;
				Slot slot = f_38839_.get(slotId);
				ItemStack inSlot = slot.m_7993_();
				// The game first lets the carried item or the slot item override the click, as
				// bundles do. This stub goes straight to the normal pickup and place rules.
				if (inSlot.m_41619_()) {
					if (!carried.m_41619_())
						carried = slot.m_150656_(carried, button == 0 ? carried.m_41613_() : 1);
				} else if (slot.m_8010_(player)) {
					if (carried.m_41619_()) {
						Optional<ItemStack> taken = slot.m_150641_(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2, Integer.MAX_VALUE, player);
						taken.ifPresent(stack -> {
							carried = stack;
							slot.m_142406_(player, stack);
						});
					} else if (slot.m_5857_(carried)) {
						if (ItemStack.m_150942_(inSlot, carried)) {
							carried = slot.m_150656_(carried, button == 0 ? carried.m_41613_() : 1);
						} else if (carried.m_41613_() <= slot.m_5866_(carried)) {
							ItemStack held = carried;
							carried = inSlot;
							slot.m_269060_(held);
						}
					} else if (ItemStack.m_150942_(inSlot, carried)) {
						ItemStack held = carried;
						slot.m_150641_(inSlot.m_41613_(), held.m_41741_() - held.m_41613_(), player).ifPresent(stack -> {
							held.m_41769_(stack.m_41613_());
							slot.m_142406_(player, stack);
						});
					}
				}
				slot.m_6654_();
			}
		} else if (clickType == ClickType.SWAP && slotId >= 0 && (button >= 0 && button < 9 || button == 40)) {
			Slot slot = f_38839_.get(slotId);
			ItemStack fromInventory = inventory.m_8020_(button);
			ItemStack inSlot = slot.m_7993_();
			if (fromInventory.m_41619_() && inSlot.m_41619_())
				return;
			if (fromInventory.m_41619_()) {
				if (slot.m_8010_(player)) {
					inventory.m_6836_(button, inSlot);
					slot.m_7169_(inSlot.m_41613_());
					slot.m_269060_(ItemStack.f_41583_);
					slot.m_142406_(player, inSlot);
				}
			} else if (inSlot.m_41619_()) {
				if (slot.m_5857_(fromInventory)) {
					int max = slot.m_5866_(fromInventory);
					if (fromInventory.m_41613_() > max) {
						slot.m_269060_(fromInventory.m_41620_(max));
					} else {
						inventory.m_6836_(button, ItemStack.f_41583_);
						slot.m_269060_(fromInventory);
					}
				}
			} else if (slot.m_8010_(player) && slot.m_5857_(fromInventory)) {
				int max = slot.m_5866_(fromInventory);
				if (fromInventory.m_41613_() > max) {
					slot.m_269060_(fromInventory.m_41620_(max));
					slot.m_142406_(player, inSlot);
					if (!inventory.m_36054_(inSlot))
						player.m_36176_(inSlot, true);
				} else {
					inventory.m_6836_(button, inSlot);
					slot.m_269060_(fromInventory);
					slot.m_142406_(player, inSlot);
				}
			}
		} else if (clickType == ClickType.CLONE && player.m_150110_().f_35937_ && carried.m_41619_() && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			if (slot.m_6657_())
				carried = slot.m_7993_().m_255036_(slot.m_7993_().m_41741_());
		} else if (clickType == ClickType.THROW && carried.m_41619_() && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			if (slot.m_6657_()) {
				ItemStack thrown = slot.m_150647_(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
				player.m_36176_(thrown, true);
			}
		} else if (clickType == ClickType.PICKUP_ALL && slotId >= 0) {
			Slot clicked = f_38839_.get(slotId);
			if (!carried.m_41619_() && (!clicked.m_6657_() || !clicked.m_8010_(player))) {
				for (int pass = 0; pass < 2; pass++) {
					for (int i = button == 0 ? 0 : f_38839_.size() - 1; i >= 0 && i < f_38839_.size() && carried.m_41613_() < carried.m_41741_(); i += button == 0 ? 1 : -1) {
						Slot slot = f_38839_.get(i);
						if (slot.m_6657_() && m_38899_(slot, carried, true) && slot.m_8010_(player) && m_5882_(carried, slot)) {
							ItemStack stack = slot.m_7993_();
							if (pass != 0 || stack.m_41613_() != stack.m_41741_())
								carried.m_41769_(slot.m_150647_(stack.m_41613_(), carried.m_41741_() - carried.m_41613_(), player).m_41613_());
						}
					}
				}
			}
		}
	}

	public boolean m_5882_(ItemStack stack, Slot slot) {
		return true;
	}

	public void m_6877_(Player player) {
		if (!player.m_9236_().m_5776_() && !carried.m_41619_()) {
			// The game drops the stack for a dead or disconnected player and otherwise uses
			// placeItemBackInInventory. This stub tries add for every player and drops what is
			// left.
			if (!player.m_150109_().m_36054_(carried))
				player.m_36176_(carried, false);
			carried = ItemStack.f_41583_;
		}
	}

	protected void m_150411_(Player player, Container container) {
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8016_(i);
			// The game drops every stack outright when the player is dead or disconnected. This
			// stub tries to add each stack to the inventory either way.
			if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack))
				player.m_36176_(stack, false);
		}
	}

	public void m_6199_(Container container) {
		m_38946_();
	}

	public abstract boolean m_6875_(Player player);

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		int i = reverse ? end - 1 : start;
		if (stack.m_41753_()) {
			while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
				Slot slot = f_38839_.get(i);
				ItemStack inSlot = slot.m_7993_();
				if (!inSlot.m_41619_() && ItemStack.m_150942_(stack, inSlot)) {
					int total = inSlot.m_41613_() + stack.m_41613_();
					int max = Math.min(slot.m_6641_(), stack.m_41741_());
					if (total <= max) {
						stack.m_41764_(0);
						inSlot.m_41764_(total);
						slot.m_6654_();
						moved = true;
					} else if (inSlot.m_41613_() < max) {
						stack.m_41774_(max - inSlot.m_41613_());
						inSlot.m_41764_(max);
						slot.m_6654_();
						moved = true;
					}
				}
				i += reverse ? -1 : 1;
			}
		}
		if (!stack.m_41619_()) {
			i = reverse ? end - 1 : start;
			while (reverse ? i >= start : i < end) {
				Slot slot = f_38839_.get(i);
				if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
					slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
					slot.m_6654_();
					moved = true;
					break;
				}
				i += reverse ? -1 : 1;
			}
		}
		return moved;
	}

	public static boolean m_38899_(Slot slot, ItemStack stack, boolean ignoreSize) {
		boolean empty = slot == null || !slot.m_6657_();
		if (!empty && ItemStack.m_150942_(stack, slot.m_7993_()))
			return slot.m_7993_().m_41613_() + (ignoreSize ? 0 : stack.m_41613_()) <= stack.m_41741_();
		return empty;
	}

	public static int m_38938_(Container container) {
		if (container == null)
			return 0;
		float fill = 0.0F;
		int used = 0;
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (!stack.m_41619_()) {
				fill += stack.m_41613_() / (float) Math.min(container.m_6893_(), stack.m_41741_());
				used++;
			}
		}
		fill /= container.m_6643_();
		return (int) Math.floor(fill * 14.0F) + (used > 0 ? 1 : 0);
	}
}
