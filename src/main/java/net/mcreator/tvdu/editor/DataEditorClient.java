/*
 * Routes incoming editor replies to AdvancedEditorClient and defines a paged screen listing name,
 * type and value entries. The screen sends a Request with a fresh serial whenever the tab, page,
 * search text or a value changes. It empties its list while waiting and applies only a Reply whose
 * token, serial, tab and query match its current state. Clicking a row toggles a boolean at once
 * or loads the value into the edit box for Save. refreshControls runs after each state change so
 * that button states, row visibility and tooltips follow the current entries.
 */
package net.mcreator.tvdu.editor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class DataEditorClient {
	public static void accept(DataEditorNetwork.Reply message) {
		AdvancedEditorClient.accept(message);
	}

	private static final class DevScreen extends Screen {
		private int W;
		private static final int H = 230;
		private static final int ROWS = 6;
		/**
		 * Incremented before every outgoing request, and accept drops any reply carrying another
		 * value, so only the newest request's answer is shown.
		 */
		private int serial;
		private DataEditorNetwork.Reply data;
		private int left;
		private int top;
		private int tab;
		private int page;
		private int pages;
		/**
		 * Set when the search text changes; delay then counts down once per m_86600_ call, so a
		 * burst of keystrokes produces a single request.
		 */
		private boolean searchPending;
		private int delay;
		/**
		 * Name of the entry being edited, or null; cleared on every reload for a new tab, page or
		 * search, and when a reply no longer contains that name.
		 */
		private String selectedName;
		private EditBox search;
		private EditBox editor;
		private Button varsTab;
		private Button nbtTab;
		private Button previous;
		private Button next;
		private Button save;
		private final List<Button> rows = new ArrayList<>();
		private List<DataEditorNetwork.Entry> entries = List.of();
		private String status = "";

		/**
		 * Copies the first reply's view so the screen can draw the server's page before it sends
		 * any request.
		 */
		private DevScreen(DataEditorNetwork.Reply initial) {
			super(Localization.component("TVDU Data Editor"));
			this.data = initial;
			this.tab = initial.tab();
			this.page = initial.page();
			this.pages = initial.pages();
			this.entries = initial.entries();
			this.status = initial.status();
		}

		@Override
		protected void m_7856_() {
			W = Math.min(424, f_96543_ - 8);
			// The layout method builds a fresh set of row buttons on each run, so the old ones are
			// dropped first; otherwise rows.get(i) would return stale buttons.
			rows.clear();
			left = (f_96543_ - W) / 2;
			top = (f_96544_ - H) / 2;
			varsTab = m_142416_(Button.m_253074_(Localization.component(data.world() ? "Global" : "Variables"), b -> changeTab(0))
					.m_252987_(left + 10, top + 30, (W - 135) / 2, 19).m_253136_());
			nbtTab = m_142416_(Button.m_253074_(Localization.component(data.world() ? "Dimension" : "Extra Data"), b -> changeTab(1))
					.m_252987_(left + 15 + (W - 135) / 2, top + 30, (W - 135) / 2, 19).m_253136_());
			m_142416_(Button.m_253074_(Localization.component("Refresh"), b -> refresh())
					.m_252987_(left + W - 105, top + 30, 95, 19).m_253136_());
			search = new EditBox(f_96547_, left + 10, top + 55, W - 179, 18, Localization.component("Search names"));
			search.m_94199_(64);
			search.m_257771_(Localization.component("Search by variable name"));
			search.m_94144_(data.query());
			// Each edit resets to page 0, restarts the five-call countdown and empties the list,
			// so results for the old query can't be shown or clicked.
			search.m_94151_(text -> {
				page = 0;
				searchPending = true;
				delay = 5;
				entries = List.of();
				selectedName = null;
				refreshControls();
			});
			m_142416_(search);
			previous = m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> switchPage(-1))
					.m_252987_(left + W - 149, top + 55, 24, 18).m_253136_());
			next = m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> switchPage(1))
					.m_252987_(left + W - 34, top + 55, 24, 18).m_253136_());
			// Row buttons carry the click and the tooltip but have empty labels, because m_88315_
			// draws the text over them; row copies i so each lambda keeps its own index.
			for (int i = 0; i < ROWS; i++) {
				int row = i;
				rows.add(m_142416_(Button.m_253074_(Component.m_237119_(), b -> choose(row))
						.m_252987_(left + 10, top + 87 + i * 15, W - 20, 14).m_253136_()));
			}
			editor = new EditBox(f_96547_, left + 10, top + 194, W - 118, 19, Localization.component("New value"));
			editor.m_94199_(256);
			editor.m_257771_(Localization.component("Select a variable above"));
			m_142416_(editor);
			save = m_142416_(Button.m_253074_(Localization.component("Save"), b -> save()).m_252987_(left + W - 102, top + 194, 92, 19).m_253136_());
			selectedName = null;
			refreshControls();
		}

		private void changeTab(int nextTab) {
			if (this.tab == nextTab)
				return;
			this.tab = nextTab;
			this.page = 0;
			this.pages = 1;
			this.selectedName = null;
			this.entries = List.of();
			this.status = "";
			request(false);
			refreshControls();
		}

		private void switchPage(int delta) {
			// Clamps the target to 0..pages-1; with page 0 and pages 3, delta -1 gives max(0,
			// min(-1, 2)) = 0, which equals page, so no request is sent.
			int selectedPage = Math.max(0, Math.min(page + delta, pages - 1));
			if (selectedPage == page)
				return;
			page = selectedPage;
			selectedName = null;
			entries = List.of();
			request(false);
			refreshControls();
		}

		private void refresh() {
			selectedName = null;
			entries = List.of();
			request(false);
			refreshControls();
		}

		private void request(boolean edit) {
			// Read-only request with edit false and empty name and value; the short constructor
			// fills in operation "set", an empty type and 16 rows.
			DataEditorNetwork.CHANNEL.sendToServer(new DataEditorNetwork.Request(data.token(), ++serial, tab, page, search.m_94155_(), false, "", ""));
		}

		private void choose(int index) {
			// Clicks on rows past the current entries do nothing, for example while the list is
			// empty awaiting a reply.
			if (index >= entries.size())
				return;
			DataEditorNetwork.Entry entry = entries.get(index);
			selectedName = entry.name();
			// Booleans are flipped without the editor: stored "true" sends "false", and any other
			// text sends "true" because parseBoolean reads it as false.
			if (entry.type().equals("boolean"))
				submit(entry.name(), Boolean.parseBoolean(entry.value()) ? "false" : "true");
			else {
				editor.m_94144_(entry.value());
				m_7522_(editor);
				editor.m_93692_(true);
			}
			refreshControls();
		}

		private void save() {
			if (selectedName == null)
				return;
			submit(selectedName, editor.m_94155_());
		}

		private void submit(String name, String value) {
			// Sends the current tab, page and query with the edit so the reply describes the same
			// view; entries are emptied so nothing can be clicked until it arrives.
			DataEditorNetwork.CHANNEL.sendToServer(new DataEditorNetwork.Request(data.token(), ++serial, tab, page, search.m_94155_(), true, name, value));
			status = "Saving...";
			entries = List.of();
			refreshControls();
		}

		private void accept(DataEditorNetwork.Reply next) {
			// Reply query is compared with the search text stripped and lower-cased, so typing "
			// Mana" matches a reply for "mana"; after two quick requests with serials 3 and 4, the
			// late reply 3 is ignored.
			if (!next.token().equals(data.token()) || next.serial() != serial || next.tab() != tab
					|| !next.query().equals(search.m_94155_().strip().toLowerCase(Locale.ROOT)))
				return;
			data = next;
			page = next.page();
			pages = next.pages();
			entries = next.entries();
			status = next.status();
			// An empty status or one starting with "Not saved" keeps the user's typed text; after
			// any other status the box shows the stored value.
			if (selectedName != null) {
				DataEditorNetwork.Entry current = entries.stream().filter(e -> e.name().equals(selectedName)).findFirst().orElse(null);
				if (current == null)
					selectedName = null;
				else if (status.isEmpty() || status.startsWith("Not saved"))
					;
				else
					editor.m_94144_(current.value());
			}
			refreshControls();
		}

		private void refreshControls() {
			// Returns until the layout method has created the buttons, since callers may run
			// before that.
			if (varsTab == null)
				return;
			varsTab.f_93623_ = tab != 0;
			nbtTab.f_93623_ = tab != 1;
			previous.f_93623_ = page > 0;
			next.f_93623_ = page < pages - 1;
			// Enabled only while the selected name is in the current entries and is not a boolean,
			// so it stays off between a submit and its reply.
			save.f_93623_ = selectedName != null && entries.stream().anyMatch(e -> e.name().equals(selectedName) && !e.type().equals("boolean"));
			for (int i = 0; i < ROWS; i++) {
				Button row = rows.get(i);
				row.f_93624_ = i < entries.size();
				if (!row.f_93624_)
					continue;
				DataEditorNetwork.Entry entry = entries.get(i);
				row.m_93666_(Component.m_237119_());
				row.m_257544_(Tooltip.m_257550_(Component.m_237113_(entry.name() + "\n" + entry.type() + ": " + entry.value())));
			}
			if (selectedName == null)
				editor.m_94144_("");
		}

		@Override
		public void m_86600_() {
			super.m_86600_();
			// The debounce fires once delay reaches zero, sending the request built from the
			// latest search text.
			if (searchPending && --delay <= 0) {
				searchPending = false;
				this.entries = List.of();
				this.selectedName = null;
				request(false);
				refreshControls();
			}
		}

		@Override
		public boolean m_7043_() {
			return false;
		}

		@Override
		public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
			// Draws the background and frame first, then the widgets via super, then the labels on
			// top of the empty row buttons.
			m_280273_(g);
			g.m_280509_(left - 2, top - 2, left + W + 2, top + H + 2, 0xFF727B85);
			g.m_280509_(left, top, left + W, top + H, 0xF01B222B);
			g.m_280137_(f_96547_, f_96547_.m_92834_(Localization.text(data.title()), W - 20), left + W / 2, top + 12, 0xFFE8EAEE);
			super.m_88315_(g, mouseX, mouseY, partialTicks);
			g.m_280056_(f_96547_, Localization.text(data.world() ? "Gameplay may update active ritual values." : tab == 0 ? "Player variables" : "Existing persistent NBT values"),
					left + 12, top + 79, 0xFFAAB5C0, false);
			for (int i = 0; i < entries.size() && i < ROWS; i++) {
				DataEditorNetwork.Entry e = entries.get(i);
				int y = top + 90 + i * 15;
				// Name goes in the left half and "type  value" in the right, each trimmed to (W -
				// 40) / 2; the selected name is drawn in a yellow tint.
				g.m_280056_(f_96547_, f_96547_.m_92834_(e.name(), (W - 40) / 2), left + 16, y, e.name().equals(selectedName) ? 0xFFFFFFAA : 0xFFE0E4E9, false);
				String value = e.value();
				String summary = e.type() + "  " + value;
				g.m_280056_(f_96547_, f_96547_.m_92834_(summary, (W - 40) / 2), left + W / 2, y, 0xFFBAC5D0, false);
			}
			// Shows a one-based page number and at least one total page, so pages 0 reads "Page
			// 1/1".
			g.m_280137_(f_96547_, Localization.format("Page %s/%s", page + 1, Math.max(pages, 1)).getString(), left + W - 80, top + 60, 0xFFC9D0D9);
			if (selectedName != null)
				g.m_280056_(f_96547_, Localization.format("Editing: %s", f_96547_.m_92834_(selectedName, W - 75)).getString(), left + 12, top + 182, 0xFFCFD8E1, false);
			else
				g.m_280056_(f_96547_, Localization.text("Select a value; click booleans to toggle."), left + 12, top + 182, 0xFFCFD8E1, false);
			// The empty-list hint appears only with no status, so "Saving..." or an error is not
			// covered by it.
			if (entries.isEmpty() && status.isEmpty())
				g.m_280056_(f_96547_, Localization.text("No editable values in this view."), left + 12, top + 100, 0xFFBAC5D0, false);
			if (!status.isEmpty()) {
				g.m_280056_(f_96547_, f_96547_.m_92834_(Localization.text(status), W - 25), left + 12, top + 218, status.startsWith("Not saved") ? 0xFFFF9090 : 0xFFB2C8B8, false);
			}
		}
	}
}
