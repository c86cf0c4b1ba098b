/*
 * Passes the ItemStack and player to GrimoireCollection.discover only when the entity is a
 * ServerPlayer and the stack is non-null; any other call does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class LocatorGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer player && itemstack != null) {
			GrimoireCollection.discover(player, itemstack);
		}
	}
}
