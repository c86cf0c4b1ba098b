/*
 * Handles using the diary item. A vampire loses one matching item from their inventory and has a
 * 30% chance to gain one vampire level. Non-vampires get no effect.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ElijahDiaryRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
			if (entity instanceof Player _player) {
				ItemStack _setstack = (itemstack);
				// Removes at most one item whose type matches the used stack's item.
				_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
			// Only levels of 4 or below can rise, so the level tops out at 5. A level 4 vampire
			// who rolls under 0.3 reaches 5, and a level 5 vampire never changes.
			if (Math.random() < 0.3 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
				{
					final double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel + 1;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vampirelevel = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Your vampire level has progressed..."), false);
			}
		}
	}
}
