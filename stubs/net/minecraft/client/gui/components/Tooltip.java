// Stand-in for Minecraft's Tooltip (not the real one): keeps its message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
	private final Component message;

	private Tooltip(Component message) {
		this.message = message;
	}

	public static Tooltip create(Component message) {
		return new Tooltip(message);
	}

	public static Tooltip m_257550_(Component message) {
		return create(message);
	}

	public Component getMessage() {
		return message;
	}
}
