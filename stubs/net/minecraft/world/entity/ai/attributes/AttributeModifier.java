// Stand-in for Minecraft's AttributeModifier (not the real one): id, name, amount and operation, saved to NBT.
package net.minecraft.world.entity.ai.attributes;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;

public class AttributeModifier {
	private final double amount;
	private final Operation operation;
	private final Supplier<String> nameGetter;
	private final UUID id;

	public AttributeModifier(String name, double amount, Operation operation) {
		this(UUID.randomUUID(), () -> name, amount, operation);
	}

	public AttributeModifier(UUID id, String name, double amount, Operation operation) {
		this(id, () -> name, amount, operation);
	}

	public AttributeModifier(UUID id, Supplier<String> name, double amount, Operation operation) {
		this.id = id;
		this.nameGetter = name;
		this.amount = amount;
		this.operation = operation;
	}

	public UUID m_22209_() { return id; }
	public UUID getId() { return m_22209_(); }
	public String m_22214_() { return nameGetter.get(); }
	public String getName() { return m_22214_(); }
	public Operation m_22217_() { return operation; }
	public double m_22218_() { return amount; }
	public double getAmount() { return m_22218_(); }

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof AttributeModifier other && Objects.equals(id, other.id);
	}

	@Override
	public int hashCode() { return id.hashCode(); }

	@Override
	public String toString() {
		return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + nameGetter.get() + "', id=" + id + "}";
	}

	public CompoundTag m_22219_() {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("Name", m_22214_());
		tag.m_128347_("Amount", amount);
		tag.m_128405_("Operation", operation.ordinal());
		tag.m_128362_("UUID", id);
		return tag;
	}

	public static AttributeModifier m_22212_(CompoundTag tag) {
		try {
			return new AttributeModifier(tag.m_128342_("UUID"), tag.m_128461_("Name"), tag.m_128459_("Amount"), Operation.m_22236_(tag.m_128451_("Operation")));
		} catch (Exception e) {
			// Bad data gives null with no log message, whereas Minecraft also logs a warning.
			return null;
		}
	}

	public static enum Operation {
		ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL;

		public static Operation m_22236_(int id) {
			if (id < 0 || id >= values().length)
				throw new IllegalArgumentException("No operation with value " + id);
			return values()[id];
		}
	}
}
