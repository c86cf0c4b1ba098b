/*
 * Shows one button per CompulsionOrder on an ellipse around the centred title; clicking sends that
 * order's index through CompulsionNetwork.request and then closes the screen.
 */
package net.mcreator.tvdu.compulsion.client;

import java.util.Locale;

import net.mcreator.tvdu.compulsion.CompulsionNetwork;
import net.mcreator.tvdu.compulsion.CompulsionOrder;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CompulsionScreen extends Screen {
	public CompulsionScreen() {
		super(Component.m_237115_("gui.tvdu.compulsion"));
	}

	@Override
	protected void m_7856_() {
		CompulsionOrder[] orders = CompulsionOrder.values();
		int centerX = this.f_96543_ / 2;
		int centerY = this.f_96544_ / 2;
		// Radii follow the screen size but are clamped: a 400-wide screen gives 400/2 - 75 = 125,
		// inside the 80 to 150 range.
		int radiusX = Math.min(150, Math.max(80, this.f_96543_ / 2 - 75));
		int radiusY = Math.min(95, Math.max(52, this.f_96544_ / 2 - 48));
		for (int i = 0; i < orders.length; i++) {
			// The lambda needs an effectively final copy of i.
			int id = i;
			// Starts at -π/2, the top, and steps evenly, so four orders sit at top, right, bottom
			// and left.
			double angle = -Math.PI / 2d + i * Math.PI * 2d / orders.length;
			// Keys come from the enum name lower-cased with Locale.ROOT, so they don't change with
			// the user's default locale.
			m_142416_(Button.m_253074_(
							Component.m_237115_("compulsion.tvdu."
									+ orders[i].name().toLowerCase(Locale.ROOT)),
							button -> {
								CompulsionNetwork.request(id);
								m_7379_();
							})
					.m_252987_(centerX + (int) (Math.cos(angle) * radiusX) - 68,
							centerY + (int) (Math.sin(angle) * radiusY) - 10, 136, 20)
					.m_253136_());
		}
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_280273_(graphics);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 5, 0xFFFFFF);
		graphics.m_280653_(f_96547_,
				Component.m_237115_("gui.tvdu.compulsion.aim"), f_96543_ / 2, 12, 0xCCCCCC);
	}
}
