// Stand-in for Minecraft's DimensionDataStorage (not the real one): saved data by name; computeIfAbsent gives the live object, else loads it from the tag last saved under that name, else creates it; save() keeps each dirty object's tag in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		T data = m_164858_(load, name);
		if (data != null)
			return data;
		T made = create.get();
		m_164855_(name, made);
		return made;
	}

	public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return m_164861_(load, create, name);
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
		SavedData data = cache.get(name);
		if (data == null && !cache.containsKey(name) && saved.containsKey(name)) {
			data = load.apply(saved.get(name).m_128469_("data"));
			cache.put(name, data);
		}
		return (T) data;
	}

	public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) {
		return m_164858_(load, name);
	}

	public void m_164855_(String name, SavedData data) {
		cache.put(name, data);
	}

	public void set(String name, SavedData data) {
		m_164855_(name, data);
	}

	public void m_78151_() {
		for (Map.Entry<String, SavedData> e : cache.entrySet())
			if (e.getValue() != null && e.getValue().m_77764_()) {
				CompoundTag tag = new CompoundTag();
				tag.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
				saved.put(e.getKey(), tag);
				e.getValue().m_77760_(false);
			}
	}

	public void save() {
		m_78151_();
	}
}
