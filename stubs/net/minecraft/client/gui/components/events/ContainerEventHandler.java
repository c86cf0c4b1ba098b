// Stand-in for Minecraft's ContainerEventHandler (not the real one): a listener holding children and one focused child.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
	List<? extends GuiEventListener> children();

	GuiEventListener getFocused();

	default GuiEventListener m_7222_() {
		return getFocused();
	}

	void setFocused(GuiEventListener focused);

	default void m_7522_(GuiEventListener focused) {
		setFocused(focused);
	}

	@Override
	default boolean keyPressed(int key, int scan, int modifiers) {
		return getFocused() != null && getFocused().m_7933_(key, scan, modifiers);
	}

	@Override
	default boolean charTyped(char c, int modifiers) {
		return getFocused() != null && getFocused().m_5534_(c, modifiers);
	}
}
