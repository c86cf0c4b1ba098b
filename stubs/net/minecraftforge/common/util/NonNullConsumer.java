// Stand-in for Forge's NonNullConsumer (not the real one): a functional interface whose value is never null.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
	void accept(T t);
}
