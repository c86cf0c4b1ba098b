/*
 * Declares a very rare enchantment for the main-hand slot. Its category is registered through
 * Forge under the name tvdu_powered when the class loads.
 */
package net.mcreator.tvdu.enchantment;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * The category test wraps both the candidate item and GLOBAL_ASCENDANT in fresh stacks on each
 * call, so only the item type decides the match.
 */
public class PoweredEnchantment extends Enchantment {
	/**
	 * Only the global ascendant takes this enchantment; the Hic mundus conservandus est spell puts it
	 * there.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("tvdu_powered", item -> Ingredient.m_43927_(new ItemStack(TvduModItems.GLOBAL_ASCENDANT.get())).test(new ItemStack(item)));

	public PoweredEnchantment() {
		super(Enchantment.Rarity.VERY_RARE, ENCHANTMENT_CATEGORY, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
	}

	@Override
	public int m_6586_() {
		return 1;
	}
}
