/*
 * A base for container screens that stretch one parchment book texture to a 3:2 rectangle sized to
 * the window, with a column of buttons and wrapped text on each page. Subclasses place widgets
 * with addChoice and text with drawPageText, both in coordinates measured from the book's left
 * page edges. Menu state updates are ignored.
 */
package net.mcreator.tvdu.client.gui;

import net.mcreator.tvdu.grimoire.client.ParchmentButton;
import net.mcreator.tvdu.init.TvduModScreens;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Shared two-page layout for screens where a choice is made for the whole character. */
abstract class CharacterChoiceScreen<M extends AbstractContainerMenu> extends AbstractContainerScreen<M>
		implements TvduModScreens.ScreenAccessor {
	private static final ResourceLocation BOOK = new ResourceLocation("tvdu", "textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png");
	private static final int INK = 0xFF3E2517;

	CharacterChoiceScreen(M menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	public void updateMenuState(int elementType, String name, Object value) {
	}

	protected void init() {
		// The width is the smallest of 368, the window width less 12, and the width that the
		// window height less 12 allows at 3:2; a 400x200 window gives min(368, 388, 282) = 282 and
		// a height of 188.
		imageWidth = Math.min(368, Math.min(width - 12, (height - 12) * 3 / 2));
		imageHeight = imageWidth * 2 / 3;
		// The size must be set before super.init, which centres leftPos and topPos from it.
		super.init();
	}

	private int pageX(int page) {
		// The left page starts 1/11 of the width in, and the right one 1/20 past the spine; at 282
		// that gives x 25 or 155 and a pageWidth of 141 - 25 - 14 = 102.
		return page == 0 ? imageWidth / 11 : imageWidth / 2 + imageWidth / 20;
	}

	private int pageWidth() {
		return imageWidth / 2 - imageWidth / 11 - imageWidth / 20;
	}

	protected ParchmentButton addChoice(int page, int y, Component label, Button.OnPress action) {
		return addRenderableWidget(
				new ParchmentButton(leftPos + pageX(page), topPos + y, pageWidth(), 20, label, action));
	}

	protected void drawPageText(GuiGraphics graphics, int page, int y, Component text) {
		// Text wraps to the page width and moves down 11 pixels per line.
		for (var line : font.split(text, pageWidth())) {
			graphics.drawString(font, line, pageX(page), y, INK, false);
			y += 11;
		}
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		// The whole 736x490 texture is scaled into the image rectangle.
		guiGraphics.blit(BOOK, leftPos, topPos, imageWidth, imageHeight, 0.0F, 0.0F, 736, 490, 736, 490);
	}
}
