// Stand-in for Minecraft's EntityDataAccessor (not the real one): the id and serializer of one synced entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	private final int id;
	private final EntityDataSerializer<T> serializer;

	public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	public int m_135015_() {
		return id;
	}

	public int getId() {
		return id;
	}

	public EntityDataSerializer<T> getSerializer() {
		return serializer;
	}

	public boolean equals(Object o) {
		return this == o || o instanceof EntityDataAccessor<?> a && a.id == id;
	}

	public int hashCode() {
		return id;
	}

	public String toString() {
		return "<entity data: " + id + ">";
	}
}
