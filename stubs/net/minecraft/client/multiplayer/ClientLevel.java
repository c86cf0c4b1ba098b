// Stand-in for Minecraft's ClientLevel (not the real one): the client's copy of a dimension (a client-side Level); the
// launcher adds the local player under its server player's id, as the login packet does; no server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}

	public void addPlayer(int id, AbstractClientPlayer player) {
		player.m_20234_(id);
		m_7967_(player);
	}

	public Iterable<Entity> entitiesForRendering() {
		return allEntities();
	}

	public Iterable<Entity> m_104735_() {
		return entitiesForRendering();
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}
}
