package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Records the right-clicked Alchemy Grimoire as discovered by the server player.
 */
public class AlchemyGrimoireRightclickedProcedure {
	/**
	 * Any other entity, or a null stack, is ignored without effect.
	 */
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer player && itemstack != null)
			GrimoireCollection.discover(player, itemstack);
	}
}
