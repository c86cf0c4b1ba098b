// Stand-in for Minecraft's EnumProperty (not the real one): a block-state property over some constants of an enum.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
	private final List<T> values;

	protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
		super(name, clazz);
		// Values are stored as a list, so a value passed twice is kept twice and no check is made
		// that names differ; Minecraft stores a set and throws when two values share a name.
		this.values = Collections.unmodifiableList(new ArrayList<>(values));
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
		return m_61594_(name, clazz, t -> true);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz) {
		return m_61587_(name, clazz);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61594_(String name, Class<T> clazz, Predicate<T> filter) {
		List<T> l = new ArrayList<>();
		for (T t : clazz.getEnumConstants())
			if (filter.test(t))
				l.add(t);
		return new EnumProperty<>(name, clazz, l);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, Predicate<T> filter) {
		return m_61594_(name, clazz, filter);
	}

	@SafeVarargs
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61598_(String name, Class<T> clazz, T... values) {
		return new EnumProperty<>(name, clazz, Arrays.asList(values));
	}

	@SafeVarargs
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, T... values) {
		return m_61598_(name, clazz, values);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61601_(String name, Class<T> clazz, Collection<T> values) {
		return new EnumProperty<>(name, clazz, values);
	}

	@Override
	public Collection<T> m_6908_() {
		return values;
	}

	@Override
	public String m_6940_(T value) {
		return value.m_7912_();
	}

	@Override
	public Optional<T> m_6215_(String value) {
		for (T t : values)
			if (t.m_7912_().equals(value))
				return Optional.of(t);
		return Optional.empty();
	}
}
