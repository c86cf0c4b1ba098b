// Stand-in for Minecraft's Screen (not the real one): title, size, font, focus and its widgets in order of addition;
// init(Minecraft, w, h) clears the widgets and runs m_7856_ (whose default calls init()); buttons() lists the pressable
// widgets for the launcher. Drawing does nothing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * Each official name and its SRG name here (width and f_96543_, minecraft and f_96541_, and so on)
 * are two separate fields. Only the constructor and init(Minecraft, w, h) set them to one value,
 * whereas the real Screen has a single field; buttons() is not in the real class.
 */
public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
	protected final Component title;
	protected final Component f_96539_;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	protected Minecraft minecraft;
	protected Minecraft f_96541_;
	public int width;
	public int f_96543_;
	public int height;
	public int f_96544_;
	protected Font font;
	protected Font f_96547_;

	protected Screen(Component title) {
		this.title = this.f_96539_ = title;
	}

	// For the launcher: the pressable widgets (buttons, image buttons) in the order they were added.
	public List<AbstractButton> buttons() {
		List<AbstractButton> list = new ArrayList<>();
		for (GuiEventListener child : children)
			if (child instanceof AbstractButton button)
				list.add(button);
		return list;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : new ArrayList<>(renderables))
			renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean keyPressed(int key, int scan, int modifiers) {
		if (key == 256 && shouldCloseOnEsc()) {
			m_7379_();
			return true;
		}
		return super.keyPressed(key, scan, modifiers);
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public void m_7379_() {
		onClose();
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return addWidget(widget);
	}

	protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
		return addRenderableWidget(widget);
	}

	protected <T extends GuiEventListener> T addWidget(T listener) {
		children.add(listener);
		return listener;
	}

	protected <T extends GuiEventListener> T m_7787_(T listener) {
		return addWidget(listener);
	}

	protected void removeWidget(GuiEventListener listener) {
		if (listener instanceof Renderable)
			renderables.remove(listener);
		children.remove(listener);
	}

	protected void m_169411_(GuiEventListener listener) {
		removeWidget(listener);
	}

	protected void clearWidgets() {
		renderables.clear();
		children.clear();
	}

	@Override
	public List<? extends GuiEventListener> children() {
		return children;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = this.f_96541_ = minecraft;
		this.font = this.f_96547_ = minecraft.font;
		this.width = this.f_96543_ = width;
		this.height = this.f_96544_ = height;
		clearWidgets();
		setFocused(null);
		m_7856_();
	}

	public final void m_6575_(Minecraft minecraft, int width, int height) {
		init(minecraft, width, height);
	}

	protected void init() {
	}

	protected void m_7856_() {
		init();
	}

	protected void rebuildWidgets() {
		clearWidgets();
		setFocused(null);
		m_7856_();
	}

	protected void m_232761_() {
		rebuildWidgets();
	}

	public void resize(Minecraft minecraft, int width, int height) {
		init(minecraft, width, height);
	}

	public void m_6574_(Minecraft minecraft, int width, int height) {
		resize(minecraft, width, height);
	}

	public void tick() {
	}

	public void m_86600_() {
		tick();
	}

	public void removed() {
	}

	public void m_7861_() {
		removed();
	}

	public boolean isPauseScreen() {
		return true;
	}

	public boolean m_7043_() {
		return isPauseScreen();
	}

	/**
	 * This draws nothing here, while the real Screen paints a background behind its widgets.
	 */
	public void renderBackground(GuiGraphics graphics) {
	}

	public void m_280273_(GuiGraphics graphics) {
		renderBackground(graphics);
	}
}
