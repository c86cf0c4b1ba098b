// Stand-in for authlib's GameProfile (not the real one): a player's id, name and properties.
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

import java.util.UUID;

public class GameProfile {
	private final UUID id;
	private final String name;
	private final PropertyMap properties = new PropertyMap();
	private boolean legacy;

	public GameProfile(UUID id, String name) {
		if (id == null && (name == null || name.isBlank()))
			throw new IllegalArgumentException("Name and ID cannot both be blank");
		this.id = id;
		this.name = name;
	}

	public UUID getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public PropertyMap getProperties() {
		return properties;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof GameProfile p))
			return false;
		return java.util.Objects.equals(id, p.id) && java.util.Objects.equals(name, p.name);
	}

	public int hashCode() {
		return 31 * (id != null ? id.hashCode() : 0) + (name != null ? name.hashCode() : 0);
	}

	public String toString() {
		return "GameProfile[id=" + id + ",name=" + name + ",properties=" + properties + ",legacy=" + legacy + "]";
	}
}
