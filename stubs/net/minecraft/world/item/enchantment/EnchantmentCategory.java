// Stand-in for Minecraft's EnchantmentCategory (not the real one): which items an enchantment fits, with Forge's create(name, predicate).
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;

/**
 * Only eight categories exist here; Minecraft also has WEAPON, DIGGER, FISHING_ROD, TRIDENT, BOW
 * and CROSSBOW.
 */
public final class EnchantmentCategory {
	public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", item -> item instanceof ArmorItem);
	public static final EnchantmentCategory ARMOR_FEET = new EnchantmentCategory("ARMOR_FEET", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.FEET);
	public static final EnchantmentCategory ARMOR_LEGS = new EnchantmentCategory("ARMOR_LEGS", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.LEGS);
	public static final EnchantmentCategory ARMOR_CHEST = new EnchantmentCategory("ARMOR_CHEST", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.CHEST);
	public static final EnchantmentCategory ARMOR_HEAD = new EnchantmentCategory("ARMOR_HEAD", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD);
	public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::m_41463_);
	/**
	 * Unlike Minecraft, only armor counts as wearable here, not other equipable items or blocks.
	 */
	public static final EnchantmentCategory WEARABLE = new EnchantmentCategory("WEARABLE", item -> item instanceof ArmorItem);
	public static final EnchantmentCategory VANISHABLE = new EnchantmentCategory("VANISHABLE", item -> item.m_41463_() || item instanceof CompassItem);
	private final String name;
	private final Predicate<Item> delegate;

	private EnchantmentCategory(String name, Predicate<Item> delegate) {
		this.name = name;
		this.delegate = delegate;
	}

	public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
		return new EnchantmentCategory(name, delegate);
	}

	public boolean m_7454_(Item item) {
		return delegate.test(item);
	}

	public String name() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
