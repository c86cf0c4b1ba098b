/*
 * Text is always drawn in opaque dark red without a shadow.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/** Draws a bloodline label, squeezed horizontally when it is wider than the space given. */
final class BloodlineLabel {
	private BloodlineLabel() {
	}

	static void draw(GuiGraphics graphics, Font font, String line, int x, int y, int maxWidth) {
		int width = font.width(line);
		if (width <= maxWidth) {
			graphics.drawString(font, line, x, y, 0xFFCC0000, false);
			return;
		}
		PoseStack pose = graphics.pose();
		pose.pushPose();
		// Translating first makes the scale act about the label's own origin; the push and pop
		// keep it away from later draws.
		pose.translate((float) x, (float) y, 0.0F);
		// For example, a width of 150 in a maxWidth of 100 scales x by 0.667, so the text spans
		// exactly 100 pixels.
		pose.scale((float) maxWidth / width, 1.0F, 1.0F);
		graphics.drawString(font, line, 0, 0, 0xFFCC0000, false);
		pose.popPose();
	}
}
