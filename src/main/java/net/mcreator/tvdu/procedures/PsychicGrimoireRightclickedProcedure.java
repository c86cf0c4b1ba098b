/*
 * Hands a right-clicked grimoire stack to GrimoireCollection.discover for the clicking player, and
 * does nothing for entities other than ServerPlayer or for a null stack.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class PsychicGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (!(entity instanceof ServerPlayer sp))
			return;
		if (itemstack == null)
			return;
		GrimoireCollection.discover(sp, itemstack);
	}
}
