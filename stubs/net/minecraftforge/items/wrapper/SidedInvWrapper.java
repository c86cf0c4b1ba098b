// Stand-in for Forge's SidedInvWrapper (not the real one): an item handler over the slots a WorldlyContainer offers one side.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class SidedInvWrapper implements IItemHandlerModifiable {
	protected final WorldlyContainer inv;
	protected final Direction side;

	public SidedInvWrapper(WorldlyContainer inv, Direction side) {
		this.inv = inv;
		this.side = side;
	}

	@SuppressWarnings("unchecked")
	public static LazyOptional<IItemHandlerModifiable>[] create(WorldlyContainer inv, Direction... sides) {
		LazyOptional<IItemHandlerModifiable>[] ret = new LazyOptional[sides.length];
		for (int x = 0; x < sides.length; x++) {
			final Direction side = sides[x];
			ret[x] = LazyOptional.of(() -> new SidedInvWrapper(inv, side));
		}
		return ret;
	}

	private int getSlot(int slot) {
		int[] slots = inv.m_7071_(side);
		return slot < slots.length ? slots[slot] : -1;
	}

	@Override
	public int getSlots() {
		return inv.m_7071_(side).length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		int i = getSlot(slot);
		return i == -1 ? ItemStack.f_41583_ : inv.m_8020_(i);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.m_41619_())
			return ItemStack.f_41583_;
		int containerSlot = getSlot(slot);
		if (containerSlot == -1 || !inv.m_7013_(containerSlot, stack) || !inv.m_7155_(containerSlot, stack, side))
			return stack;
		ItemStack stackInSlot = inv.m_8020_(containerSlot);
		int limit = Math.min(stack.m_41741_(), getSlotLimit(slot));
		if (!stackInSlot.m_41619_()) {
			if (stackInSlot.m_41613_() >= Math.min(stackInSlot.m_41741_(), limit) || !ItemHandlerHelper.canItemStacksStack(stack, stackInSlot))
				return stack;
			limit -= stackInSlot.m_41613_();
		}
		int moved = Math.min(limit, stack.m_41613_());
		if (!simulate) {
			ItemStack placed = stack.m_41777_();
			placed.m_41764_(stackInSlot.m_41619_() ? moved : stackInSlot.m_41613_() + moved);
			inv.m_6836_(containerSlot, placed);
			inv.m_6596_();
		}
		return moved >= stack.m_41613_() ? ItemStack.f_41583_ : ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		int containerSlot = getSlot(slot);
		// Forge also marks the container changed when it sets a slot; this stub only sets the
		// item.
		if (containerSlot != -1)
			inv.m_6836_(containerSlot, stack);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		if (amount == 0)
			return ItemStack.f_41583_;
		int containerSlot = getSlot(slot);
		if (containerSlot == -1)
			return ItemStack.f_41583_;
		ItemStack stackInSlot = inv.m_8020_(containerSlot);
		if (stackInSlot.m_41619_() || !inv.m_7157_(containerSlot, stackInSlot, side))
			return ItemStack.f_41583_;
		if (simulate)
			return ItemHandlerHelper.copyStackWithSize(stackInSlot, Math.min(stackInSlot.m_41613_(), amount));
		ItemStack ret = inv.m_7407_(containerSlot, Math.min(stackInSlot.m_41613_(), amount));
		inv.m_6596_();
		return ret;
	}

	@Override
	public int getSlotLimit(int slot) {
		return inv.m_6893_();
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		int containerSlot = getSlot(slot);
		return containerSlot != -1 && inv.m_7013_(containerSlot, stack);
	}
}
