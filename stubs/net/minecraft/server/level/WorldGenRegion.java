// Stand-in for Minecraft's WorldGenRegion (not the real one): the part of a server level that world generation writes to; here it forwards to the level.
package net.minecraft.server.level;

public class WorldGenRegion {
	private final ServerLevel level;

	public WorldGenRegion(ServerLevel level) {
		this.level = level;
	}

	public ServerLevel m_6018_() {
		return level;
	}

	public ServerLevel getLevel() {
		return level;
	}
}
