/*
 * Holds three hooks of one item each and reports every content change through the callback it was
 * given. The slot limit, the check in setStackInSlot and the trimming on load keep each count at
 * one or less. insertionSlot and removalSlot choose a hook, preferring the requested one, and
 * return -1 when no hook fits.
 */
package net.mcreator.tvdu.rack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public final class RackInventory extends ItemStackHandler {
	public static final int SLOTS = 3;

	private final Runnable changed;

	public RackInventory(Runnable changed) {
		super(SLOTS);
		this.changed = changed;
	}

	@Override
	public int getSlotLimit(int slot) {
		return 1;
	}

	@Override
	protected void onContentsChanged(int slot) {
		changed.run();
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		// Only counts above one are refused, so an empty stack still passes and clears the hook.
		if (stack.m_41613_() > 1)
			throw new IllegalArgumentException("A rack hook holds one item.");
		super.setStackInSlot(slot, stack);
	}

	// Forces the stored "Size" to the three hooks, whatever the saved data says,
	// and keeps at most one item in each hook.
	@Override
	public void deserializeNBT(CompoundTag tag) {
		CompoundTag saved = tag.m_6426_();
		saved.m_128405_("Size", SLOTS);
		super.deserializeNBT(saved);
		for (int slot = 0; slot < SLOTS; slot++)
			if (stacks.get(slot).m_41613_() > 1)
				stacks.set(slot, stacks.get(slot).m_255036_(1));
	}

	/**
	 * Returns preferred when it is in range and empty, otherwise the lowest empty slot, otherwise
	 * -1. With preferred 1 filled and slot 0 empty, the result is 0.
	 */
	public int insertionSlot(int preferred) {
		if (preferred >= 0 && preferred < SLOTS && getStackInSlot(preferred).m_41619_())
			return preferred;
		for (int slot = 0; slot < SLOTS; slot++)
			if (getStackInSlot(slot).m_41619_())
				return slot;
		return -1;
	}

	/**
	 * Mirrors insertionSlot but scans downward, so without a usable preference the highest filled
	 * hook is emptied first.
	 */
	public int removalSlot(int preferred) {
		if (preferred >= 0 && preferred < SLOTS && !getStackInSlot(preferred).m_41619_())
			return preferred;
		for (int slot = SLOTS - 1; slot >= 0; slot--)
			if (!getStackInSlot(slot).m_41619_())
				return slot;
		return -1;
	}
}
