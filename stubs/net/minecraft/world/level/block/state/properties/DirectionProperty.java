// Stand-in for Minecraft's DirectionProperty (not the real one): a block-state property over some directions.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;
import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
	protected DirectionProperty(String name, Collection<Direction> values) {
		super(name, Direction.class, values);
	}

	public static DirectionProperty m_156003_(String name, Predicate<Direction> filter) {
		return m_61549_(name, Arrays.stream(Direction.values()).filter(filter).toList());
	}

	public static DirectionProperty create(String name, Predicate<Direction> filter) {
		return m_156003_(name, filter);
	}

	public static DirectionProperty m_61546_(String name, Direction... values) {
		return m_61549_(name, Arrays.asList(values));
	}

	public static DirectionProperty create(String name, Direction... values) {
		return m_61546_(name, values);
	}

	public static DirectionProperty m_61549_(String name, Collection<Direction> values) {
		return new DirectionProperty(name, values);
	}

	public static DirectionProperty create(String name, Collection<Direction> values) {
		return m_61549_(name, values);
	}
}
