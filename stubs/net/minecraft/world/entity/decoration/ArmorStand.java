// Stand-in for Minecraft's ArmorStand (not the real one): a LivingEntity holding hand and armour items, with the invisible/marker/no-base-plate flags saved; no poses.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
	private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
	private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
	private boolean marker, small, showArms, noBasePlate;

	public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
		super(type, level);
	}

	public ArmorStand(Level level, double x, double y, double z) {
		this(net.minecraft.world.entity.EntityType.f_20529_, level);
		m_6034_(x, y, z);
	}

	@Override
	public Iterable<ItemStack> m_6167_() { return handItems; }
	@Override
	public Iterable<ItemStack> m_6168_() { return armorItems; }

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot.m_20743_() == EquipmentSlot.Type.HAND)
			handItems.set(slot.m_20749_(), stack);
		else
			armorItems.set(slot.m_20749_(), stack);
	}

	/**
	 * Unlike the real ArmorStand, this writes no DisabledSlots or Pose entries, and its flags are
	 * plain fields rather than synced entity data.
	 */
	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128365_("ArmorItems", save(armorItems));
		tag.m_128365_("HandItems", save(handItems));
		tag.m_128379_("Invisible", m_20145_());
		tag.m_128379_("Small", small);
		tag.m_128379_("ShowArms", showArms);
		tag.m_128379_("NoBasePlate", noBasePlate);
		if (marker)
			tag.m_128379_("Marker", true);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		load(tag.m_128437_("ArmorItems", 10), armorItems);
		load(tag.m_128437_("HandItems", 10), handItems);
		m_6842_(tag.m_128471_("Invisible"));
		small = tag.m_128471_("Small");
		showArms = tag.m_128471_("ShowArms");
		noBasePlate = tag.m_128471_("NoBasePlate");
		marker = tag.m_128471_("Marker");
	}

	private static ListTag save(NonNullList<ItemStack> items) {
		ListTag list = new ListTag();
		for (ItemStack stack : items)
			list.add(stack.m_41739_(new CompoundTag()));
		return list;
	}

	private static void load(ListTag list, NonNullList<ItemStack> items) {
		// Slots past the end of the saved list keep their current item here, whereas the real
		// stand sets every slot and leaves missing ones empty.
		for (int i = 0; i < Math.min(list.size(), items.size()); i++)
			items.set(i, ItemStack.m_41712_(list.m_128728_(i)));
	}
}
