/*
 * Clears the persistent daylightring flag when the owner drops the ring, so an owned ring stops
 * granting it once it leaves the inventory.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DaylightRingItemIsDroppedByPlayerProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Both branches write false, so the magiclock value does not affect the result; only the
		// owner-name match decides whether the flag is cleared.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock <= 1) {
			if ((entity.getDisplayName().getString()).equals(itemstack.getOrCreateTag().getString("owner"))) {
				entity.getPersistentData().putBoolean("daylightring", false);
			}
		} else {
			if ((entity.getDisplayName().getString()).equals(itemstack.getOrCreateTag().getString("owner"))) {
				entity.getPersistentData().putBoolean("daylightring", false);
			}
		}
	}
}
