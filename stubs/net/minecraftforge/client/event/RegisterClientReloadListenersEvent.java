// Stand-in for Forge's RegisterClientReloadListenersEvent (not the real one): collects client resource reload listeners for the launcher.
package net.minecraftforge.client.event;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import java.util.List;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
	private final List<PreparableReloadListener> listeners;

	public RegisterClientReloadListenersEvent(List<PreparableReloadListener> listeners) {
		this.listeners = listeners;
	}

	public void registerReloadListener(PreparableReloadListener reloadListener) {
		listeners.add(reloadListener);
	}
}
