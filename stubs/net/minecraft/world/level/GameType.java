// Stand-in for Minecraft's GameType (not the real one): the four game modes with their ids and names.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"), SPECTATOR(3, "spectator");

	private final int id;
	private final String name;

	GameType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean m_46407_() {
		return this == ADVENTURE || this == SPECTATOR;
	}

	public boolean isBlockPlacingRestricted() {
		return m_46407_();
	}

	public boolean m_46408_() {
		return this == CREATIVE;
	}

	public boolean isCreative() {
		return m_46408_();
	}

	public static GameType m_46393_(int id) {
		for (GameType t : values())
			if (t.id == id)
				return t;
		return SURVIVAL;
	}

	public static GameType byId(int id) {
		return m_46393_(id);
	}

	public static GameType m_46402_(String name) {
		return m_46400_(name, SURVIVAL);
	}

	public static GameType byName(String name) {
		return m_46402_(name);
	}

	public static GameType m_46400_(String name, GameType def) {
		for (GameType t : values())
			if (t.name.equals(name))
				return t;
		return def;
	}
}
