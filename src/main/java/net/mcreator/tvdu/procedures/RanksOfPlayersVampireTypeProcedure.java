/*
 * Lists every player of the level, non-vampires included, ranked by vampire from highest down, but
 * only for a requester who is a Player with vampire at least 1. Messages are sent only on the
 * server side.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class RanksOfPlayersVampireTypeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1 && entity instanceof Player _player) {
			// A LevelAccessor that is not a Level ends the call without any message.
			if (!(world instanceof Level _lvl0))
				return;
			List<Player> copy = new ArrayList<>(_lvl0.players());
			copy.sort(Comparator.<Player>comparingDouble(e -> TvduModVariables.variables(e).orElseGet(TvduModVariables.PlayerVariables::new).vampire).reversed());
			int rank = 1;
			for (var player : copy) {
				// Assigning vampire to a double means a value of 3 prints as "3.0".
				double vampireBloodAmount = TvduModVariables.variables(player).orElseGet(TvduModVariables.PlayerVariables::new).vampire;
				if (!_player.level().isClientSide())
					_player.displayClientMessage(Component.literal((rank + ". " + player.getDisplayName().getString() + " - " + vampireBloodAmount)), false);
				// Ranks follow list position, so tied values still get consecutive numbers.
				rank++;
			}
		}
	}
}
