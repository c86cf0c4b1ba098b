// Stand-in for Minecraft's GuiEventListener (not the real one): input callbacks under both names, each SRG name calling the
// official one; by default nothing is handled.
package net.minecraft.client.gui.components.events;

/**
 * Implementers override the official names, which the SRG defaults reach; any input left
 * unoverridden reports unhandled, while focus must be implemented.
 */
public interface GuiEventListener {
	default boolean mouseClicked(double x, double y, int button) {
		return false;
	}

	default boolean m_6375_(double x, double y, int button) {
		return mouseClicked(x, y, button);
	}

	default boolean mouseReleased(double x, double y, int button) {
		return false;
	}

	default boolean m_6348_(double x, double y, int button) {
		return mouseReleased(x, y, button);
	}

	default boolean mouseDragged(double x, double y, int button, double dx, double dy) {
		return false;
	}

	default boolean m_7979_(double x, double y, int button, double dx, double dy) {
		return mouseDragged(x, y, button, dx, dy);
	}

	default boolean mouseScrolled(double x, double y, double delta) {
		return false;
	}

	default boolean m_6050_(double x, double y, double delta) {
		return mouseScrolled(x, y, delta);
	}

	default boolean keyPressed(int key, int scan, int modifiers) {
		return false;
	}

	default boolean m_7933_(int key, int scan, int modifiers) {
		return keyPressed(key, scan, modifiers);
	}

	default boolean charTyped(char c, int modifiers) {
		return false;
	}

	default boolean m_5534_(char c, int modifiers) {
		return charTyped(c, modifiers);
	}

	void setFocused(boolean focused);

	default void m_93692_(boolean focused) {
		setFocused(focused);
	}

	boolean isFocused();

	default boolean m_93696_() {
		return isFocused();
	}
}
