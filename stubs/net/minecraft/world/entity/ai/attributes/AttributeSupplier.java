// Stand-in for Minecraft's AttributeSupplier (not the real one): the attributes an entity type has, with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
	private final Map<Attribute, AttributeInstance> instances;

	public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
		// Map.copyOf does not keep insertion order, unlike the ImmutableMap Minecraft uses, so a
		// Builder copied from this supplier may list attributes in another order.
		this.instances = Map.copyOf(instances);
	}

	private AttributeInstance getAttributeInstance(Attribute attribute) {
		AttributeInstance instance = instances.get(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return instance;
	}

	public double m_22245_(Attribute attribute) { return getAttributeInstance(attribute).m_22135_(); }
	public double m_22253_(Attribute attribute) { return getAttributeInstance(attribute).m_22115_(); }

	public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute attribute) {
		AttributeInstance template = instances.get(attribute);
		if (template == null)
			return null;
		AttributeInstance instance = new AttributeInstance(attribute, onDirty);
		instance.m_22102_(template);
		return instance;
	}

	public boolean m_22258_(Attribute attribute) { return instances.containsKey(attribute); }

	public static Builder m_22244_() { return new Builder(); }
	public static Builder builder() { return m_22244_(); }

	public static class Builder {
		private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();
		private boolean instanceFrozen;

		public Builder() {}

		public Builder(AttributeSupplier supplier) {
			builder.putAll(supplier.instances);
		}

		private AttributeInstance create(Attribute attribute) {
			AttributeInstance instance = new AttributeInstance(attribute, i -> {
				if (instanceFrozen)
					throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute);
			});
			builder.put(attribute, instance);
			return instance;
		}

		public Builder m_22266_(Attribute attribute) {
			create(attribute);
			return this;
		}
		public Builder add(Attribute attribute) { return m_22266_(attribute); }

		public Builder m_22268_(Attribute attribute, double value) {
			create(attribute).m_22100_(value);
			return this;
		}
		public Builder add(Attribute attribute, double value) { return m_22268_(attribute, value); }

		public AttributeSupplier m_22265_() {
			instanceFrozen = true;
			return new AttributeSupplier(builder);
		}
		public AttributeSupplier build() { return m_22265_(); }
	}
}
