// Stand-in for Minecraft's DeathScreen (not the real one): opened when the client's player dies, with the cause of death; its one button
// is Respawn (the client asks the server to respawn its player); Escape does not close it. Nothing is drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
	private final Component causeOfDeath;

	public DeathScreen(Component causeOfDeath) {
		super(Component.translatableWithFallback("deathScreen.title", "You died!"));
		this.causeOfDeath = causeOfDeath;
	}

	public Component getCauseOfDeath() {
		return causeOfDeath;
	}

	@Override
	protected void init() {
		addRenderableWidget(Button.builder(Component.translatableWithFallback("deathScreen.respawn", "Respawn"), button -> {
			minecraft.player.respawn();
			button.active = false;
		}).build());
	}

	@Override
	public boolean shouldCloseOnEsc() {
		return false;
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
