// Stand-in for Minecraft's Button (not the real one): onPress() runs the button's OnPress; built directly or with its builder.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * The builder holds position, size (150 by 20 unless set), tooltip and narration; build passes
 * them to the constructor, which then sets the tooltip, and pressing calls OnPress with this
 * button.
 */
public class Button extends AbstractButton {
	protected static final CreateNarration DEFAULT_NARRATION = Supplier::get;
	protected static final CreateNarration f_252438_ = DEFAULT_NARRATION;
	protected final OnPress onPress;
	protected final CreateNarration createNarration;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
		this.createNarration = createNarration;
	}

	protected Button(Builder builder) {
		this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.createNarration);
		setTooltip(builder.tooltip);
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public static Builder m_253074_(Component message, OnPress onPress) {
		return builder(message, onPress);
	}

	@Override
	public void onPress() {
		this.onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public interface CreateNarration {
		MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private Tooltip tooltip;
		private int x, y, width = 150, height = 20;
		private CreateNarration createNarration = DEFAULT_NARRATION;

		public Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder pos(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public Builder size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder bounds(int x, int y, int width, int height) {
			return pos(x, y).size(width, height);
		}

		public Builder m_252987_(int x, int y, int width, int height) {
			return bounds(x, y, width, height);
		}

		public Builder tooltip(Tooltip tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		public Button build() {
			return new Button(this);
		}

		public Button m_253136_() {
			return build();
		}
	}
}
