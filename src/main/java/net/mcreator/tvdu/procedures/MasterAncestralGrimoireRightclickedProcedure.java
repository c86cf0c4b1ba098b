/*
 * On right-click with magiclock at 0, a witch (witch at least 1) has witchlevelancestral and
 * witchlevel set to 10. The player then loses one item of the used type. With magiclock nonzero
 * nothing changes and the item is kept.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MasterAncestralGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		// A magic-blocked entity returns before any change, so the item is not consumed.
		if (entity != null && OthersideSystem.magicBlocked(entity))
			return;
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
			// A non-witch still loses the item below but gains no level.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchlevelancestral = 10;
					capability.witchlevel = 10;
					capability.markSyncDirty();
				});
			}
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				// Removes at most one item of the same type as the used stack. It may come from a
				// different slot than the stack that was clicked.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		}
	}
}
