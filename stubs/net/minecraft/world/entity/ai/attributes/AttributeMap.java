// Stand-in for Minecraft's AttributeMap (not the real one): an entity's attribute instances, made on demand from its supplier, with values, modifier maps and NBT save/load.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	public AttributeInstance m_22146_(Attribute attribute) {
		// The change callback here does nothing, whereas Minecraft's map uses it to mark the
		// changed instance so its value is synced to clients.
		return attributes.computeIfAbsent(attribute, a -> supplier.m_22250_(i -> {}, a));
	}
	public AttributeInstance getInstance(Attribute attribute) { return m_22146_(attribute); }
	public boolean m_22171_(Attribute attribute) { return attributes.get(attribute) != null || supplier.m_22258_(attribute); }
	public double m_22181_(Attribute attribute) {
		AttributeInstance instance = attributes.get(attribute);
		return instance != null ? instance.m_22135_() : supplier.m_22245_(attribute);
	}
	public double getValue(Attribute attribute) { return m_22181_(attribute); }
	public double m_22185_(Attribute attribute) {
		AttributeInstance instance = attributes.get(attribute);
		return instance != null ? instance.m_22115_() : supplier.m_22253_(attribute);
	}
	public double getBaseValue(Attribute attribute) { return m_22185_(attribute); }
	public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
		modifiers.asMap().forEach((attribute, list) -> {
			AttributeInstance instance = attributes.get(attribute);
			if (instance != null)
				list.forEach(instance::m_22130_);
		});
	}
	public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) { m_22161_(modifiers); }

	public void m_22159_(AttributeMap other) {
		other.attributes.values().forEach(instance -> {
			AttributeInstance mine = m_22146_(instance.m_22099_());
			if (mine != null)
				mine.m_22102_(instance);
		});
	}
	public void assignValues(AttributeMap other) { m_22159_(other); }

	public ListTag m_22180_() {
		ListTag list = new ListTag();
		for (AttributeInstance instance : attributes.values()) {
			// Keys come only from this stub's own Attributes table, so an attribute not listed
			// there is left out of the saved list.
			ResourceLocation key = Attributes.key(instance.m_22099_());
			if (key != null)
				list.add(instance.m_22136_(key.toString()));
		}
		return list;
	}
	public ListTag save() { return m_22180_(); }
	public void m_22168_(ListTag list) {
		for (int i = 0; i < list.size(); ++i) {
			CompoundTag tag = list.m_128728_(i);
			// An invalid name throws here, whereas Minecraft parses it leniently and logs a
			// warning for an unknown attribute.
			Attribute attribute = Attributes.byKey(new ResourceLocation(tag.m_128461_("Name")));
			if (attribute != null) {
				AttributeInstance instance = m_22146_(attribute);
				if (instance != null)
					instance.m_22113_(tag);
			}
		}
	}
	public void load(ListTag list) { m_22168_(list); }
}
