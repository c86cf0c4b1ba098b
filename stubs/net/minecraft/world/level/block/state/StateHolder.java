// Stand-in for Minecraft's StateHolder (not the real one): one combination of property values; setValue returns the canonical state of its definition.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * setValue gets its result by looking the changed value map up in the owning StateDefinition,
 * whereas Minecraft reads a per-state neighbour table built by StateDefinition; both return the
 * one shared state for that combination.
 */
public abstract class StateHolder<O, S> {
	protected final O f_61112_;
	private final Map<Property<?>, Comparable<?>> values;
	StateDefinition<O, S> definition;

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
		this.f_61112_ = owner;
		this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
	}

	public Collection<Property<?>> m_61147_() {
		return values.keySet();
	}

	public Collection<Property<?>> getProperties() {
		return m_61147_();
	}

	public boolean m_61138_(Property<?> p) {
		return values.containsKey(p);
	}

	public boolean hasProperty(Property<?> p) {
		return m_61138_(p);
	}

	public <T extends Comparable<T>> T m_61143_(Property<T> p) {
		Comparable<?> v = values.get(p);
		if (v == null)
			throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + f_61112_);
		return p.m_61709_().cast(v);
	}

	public <T extends Comparable<T>> T getValue(Property<T> p) {
		return m_61143_(p);
	}

	public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V v) {
		if (!values.containsKey(p))
			throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + f_61112_);
		if (!p.m_6908_().contains(v))
			throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + f_61112_ + ", it is not an allowed value");
		Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
		m.put(p, v);
		return definition.lookup(m);
	}

	public <T extends Comparable<T>, V extends T> S setValue(Property<T> p, V v) {
		return m_61124_(p, v);
	}

	public <T extends Comparable<T>> S m_61122_(Property<T> p) {
		Iterator<T> it = p.m_6908_().iterator();
		T cur = m_61143_(p);
		T first = null;
		while (it.hasNext()) {
			T t = it.next();
			if (first == null)
				first = t;
			if (t.equals(cur))
				return m_61124_(p, it.hasNext() ? it.next() : first);
		}
		return m_61124_(p, first);
	}

	public <T extends Comparable<T>> S cycle(Property<T> p) {
		return m_61122_(p);
	}

	public Map<Property<?>, Comparable<?>> m_61148_() {
		return values;
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return m_61148_();
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String toString() {
		StringBuilder sb = new StringBuilder(String.valueOf(f_61112_));
		if (!values.isEmpty()) {
			sb.append('[');
			boolean first = true;
			for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
				if (!first)
					sb.append(',');
				first = false;
				sb.append(e.getKey().m_61708_()).append('=').append(((Property) e.getKey()).m_6940_((Comparable) e.getValue()));
			}
			sb.append(']');
		}
		return sb.toString();
	}
}
