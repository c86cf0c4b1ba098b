/*
 * Shows one grimoire volume as a two-page book, with a searchable, paged list of its spells on the
 * left and the selected spell's wrapped details on the right. Layout coordinates are written
 * against a fixed 480 by 320 page and mapped to the screen through px, py and sz, so the widgets
 * and the scaled pose used while rendering line up. Search edits, entry clicks and paging change
 * filtered, selected, page or scroll, and then only the list buttons tracked in contents are
 * rebuilt. Casting and returning to the shelf are sent to the server over GrimoireNetwork.CHANNEL.
 */
package net.mcreator.tvdu.grimoire.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.tvdu.grimoire.GrimoireLibrary;
import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.mcreator.tvdu.grimoire.SpellCatalog;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public final class GrimoireScreen extends Screen {
	private final GrimoireLibrary.Volume volume;
	/**
	 * Entries of this volume whose text matches the current search; filter replaces this list
	 * rather than changing it in place.
	 */
	private List<SpellCatalog.Entry> filtered;
	/**
	 * Entry whose details fill the right page; it can stay set while filtering hides it from the
	 * list.
	 */
	private SpellCatalog.Entry selected;
	private EditBox search;
	/**
	 * page indexes ROWS-sized slices of filtered; scroll is the first visible detail line, out of
	 * 13 shown at once.
	 */
	private int page, scroll;
	private int left, top;
	/**
	 * scale maps design units to pixels for content, while bookScale sizes the background art; the
	 * two differ only for the shrunken textures.
	 */
	private float scale;
	private float bookScale;
	private static final int W = 480, H = 320, ROWS = 8;
	private static final int INK = 0xFF3E2517, MUTED = 0xFF795332;

	public GrimoireScreen(GrimoireLibrary.Volume v) {
		super(v.name());
		volume = v;
		// Starts unfiltered, with the first entry selected, or with nothing selected when the
		// volume has no entries.
		filtered = SpellCatalog.entries(v.id());
		if (!filtered.isEmpty()) selected = filtered.get(0);
	}

	public static void open(String id) {
		GrimoireLibrary.Volume v = GrimoireLibrary.volume(id);
		if (v != null) Minecraft.m_91087_().m_91152_(new GrimoireScreen(v));
	}

	/**
	 * Design-to-screen mapping; sz never returns less than 1, so a tiny scale still leaves widgets
	 * one pixel wide.
	 */
	private int px(int x) { return left + Math.round(x * scale); }
	private int py(int y) { return top + Math.round(y * scale); }
	private int sz(int n) { return Math.max(1, Math.round(n * scale)); }

	/**
	 * Creates and registers a parchment-style button whose label is drawn under the same scale as
	 * the rest of the page.
	 */
	private Button paperButton(String text, int x, int y, int w, int h, Button.OnPress press) {
		Button b = new Button(px(x), py(y), sz(w), sz(h), Localization.component(text), press, n -> n.get()) {
			protected void m_87963_(GuiGraphics g, int mx, int my, float partial) {
				int fill = m_198029_() ? 0x44774B25 : 0x18774B25;
				g.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), fill);
				g.m_280509_(m_252754_(), m_252907_() + m_93694_() - 1, m_252754_() + m_5711_(), m_252907_() + m_93694_(), 0x66795231);
				g.m_280168_().m_85836_();
				g.m_280168_().m_252880_(m_252754_() + 3, m_252907_() + (m_93694_() - sz(8)) / 2.0F, 0.0F);
				g.m_280168_().m_85841_(scale, scale, 1.0F);
				String label = m_6035_().getString();
				// Width is measured in unscaled text units because the label is drawn inside the
				// scaled pose, and the 6 leaves room for the 3-pixel left inset; longer labels are
				// cut to fit and end with an ellipsis.
				int max = Math.max(1, (int) (m_5711_() / scale) - 6);
				if (f_96547_.m_92895_(label) > max)
					label = f_96547_.m_92834_(label, Math.max(1, max - f_96547_.m_92895_("..."))) + "...";
				g.m_280056_(f_96547_, Localization.text(label), 0, 0, f_93623_ ? INK : MUTED, false);
				g.m_280168_().m_85849_();
			}
		};
		return m_142416_(b);
	}

	@Override protected void m_7856_() {
		contents.clear();
		// Largest scale, capped at 1.65, that fits the 480x320 page inside the window less a
		// 12-pixel margin: an 800x500 window gives min(788/480, 488/320) = min(1.64, 1.525) =
		// 1.525.
		bookScale = Math.min(1.65F, Math.min((f_96543_ - 12F) / W, (f_96544_ - 12F) / H));
		// The vintage and bkg4 textures keep full-size art but pull the content in to 82 percent.
		scale = bookScale * ((volume.texture().equals("vintage") || volume.texture().equals("bkg4")) ? 0.82F : 1F);
		left = (f_96543_ - sz(W)) / 2;
		top = (f_96544_ - sz(H)) / 2;
		// The old box's text is read before the box is replaced, so a re-layout keeps the current
		// query.
		String query = search == null ? "" : search.m_94155_();
		search = new EditBox(f_96547_, px(56), py(88), sz(150), sz(16), Localization.component("Search spells and requirements"));
		search.m_94199_(96);
		search.m_94182_(false);
		search.m_94202_(INK);
		search.m_94205_(MUTED);
		search.m_94144_(query);
		m_142416_(search);
		// Each edit refilters and rebuilds only the list buttons; the search box and the back
		// button stay in place.
		search.m_94151_(s -> { filter(s); rebuildContents(); });
		buildContents();
		// Asks the server for the shelf with an empty id instead of opening it locally.
		paperButton("< My Grimoires", 54, 38, 154, 13, b -> GrimoireNetwork.CHANNEL.sendToServer(new GrimoireNetwork.Browse("")));
	}

	/**
	 * List, paging and action buttons created by buildContents; only these are removed on a
	 * rebuild.
	 */
	private final List<Button> contents = new ArrayList<>();

	private void filter(String query) {
		// Matching is a case-insensitive substring search over words, title, description and notes
		// joined by spaces, so an empty query matches everything. The page goes back to 0 so the
		// list cannot sit past its new end.
		String q = query.toLowerCase(Locale.ROOT).trim();
		filtered = SpellCatalog.entries(volume.id()).stream()
				.filter(e -> (e.words() + " " + e.localizedTitle() + " " + e.localizedDescription() + " " + String.join(" ", e.localizedNotes())).toLowerCase(Locale.ROOT).contains(q))
				.toList();
		page = 0;
	}

	private void rebuildContents() {
		for (Button b : contents) m_169411_(b);
		contents.clear();
		buildContents();
	}

	private Button entryButton(String text, int x, int y, int w, int h, Button.OnPress press) {
		Button b = paperButton(text, x, y, w, h, press);
		contents.add(b);
		return b;
	}

	private void buildContents() {
		// Page 1 shows entries 8 to 15, stacked 17 units apart from y 109; the loop stops early on
		// a final partial page.
		int from = page * ROWS;
		for (int i = 0; i < ROWS && from + i < filtered.size(); i++) {
			SpellCatalog.Entry entry = filtered.get(from + i);
			Button b = entryButton((entry == selected ? "> " : "") + entry.localizedTitle(), 54, 109 + i * 17, 154, 16,
					button -> {
						selected = entry;
						scroll = 0;
						rebuildContents();
					});
			b.m_257544_(Tooltip.m_257550_(Component.m_237113_(entry.localizedTitle() + "\n" + entry.words())));
		}
		// Previous is disabled on page 0, and Next is disabled once the following page would start
		// past the last entry.
		entryButton("< Previous", 54, 250, 78, 17, b -> { page = Math.max(0, page - 1); rebuildContents(); })
				.f_93623_ = page > 0;
		entryButton("Next >", 144, 250, 64, 17, b -> { page++; rebuildContents(); })
				.f_93623_ = (page + 1) * ROWS < filtered.size();
		// A selected spell can be locked by SpellCommitment for this player, and the label then
		// says so; the button stays inactive when the selection is locked, not castable or absent.
		boolean commitmentLocked = selected != null && !SpellCommitment.allows(f_96541_.f_91074_, selected.words());
		Button cast = entryButton(commitmentLocked ? "Commitment required"
				: selected != null && !selected.castable() ? "Use bound key" : "Cast spell", 282, 250, 78, 18, b -> {
			// Castable is checked again so a click never sends a Cast for entries that are used
			// only through a bound key.
			if (selected != null && selected.castable()) {
				GrimoireNetwork.CHANNEL.sendToServer(new GrimoireNetwork.Cast(volume.id(), selected.words()));
				m_7379_();
			}
		});
		cast.f_93623_ = selected != null && selected.castable() && !commitmentLocked;
		if (commitmentLocked) cast.m_257544_(Tooltip.m_257550_(SpellCommitment.rule(selected.words()).description()));
		entryButton("Close", 370, 250, 58, 18, b -> m_7379_());
	}

	private List<FormattedCharSequence> lines() {
		if (selected == null) return List.of();
		// The incantation line appears only for castable spells, and the commitment rule text only
		// when a rule exists.
		String text = (selected.castable() ? "Incantation: " + selected.words() + "\n" : "") +
				"Magic cost: " + selected.cost() + "\n\n" +
				selected.localizedDescription() + "\n\nRequirements\n" + String.join("\n", selected.requirements()) +
				(SpellCommitment.rule(selected.words()) == null ? "" : "\n" + SpellCommitment.rule(selected.words()).description().getString()) +
				"\n\nThis grimoire provides quick casting and spell details. It does not override spell requirements or grant bonuses.";
		// Wrapped to 140 units, the width of the detail column.
		return f_96547_.m_92923_(Localization.component(text), 140);
	}

	@Override public boolean m_6050_(double mx, double my, double delta) {
		// Over the detail column the wheel moves scroll 3 lines per notch, clamped to 0 through
		// lines minus 13; with 20 lines the largest value is 7.
		if (mx >= px(275) && mx <= px(442) && my >= py(94) && my <= py(253)) {
			scroll = Math.max(0, Math.min(Math.max(0, lines().size() - 13), scroll - (int) Math.signum(delta) * 3));
			return true;
		}
		// Over the list side the wheel turns pages instead, clamped to the last page,
		// (size-1)/ROWS; 17 entries allow pages 0 to 2.
		if (mx >= px(30) && mx < px(230)) {
			page = Math.max(0, Math.min(Math.max(0, (filtered.size() - 1) / ROWS), page - (int) Math.signum(delta)));
			rebuildContents();
			return true;
		}
		return super.m_6050_(mx, my, delta);
	}

	@Override public boolean m_6375_(double mx, double my, int button) {
		// A left click on the scrollbar track jumps to the matching fraction of the scroll range:
		// clicking halfway down the 130-unit track with 33 lines gives scroll 10.
		if (button == 0 && mx >= px(431) && mx <= px(440) && my >= py(102) && my <= py(232)) {
			scroll = (int) (Math.max(0, lines().size() - 13)
					* Math.max(0.0, Math.min(1.0, (my - py(102)) / (130.0F * scale))));
			return true;
		}
		return super.m_6375_(mx, my, button);
	}

	@Override public boolean m_7933_(int key, int scan, int modifiers) {
		// Arrow down/up scroll by a line, page down/up by a full page
		if (!search.m_93696_() && (key == 264 || key == 265 || key == 266 || key == 267)) {
			// Reached only while search.m_93696_() is false; the step is clamped to the same 0
			// through lines-minus-13 range the wheel uses.
			int step = key == 264 ? 1 : key == 265 ? -1 : key == 267 ? 13 : -13;
			scroll = Math.max(0, Math.min(Math.max(0, lines().size() - 13), scroll + step));
			return true;
		}
		return super.m_7933_(key, scan, modifiers);
	}

	@Override public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
		m_280273_(g);
		// The background art uses bookScale and is centred on its own, while the content below is
		// drawn through left, top and scale.
		int artW = Math.round(W * bookScale);
		int artH = Math.round(H * bookScale);
		g.m_280411_(new ResourceLocation("tvdu", "textures/screens/grimoires/" + volume.texture() + ".png"),
				(f_96543_ - artW) / 2, (f_96544_ - artH) / 2, artW, artH, 0, 0, 1536, 1024, 1536, 1024);
		g.m_280168_().m_85836_();
		g.m_280168_().m_252880_(left, top, 0.0F);
		g.m_280168_().m_85841_(scale, scale, 1.0F);
		drawWrapped(g, volume.name().getString(), 56, 54, 150, INK, 2);
		g.m_280056_(f_96547_, Localization.text(GrimoireLibrary.levelLabel(f_96541_.f_91074_, volume.id())), 56, 76, MUTED, false);
		if (search.m_94155_().isEmpty() && !search.m_93696_())
			g.m_280056_(f_96547_, Localization.text("Search this book..."), 56, 88, MUTED, false);
		g.m_280509_(54, 102, 208, 103, 0x44795231);
		g.m_280056_(f_96547_, Localization.text("SPELL & RITUAL"), 284, 44, MUTED, false);
		if (selected != null) {
			drawWrapped(g, selected.localizedTitle(), 284, 59, 140, INK, 3);
			List<FormattedCharSequence> lines = lines();
			// Clamps scroll in case the selection changed to a shorter text.
			scroll = Math.min(scroll, Math.max(0, lines.size() - 13));
			for (int i = 0; i < 13 && scroll + i < lines.size(); i++)
				g.m_280649_(f_96547_, lines.get(scroll + i), 284, 102 + i * 10, INK, false);
			if (lines.size() > 13) {
				g.m_280509_(434, 102, 436, 232, 0x33795231);
				// Thumb length is 130*13/lines, with a minimum of 8: 26 lines give a 65-unit
				// thumb, whose top moves over the remaining 65 units as scroll runs from 0 to 13.
				int thumb = Math.max(8, 1690 / lines.size());
				int y = 102 + (130 - thumb) * scroll / Math.max(1, lines.size() - 13);
				g.m_280509_(434, y, 436, y + thumb, 0x99795231);
			}
			g.m_280056_(f_96547_, Localization.text("Scroll to read more"), 284, 237, MUTED, false);
		}
		if (filtered.isEmpty()) g.m_280056_(f_96547_, Localization.text("No matching spells"), 56, 111, MUTED, false);
		// The page count is a ceiling division that never drops below 1: 17 entries read as 3
		// pages, and an empty list as 1.
		g.m_280056_(f_96547_, Localization.text(filtered.size() + " entries \u00b7 " + (page + 1) + " / " + Math.max(1, (filtered.size() + ROWS - 1) / ROWS)), 56, 274, MUTED, false);
		g.m_280168_().m_85849_();
		super.m_88315_(g, mx, my, partial);
	}

	/**
	 * Draws at most max wrapped lines, 10 units apart, and drops any lines beyond that.
	 */
	private void drawWrapped(GuiGraphics g, String text, int x, int y, int width, int color, int max) {
		List<FormattedCharSequence> lines = f_96547_.m_92923_(Localization.component(text), width);
		for (int i = 0; i < Math.min(max, lines.size()); i++)
			g.m_280649_(f_96547_, lines.get(i), x, y + i * 10, color, false);
	}

	@Override public boolean m_7043_() { return false; }

	@Override public void m_7379_() {
		if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
		super.m_7379_();
	}
}
