// Stand-in for Minecraft's AbstractContainerEventHandler (not the real one): keeps the focused child.
package net.minecraft.client.gui.components.events;

/**
 * Changing focus unfocuses the previous child, then focuses the new one.
 */
public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
	private GuiEventListener focused;

	@Override
	public GuiEventListener getFocused() {
		return focused;
	}

	@Override
	public void setFocused(GuiEventListener listener) {
		if (focused != null && focused != listener)
			focused.m_93692_(false);
		if (listener != null)
			listener.m_93692_(true);
		focused = listener;
	}

	@Override
	public void setFocused(boolean focused) {
	}

	@Override
	public boolean isFocused() {
		return focused != null;
	}
}
