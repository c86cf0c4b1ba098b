// Stand-in for Minecraft's AbstractButton (not the real one): a widget pressed through onPress().
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	public void m_5691_() {
		onPress();
	}

	@Override
	public boolean mouseClicked(double mx, double my, int button) {
		if (isActive() && button == 0 && mx >= getX() && my >= getY() && mx < getX() + getWidth() && my < getY() + getHeight()) {
			// Presses without the click sound the game plays.
			m_5691_();
			return true;
		}
		return false;
	}

	@Override
	public boolean keyPressed(int key, int scan, int modifiers) {
		if (isActive() && isFocused() && (key == 257 || key == 32 || key == 335)) {
			m_5691_();
			return true;
		}
		return false;
	}
}
