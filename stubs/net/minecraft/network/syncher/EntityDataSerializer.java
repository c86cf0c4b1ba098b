// Stand-in for Minecraft's EntityDataSerializer (not the real one): how a synced value is copied (no wire here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
	default T m_7020_(T value) {
		return value;
	}

	default T copy(T value) {
		return m_7020_(value);
	}

	default EntityDataAccessor<T> m_135021_(int id) {
		return new EntityDataAccessor<>(id, this);
	}
}
