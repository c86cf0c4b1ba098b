/*
 * Ranks all players in the world by magicmax, highest first, and sends each as a numbered line to
 * the requesting player's chat on the server side.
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

public class RanksOfPlayersProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		List<Player> copy = new ArrayList<>(world.players());
		// A player without the capability sorts by the magicmax of a newly constructed
		// PlayerVariables.
		copy.sort(Comparator.<Player>comparingDouble(e -> TvduModVariables.variables(e).orElseGet(TvduModVariables.PlayerVariables::new).magicmax).reversed());
		int rank = 1;
		for (var player : copy) {
			double magic = TvduModVariables.variables(player).orElseGet(TvduModVariables.PlayerVariables::new).magicmax;
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal((rank + ". " + player.getDisplayName().getString() + " - " + magic)), false);
			rank++;
		}
	}
}
