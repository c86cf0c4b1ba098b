// Stand-in for Forge's RangedWrapper (not the real one): a slot range of another handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Forge's checks each index against the range end and answers empty, the stack, 0 or false past
 * it; this stub forwards any index.
 */
public class RangedWrapper implements IItemHandlerModifiable {
	private final IItemHandlerModifiable compose;
	private final int minSlot;
	private final int maxSlot;

	public RangedWrapper(IItemHandlerModifiable compose, int minSlot, int maxSlotExclusive) {
		this.compose = compose;
		this.minSlot = minSlot;
		this.maxSlot = maxSlotExclusive;
	}

	@Override
	public int getSlots() {
		return maxSlot - minSlot;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return compose.getStackInSlot(slot + minSlot);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		return compose.insertItem(slot + minSlot, stack, simulate);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		return compose.extractItem(slot + minSlot, amount, simulate);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		compose.setStackInSlot(slot + minSlot, stack);
	}

	@Override
	public int getSlotLimit(int slot) {
		return compose.getSlotLimit(slot + minSlot);
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return compose.isItemValid(slot + minSlot, stack);
	}
}
