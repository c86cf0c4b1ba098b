// Stand-in for Minecraft's HolderSet (not the real one): a fixed list of holders.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	Stream<Holder<T>> m_203614_();

	int m_203632_();

	boolean m_203333_(Holder<T> h);

	@SafeVarargs
	static <T> HolderSet.Direct<T> m_205809_(Holder<T>... hs) {
		return new Direct<>(List.of(hs));
	}

	static <T> HolderSet.Direct<T> m_205800_(List<? extends Holder<T>> hs) {
		return new Direct<>(hs);
	}

	class Direct<T> implements HolderSet<T> {
		private final List<Holder<T>> contents;

		Direct(List<? extends Holder<T>> hs) {
			this.contents = new ArrayList<>(hs);
		}

		public Stream<Holder<T>> m_203614_() {
			return contents.stream();
		}

		public int m_203632_() {
			return contents.size();
		}

		public boolean m_203333_(Holder<T> h) {
			return contents.contains(h);
		}

		public Iterator<Holder<T>> iterator() {
			return contents.iterator();
		}
	}
}
