/*
 * A bucket holding the mod's enchanted-water fluid, exposed to Forge fluid handling through a
 * capability.
 */
package net.mcreator.tvdu.item;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModFluids;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class EnchantedWaterItem extends BucketItem {

	public EnchantedWaterItem() {
		// Single-stack, epic rarity, and leaves an empty bucket as its crafting remainder.
		super(TvduModFluids.ENCHANTED_WATER, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * Wraps the stack in a FluidBucketWrapper so fluid-handler code can query and drain it like a
	 * vanilla bucket.
	 */
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
		return new FluidBucketWrapper(stack);
	}

}
