/*
 * A flat parchment-styled button. The constructor adds the full text as a tooltip when the text is
 * too wide for the button. The render override draws a tinted box with an underline and shortens a
 * long label with "...". Its colours come from f_93623_, the public selected flag and the hover
 * check.
 */
package net.mcreator.tvdu.grimoire.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class ParchmentButton extends Button {
	public boolean selected;

	public ParchmentButton(int x, int y, int width, int height, Component text, OnPress action) {
		super(x, y, width, height, text, action, value -> value.get());
		if (Minecraft.m_91087_().f_91062_.m_92852_(text) > width - 8)
			m_257544_(Tooltip.m_257550_(text));
	}

	@Override protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partial) {
		// All four fills share the low 24 bits and differ only in the top byte. Because of the
		// order, a false f_93623_ beats selected, and selected beats hover.
		int fill = !this.f_93623_ ? 0x10774b25 : selected ? 0x55774b25 : m_198029_() ? 0x44774b25 : 0x18774b25;
		g.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), fill);
		g.m_280509_(m_252754_(), m_252907_() + m_93694_() - 1, m_252754_() + m_5711_(), m_252907_() + m_93694_(), selected ? 0xff795231 : 0x66795231);
		var font = Minecraft.m_91087_().f_91062_;
		String label = m_6035_().getString();
		int maxWidth = m_5711_() - 8;
		if (font.m_92895_(label) > maxWidth)
			label = font.m_92834_(label, Math.max(1, maxWidth - font.m_92895_("..."))) + "...";
		// With height 20, the text starts 6 below the top.
		g.m_280056_(font, label, m_252754_() + 4, m_252907_() + (m_93694_() - 8) / 2, this.f_93623_ ? 0xff3e2517 : 0xff8a6848, false);
	}
}
