// Stand-in for Minecraft's StateDefinition (not the real one): every combination of an owner's properties, each made once.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final O owner;
	private final Map<String, Property<?>> propertiesByName;
	private final List<S> states = new ArrayList<>();
	private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

	@SuppressWarnings("unchecked")
	protected StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
		this.owner = owner;
		// Keeps properties in insertion order; Minecraft sorts them by name, which also orders the
		// states and decides which one any() returns.
		this.propertiesByName = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
		List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
		combos.add(new LinkedHashMap<>());
		for (Property<?> p : properties.values()) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> m : combos)
				for (Comparable<?> v : p.m_6908_()) {
					Map<Property<?>, Comparable<?>> n = new LinkedHashMap<>(m);
					n.put(p, v);
					next.add(n);
				}
			combos = next;
		}
		for (Map<Property<?>, Comparable<?>> m : combos) {
			S s = factory.create(owner, m);
			((StateHolder<O, S>) s).definition = this;
			states.add(s);
			byValues.put(m, s);
		}
	}

	S lookup(Map<Property<?>, Comparable<?>> values) {
		return byValues.get(values);
	}

	public List<S> m_61056_() {
		return Collections.unmodifiableList(states);
	}

	public List<S> getPossibleStates() {
		return m_61056_();
	}

	public S m_61090_() {
		return states.get(0);
	}

	public S any() {
		return m_61090_();
	}

	public O m_61091_() {
		return owner;
	}

	public O getOwner() {
		return m_61091_();
	}

	public Collection<Property<?>> m_61092_() {
		return propertiesByName.values();
	}

	public Collection<Property<?>> getProperties() {
		return m_61092_();
	}

	public Property<?> m_61081_(String name) {
		return propertiesByName.get(name);
	}

	public Property<?> getProperty(String name) {
		return m_61081_(name);
	}

	public interface Factory<O, S> {
		S create(O owner, Map<Property<?>, Comparable<?>> values);
	}

	public static class Builder<O, S> {
		private final O owner;
		private final Map<String, Property<?>> properties = new LinkedHashMap<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public StateDefinition.Builder<O, S> m_61104_(Property<?>... props) {
			for (Property<?> p : props) {
				// Only duplicate names are rejected; Minecraft's builder also rejects malformed
				// names and properties with fewer than two values.
				if (properties.containsKey(p.m_61708_()))
					throw new IllegalArgumentException(owner + " has duplicate property: " + p.m_61708_());
				properties.put(p.m_61708_(), p);
			}
			return this;
		}

		public StateDefinition.Builder<O, S> add(Property<?>... props) {
			return m_61104_(props);
		}

		/**
		 * The defaultState function is ignored here; Minecraft builds the state codec from it.
		 */
		public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
			return new StateDefinition<>(owner, factory, properties);
		}

		public StateDefinition<O, S> create(Function<O, S> defaultState, Factory<O, S> factory) {
			return m_61101_(defaultState, factory);
		}
	}
}
