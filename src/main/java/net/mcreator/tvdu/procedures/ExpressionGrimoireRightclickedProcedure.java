/*
 * On right-click, registers the clicked grimoire stack as discovered for the server-side player
 * through GrimoireCollection; null stacks and non-player or client-side entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ExpressionGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer player && itemstack != null)
			GrimoireCollection.discover(player, itemstack);
	}
}
