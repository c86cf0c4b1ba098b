// Stand-in for Minecraft's EnchantmentHelper (not the real one): reads and writes the enchantment lists kept in an item's tag (StoredEnchantments for enchanted books), as the game does.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
	public static CompoundTag m_182443_(ResourceLocation id, int level) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("id", String.valueOf(id));
		tag.m_128376_("lvl", (short) level);
		return tag;
	}

	public static int m_182438_(CompoundTag tag) {
		return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
	}

	public static ResourceLocation m_182446_(CompoundTag tag) {
		return ResourceLocation.m_135820_(tag.m_128461_("id"));
	}

	public static ResourceLocation m_182432_(Enchantment enchantment) {
		return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
	}

	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		return stack.getEnchantmentLevel(enchantment);
	}

	public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
		return m_44843_(enchantment, stack);
	}

	public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
		if (stack.m_41619_())
			return 0;
		ResourceLocation id = m_182432_(enchantment);
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			ResourceLocation entryId = m_182446_(entry);
			if (entryId != null && entryId.equals(id))
				return m_182438_(entry);
		}
		return 0;
	}

	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		return m_44882_(stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_());
	}

	public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
		return m_44831_(stack);
	}

	public static Map<Enchantment, Integer> m_44882_(ListTag list) {
		Map<Enchantment, Integer> map = new LinkedHashMap<>();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			ResourceLocation id = m_182446_(entry);
			Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
			if (enchantment != null)
				map.put(enchantment, m_182438_(entry));
		}
		return map;
	}

	public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
		ListTag list = new ListTag();
		boolean book = stack.m_150930_(Items.f_42690_);
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
			Enchantment enchantment = entry.getKey();
			if (enchantment == null)
				continue;
			int level = entry.getValue();
			list.add(m_182443_(m_182432_(enchantment), level));
			if (book)
				addStoredEnchantment(stack, enchantment, level);
		}
		if (list.isEmpty())
			stack.m_41749_("Enchantments");
		else if (!book)
			stack.m_41700_("Enchantments", list);
	}

	public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
		m_44865_(enchantments, stack);
	}

	private static void addStoredEnchantment(ItemStack book, Enchantment enchantment, int level) {
		ListTag stored = EnchantedBookItem.m_41163_(book);
		ResourceLocation id = m_182432_(enchantment);
		for (int i = 0; i < stored.size(); i++) {
			CompoundTag entry = stored.m_128728_(i);
			if (id != null && id.equals(m_182446_(entry))) {
				if (m_182438_(entry) < level)
					entry.m_128376_("lvl", (short) level);
				return;
			}
		}
		stored.add(m_182443_(id, level));
		book.m_41784_().m_128365_("StoredEnchantments", stored);
	}
}
