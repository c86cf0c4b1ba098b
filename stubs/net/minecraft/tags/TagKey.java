// Stand-in for Minecraft's TagKey (not the real one): a registry key plus a tag id, interned; membership comes from TagLoader.
package net.minecraft.tags;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	/**
	 * Keeps every key for good; Minecraft interns TagKeys weakly, so unused ones can be collected.
	 */
	private static final Map<String, TagKey<?>> VALUES = new ConcurrentHashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return (TagKey<T>) VALUES.computeIfAbsent(registry.m_135782_() + " / " + location, k -> new TagKey<>(registry, location));
	}

	public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return create(registry, location);
	}

	public boolean isFor(ResourceKey<? extends Registry<?>> other) {
		return registry == other;
	}

	@SuppressWarnings("unchecked")
	public <E> Optional<TagKey<E>> cast(ResourceKey<? extends Registry<E>> other) {
		return isFor(other) ? Optional.of((TagKey<E>) this) : Optional.empty();
	}

	public String toString() {
		return "TagKey[" + registry.m_135782_() + " / " + location + "]";
	}
}
