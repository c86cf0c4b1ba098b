/*
 * Lets a player whose witch value is at least 1 pick one of four paths. A path button stores its
 * index in pending and rebuilds the widgets. The rebuild works out each button's highlight and
 * enabled state again from pending and GrimoireShelfScreen.chosenSpecialization. Commit sends
 * pending to the server. Once chosenSpecialization is non-zero, the path and commit buttons stay
 * disabled.
 */
package net.mcreator.tvdu.grimoire.client;

import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public final class WitchSpecializationScreen extends Screen {
	/**
	 * 0 means nothing is picked, and 1 to 4 index WitchSpecialization.NAMES. Because it is a
	 * field, the choice survives each rebuild.
	 */
	private int pending;

	public WitchSpecializationScreen() { super(Localization.component("Commit to a magical path")); }

	/**
	 * Runs m_7856_ again, so the button states follow the current values.
	 */
	public void refresh() { m_232761_(); }

	@Override protected void m_7856_() {
		int x = f_96543_ / 2, y = f_96544_ / 2;
		boolean eligible = f_96541_.f_91074_ != null
				&& OthersideSystem.vars(f_96541_.f_91074_).witch >= 1;
		// Rows start at y-50 and step by 23, so they sit at y-50, y-27, y-4 and y+19.
		for (int i = 1; i <= 4; i++) {
			final int id = i;
			var button = m_142416_(new ParchmentButton(x - 85, y - 50 + (i - 1) * 23, 170, 20,
					Localization.component(WitchSpecialization.NAMES[i]), b -> {
						this.pending = id;
						m_232761_();
					}));
			button.selected = this.pending == i || GrimoireShelfScreen.chosenSpecialization == i;
			button.f_93623_ = eligible && GrimoireShelfScreen.chosenSpecialization == 0;
		}
		var commit = m_142416_(new ParchmentButton(x - 95, y + 58, 190, 20,
				Localization.component("Commit permanently"),
				b -> GrimoireNetwork.CHANNEL.sendToServer(new GrimoireNetwork.ChooseSpecialization(this.pending))));
		// Commit needs a picked path, so a pending of 0 leaves it disabled.
		commit.f_93623_ = eligible && this.pending >= 1 && GrimoireShelfScreen.chosenSpecialization == 0;
		m_142416_(new ParchmentButton(x - 95, y + 82, 190, 20,
				Localization.component("Back to My Grimoires"),
				b -> f_96541_.m_91152_(new GrimoireShelfScreen())));
	}

	@Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
		m_280273_(g);
		// The panel is at most 480 by 310 and keeps a 4-pixel margin on each side in small
		// windows. The whole 1536 by 1024 texture is scaled into it.
		int w = Math.min(480, f_96543_ - 8), h = Math.min(310, f_96544_ - 8);
		g.m_280411_(new ResourceLocation("tvdu", "textures/screens/grimoires/bkg1.png"), (f_96543_ - w) / 2, (f_96544_ - h) / 2,
				w, h, 0.0F, 0.0F, 1536, 1024, 1536, 1024);
		int value = GrimoireShelfScreen.chosenSpecialization;
		// Values outside 0 to 4, including negatives, fall through to the locked message.
		String state = value == 0 ? "Choose one path. This cannot be changed."
				: value > 0 && value <= 4
						? Localization.format("Committed to %s magic", Localization.text(WitchSpecialization.NAMES[value])).getString()
						: "Existing mixed specializations; choice is locked.";
		g.m_280137_(f_96547_, Localization.text(state), f_96543_ / 2, f_96544_ / 2 - 91, 0xff3e2517);
		g.m_280137_(f_96547_, Localization.text("Only committed Ancestral witches may join the Harvest."), f_96543_ / 2, f_96544_ / 2 - 75, 0xff795332);
		super.m_88315_(g, mouseX, mouseY, partial);
	}

	@Override public boolean m_7043_() { return false; }
}
