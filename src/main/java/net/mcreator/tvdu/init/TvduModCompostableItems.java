/*
 * Makes the three ash items compostable during common setup. Each has a chance of 1, so every item
 * put into a composter raises its level.
 */
package net.mcreator.tvdu.init;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TvduModCompostableItems {
	@SubscribeEvent
	public static void addComposterItems(FMLCommonSetupEvent event) {
		ComposterBlock.COMPOSTABLES.put((ItemLike) TvduModItems.ASHES.get(), 1F);
		ComposterBlock.COMPOSTABLES.put((ItemLike) TvduModItems.WHITE_OAK_ASH.get(), 1F);
		ComposterBlock.COMPOSTABLES.put((ItemLike) TvduModItems.RED_OAK_ASH.get(), 1F);
	}
}
