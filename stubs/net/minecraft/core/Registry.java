// Stand-in for Minecraft's Registry (not the real one): ids, keys and values of one kind, kept in insertion order.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> m_123023_();

	default ResourceKey<? extends Registry<T>> key() {
		return m_123023_();
	}

	ResourceLocation m_7981_(T value);

	default ResourceLocation getKey(T value) {
		return m_7981_(value);
	}

	Optional<ResourceKey<T>> m_7854_(T value);

	int m_7447_(T value);

	default int getId(T value) {
		return m_7447_(value);
	}

	T m_7942_(int id);

	default T byId(int id) {
		return m_7942_(id);
	}

	T m_6246_(ResourceKey<T> key);

	default T get(ResourceKey<T> key) {
		return m_6246_(key);
	}

	T m_7745_(ResourceLocation id);

	default T get(ResourceLocation id) {
		return m_7745_(id);
	}

	default T m_123013_(ResourceKey<T> key) {
		T v = m_6246_(key);
		if (v == null)
			throw new IllegalStateException("Missing key in " + m_123023_() + ": " + key);
		return v;
	}

	default T getOrThrow(ResourceKey<T> key) {
		return m_123013_(key);
	}

	Set<ResourceLocation> m_6566_();

	default Set<ResourceLocation> keySet() {
		return m_6566_();
	}

	Set<Map.Entry<ResourceKey<T>, T>> m_6579_();

	default Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		return m_6579_();
	}

	boolean m_7804_(ResourceLocation id);

	default boolean containsKey(ResourceLocation id) {
		return m_7804_(id);
	}

	default Stream<T> m_123024_() {
		return StreamSupport.stream(spliterator(), false);
	}

	default Stream<T> stream() {
		return m_123024_();
	}

	Holder.Reference<T> m_246971_(ResourceKey<T> key);

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return m_246971_(key);
	}

	Holder<T> m_263177_(T value);

	default Holder<T> wrapAsHolder(T value) {
		return m_263177_(value);
	}

	static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).m_255290_(ResourceKey.m_135785_(registry.m_123023_(), id), value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		return m_122965_(registry, id, value);
	}
}
