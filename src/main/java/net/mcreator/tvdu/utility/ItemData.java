/*
 * Wraps ItemStack tag access: has and get report the tag as it is, read never returns null, and
 * edit attaches a tag when one is missing.
 */
package net.mcreator.tvdu.utility;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ItemData {
	private ItemData() {}

	public static boolean has(ItemStack stack) {
		return stack.hasTag();
	}

	public static CompoundTag get(ItemStack stack) {
		return stack.getTag();
	}

	public static CompoundTag read(ItemStack stack) {
		// A missing tag yields a new CompoundTag not attached to the stack, so writing to it
		// changes nothing on the item.
		return stack.hasTag() ? stack.getTag() : new CompoundTag();
	}

	public static CompoundTag edit(ItemStack stack) {
		return stack.getOrCreateTag();
	}

	public static ItemStack parse(HolderLookup.Provider registries, CompoundTag tag) {
		return ItemStack.of(tag);
	}
}
