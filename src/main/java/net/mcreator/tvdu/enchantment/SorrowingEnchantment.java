/*
 * Defines a very rare main-hand enchantment whose category accepts only items matching the mod's
 * KNIFE stack and that adds two vanilla enchantments to the set it refuses to combine with.
 */
package net.mcreator.tvdu.enchantment;

import java.util.List;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class SorrowingEnchantment extends Enchantment {
	/**
	 * The lambda calls KNIFE.get() on each test and not at class load, building a fresh ingredient
	 * and stack per item checked.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("tvdu_sorrowing", item -> Ingredient.m_43927_(new ItemStack(TvduModItems.KNIFE.get())).test(new ItemStack(item)));

	public SorrowingEnchantment() {
		super(Enchantment.Rarity.VERY_RARE, ENCHANTMENT_CATEGORY, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
	}

	@Override
	public int m_6183_(int level) {
		// Together with m_6175_ this gives a range 5 wide at each level: level 2 gives 21 here and
		// 26 there.
		int i = 1;
		return i + level * 10;
	}

	@Override
	public int m_6175_(int level) {
		int i = 6;
		return i + level * 10;
	}

	@Override
	public int m_6586_() {
		return 4;
	}

	@Override
	protected boolean m_5975_(Enchantment other) {
		// Keeps the parent's compatibility rule and also excludes the two listed vanilla
		// enchantments.
		return super.m_5975_(other) && !List.of(Enchantments.f_44986_, Enchantments.f_44962_).contains(other);
	}

	@Override
	public boolean m_6589_() {
		return true;
	}
}
