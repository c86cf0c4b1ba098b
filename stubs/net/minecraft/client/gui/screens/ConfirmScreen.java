// Stand-in for Minecraft's ConfirmScreen (not the real one): a question with a yes and a no button; the pressed one hands
// its answer to the callback. Nothing is drawn.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
	protected final BooleanConsumer callback;

	public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
		super(title);
		this.callback = callback;
	}

	@Override
	protected void init() {
		addRenderableWidget(Button.builder(CommonComponents.GUI_YES, button -> callback.accept(true)).build());
		addRenderableWidget(Button.builder(CommonComponents.GUI_NO, button -> callback.accept(false)).build());
	}
}
