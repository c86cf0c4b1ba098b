/*
 * When a vampire (level 1 or more) or a psychic (level 2 or more) drinks the bottle of blood,
 * their hunger is refilled and their saturation raised.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BottleOfBloodPlayerFinishesUsingItemProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1
				|| (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 2)) {
			if (entity instanceof Player _player)
				_player.getFoodData().setFoodLevel((int) Math.min((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) + 20, 20));
			if (entity instanceof Player _player)
				_player.getFoodData().setSaturation((float) ((entity instanceof Player _plr ? _plr.getFoodData().getSaturationLevel() : 0) + 20));
		}
	}

}
