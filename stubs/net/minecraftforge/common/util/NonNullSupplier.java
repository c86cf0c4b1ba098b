// Stand-in for Forge's NonNullSupplier (not the real one): a functional interface whose value is never null.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
	T get();
}
