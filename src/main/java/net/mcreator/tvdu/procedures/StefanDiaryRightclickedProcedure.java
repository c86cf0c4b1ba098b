/*
 * Consumes the diary for vampire players and may raise their vampire level by one; non-vampires
 * are left untouched and keep the item.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class StefanDiaryRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = itemstack;
				// One item is removed by matching item type, not the exact stack, so any diary in
				// the inventory may be taken.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			// This is a 20% roll, and the level ≤ 4 test caps the result at 5: for example, 4
			// becomes 5, while 5 no longer advances.
			if (Math.random() < 0.2 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vampirelevel = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampirelevel + 1;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Your vampire level has progressed..."), (false));
			}
		}
	}
}
