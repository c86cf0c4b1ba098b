/*
 * Client-side confirmation dialog for a commitment reset. The reset button sends ResetConfirm to
 * the server and closes; the other button only closes, leaving the server's offer to lapse. Cost
 * and checks are all applied on the server.
 */
package net.mcreator.tvdu.grimoire.client;

import java.util.List;

import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class CommitmentResetScreen extends Screen {
	public static void open() {
		Minecraft.getInstance().setScreen(new CommitmentResetScreen());
	}

	public CommitmentResetScreen() {
		super(Component.literal("Reset your commitment?"));
	}

	@Override
	protected void init() {
		// Buttons sit 48 pixels below centre; each is 155 wide with a 10-pixel gap, so together
		// they span x-160 to x+160.
		int x = width / 2, y = height / 2 + 48;
		addRenderableWidget(Button.builder(Component.literal("Reset: 5000 magic"), b -> {
			GrimoireNetwork.CHANNEL.sendToServer(new GrimoireNetwork.ResetConfirm());
			onClose();
		}).bounds(x - 160, y, 155, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Keep my commitment"), b -> onClose()).bounds(x + 5, y, 155, 20).build());
	}

	@Override
	public void render(GuiGraphics g, int mx, int my, float pt) {
		renderBackground(g);
		int y = height / 2 - 68;
		g.drawCenteredString(font, title, width / 2, y, 0xFFFFFF);
		// Text wraps at 340 pixels, or at width-24 on narrow windows to keep 12 pixels of margin
		// per side. Lines are spaced 12 pixels apart, starting 26 below the title.
		List<FormattedCharSequence> l = font.split(Component.literal("Spend 5,000 current magic to clear your commitment and halve your magic school levels. You keep Kemiya progress, learned enchantments, ongoing studies and other skills. You can then choose a new commitment."), Math.min(340, width - 24));
		for (int i = 0; i < l.size(); i++)
			g.drawCenteredString(font, l.get(i), width / 2, y + 26 + i * 12, 0xEED7AD);
		// Called last so the buttons draw over the text.
		super.render(g, mx, my, pt);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
