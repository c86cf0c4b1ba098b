// Stand-in for DataFixerUpper's Codec (not the real one): only the unit codec the mod builds; nothing is encoded or decoded.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
	static <A> Codec<A> unit(A value) {
		return unit(() -> value);
	}

	static <A> Codec<A> unit(Supplier<A> value) {
		return new Codec<>() {
			public String toString() {
				return "UnitCodec[" + value.get() + "]";
			}
		};
	}
}
