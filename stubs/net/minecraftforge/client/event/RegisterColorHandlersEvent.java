// Stand-in for Forge's RegisterColorHandlersEvent (not the real one): records block and item tint handlers (rendering is not rebuilt).
package net.minecraftforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import java.util.Map;

/**
 * Neither event offers Forge's getBlockColors or getItemColors.
 */
public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
	public static class Block extends RegisterColorHandlersEvent {
		private final Map<net.minecraft.world.level.block.Block, BlockColor> colors;

		public Block(Map<net.minecraft.world.level.block.Block, BlockColor> colors) {
			this.colors = colors;
		}

		public void register(BlockColor blockColor, net.minecraft.world.level.block.Block... blocks) {
			for (net.minecraft.world.level.block.Block block : blocks)
				colors.put(block, blockColor);
		}
	}

	public static class Item extends RegisterColorHandlersEvent {
		private final Map<ItemLike, ItemColor> colors;

		public Item(Map<ItemLike, ItemColor> colors) {
			this.colors = colors;
		}

		/**
		 * Keys by the ItemLike as given; vanilla ItemColors keys by its asItem().
		 */
		public void register(ItemColor itemColor, ItemLike... items) {
			for (ItemLike item : items)
				colors.put(item, itemColor);
		}
	}
}
