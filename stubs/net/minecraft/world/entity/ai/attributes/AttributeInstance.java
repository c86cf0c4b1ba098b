// Stand-in for Minecraft's AttributeInstance (not the real one): base value and modifiers (transient and permanent), the computed value and NBT save/load.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeInstance {
	private final Attribute attribute;
	private final Map<AttributeModifier.Operation, Set<AttributeModifier>> modifiersByOperation = new EnumMap<>(AttributeModifier.Operation.class);
	private final Map<UUID, AttributeModifier> modifierById = new HashMap<>();
	private final Set<AttributeModifier> permanentModifiers = new HashSet<>();
	private double baseValue;
	private boolean dirty = true;
	private double cachedValue;
	private final Consumer<AttributeInstance> onDirty;

	public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
		this.attribute = attribute;
		this.onDirty = onDirty;
		this.baseValue = attribute.m_22082_();
	}

	public Attribute m_22099_() { return attribute; }
	public Attribute getAttribute() { return m_22099_(); }
	public double m_22115_() { return baseValue; }
	public double getBaseValue() { return m_22115_(); }
	public void m_22100_(double value) {
		if (value != baseValue) {
			baseValue = value;
			setDirty();
		}
	}
	public Set<AttributeModifier> m_22104_(AttributeModifier.Operation operation) { return modifiersByOperation.computeIfAbsent(operation, o -> new LinkedHashSet<>()); }
	public Set<AttributeModifier> m_22122_() { return Set.copyOf(modifierById.values()); }
	public Set<AttributeModifier> getModifiers() { return m_22122_(); }
	public AttributeModifier m_22111_(UUID id) { return modifierById.get(id); }
	private void addModifier(AttributeModifier modifier) {
		AttributeModifier old = modifierById.putIfAbsent(modifier.m_22209_(), modifier);
		if (old != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		m_22104_(modifier.m_22217_()).add(modifier);
		setDirty();
	}
	public void m_22118_(AttributeModifier modifier) { addModifier(modifier); }
	public void m_22125_(AttributeModifier modifier) {
		addModifier(modifier);
		permanentModifiers.add(modifier);
	}
	protected void setDirty() {
		dirty = true;
		onDirty.accept(this);
	}
	public void m_22130_(AttributeModifier modifier) {
		m_22104_(modifier.m_22217_()).remove(modifier);
		modifierById.remove(modifier.m_22209_());
		permanentModifiers.remove(modifier);
		setDirty();
	}
	public void removeModifier(AttributeModifier modifier) { m_22130_(modifier); }
	public void m_22120_(UUID id) {
		AttributeModifier modifier = m_22111_(id);
		if (modifier != null)
			m_22130_(modifier);
	}
	public void removeModifier(UUID id) { m_22120_(id); }
	public double m_22135_() {
		if (dirty) {
			cachedValue = calculateValue();
			dirty = false;
		}
		return cachedValue;
	}
	public double getValue() { return m_22135_(); }
	private double calculateValue() {
		double base = m_22115_();
		for (AttributeModifier m : m_22104_(AttributeModifier.Operation.ADDITION))
			base += m.m_22218_();
		double value = base;
		for (AttributeModifier m : m_22104_(AttributeModifier.Operation.MULTIPLY_BASE))
			value += base * m.m_22218_();
		for (AttributeModifier m : m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL))
			value *= 1.0D + m.m_22218_();
		return attribute.m_6740_(value);
	}
	public void m_22102_(AttributeInstance other) {
		this.baseValue = other.baseValue;
		this.modifierById.clear();
		this.modifiersByOperation.clear();
		this.permanentModifiers.clear();
		for (AttributeModifier m : other.modifierById.values())
			addModifier(m);
		this.permanentModifiers.addAll(other.permanentModifiers);
		setDirty();
	}
	/**
	 * This stub takes the attribute's name as an argument; the real save takes none and looks the
	 * name up in the attribute registry.
	 */
	public CompoundTag m_22136_(String name) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("Name", name);
		tag.m_128347_("Base", baseValue);
		if (!permanentModifiers.isEmpty()) {
			ListTag list = new ListTag();
			for (AttributeModifier m : permanentModifiers)
				list.add(m.m_22219_());
			tag.m_128365_("Modifiers", list);
		}
		return tag;
	}
	public void m_22113_(CompoundTag tag) {
		this.baseValue = tag.m_128459_("Base");
		if (tag.m_128425_("Modifiers", 9)) {
			ListTag list = tag.m_128437_("Modifiers", 10);
			for (int i = 0; i < list.size(); ++i) {
				AttributeModifier m = AttributeModifier.m_22212_(list.m_128728_(i));
				if (m != null) {
					AttributeModifier old = modifierById.get(m.m_22209_());
					if (old != null)
						m_22130_(old);
					m_22125_(m);
				}
			}
		}
		setDirty();
	}
}
