// Stand-in for Minecraft's EditBox (not the real one): holds its text (max length, responder called on each change, hint,
// colours); typed characters and backspace edit the end of the text while focused; nothing is drawn.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private boolean bordered = true;
	private int textColor = 14737632, textColorUneditable = 7368816;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void m_94151_(Consumer<String> responder) {
		setResponder(responder);
	}

	public void setValue(String text) {
		this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		onValueChange(text);
	}

	public void m_94144_(String text) {
		setValue(text);
	}

	public String getValue() {
		return value;
	}

	public String m_94155_() {
		return getValue();
	}

	private void onValueChange(String text) {
		if (responder != null)
			responder.accept(text);
	}

	public void setMaxLength(int length) {
		this.maxLength = length;
		if (value.length() > length) {
			value = value.substring(0, length);
			onValueChange(value);
		}
	}

	public void m_94199_(int length) {
		setMaxLength(length);
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void m_257771_(Component hint) {
		setHint(hint);
	}

	public void m_94182_(boolean bordered) {
		this.bordered = bordered;
	}

	public void m_94202_(int color) {
		this.textColor = color;
	}

	public void m_94205_(int color) {
		this.textColorUneditable = color;
	}

	public void tick() {
	}

	public void m_94120_() {
		tick();
	}

	public boolean canConsumeInput() {
		return isVisible() && isFocused();
	}

	@Override
	public boolean charTyped(char c, int modifiers) {
		// The section sign is accepted here, though the game's typed-character check rejects it.
		if (!canConsumeInput() || c < ' ' || c == 127 || value.length() >= maxLength)
			return false;
		value = value + c;
		onValueChange(value);
		return true;
	}

	@Override
	public boolean keyPressed(int key, int scan, int modifiers) {
		if (!canConsumeInput())
			return false;
		// Only backspace is handled here; the game's box also takes delete, the arrow keys, home,
		// end and copy and paste shortcuts.
		if (key == 259) {
			if (!value.isEmpty()) {
				value = value.substring(0, value.length() - 1);
				onValueChange(value);
			}
			return true;
		}
		return false;
	}
}
