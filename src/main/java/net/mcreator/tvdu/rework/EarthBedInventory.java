/*
 * Block entity for the earth bed that holds a four-slot container, opens an EarthBedMenu at its
 * own position and saves its items to NBT. The slot count, the list built in the field and the
 * list rebuilt on load all use 4 and must change together.
 */
package net.mcreator.tvdu.rework;

import net.mcreator.tvdu.ritual.EarthBedMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class EarthBedInventory extends RandomizableContainerBlockEntity {
	private NonNullList<ItemStack> items = NonNullList.m_122780_(4, ItemStack.f_41583_);
	/**
	 * The type comes from the registry lookup in JourneyContent, so this constructor only works
	 * after that registration has run.
	 */
	public EarthBedInventory(BlockPos p, BlockState s) { super(JourneyContent.earthType(), p, s); }
	@Override public int m_6643_() { return 4; }
	@Override protected NonNullList<ItemStack> m_7086_() { return items; }
	@Override protected void m_6520_(NonNullList<ItemStack> list) { items = list; }
	@Override protected Component m_6820_() { return Component.m_237115_("gui.tvdu.earth_bed"); }
	@Override protected AbstractContainerMenu m_6555_(int id, Inventory inv) { return new EarthBedMenu(id, inv, m_58899_()); }
	@Override protected void m_183515_(CompoundTag t) { super.m_183515_(t); ContainerHelper.m_18973_(t, items); }
	/**
	 * The list is rebuilt empty before reading, so slots absent from the tag end up empty instead
	 * of keeping earlier contents.
	 */
	@Override public void m_142466_(CompoundTag t) { super.m_142466_(t); items = NonNullList.m_122780_(4, ItemStack.f_41583_); ContainerHelper.m_18980_(t, items); }
}
