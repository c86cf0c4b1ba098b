// Stand-in for Minecraft's HolderLookup (not the real one): looks holders up by key; Provider gives the lookup of each registry from the built-in registries.
package net.minecraft.core;

public interface HolderLookup<T> {
	interface Provider {
	}
}
