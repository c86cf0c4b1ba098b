/*
 * Right-clicking the grimoire as a server player records it in GrimoireCollection; other entities
 * and null stacks do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class OriginalWitchGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemStack) {
		if (entity instanceof ServerPlayer player && itemStack != null)
			GrimoireCollection.discover(player, itemStack);
	}
}
