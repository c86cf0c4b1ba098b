/*
 * A button drawn as a flat parchment panel instead of the usual texture. It has a dark one-pixel
 * border, a fill that lightens while hovered or focused, and a centred label that dims when the
 * button is inactive.
 */
package net.mcreator.tvdu.ritual;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class ParchmentButton extends Button {
	public ParchmentButton(int x, int y, int width, int height, Component label, OnPress press) {
		super(x, y, width, height, label, press, f_252438_);
	}
	@Override
	public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0xff4b3325);
		graphics.m_280509_(m_252754_() + 1, m_252907_() + 1, m_252754_() + f_93618_ - 1, m_252907_() + f_93619_ - 1,
				m_198029_() ? 0xffdbc18d : 0xffc5a879);
		// 8 is taken as the text height, so with a height of 20 the label starts (20 - 8) / 2 = 6
		// pixels down.
		graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2,
				m_252907_() + (f_93619_ - 8) / 2, f_93623_ ? 0xff352317 : 0xff74614a);
	}
}
