// Stand-in for Minecraft's Inventory (not the real one): the player's 36 item slots, 4 armour slots and offhand with the selected slot; add, remove, count, drop and NBT save/load as the game does them.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	public final NonNullList<ItemStack> items = f_35974_, armor = f_35975_, offhand = f_35976_;
	private final List<NonNullList<ItemStack>> compartments = ImmutableList.of(f_35974_, f_35975_, f_35976_);
	public int f_35977_;
	public final Player f_35978_;
	public final Player player;
	private int timesChanged;

	public Inventory(Player player) {
		this.f_35978_ = this.player = player;
	}

	public ItemStack m_36056_() { return m_36045_(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
	public static boolean m_36045_(int slot) { return slot >= 0 && slot < 9; }

	private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
		return !dest.m_41619_() && ItemStack.m_150942_(dest, stack) && dest.m_41741_() > 1 && dest.m_41613_() < dest.m_41741_() && dest.m_41613_() < m_6893_();
	}
	public int m_36062_() {
		for (int i = 0; i < f_35974_.size(); ++i)
			if (f_35974_.get(i).m_41619_())
				return i;
		return -1;
	}
	public int m_36050_(ItemStack stack) {
		if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack))
			return f_35977_;
		if (hasRemainingSpaceForItem(m_8020_(40), stack))
			return 40;
		for (int i = 0; i < f_35974_.size(); ++i)
			if (hasRemainingSpaceForItem(f_35974_.get(i), stack))
				return i;
		return -1;
	}
	/**
	 * Only this inventory and the given container are searched in this stub. The game also clears
	 * or counts the stack carried on the cursor of the player's open menu.
	 */
	public int m_36022_(Predicate<ItemStack> test, int max, Container craft) {
		int found = 0;
		boolean all = max == 0;
		found += clearOrCount(this, test, max - found, all);
		found += clearOrCount(craft, test, max - found, all);
		return found;
	}
	private static int clearOrCount(Container container, Predicate<ItemStack> test, int max, boolean simulate) {
		int found = 0;
		for (int i = 0; i < container.m_6643_(); ++i) {
			ItemStack stack = container.m_8020_(i);
			int n = 0;
			if (!stack.m_41619_() && test.test(stack)) {
				if (simulate)
					n = stack.m_41613_();
				else {
					n = max - found < 0 ? stack.m_41613_() : Math.min(max - found, stack.m_41613_());
					stack.m_41774_(n);
				}
			}
			if (n > 0 && !simulate && stack.m_41619_())
				container.m_6836_(i, ItemStack.f_41583_);
			found += n;
		}
		return found;
	}
	public int clearOrCountMatchingItems(Predicate<ItemStack> test, int max, Container craft) { return m_36022_(test, max, craft); }

	private int addResource(ItemStack stack) {
		int slot = m_36050_(stack);
		if (slot == -1)
			slot = m_36062_();
		return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
	}
	/**
	 * No pop animation time is set on the filled slot here. The game sets it to 5.
	 */
	private int addResource(int slot, ItemStack stack) {
		int count = stack.m_41613_();
		ItemStack dest = m_8020_(slot);
		if (dest.m_41619_()) {
			dest = stack.m_41777_();
			dest.m_41764_(0);
			m_6836_(slot, dest);
		}
		int move = Math.min(count, Math.min(dest.m_41741_(), m_6893_()) - dest.m_41613_());
		if (move == 0)
			return count;
		count -= move;
		dest.m_41769_(move);
		return count;
	}
	public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }
	public boolean add(ItemStack stack) { return m_36054_(stack); }
	/**
	 * A damaged stack goes through the same stacking loop here. The game instead moves a damaged
	 * stack whole into the first free slot, or clears it in instant-build mode.
	 */
	public boolean m_36040_(int slot, ItemStack stack) {
		if (stack.m_41619_())
			return false;
		int count;
		do {
			count = stack.m_41613_();
			if (slot == -1)
				stack.m_41764_(addResource(stack));
			else
				stack.m_41764_(addResource(slot, stack));
		} while (!stack.m_41619_() && stack.m_41613_() < count);
		if (stack.m_41613_() == count && f_35978_.m_150110_().f_35937_) {
			stack.m_41764_(0);
			return true;
		}
		return stack.m_41613_() < count;
	}
	public void m_150079_(ItemStack stack) { m_150076_(stack, true); }
	/**
	 * The notify flag is ignored here. When it is set, the game sends a server player a slot
	 * update for each part it adds.
	 */
	public void m_150076_(ItemStack stack, boolean notify) {
		while (!stack.m_41619_()) {
			int slot = m_36050_(stack);
			if (slot == -1)
				slot = m_36062_();
			if (slot == -1) {
				f_35978_.m_36176_(stack, false);
				break;
			}
			int room = stack.m_41741_() - m_8020_(slot).m_41613_();
			ItemStack part = stack.m_41777_();
			part.m_41764_(Math.min(room, stack.m_41613_()));
			stack.m_41774_(part.m_41613_());
			m_36040_(slot, part);
		}
	}
	public boolean m_36063_(ItemStack stack) {
		for (NonNullList<ItemStack> list : compartments)
			for (ItemStack s : list)
				if (!s.m_41619_() && ItemStack.m_150942_(s, stack))
					return true;
		return false;
	}
	public boolean contains(ItemStack stack) { return m_36063_(stack); }
	public void m_36071_() {
		for (List<ItemStack> list : compartments)
			for (int i = 0; i < list.size(); ++i) {
				ItemStack stack = list.get(i);
				if (!stack.m_41619_()) {
					f_35978_.m_7197_(stack, true, false);
					list.set(i, ItemStack.f_41583_);
				}
			}
	}
	public void m_36006_(Inventory other) {
		for (int i = 0; i < m_6643_(); ++i)
			m_6836_(i, other.m_8020_(i));
		this.f_35977_ = other.f_35977_;
	}

	// container
	private NonNullList<ItemStack> listFor(int[] slot) {
		for (NonNullList<ItemStack> list : compartments) {
			if (slot[0] < list.size())
				return list;
			slot[0] -= list.size();
		}
		return null;
	}
	@Override
	public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
	@Override
	public boolean m_7983_() {
		for (NonNullList<ItemStack> list : compartments)
			for (ItemStack s : list)
				if (!s.m_41619_())
					return false;
		return true;
	}
	@Override
	public ItemStack m_8020_(int slot) {
		int[] at = { slot };
		NonNullList<ItemStack> list = listFor(at);
		return list == null ? ItemStack.f_41583_ : list.get(at[0]);
	}
	@Override
	public ItemStack m_7407_(int slot, int count) {
		int[] at = { slot };
		NonNullList<ItemStack> list = listFor(at);
		if (list == null || list.get(at[0]).m_41619_() || count <= 0)
			return ItemStack.f_41583_;
		ItemStack stack = list.get(at[0]);
		ItemStack part = stack.m_41777_();
		part.m_41764_(Math.min(count, stack.m_41613_()));
		stack.m_41774_(part.m_41613_());
		if (stack.m_41619_())
			list.set(at[0], ItemStack.f_41583_);
		return part;
	}
	@Override
	public ItemStack m_8016_(int slot) {
		int[] at = { slot };
		NonNullList<ItemStack> list = listFor(at);
		if (list != null && !list.get(at[0]).m_41619_()) {
			ItemStack stack = list.get(at[0]);
			list.set(at[0], ItemStack.f_41583_);
			return stack;
		}
		return ItemStack.f_41583_;
	}
	@Override
	public void m_6836_(int slot, ItemStack stack) {
		int[] at = { slot };
		NonNullList<ItemStack> list = listFor(at);
		if (list != null)
			list.set(at[0], stack);
	}
	@Override
	public void m_6596_() { ++timesChanged; }
	@Override
	public boolean m_6542_(Player player) { return !f_35978_.m_213877_() && player.m_20280_(f_35978_) <= 64.0D; }
	@Override
	public void m_6211_() {
		for (List<ItemStack> list : compartments)
			list.clear();
	}
	public int m_18947_(Item item) {
		int n = 0;
		for (int i = 0; i < m_6643_(); ++i) {
			ItemStack s = m_8020_(i);
			if (s.m_41720_() == item)
				n += s.m_41613_();
		}
		return n;
	}

	@Override
	public Component m_7755_() { return Component.m_237115_("container.inventory"); }

	public ListTag m_36026_(ListTag list) {
		for (int i = 0; i < f_35974_.size(); ++i)
			if (!f_35974_.get(i).m_41619_())
				list.add(slotTag(i, f_35974_.get(i)));
		for (int i = 0; i < f_35975_.size(); ++i)
			if (!f_35975_.get(i).m_41619_())
				list.add(slotTag(i + 100, f_35975_.get(i)));
		for (int i = 0; i < f_35976_.size(); ++i)
			if (!f_35976_.get(i).m_41619_())
				list.add(slotTag(i + 150, f_35976_.get(i)));
		return list;
	}
	public ListTag save(ListTag list) { return m_36026_(list); }
	private static CompoundTag slotTag(int slot, ItemStack stack) {
		CompoundTag tag = new CompoundTag();
		tag.m_128344_("Slot", (byte) slot);
		stack.m_41739_(tag);
		return tag;
	}
	public void m_36035_(ListTag list) {
		f_35974_.clear();
		f_35975_.clear();
		f_35976_.clear();
		for (int i = 0; i < list.size(); ++i) {
			CompoundTag tag = list.m_128728_(i);
			int slot = tag.m_128445_("Slot") & 255;
			ItemStack stack = ItemStack.m_41712_(tag);
			if (stack.m_41619_())
				continue;
			if (slot < f_35974_.size())
				f_35974_.set(slot, stack);
			else if (slot >= 100 && slot < f_35975_.size() + 100)
				f_35975_.set(slot - 100, stack);
			else if (slot >= 150 && slot < f_35976_.size() + 150)
				f_35976_.set(slot - 150, stack);
		}
	}
	public void load(ListTag list) { m_36035_(list); }
}
