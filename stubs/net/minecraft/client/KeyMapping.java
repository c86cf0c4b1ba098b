// Stand-in for Minecraft's KeyMapping (not the real one): name, key, category, down state and queued clicks; every mapping
// is kept in ALL by its translation name so the launcher can find one and press(true/false) it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
	public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	private final String name;
	private final InputConstants.Key key;
	private final String category;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.key = type.getOrCreate(keyCode);
		this.category = category;
		ALL.put(name, this);
	}

	// For the launcher: one key event, as the keyboard handler gives it (set the level, count a press).
	public void press(boolean down) {
		m_7249_(down);
		if (down)
			++clickCount;
	}

	public void setDown(boolean down) {
		this.isDown = down;
	}

	public void m_7249_(boolean down) {
		setDown(down);
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean m_90857_() {
		return isDown();
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		--clickCount;
		return true;
	}

	public boolean m_90859_() {
		return consumeClick();
	}

	public boolean matches(int keysym, int scancode) {
		return keysym == InputConstants.UNKNOWN.getValue() ? key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scancode
				: key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
	}

	public boolean m_90832_(int keysym, int scancode) {
		return matches(keysym, scancode);
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}
}
