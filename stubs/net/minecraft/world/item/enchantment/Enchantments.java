// Stand-in for Minecraft's Enchantments (not the real one): the vanilla enchantments the mod names, registered under their game ids with the game's levels and costs.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
	/**
	 * Unlike the game's frost walker, which also refuses to combine with depth strider, this stub
	 * overrides no compatibility check, so only the default rules apply.
	 */
	public static final Enchantment f_44974_ = m_44992_("frost_walker", new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[] {EquipmentSlot.FEET}) {
		@Override
		public int m_6183_(int level) {
			return level * 10;
		}

		@Override
		public int m_6175_(int level) {
			return m_6183_(level) + 15;
		}

		@Override
		public boolean m_6591_() {
			return true;
		}

		@Override
		public int m_6586_() {
			return 2;
		}
	});
	public static final Enchantment FROST_WALKER = f_44974_;
	public static final Enchantment f_44986_ = m_44992_("unbreaking", new Enchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, EquipmentSlot.values()) {
		@Override
		public int m_6183_(int level) {
			return 5 + (level - 1) * 8;
		}

		@Override
		public int m_6175_(int level) {
			return super.m_6183_(level) + 50;
		}

		@Override
		public int m_6586_() {
			return 3;
		}

		@Override
		public boolean m_6081_(ItemStack stack) {
			return stack.m_41763_() || super.m_6081_(stack);
		}
	});
	public static final Enchantment f_44962_ = m_44992_("mending", new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values()) {
		@Override
		public int m_6183_(int level) {
			return level * 25;
		}

		@Override
		public int m_6175_(int level) {
			return m_6183_(level) + 50;
		}

		@Override
		public boolean m_6591_() {
			return true;
		}
	});

	private static Enchantment m_44992_(String name, Enchantment enchantment) {
		ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), enchantment);
		return enchantment;
	}
}
