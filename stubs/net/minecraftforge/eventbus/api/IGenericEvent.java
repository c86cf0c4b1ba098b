// Stand-in for Forge's IGenericEvent (not the real one): the generic type an event carries.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
	Type getGenericType();
}
