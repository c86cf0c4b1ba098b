/*
 * Records this grimoire as discovered by the player through GrimoireCollection.discover.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** Discovery-gated Ancient Grimoire (see AlchemyGrimoireRightclickedProcedure). */
public class AncientGrimoire1RightclickedProcedure {
	/**
	 * Only a ServerPlayer holding a non-null stack reaches discover; any other entity or a null
	 * stack does nothing.
	 */
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer player && itemstack != null)
			GrimoireCollection.discover(player, itemstack);
	}
}
