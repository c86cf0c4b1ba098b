// Stand-in for Minecraft's Enchantment (not the real one): rarity, category, slots, levels, costs and compatibility as in the game, named from its registry id.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
	private final EquipmentSlot[] slots;
	private final Enchantment.Rarity rarity;
	public final EnchantmentCategory f_44672_;
	protected String f_44673_;

	protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
		this.rarity = rarity;
		this.f_44672_ = category;
		this.slots = slots;
	}

	public Enchantment.Rarity m_44699_() {
		return rarity;
	}

	public Enchantment.Rarity getRarity() {
		return m_44699_();
	}

	public int m_6586_() {
		return 1;
	}

	public int m_6183_(int level) {
		return 1 + level * 10;
	}

	public int m_6175_(int level) {
		return m_6183_(level) + 5;
	}

	public final boolean m_44695_(Enchantment other) {
		return m_5975_(other) && other.m_5975_(this);
	}

	public final boolean isCompatibleWith(Enchantment other) {
		return m_44695_(other);
	}

	protected boolean m_5975_(Enchantment other) {
		return this != other;
	}

	public String m_44704_() {
		if (f_44673_ == null) {
			ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(this);
			f_44673_ = key == null ? "enchantment.unregistered_sadface" : "enchantment." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
		}
		return f_44673_;
	}

	public String getDescriptionId() {
		return m_44704_();
	}

	public Component m_44700_(int level) {
		MutableComponent name = Component.m_237115_(m_44704_());
		name.m_130940_(m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY);
		if (level != 1 || m_6586_() != 1)
			name.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
		return name;
	}

	public Component getFullname(int level) {
		return m_44700_(level);
	}

	/**
	 * Here this defers to canApplyAtEnchantingTable, so a subclass overriding that also changes
	 * this check; in Forge this one tests only the category, and canApplyAtEnchantingTable goes
	 * through the item stack.
	 */
	public boolean m_6081_(ItemStack stack) {
		return canApplyAtEnchantingTable(stack);
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return f_44672_.m_7454_(stack.m_41720_());
	}

	public boolean m_6591_() {
		return false;
	}

	public boolean m_6589_() {
		return false;
	}

	public enum Rarity {
		COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

		private final int weight;

		Rarity(int weight) {
			this.weight = weight;
		}

		public int getWeight() {
			return weight;
		}
	}
}
