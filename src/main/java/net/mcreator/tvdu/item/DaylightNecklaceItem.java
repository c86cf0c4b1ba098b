package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.DaylightNecklaceCurioBaubleIsUnequippedProcedure;
import net.mcreator.tvdu.procedures.DaylightNecklaceCurioWhileBaubleIsEquippedTickProcedure;
import net.mcreator.tvdu.procedures.DaylightRingRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Worn in a Curios slot. The mod's own accessory slots run the daylight ring's procedure for it
 * instead (artifact/JewelryEffects). Both protect only its owner, taken as the ring's is: by the
 * first right-click.
 */
public class DaylightNecklaceItem extends Item implements ICurioItem {
	public DaylightNecklaceItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		DaylightRingRightclickedProcedure.execute(entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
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
