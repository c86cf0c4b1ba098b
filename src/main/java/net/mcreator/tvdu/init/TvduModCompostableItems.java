package net.mcreator.tvdu.init;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@EventBusSubscriber
public class TvduModCompostableItems {
	@SubscribeEvent
	public static void addComposterItems(FMLCommonSetupEvent event) {
		// A chance of 1 means each item always raises the composter level.
		ComposterBlock.COMPOSTABLES.put((ItemLike) TvduModItems.ASHES.get(), 1F);
		ComposterBlock.COMPOSTABLES.put((ItemLike) TvduModItems.WHITE_OAK_ASH.get(), 1F);
		ComposterBlock.COMPOSTABLES.put((ItemLike) TvduModItems.RED_OAK_ASH.get(), 1F);
	}
}
