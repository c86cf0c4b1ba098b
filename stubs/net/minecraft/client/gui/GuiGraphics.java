// Stand-in for Minecraft's GuiGraphics (not the real one): keeps a real pose stack; every draw call draws nothing and
// text calls return the width the stand-in font gives.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();

	public PoseStack pose() {
		return pose;
	}

	public PoseStack m_280168_() {
		return pose();
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		fill(x1, y1, x2, y2, color);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		return x + font.width(text);
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		return drawString(font, text, x, y, color, shadow);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		return x + font.width(text);
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawString(font, text, x, y, color, shadow);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		// Returns x unchanged here, not x plus the text's width as the game does.
		return x;
	}

	public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		return drawString(font, text, x, y, color, shadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color) {
	}

	public void m_280137_(Font font, String text, int x, int y, int color) {
		drawCenteredString(font, text, x, y, color);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
	}

	public void m_280653_(Font font, Component text, int x, int y, int color) {
		drawCenteredString(font, text, x, y, color);
	}

	public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
	}

	public void drawWordWrap(Font font, FormattedText text, int x, int y, int width, int color) {
	}

	public void m_280554_(Font font, FormattedText text, int x, int y, int width, int color) {
		drawWordWrap(font, text, x, y, width, color);
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blit(texture, x, y, u, v, width, height, textureWidth, textureHeight);
	}

	public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
	}

	public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
		blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight);
	}

	public void renderTooltip(Font font, Component text, int x, int y) {
	}

	public void m_280557_(Font font, Component text, int x, int y) {
		renderTooltip(font, text, x, y);
	}
}
