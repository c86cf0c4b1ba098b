// Stand-in for Minecraft's Holder (not the real one): a value with its optional registry key; tags answered from the tag files.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public interface Holder<T> {
	T m_203334_();

	default T value() {
		return m_203334_();
	}

	Optional<ResourceKey<T>> m_203543_();

	default Optional<ResourceKey<T>> unwrapKey() {
		return m_203543_();
	}

	default boolean m_203565_(ResourceKey<T> key) {
		return m_203543_().map(key::equals).orElse(false);
	}

	default boolean is(ResourceKey<T> key) {
		return m_203565_(key);
	}

	default boolean m_203373_(ResourceLocation id) {
		return m_203543_().map(k -> k.m_135782_().equals(id)).orElse(false);
	}

	default boolean is(ResourceLocation id) {
		return m_203373_(id);
	}

	default boolean m_203656_(TagKey<T> tag) {
		return m_203543_().map(k -> TagLoader.contains(tag, k.m_135782_())).orElse(false);
	}

	default boolean is(TagKey<T> tag) {
		return m_203656_(tag);
	}

	static <T> Holder<T> m_205709_(T value) {
		return new Direct<>(value);
	}

	static <T> Holder<T> direct(T value) {
		return m_205709_(value);
	}

	record Direct<T>(T value) implements Holder<T> {
		@Override
		public T m_203334_() {
			return value;
		}

		@Override
		public Optional<ResourceKey<T>> m_203543_() {
			return Optional.empty();
		}
	}

	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final Registry<T> owner;

		public Reference(Registry<T> owner, ResourceKey<T> key) {
			this.owner = owner;
			this.key = key;
		}

		public ResourceKey<T> m_205785_() {
			return key;
		}

		public ResourceKey<T> key() {
			return m_205785_();
		}

		@Override
		public T m_203334_() {
			// Gives null when there is no owner or the owner holds no value for the key, whereas
			// Minecraft throws IllegalStateException for an unbound reference.
			return owner == null ? null : owner.m_6246_(key);
		}

		@Override
		public Optional<ResourceKey<T>> m_203543_() {
			return Optional.of(key);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Reference<?> r && r.key.equals(key);
		}

		@Override
		public int hashCode() {
			return key.hashCode();
		}

		@Override
		public String toString() {
			return "Reference{" + key + "}";
		}
	}
}
