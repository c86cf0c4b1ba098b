// Stand-in for Minecraft's EnchantedBookItem (not the real one): a book whose enchantments are kept under StoredEnchantments.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class EnchantedBookItem extends Item {
	public EnchantedBookItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return true;
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	public static ListTag m_41163_(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag != null ? tag.m_128437_("StoredEnchantments", 10) : new ListTag();
	}
}
