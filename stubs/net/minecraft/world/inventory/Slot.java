// Stand-in for Minecraft's Slot (not the real one): one container slot of a menu, with its position and the game's take/insert rules.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final int slot;
	public final Container f_40218_;
	public int f_40219_;
	public int index;
	public final int f_40220_;
	public final int x;
	public final int f_40221_;
	public final int y;

	public Slot(Container container, int slot, int x, int y) {
		this.f_40218_ = container;
		this.slot = slot;
		this.f_40220_ = this.x = x;
		this.f_40221_ = this.y = y;
	}

	protected void m_7169_(int amount) {
	}

	public void m_142406_(Player player, ItemStack stack) {
		m_6654_();
	}

	/**
	 * This stub asks the container's m_7013_, whereas Minecraft's Slot.mayPlace simply returns
	 * true and leaves limits to subclasses; that also makes m_150651_ depend on the container
	 * here.
	 */
	public boolean m_5857_(ItemStack stack) {
		return f_40218_.m_7013_(slot, stack);
	}

	public ItemStack m_7993_() {
		return f_40218_.m_8020_(slot);
	}

	public ItemStack getItem() {
		return m_7993_();
	}

	public boolean m_6657_() {
		return !m_7993_().m_41619_();
	}

	public void m_269060_(ItemStack stack) {
		m_5852_(stack);
	}

	public void m_5852_(ItemStack stack) {
		f_40218_.m_6836_(slot, stack);
		m_6654_();
	}

	public void m_6654_() {
		f_40218_.m_6596_();
	}

	public int m_6641_() {
		return f_40218_.m_6893_();
	}

	public int m_5866_(ItemStack stack) {
		return Math.min(m_6641_(), stack.m_41741_());
	}

	public ItemStack m_6201_(int amount) {
		return f_40218_.m_7407_(slot, amount);
	}

	public boolean m_8010_(Player player) {
		return true;
	}

	public Optional<ItemStack> m_150641_(int count, int decrement, Player player) {
		if (!m_8010_(player))
			return Optional.empty();
		if (!m_150651_(player) && decrement < m_7993_().m_41613_())
			return Optional.empty();
		count = Math.min(count, decrement);
		ItemStack taken = m_6201_(count);
		if (taken.m_41619_())
			return Optional.empty();
		if (m_7993_().m_41619_())
			m_5852_(ItemStack.f_41583_);
		return Optional.of(taken);
	}

	public ItemStack m_150647_(int count, int decrement, Player player) {
		Optional<ItemStack> taken = m_150641_(count, decrement, player);
		taken.ifPresent(stack -> m_142406_(player, stack));
		return taken.orElse(ItemStack.f_41583_);
	}

	public ItemStack m_150656_(ItemStack stack, int amount) {
		if (!stack.m_41619_() && m_5857_(stack)) {
			ItemStack current = m_7993_();
			int moved = Math.min(Math.min(amount, stack.m_41613_()), m_5866_(stack) - current.m_41613_());
			if (current.m_41619_()) {
				m_269060_(stack.m_41620_(moved));
			} else if (ItemStack.m_150942_(current, stack)) {
				stack.m_41774_(moved);
				current.m_41769_(moved);
				m_269060_(current);
			}
		}
		return stack;
	}

	public boolean m_150651_(Player player) {
		return m_8010_(player) && m_5857_(m_7993_());
	}
}
