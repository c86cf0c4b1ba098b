// Stand-in for Minecraft's Renderable (not the real one): something drawn each frame; m_88315_ calls render.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
	void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	default void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		render(graphics, mouseX, mouseY, partialTick);
	}
}
