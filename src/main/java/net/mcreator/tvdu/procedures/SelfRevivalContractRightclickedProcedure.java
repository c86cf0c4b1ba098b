/*
 * Consumes one item matching the used contract's item type from a player's inventory and clears
 * the dead flag in the entity's variables.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SelfRevivalContractRightclickedProcedure {
	// PROCEDURE: consumes one contract from the player's inventory and clears their dead flag.

	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player)
			_player.m_150109_().m_36022_(p -> itemstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
		// The flag is cleared even when no matching item was removed, or when the entity is not a
		// player.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
			capability.dead = false;
			capability.markSyncDirty();
		});
	}
}
