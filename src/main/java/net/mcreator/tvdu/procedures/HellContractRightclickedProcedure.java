/*
 * Passes the held stack to HellSystem.acceptItem only when the user is a server player; other
 * entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.hell.HellSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/** Offers the held item to the Hell Contract. */
public final class HellContractRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (!(entity instanceof ServerPlayer p)) return;
		HellSystem.acceptItem(p, itemstack);
	}

}
