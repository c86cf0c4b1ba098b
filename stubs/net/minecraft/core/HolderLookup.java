// Stand-in for Minecraft's HolderLookup (not the real one): looks holders up by key; Provider gives the lookup of each registry from the built-in registries.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
	Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key);

	interface Provider {
		<T> Optional<HolderLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key);
	}
}
