/*
 * Lists the grimoire volumes as a paged shelf filtered by school, ten books per page in two
 * columns of five, together with a specialization button and the player's witch levels. Collection
 * state arrives through receive and open, which apply the mask to the local player before the
 * screen is refreshed or opened. Choosing a known book sends a Browse request to the server rather
 * than opening it here. The nested LegacyScreens listener matches older per-book screens by class
 * name and replaces them with this shelf or with GrimoireScreen.
 */
package net.mcreator.tvdu.grimoire.client;

import java.util.List;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.mcreator.tvdu.grimoire.GrimoireLibrary;
import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class GrimoireShelfScreen extends Screen {
	/**
	 * Shared by all instances and updated through specialization; 0 means none chosen, 1 to 4
	 * index WitchSpecialization.NAMES, and any other value is shown as mixed.
	 */
	public static int chosenSpecialization;

	/**
	 * Stores the id and then refreshes whichever of the two screens that show it is currently
	 * open.
	 */
	public static void specialization(int id) {
		chosenSpecialization = id;
		Screen screen = Minecraft.m_91087_().f_91080_;
		if (screen instanceof WitchSpecializationScreen choice) choice.refresh();
		if (screen instanceof GrimoireShelfScreen shelf) shelf.m_232761_();
	}

	private int page;
	private String school = "All";

	public GrimoireShelfScreen() { super(Component.m_264568_("gui.tvdu.grimoires.collection", "My Grimoires")); }
	public GrimoireShelfScreen(String school) { this(); this.school = school; }

	public static void receive(int collection) {
		Minecraft mc = Minecraft.m_91087_();
		// The mask is applied only when a local player exists, but an open shelf is refreshed
		// either way.
		if (mc.f_91074_ != null) GrimoireCollection.apply(mc.f_91074_, collection);
		if (mc.f_91080_ instanceof GrimoireShelfScreen shelf) shelf.m_232761_();
	}
	public static void open(int collection) {
		receive(collection);
		Minecraft.m_91087_().m_91152_(new GrimoireShelfScreen());
	}

	/**
	 * Unlike the book screen's buttons, these are not registered here, so callers must add them.
	 * Labels wider than the button less 8 pixels are cut and end with an ellipsis.
	 */
	private Button paper(String text, int x, int y, int w, int h, Button.OnPress press) {
		return new Button(x, y, w, h, Localization.component(text), press, n -> n.get()) {
			protected void m_87963_(GuiGraphics g, int mx, int my, float partial) {
				g.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), m_198029_() ? 0x55794F26 : 0x22794F26);
				String label = m_6035_().getString();
				if (f_96547_.m_92895_(label) > m_5711_() - 8) label = f_96547_.m_92834_(label, Math.max(1, m_5711_() - f_96547_.m_92895_("...") - 8)) + "...";
				g.m_280056_(f_96547_, Localization.text(label), m_252754_() + 4, m_252907_() + (m_93694_() - 8) / 2, f_93623_ ? 0xFF3E2517 : 0xFF8A6848, false);
			}
		};
	}

	private List<GrimoireLibrary.Volume> volumes() {
		// All keeps every volume; any other school must equal the one GrimoireLibrary reports for
		// the volume.
		return GrimoireLibrary.VOLUMES.stream()
				.filter(v -> school.equals("All") || school.equals(GrimoireLibrary.school(v.id())))
				.toList();
	}

	@Override protected void m_7856_() {
		// Content is at most 420 pixels wide, with a 38-pixel margin on each side.
		int w = Math.min(420, f_96543_ - 76), x = (f_96543_ - w) / 2, y = f_96544_ / 2 - 56;
		String[] schools = {"All", "Traditional", "Dark", "Ancestral", "Spirit", "Ancient", "Hollow", "Other"};
		String[] labels = {"All", "Trad.", "Dark", "Ances.", "Spirit", "Ancient", "Hollow", "Other"};
		for (int i = 0; i < schools.length; i++) {
			String nextSchool = schools[i];
			// Eight tabs share the content width, and the tab for the current school is disabled
			// to mark it.
			Button b = m_142416_(paper(labels[i], x + i * w / schools.length, f_96544_ / 2 - 80,
					w / schools.length - 3, 17, button -> { school = nextSchool; page = 0; m_232761_(); }));
			b.f_93623_ = !school.equals(nextSchool);
			b.m_257544_(Tooltip.m_257550_(Localization.format("%s grimoires", Localization.text(schools[i]))));
		}
		var volumes = volumes();
		// Clamps a stale page to the last page, so 23 volumes allow pages 0 to 2.
		page = Math.min(page, Math.max(0, (volumes.size() - 1) / 10));
		for (int i = 0; i < 10; i++) {
			int index = page * 10 + i;
			if (index >= volumes.size()) break;
			GrimoireLibrary.Volume v = volumes.get(index);
			boolean known = f_96541_.f_91074_ != null && GrimoireLibrary.available(f_96541_.f_91074_, v.id());
			// Index i fills column i/5 and row i%5, so i = 7 lands in the right column, third row.
			// Unknown volumes get a ? prefix and a disabled button.
			Button b = paper((known ? "" : "? ") + v.name().getString(), x + (i / 5) * (w / 2 + 10), y + (i % 5) * 22, w / 2 - 16, 21,
					button -> GrimoireNetwork.CHANNEL.sendToServer(new GrimoireNetwork.Browse(v.id())));
			b.f_93623_ = known;
			// Unknown books show a hint on how to find them, with a separate message for
			// book_of_shadows.
			b.m_257544_(Tooltip.m_257550_(known ? Localization.component(v.subtitle()) : Component.m_237115_(v.id().equals("book_of_shadows")
					? "message.tvdu.grimoire.creative_only" : "tooltip.tvdu.grimoire.collection_study")));
			m_142416_(b);
		}
		Button prev = m_142416_(paper("< Previous", x, f_96544_ / 2 + 60, 95, 20, b -> { page--; m_232761_(); }));
		prev.f_93623_ = page > 0;
		Button next = m_142416_(paper("Next >", x + w - 95, f_96544_ / 2 + 60, 95, 20, b -> { page++; m_232761_(); }));
		next.f_93623_ = (page + 1) * 10 < volumes.size();
		// Opens the specialization picker; the label follows chosenSpecialization as described at
		// its field.
		m_142416_(paper(chosenSpecialization == 0 ? "Choose specialization"
				: "Specialization: " + (chosenSpecialization > 0 && chosenSpecialization <= 4
						? Localization.text(WitchSpecialization.NAMES[chosenSpecialization]) : "Mixed legacy flags"),
				f_96543_ / 2 - 108, f_96544_ / 2 + 83, 216, 19,
				b -> f_96541_.m_91152_(new WitchSpecializationScreen())));
		m_142416_(paper("Close", f_96543_ / 2 - 40, f_96544_ / 2 + 60, 80, 20, b -> m_7379_()));
	}

	@Override public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
		m_280273_(g);
		// The art fills up to 500x310 with a 4-pixel margin, independent of the 420-wide content.
		int w = Math.min(500, f_96543_ - 8), h = Math.min(310, f_96544_ - 8);
		int ink = 0xFF3E2517;
		g.m_280411_(new ResourceLocation("tvdu", "textures/screens/grimoires/bkg1.png"), (f_96543_ - w) / 2, (f_96544_ - h) / 2, w, h, 0, 0, 1536, 1024, 1536, 1024);
		int contentW = Math.min(420, f_96543_ - 76), x = (f_96543_ - contentW) / 2;
		g.m_280614_(f_96547_, f_96539_, x, f_96544_ / 2 - 119, ink, false);
		// Without a player, a fresh PlayerVariables supplies the default levels.
		TvduModVariables.PlayerVariables v = f_96541_.f_91074_ == null ? new TvduModVariables.PlayerVariables() : OthersideSystem.vars(f_96541_.f_91074_);
		String left = "Traditional " + (int) v.witchleveltraditional + " \u00b7 Dark " + (int) v.witchleveldark;
		String right = "Ancestral " + (int) v.witchlevelancestral + " \u00b7 Spirit " + (int) v.witchlevelspirit;
		g.m_280056_(f_96547_, Localization.text(left), x, f_96544_ / 2 - 105, ink, false);
		g.m_280056_(f_96547_, Localization.text(right), x + contentW / 2 + 10, f_96544_ / 2 - 105, ink, false);
		// The discovered count is the number of set bits in the collection mask.
		String status = Localization.format("%s / %s discovered",
				f_96541_.f_91074_ == null ? 0 : Integer.bitCount(GrimoireCollection.mask(f_96541_.f_91074_)),
				GrimoireLibrary.VOLUMES.size()).getString();
		g.m_280056_(f_96547_, Localization.text(status), x + contentW / 2 + 10, f_96544_ / 2 - 119, ink, false);
		g.m_280056_(f_96547_, Localization.text("Witch level " + (int) v.witchlevel), x, f_96544_ / 2 - 94, ink, false);
		String note = Component.m_237115_("gui.tvdu.grimoire.collection_hint").getString();
		g.m_280056_(f_96547_, Localization.text(note), (f_96543_ - f_96547_.m_92895_(note)) / 2, f_96544_ / 2 + 110, ink, false);
		super.m_88315_(g, mx, my, partial);
	}

	@Override public boolean m_7043_() { return false; }
	@Override public void m_7379_() {
		if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
		super.m_7379_();
	}

	// Swaps the old per-book screens for the shared shelf and grimoire screens
	@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
	public static final class LegacyScreens {
		@SubscribeEvent public static void opening(ScreenEvent.Opening e) {
			if (e.getNewScreen() == null) return;
			String name = e.getNewScreen().getClass().getSimpleName();
			// Any screen class whose name starts with MyGrimoires becomes the shelf; the school is
			// the first name fragment found, checked in this order, with All as the fallback.
			if (name.startsWith("MyGrimoires")) {
				String school = name.contains("Ancestral") ? "Ancestral" : name.contains("Traditional") ? "Traditional"
						: name.contains("Spirit") ? "Spirit" : name.contains("Dark") ? "Dark" : "All";
				e.setNewScreen(new GrimoireShelfScreen(school));
				return;
			}
			// Other known book screens map to a volume id; the spirit and dark screens match only
			// their first page by exact name, and any other class passes through unchanged.
			String id = name.startsWith("TraditionalWitchGrimoire2") ? "restoration_grimoire"
					: name.startsWith("TraditionalWitchGrimoire1") ? "traditional_tome"
					: name.startsWith("Openancestralgrimoire") ? "ancestral_tome"
					: name.equals("SpiritGrimoire1page1Screen") ? "spirit_tome"
					: name.equals("DarkWitchGrimoire1Page1Screen") ? "dark_grimoire" : null;
			if (id != null) e.setNewScreen(new GrimoireScreen(GrimoireLibrary.volume(id)));
		}
	}
}
