// Stand-in for Minecraft's GameProfileCache (not the real one): profiles seen by this server, by name (any case) and by id; in memory only.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class GameProfileCache {
	private final Map<String, GameProfile> byName = new HashMap<>();
	private final Map<UUID, GameProfile> byId = new HashMap<>();

	public void add(GameProfile profile) {
		if (profile.getName() != null)
			byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
		if (profile.getId() != null)
			byId.put(profile.getId(), profile);
	}

	public Optional<GameProfile> get(String name) {
		return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
	}

	public Optional<GameProfile> m_10996_(String name) {
		return get(name);
	}

	public Optional<GameProfile> get(UUID id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Optional<GameProfile> m_11002_(UUID id) {
		return get(id);
	}
}
