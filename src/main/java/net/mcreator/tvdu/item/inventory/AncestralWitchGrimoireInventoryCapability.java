package net.mcreator.tvdu.item.inventory;

import javax.annotation.Nonnull;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.world.inventory.Openancestralgrimoire1Menu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Subscribed on the default event bus with no mod id; the tossed-item check compares item types
 * only.
 */
@Mod.EventBusSubscriber
public class AncestralWitchGrimoireInventoryCapability {
	@SubscribeEvent
	public static void onItemDropped(ItemTossEvent event) {
		// Check if the dropped item is the "Ancestral Witch Grimoire"
		if (event.getEntity().getItem().getItem() == TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get()) {
			Player player = event.getPlayer();
			// Check if the player's open container is the Menu for the "Ancestral Witch Grimoire"
			if (player.containerMenu instanceof Openancestralgrimoire1Menu) {
				// Close the open container
				player.closeContainer();
			}
		}
	}

	public static ItemStackHandler create(ItemStack itemstack) {
		// Nine slots stored in the stack's "Inventory" tag, so contents travel with the item
		// stack.
		ItemStackHandler handler = new ItemStackHandler(9) {
			@Override
			protected void onContentsChanged(int slot) {
				itemstack.getOrCreateTag().put("Inventory", serializeNBT());
			}

			@Override
			public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
				// A grimoire can never be placed inside another grimoire's slots.
				if (stack.getItem() == TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get())
					return false;
				return true;
			}
		};
		if (itemstack.hasTag())
			handler.deserializeNBT(itemstack.getTag().getCompound("Inventory"));
		return handler;
	}
}
