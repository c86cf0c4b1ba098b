/*
 * Sets the holder's persistent daylightring flag each inventory tick, but only when the holder's
 * display name equals the stack's owner tag; other holders leave the flag untouched.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DaylightRingItemInInventoryTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// magiclock at or below 1 enables the flag, so a value of 1 gives true and 2 gives false.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock <= 1) {
			if ((entity.getDisplayName().getString()).equals(itemstack.getOrCreateTag().getString("owner"))) {
				entity.getPersistentData().putBoolean("daylightring", true);
			}
		} else {
			if ((entity.getDisplayName().getString()).equals(itemstack.getOrCreateTag().getString("owner"))) {
				entity.getPersistentData().putBoolean("daylightring", false);
			}
		}
	}
}
