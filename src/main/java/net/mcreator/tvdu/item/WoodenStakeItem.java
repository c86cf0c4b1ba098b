package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Wooden stake, a sword-like tool. The int is its durability: the ritual stakes pass 100, or 0
 * for immortal ones.
 */
public class WoodenStakeItem extends SwordItem {
	public WoodenStakeItem() {
		this(100);
	}

	public WoodenStakeItem(int uses) {
		super(new Tier() {
			public int m_6609_() {
				return uses;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_();
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
