// Stand-in for Mojang's Window (not the real one): the GUI-scaled size of a window that is never opened.
package com.mojang.blaze3d.platform;

public final class Window {
	private final int guiScaledWidth;
	private final int guiScaledHeight;

	public Window(int guiScaledWidth, int guiScaledHeight) {
		this.guiScaledWidth = guiScaledWidth;
		this.guiScaledHeight = guiScaledHeight;
	}

	public int getGuiScaledWidth() {
		return guiScaledWidth;
	}

	public int m_85445_() {
		return getGuiScaledWidth();
	}

	public int getGuiScaledHeight() {
		return guiScaledHeight;
	}

	public int m_85446_() {
		return getGuiScaledHeight();
	}
}
