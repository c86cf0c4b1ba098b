// Stand-in for Minecraft's RegistryAccess (not the real one): looks registries up by key, the built-in ones first, others made empty on first use.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
	RegistryAccess BUILT_IN = new Frozen();

	<E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);

	default <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
		return m_6632_(key);
	}

	default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		return m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		return m_175515_(key);
	}

	class Frozen implements RegistryAccess {
		private final Map<ResourceKey<?>, Registry<?>> extra = new HashMap<>();

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public synchronized <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
			Registry<?> r = BuiltInRegistries.registryFor(key);
			if (r == null)
				r = extra.computeIfAbsent(key, k -> new MappedRegistry((ResourceKey) k));
			return Optional.of((Registry<E>) r);
		}
	}
}
