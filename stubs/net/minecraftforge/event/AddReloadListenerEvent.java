// Stand-in for Forge's AddReloadListenerEvent (not the real one): collects the server data reload listeners for the launcher.
package net.minecraftforge.event;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddReloadListenerEvent extends Event {
	private final List<PreparableReloadListener> listeners = new ArrayList<>();

	public void addListener(PreparableReloadListener listener) {
		listeners.add(listener);
	}

	public List<PreparableReloadListener> getListeners() {
		return Collections.unmodifiableList(listeners);
	}
}
