// Stand-in for Minecraft's AbstractWidget (not the real one): position, size, message, tooltip, active/visible/focused
// state; drawing calls renderWidget with nothing shown.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	protected boolean isHovered;
	public boolean active = true;
	public boolean visible = true;
	private boolean focused;
	private Tooltip tooltip;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = f_93618_ = width;
		this.height = f_93619_ = height;
		this.message = message;
	}

	// SRG twins of width/height/active/visible; the stand-in reads the one written last (see sync()).
	protected int f_93618_;
	protected int f_93619_;
	public boolean f_93623_ = true;
	public boolean f_93624_ = true;
	private int syncedWidth, syncedHeight;
	private boolean syncedActive = true, syncedVisible = true;

	private void sync() {
		if (f_93618_ != syncedWidth) width = f_93618_; else f_93618_ = width;
		if (f_93619_ != syncedHeight) height = f_93619_; else f_93619_ = height;
		if (f_93623_ != syncedActive) active = f_93623_; else f_93623_ = active;
		if (f_93624_ != syncedVisible) visible = f_93624_; else f_93624_ = visible;
		syncedWidth = width;
		syncedHeight = height;
		syncedActive = active;
		syncedVisible = visible;
	}

	public boolean isActive() {
		sync();
		return active && visible;
	}

	public boolean isVisible() {
		sync();
		return visible;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Unlike the game, render here does not update isHovered from the mouse position.
		if (isVisible())
			m_87963_(graphics, mouseX, mouseY, partialTick);
	}

	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
	}

	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderWidget(graphics, mouseX, mouseY, partialTick);
	}

	public int getX() {
		return x;
	}

	public int m_252754_() {
		return getX();
	}

	public int getY() {
		return y;
	}

	public int m_252907_() {
		return getY();
	}

	public int getWidth() {
		sync();
		return width;
	}

	public int m_5711_() {
		return getWidth();
	}

	public int getHeight() {
		sync();
		return height;
	}

	public int m_93694_() {
		return getHeight();
	}

	public Component getMessage() {
		return message;
	}

	public Component m_6035_() {
		return getMessage();
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void m_93666_(Component message) {
		setMessage(message);
	}

	public void setTooltip(Tooltip tooltip) {
		// Stored only; nothing here shows it on hover, unlike the game.
		this.tooltip = tooltip;
	}

	public void m_257544_(Tooltip tooltip) {
		setTooltip(tooltip);
	}

	public boolean isHoveredOrFocused() {
		return isHovered || focused;
	}

	public boolean m_198029_() {
		return isHoveredOrFocused();
	}

	@Override
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean isFocused() {
		return focused;
	}
}
