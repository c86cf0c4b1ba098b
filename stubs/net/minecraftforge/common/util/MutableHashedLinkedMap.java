// Stand-in for Forge's MutableHashedLinkedMap (not the real one): an insertion-ordered map whose keys are compared by the given strategy
// (for stacks: item and tag).
package net.minecraftforge.common.util;

import it.unimi.dsi.fastutil.Hash;
import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenCustomHashMap;

import java.util.Iterator;
import java.util.Map;

public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
	private final Object2ObjectLinkedOpenCustomHashMap<K, V> map;

	public MutableHashedLinkedMap(Hash.Strategy<? super K> strategy) {
		map = new Object2ObjectLinkedOpenCustomHashMap<>(strategy);
	}

	public V put(K key, V value) {
		return map.put(key, value);
	}

	public boolean contains(K key) {
		return map.containsKey(key);
	}

	public V get(K key) {
		return map.get(key);
	}

	public V remove(K key) {
		return map.remove(key);
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		return map.entrySet().iterator();
	}
}
