/*
 * Shows the requesting player a numbered chat list of every player in the world, sorted by age
 * from highest down, with lines such as "1. Name - 42.0".
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RanksOfPlayersAgeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Sorting a copy leaves the world's own player list in its original order.
		List<Player> copy = new ArrayList<>(world.players());
		copy.sort(Comparator.<Player>comparingDouble(e -> TvduModVariables.variables(e).orElseGet(TvduModVariables.PlayerVariables::new).age).reversed());
		int rank = 1;
		for (var player : copy) {
			double age = TvduModVariables.variables(player).orElseGet(TvduModVariables.PlayerVariables::new).age;
			// Messages go out only on the server side; on the client the loop runs but shows
			// nothing.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal((rank + ". " + player.getDisplayName().getString() + " - " + age)), false);
			rank++;
		}
	}
}
