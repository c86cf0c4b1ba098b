// Stand-in for Forge's CapabilityToken (not the real one): an anonymous subclass names the capability's type.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
	protected final String getType() {
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return (type instanceof ParameterizedType p ? p.getRawType() : type).getTypeName().replace('$', '.');
	}
}
