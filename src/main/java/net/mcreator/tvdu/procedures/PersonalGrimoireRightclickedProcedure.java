/*
 * The world and coordinates are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.QuickCastBook;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

// Right-clicking a personal grimoire quick-casts it on the server.
public class PersonalGrimoireRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// The cast only runs for a ServerPlayer with a non-null stack; any other entity is
		// ignored.
		if (entity instanceof ServerPlayer player && itemstack != null)
			QuickCastBook.cast(player, itemstack);
	}
}
