package net.mcreator.tvdu.item.inventory;

import javax.annotation.Nonnull;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.world.inventory.LocketGUIMenu;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The item handler of one IronLocket stack, attached by the item's initCapabilities. Its 3 slots live in
 * the stack's "Inventory" tag, so the contents travel with the stack.
 */
@Mod.EventBusSubscriber
public class IronLocketInventoryCapability implements ICapabilityProvider {
	@SubscribeEvent
	public static void onItemDropped(ItemTossEvent event) {
		// Dropping the item closes its open menu.
		if (event.getEntity().getItem().getItem() == TvduModItems.IRON_LOCKET.get()) {
			Player player = event.getPlayer();
			if (player.containerMenu instanceof LocketGUIMenu) {
				player.closeContainer();
			}
		}
	}

	private final LazyOptional<ItemStackHandler> inventory;

	public IronLocketInventoryCapability(ItemStack itemstack) {
		this.inventory = LazyOptional.of(() -> create(itemstack));
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		return capability == ForgeCapabilities.ITEM_HANDLER ? this.inventory.cast() : LazyOptional.empty();
	}

	public static ItemStackHandler create(ItemStack itemstack) {
		ItemStackHandler handler = new ItemStackHandler(3) {
			@Override
			protected void onContentsChanged(int slot) {
				itemstack.getOrCreateTag().put("Inventory", serializeNBT());
			}

			@Override
			public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
				// The item can never be placed inside its own slots.
				return stack.getItem() != TvduModItems.IRON_LOCKET.get();
			}
		};
		if (itemstack.hasTag())
			handler.deserializeNBT(itemstack.getTag().getCompound("Inventory"));
		return handler;
	}
}
