// Stand-in for Forge's BuildCreativeModeTabContentsEvent (not the real one): a mod-bus event per creative tab; the stacks accepted are
// kept in order in getEntries (a stack is the same entry as another of the same item and tag).
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> tabKey;
	private final MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries;

	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries) {
		this.tab = tab;
		this.tabKey = tabKey;
		this.entries = entries;
	}

	public CreativeModeTab getTab() {
		return tab;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	public MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> getEntries() {
		return entries;
	}

	@Override
	public void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
		if (entries.contains(stack))
			throw new IllegalStateException("Accidentally adding element " + stack + " to the tab twice");
		entries.put(stack, visibility);
	}
}
