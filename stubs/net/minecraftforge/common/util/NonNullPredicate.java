// Stand-in for Forge's NonNullPredicate (not the real one): a functional interface whose value is never null.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullPredicate<T> {
	boolean test(T t);
}
