// Stand-in for Forge's RegisterCapabilitiesEvent (not the real one): a mod-bus event; register marks the class's capability registered.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public final class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
	public <T> void register(Class<T> type) {
		CapabilityManager.INSTANCE.get(type.getName().replace('$', '.'), true);
	}
}
