// Stand-in for Minecraft's MappedRegistry (not the real one): a registry in insertion order, keyed by ResourceLocation.
package net.minecraft.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
	private final Map<T, ResourceKey<T>> keys = new IdentityHashMap<>();
	private final List<T> byId = new ArrayList<>();
	private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@SuppressWarnings("unchecked")
	public Holder.Reference<T> m_255290_(ResourceKey<T> k, T value) {
		// Reusing an id replaces the old value in place and keeps its numeric id, whereas
		// Minecraft throws IllegalStateException on a duplicate key.
		T old = byLocation.put(k.m_135782_(), value);
		if (old != null) {
			keys.remove(old);
			byId.set(byId.indexOf(old), value);
		} else
			byId.add(value);
		keys.put(value, k);
		return m_246971_(k);
	}

	public Holder.Reference<T> register(ResourceKey<T> k, T value) {
		return m_255290_(k, value);
	}

	@Override
	public ResourceKey<? extends Registry<T>> m_123023_() {
		return key;
	}

	@Override
	public ResourceLocation m_7981_(T value) {
		ResourceKey<T> k = keys.get(value);
		return k == null ? null : k.m_135782_();
	}

	@Override
	public Optional<ResourceKey<T>> m_7854_(T value) {
		return Optional.ofNullable(keys.get(value));
	}

	@Override
	public int m_7447_(T value) {
		return byId.indexOf(value);
	}

	@Override
	public T m_7942_(int id) {
		return id >= 0 && id < byId.size() ? byId.get(id) : null;
	}

	@Override
	public T m_6246_(ResourceKey<T> k) {
		return k == null ? null : byLocation.get(k.m_135782_());
	}

	@Override
	public T m_7745_(ResourceLocation id) {
		return byLocation.get(id);
	}

	@Override
	public Set<ResourceLocation> m_6566_() {
		return new LinkedHashSet<>(byLocation.keySet());
	}

	@Override
	public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
		Set<Map.Entry<ResourceKey<T>, T>> s = new LinkedHashSet<>();
		for (T v : byId)
			s.add(new AbstractMap.SimpleImmutableEntry<>(keys.get(v), v));
		return s;
	}

	@Override
	public boolean m_7804_(ResourceLocation id) {
		return byLocation.containsKey(id);
	}

	@Override
	public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
		// Makes a holder for any key, registered or not, whereas Minecraft throws
		// IllegalStateException for a key missing from the registry.
		return holders.computeIfAbsent(k.m_135782_(), id -> new Holder.Reference<>(this, k));
	}

	@Override
	public Holder<T> m_263177_(T value) {
		ResourceKey<T> k = keys.get(value);
		return k == null ? Holder.m_205709_(value) : m_246971_(k);
	}

	@Override
	public Iterator<T> iterator() {
		return new ArrayList<>(byId).iterator();
	}
}
