/*
 * Passes a grimoire right-click to GrimoireCollection.discover, but only for a server-side player
 * with a non-null stack. Any other caller returns silently.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Right-clicking an arcane grimoire lets a server-side player discover it.
 */
public class ArcaneGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (!(entity instanceof ServerPlayer player) || itemstack == null) return;
		GrimoireCollection.discover(player, itemstack);
	}
}
