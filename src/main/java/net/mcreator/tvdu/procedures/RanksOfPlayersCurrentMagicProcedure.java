/*
 * Ranks all players in the world by magiccurrent, highest first, and shows each as a numbered chat
 * line to the requesting player on the server side.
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

public class RanksOfPlayersCurrentMagicProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		List<Player> copy = new ArrayList<>(world.players());
		// reversed() puts the highest value first, and List.sort is stable, so equal values keep
		// their world order.
		copy.sort(Comparator.<Player>comparingDouble(e -> TvduModVariables.variables(e).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent).reversed());
		int rank = 1;
		for (var player : copy) {
			double magic = TvduModVariables.variables(player).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent;
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal((rank + ". " + player.getDisplayName().getString() + " - " + magic)), false);
			rank++;
		}
	}
}
