// Stand-in for Minecraft's Scoreboard (not the real one): teams and which team each player name is on; no objectives.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, PlayerTeam> teamsByName = new LinkedHashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	public PlayerTeam m_83489_(String name) {
		return teamsByName.get(name);
	}

	public PlayerTeam m_83492_(String name) {
		PlayerTeam team = m_83489_(name);
		if (team != null)
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		team = new PlayerTeam(this, name);
		teamsByName.put(name, team);
		return team;
	}

	public boolean m_6546_(String player, PlayerTeam team) {
		if (m_83500_(player) != null)
			m_83495_(player);
		teamsByPlayer.put(player, team);
		return team.m_6809_().add(player);
	}

	public boolean m_83495_(String player) {
		PlayerTeam team = m_83500_(player);
		if (team == null)
			return false;
		teamsByPlayer.remove(player);
		team.m_6809_().remove(player);
		return true;
	}

	public PlayerTeam m_83500_(String player) {
		return teamsByPlayer.get(player);
	}
}
