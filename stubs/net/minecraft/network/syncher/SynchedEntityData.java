// Stand-in for Minecraft's SynchedEntityData (not the real one): an entity's synced values by accessor; ids are given per class hierarchy
// as the host does; define/get/set keep the values (nothing is sent).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<? extends Entity>, Integer> ENTITY_ID_POOL = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, DataItem<?>> itemsById = new HashMap<>();
	private boolean isDirty;

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		synchronized (ENTITY_ID_POOL) {
			int id;
			if (ENTITY_ID_POOL.containsKey(clazz)) {
				id = ENTITY_ID_POOL.get(clazz) + 1;
			} else {
				int parentMax = 0;
				Class<?> c = clazz;
				while (c != Entity.class) {
					c = c.getSuperclass();
					if (ENTITY_ID_POOL.containsKey(c)) {
						parentMax = ENTITY_ID_POOL.get(c) + 1;
						break;
					}
				}
				id = parentMax;
			}
			if (id > 254)
				throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
			ENTITY_ID_POOL.put(clazz, id);
			return serializer.m_135021_(id);
		}
	}

	public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		return defineId(clazz, serializer);
	}

	public <T> void define(EntityDataAccessor<T> accessor, T value) {
		int id = accessor.m_135015_();
		if (id > 254)
			throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
		if (itemsById.containsKey(id))
			throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		itemsById.put(id, new DataItem<>(accessor, value));
	}

	public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
		define(accessor, value);
	}

	@SuppressWarnings("unchecked")
	private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
		DataItem<?> item = itemsById.get(accessor.m_135015_());
		if (item == null)
			throw new IllegalArgumentException("Could not find data item for " + entity.getClass() + ": id " + accessor.m_135015_());
		return (DataItem<T>) item;
	}

	public <T> T get(EntityDataAccessor<T> accessor) {
		return getItem(accessor).value;
	}

	public <T> T m_135370_(EntityDataAccessor<T> accessor) {
		return get(accessor);
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		set(accessor, value, false);
	}

	public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
		set(accessor, value);
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
		DataItem<T> item = getItem(accessor);
		// A changed value does not call the entity's onSyncedDataUpdated here, unlike Minecraft,
		// so entity code that reacts to that callback never runs.
		if (force || !java.util.Objects.equals(value, item.value)) {
			item.value = value;
			item.dirty = true;
			isDirty = true;
		}
	}

	/**
	 * Nothing in this stub clears the flag, unlike Minecraft, where packing the dirty values for
	 * sending resets it.
	 */
	public boolean isDirty() {
		return isDirty;
	}

	private static class DataItem<T> {
		final EntityDataAccessor<T> accessor;
		T value;
		boolean dirty;

		DataItem(EntityDataAccessor<T> accessor, T value) {
			this.accessor = accessor;
			this.value = value;
		}
	}
}
