// Stand-in for Minecraft's Scoreboard (not the real one): which team each player name is on (nothing here joins one); no objectives.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	public PlayerTeam m_83500_(String player) {
		return teamsByPlayer.get(player);
	}
}
