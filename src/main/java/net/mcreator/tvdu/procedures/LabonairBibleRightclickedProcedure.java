/*
 * Handles right-clicking the bible item for entities whose werewolf value is 1 or more but not 5.
 * A player loses one copy of the item. Each use then has a 5% chance to raise the werewolf level
 * by one.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LabonairBibleRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5) {
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				// Matching is by item type, not by the exact stack, so any one stack of the same
				// item can lose the count.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			// The level can grow only from 4 or below; for example, 4 becomes 5, and at 5 further
			// uses just consume the item.
			if (Math.random() < 0.05 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel <= 4) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.werewolflevel = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel + 1;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Your werewolf level has progressed..."), false);
			}
		}
	}
}
