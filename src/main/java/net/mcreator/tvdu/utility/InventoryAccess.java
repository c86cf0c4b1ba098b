/*
 * Connects inventories to item handler capabilities. The three items overloads wrap the handler of
 * a stack, entity or block entity in an Optional. registerContainer and registerItems bind
 * handlers to a block entity type and to the mod's items during capability registration. load
 * first passes saved inventory NBT through migrate, then hands it to an ItemStackHandler. migrate
 * works on a copy of the tag, so the caller's tag is left as it was.
 */
package net.mcreator.tvdu.utility;

import java.util.Optional;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.item.inventory.AncestralWitchGrimoireInventoryCapability;
import net.mcreator.tvdu.item.inventory.GuitesterInventoryCapability;
import net.mcreator.tvdu.item.inventory.HerbPouchInventoryCapability;
import net.mcreator.tvdu.item.inventory.IronLocketInventoryCapability;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

public final class InventoryAccess {
	private InventoryAccess() {
	}

	public static Optional<IItemHandler> items(ItemStack stack) {
		return Optional.ofNullable(stack.getCapability(Capabilities.ItemHandler.ITEM));
	}

	public static Optional<IItemHandler> items(Entity entity) {
		return Optional.ofNullable(entity.getCapability(Capabilities.ItemHandler.ENTITY));
	}

	public static Optional<IItemHandler> items(BlockEntity blockEntity) {
		// A block entity that is not yet placed in a level has no level to query, so an empty
		// Optional is returned before any lookup.
		if (blockEntity.getLevel() == null)
			return Optional.empty();
		// The query passes a null side, which asks for the block's handler without choosing a
		// face.
		return Optional.ofNullable(blockEntity.getLevel().getCapability(Capabilities.ItemHandler.BLOCK, blockEntity.getBlockPos(), null));
	}

	public static <T extends BlockEntity & Container> void registerContainer(RegisterCapabilitiesEvent event, BlockEntityType<T> type) {
		// A side together with a WorldlyContainer gives a SidedInvWrapper limited to that side's
		// slots; a null side or a plain Container gets an InvWrapper over every slot.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type, (container, direction) -> direction != null && container instanceof WorldlyContainer worldly ? new SidedInvWrapper(worldly, direction) : new InvWrapper(container));
	}

	public static void registerItems(RegisterCapabilitiesEvent event) {
		// Each inventory item builds its handler from the stack it is queried on, so the contents
		// travel with that stack.
		event.registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> HerbPouchInventoryCapability.create(stack), TvduModItems.HERB_POUCH.get());
		event.registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> IronLocketInventoryCapability.create(stack), TvduModItems.IRON_LOCKET.get());
		event.registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> AncestralWitchGrimoireInventoryCapability.create(stack), TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get());
		event.registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> GuitesterInventoryCapability.create(stack), TvduModItems.GUITESTER.get());
		// The enchanted water bucket gets a fluid handler instead of an item handler.
		event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new FluidBucketWrapper(stack), TvduModItems.ENCHANTED_WATER_BUCKET.get());
	}

	public static void load(ItemStackHandler handler, HolderLookup.Provider registries, CompoundTag tag) {
		// Legacy entries are converted first, so deserializeNBT only ever reads the current stack
		// format.
		handler.deserializeNBT(registries, migrate(registries, tag));
	}

	// Rewrites legacy item entries (those with a "Count" field) into the current stack format
	public static CompoundTag migrate(HolderLookup.Provider registries, CompoundTag tag) {
		CompoundTag result = tag.copy();
		// getList yields an empty list when "Items" is absent or holds another type, so the loop
		// then does nothing; the list belongs to the copy, so set changes result.
		ListTag items = result.getList("Items", Tag.TAG_COMPOUND);
		for (int index = 0; index < items.size(); index++) {
			CompoundTag entry = items.getCompound(index);
			// Entries without "Count" are taken as already current and kept unchanged.
			if (!entry.contains("Count"))
				continue;
			ItemStack stack = ItemData.parse(registries, entry);
			// A legacy entry that parses to an empty stack is left in its old form rather than
			// replaced.
			if (stack.isEmpty())
				continue;
			CompoundTag serialized = (CompoundTag) stack.save(registries);
			// The saved stack carries no slot, so the old entry's "Slot" is copied over; a missing
			// slot reads as 0.
			serialized.putInt("Slot", entry.getInt("Slot"));
			// Replacing at the same index keeps the list's order and length.
			items.set(index, serialized);
		}
		return result;
	}
}
