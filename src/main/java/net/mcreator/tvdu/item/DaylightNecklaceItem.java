package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.DaylightNecklaceCurioBaubleIsUnequippedProcedure;
import net.mcreator.tvdu.procedures.DaylightNecklaceCurioWhileBaubleIsEquippedTickProcedure;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Worn in a Curios slot. The mod's own accessory slots run the daylight ring's procedure for it
 * instead (artifact/JewelryEffects).
 */
public class DaylightNecklaceItem extends Item implements ICurioItem {
	public DaylightNecklaceItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		DaylightNecklaceCurioWhileBaubleIsEquippedTickProcedure.execute(slotContext.entity(), stack);
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		DaylightNecklaceCurioBaubleIsUnequippedProcedure.execute(slotContext.entity());
	}
}
