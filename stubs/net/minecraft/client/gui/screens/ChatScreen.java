// Stand-in for Minecraft's ChatScreen (not the real one): a screen holding its initial text; no chat input.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
	protected final String initial;

	public ChatScreen(String initial) {
		super(Component.m_237115_("chat_screen.title"));
		this.initial = initial;
	}
}
