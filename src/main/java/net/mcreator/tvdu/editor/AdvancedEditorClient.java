/*
 * Client side of a data editor: a server reply either opens a new editor screen or updates the one
 * already shown, and player-data messages overwrite the local player's persistent tag. The screen
 * keeps its own tab, page, search text and a serial counter. It sends each view or edit to the
 * server as a request, and applies a reply only when it matches the session token, the latest
 * serial, the current tab and the normalized search text. While no reply is pending, it asks for
 * the current view again every 40 ticks unless a text box has focus, and a search edit waits five
 * ticks before asking.
 */
package net.mcreator.tvdu.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class AdvancedEditorClient {
	/**
	 * Does nothing when there is no local player or level. A reply flagged open always builds a
	 * fresh screen; any other reply is dropped unless an editor screen is currently shown.
	 */
	public static void accept(DataEditorNetwork.Reply reply) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null)
			return;
		if (reply.open())
			mc.m_91152_(new EditorScreen(reply));
		else if (mc.f_91080_ instanceof EditorScreen editor)
			editor.accept(reply);
	}

	public static void sync(DataEditorNetwork.PlayerData data) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// Data for another player's UUID, or with no tag, is ignored, so only the local player's
		// own tag is replaced, wholesale rather than merged.
		if (player != null && data.tag() != null && player.m_20148_().equals(data.id()))
			AdvancedEditorData.replace(player.getPersistentData(), data.tag());
	}

	public static final class EditorScreen extends Screen {
		private DataEditorNetwork.Reply data;
		/**
		 * serial counts sent requests so that stale replies can be recognized; refreshTicks counts
		 * ticks since the last request; searchDelay counts down ticks after typing in the search
		 * box.
		 */
		private int left, top, w, h, rows, serial, tab, page, pages, refreshTicks, searchDelay;
		/**
		 * waiting is set while a request has no accepted reply and disables most controls.
		 */
		private boolean waiting, preview;
		private String selected, type = "string";
		private String status = "";
		private EditBox search, name, value;
		private Button previous, next, save, add, remove, kind;
		private final List<Button> rowButtons = new ArrayList<>();
		private final List<Button> tabs = new ArrayList<>();
		private List<DataEditorNetwork.Entry> entries;
		/**
		 * Order in which the kind button cycles types; the index wraps from "snbt" back to
		 * "string".
		 */
		private static final String[] TYPES = {"string", "boolean", "int", "double", "long", "compound", "list",
				"snbt"};

		public EditorScreen(DataEditorNetwork.Reply initial) {
			super(Localization.component("TVDU Player & Mod Data Editor"));
			data = initial;
			tab = data.tab();
			page = data.page();
			pages = data.pages();
			entries = data.entries();
			status = data.status();
		}

		/**
		 * Once set, request and tick do nothing, so the screen only ever shows the reply it was
		 * built with.
		 */
		public EditorScreen preview() {
			preview = true;
			return this;
		}

		@Override
		protected void m_7856_() {
			w = Math.min(720, f_96543_ - 16);
			h = Math.min(520, f_96544_ - 16);
			left = (f_96543_ - w) / 2;
			top = (f_96544_ - h) / 2;
			rows = Math.max(3, Math.min(EditorTags.ROWS, (h - 184) / 15));
			rowButtons.clear();
			tabs.clear();
			// World sessions get three tabs and player sessions four, matching the server's limit
			// of tab 2 without a target and tab 3 with one.
			String[] labels = data.world() ? new String[]{"Global", "Dimension", "Mod records"}
					: new String[]{"Variables", "Extra data", "Mod records", "Player NBT"};
			int tabWidth = (w - 110) / labels.length;
			for (int i = 0; i < labels.length; i++) {
				int tabIndex = i;
				// Switching tab resets the page and selection and clears the entries, so stale
				// rows are hidden until the reply arrives.
				tabs.add(m_142416_(Button.m_253074_(Localization.component(labels[i]), button -> {
					tab = tabIndex;
					page = 0;
					selected = null;
					entries = List.of();
					request(false, "set");
					controls();
				}).m_252987_(left + 10 + i * tabWidth, top + 30, tabWidth - 4, 20).m_253136_()));
			}
			m_142416_(Button
					.m_253074_(Localization.component("Refresh"), button -> request(false, "set"))
					.m_252987_(left + w - 93, top + 30, 83, 20).m_253136_());

			search = new EditBox(f_96547_, left + 10, top + 56, w - 182, 18, Localization.component("Search paths"));
			search.m_94199_(128);
			search.m_94144_(data.query());
			search.m_257771_(Localization.component("Search variable names, paths or player UUID"));
			// Typing sends nothing at once; the countdown in tick sends one request five ticks
			// after the last keystroke.
			search.m_94151_(text -> {
				page = 0;
				searchDelay = 5;
			});
			m_142416_(search);
			previous = m_142416_(Button.m_253074_(Localization.component("<"), button -> {
				page = Math.max(0, page - 1);
				request(false, "set");
			}).m_252987_(left + w - 162, top + 56, 24, 18).m_253136_());
			next = m_142416_(Button.m_253074_(Localization.component(">"), button -> {
				page = Math.min(pages - 1, page + 1);
				request(false, "set");
			}).m_252987_(left + w - 34, top + 56, 24, 18).m_253136_());

			for (int i = 0; i < rows; i++) {
				int row = i;
				rowButtons.add(m_142416_(Button.m_253074_(Component.m_237119_(), button -> choose(row))
						.m_252987_(left + 10, top + 90 + i * 15, w - 20, 14).m_253136_()));
			}
			int editY = top + h - 78;
			name = new EditBox(f_96547_, left + 10, editY, w - 140, 18, Localization.component("Data path"));
			name.m_94199_(EditorTags.PATH_LIMIT);
			name.m_257771_(Localization.component("Select an entry, or enter a path to add"));
			m_142416_(name);
			// Each press moves to the next entry of TYPES; a type not found in the array gives
			// index -1, so the cycle restarts at "string".
			kind = m_142416_(Button.m_253074_(Localization.component(type), button -> {
				int index = Arrays.asList(TYPES).indexOf(type);
				type = TYPES[(index + 1) % TYPES.length];
				kind.m_93666_(Localization.component(type));
			}).m_252987_(left + w - 124, editY, 114, 18).m_253136_());
			value = new EditBox(f_96547_, left + 10, editY + 23, w - 280, 19, Localization.component("Value"));
			value.m_94199_(EditorTags.VALUE_LIMIT);
			value.m_257771_(Localization.component("Value / SNBT, e.g. {enabled:1b}"));
			m_142416_(value);
			save = m_142416_(Button.m_253074_(Localization.component("Save"), button -> request(true, "set"))
					.m_252987_(left + w - 260, editY + 23, 77, 19).m_253136_());
			add = m_142416_(Button.m_253074_(Localization.component("Add"), button -> request(true, "add"))
					.m_252987_(left + w - 177, editY + 23, 77, 19).m_253136_());
			remove = m_142416_(Button
					.m_253074_(Localization.component("Remove/reset"), button -> request(true, "delete"))
					.m_252987_(left + w - 94, editY + 23, 84, 19).m_253136_());
			controls();
			// When the layout's row count differs from the number of entries already held, a fresh
			// page sized to this layout is requested.
			if (!preview && rows != data.entries().size())
				request(false, "set");
		}

		/**
		 * Clicking a row copies its name, type and value into the edit fields; rows past the
		 * loaded entries are ignored.
		 */
		private void choose(int index) {
			if (index >= entries.size())
				return;
			DataEditorNetwork.Entry entry = entries.get(index);
			selected = entry.name();
			name.m_94144_(selected);
			type = entry.type();
			kind.m_93666_(Localization.component(type));
			// Truncated large values are not copied into the value field
			value.m_94144_(entry.value().startsWith("<large value;") ? "" : entry.value());
			controls();
		}

		/**
		 * Each call increments serial, so only the reply to the latest request is accepted. Edits
		 * carry name and value, while plain view requests send empty strings for both. Does
		 * nothing in preview or before init has created the search box.
		 */
		private void request(boolean edit, String action) {
			if (preview)
				return;
			if (search == null)
				return;
			DataEditorNetwork.CHANNEL.sendToServer(new DataEditorNetwork.Request(data.token(), ++serial, tab, page,
					search.m_94155_(), edit, edit ? name.m_94155_() : "", edit ? value.m_94155_() : "", action, type,
					rows));
			waiting = true;
			refreshTicks = 0;
			if (edit)
				status = "Saving...";
			controls();
		}

		private void accept(DataEditorNetwork.Reply reply) {
			// The server echoes the query stripped and lowercased, so the same normalization is
			// applied here. A reply that no longer matches the current view is dropped and waiting
			// stays set.
			if (!reply.token().equals(data.token()) || reply.serial() != serial || reply.tab() != tab
					|| !reply.query().equals(search.m_94155_().strip().toLowerCase(Locale.ROOT)))
				return;
			data = reply;
			entries = reply.entries();
			page = reply.page();
			pages = reply.pages();
			waiting = false;
			status = reply.status();
			controls();
		}

		/**
		 * Does nothing until init has created the widgets. The active tab's button is disabled to
		 * mark it. Add stays off on tab 0, and on tab 1 for world sessions, because the server
		 * rejects "add" on variable tabs.
		 */
		private void controls() {
			if (save == null)
				return;
			for (int i = 0; i < tabs.size(); i++)
				tabs.get(i).f_93623_ = i != tab;
			previous.f_93623_ = !waiting && page > 0;
			next.f_93623_ = !waiting && page < pages - 1;
			save.f_93623_ = !waiting;
			remove.f_93623_ = !waiting;
			add.f_93623_ = !waiting && tab != 0 && (!data.world() || tab != 1);
			for (int i = 0; i < rowButtons.size(); i++) {
				Button button = rowButtons.get(i);
				// Row buttons beyond the loaded entries are hidden; tooltips cut values after 500
				// characters.
				button.f_93624_ = i < entries.size();
				button.f_93623_ = !waiting;
				if (button.f_93624_) {
					DataEditorNetwork.Entry entry = entries.get(i);
					String summary = entry.value();
					if (summary.length() > 500)
						summary = summary.substring(0, 500) + "...";
					button.m_257544_(Tooltip.m_257550_(Localization.component(entry.name() + "\n" + entry.type() + ": " + summary)));
				}
			}
		}

		@Override
		public void m_86600_() {
			if (preview)
				return;
			// The search countdown takes priority: a searchDelay of 5 fires on the fifth tick and
			// clears the selection. Otherwise, after 40 idle ticks with no focused box the view
			// refreshes itself; request resets refreshTicks.
			if (searchDelay > 0 && --searchDelay == 0) {
				selected = null;
				request(false, "set");
			} else if (!waiting && ++refreshTicks >= 40 && !search.m_93696_() && !name.m_93696_()
					&& !value.m_93696_())
				request(false, "set");
		}

		@Override
		public boolean m_7043_() {
			return false;
		}

		@Override
		public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
			// The panel is drawn before the widgets and the row text after them, so names and
			// values appear on top of the label-less row buttons.
			m_280273_(graphics);
			graphics.m_280509_(left - 2, top - 2, left + w + 2, top + h + 2, 0xFF75818E);
			graphics.m_280509_(left, top, left + w, top + h, 0xFF1B222C);
			graphics.m_280137_(f_96547_, data.title() + " \u2014 TVDU Data Editor", left + w / 2, top + 11, 0xFFEDF0F5);
			super.m_88315_(graphics, mouseX, mouseY, partial);
			graphics.m_280056_(f_96547_, "Name / path", left + 14, top + 79, 0xFFAAB8C8, false);
			graphics.m_280056_(f_96547_, "Type and value", left + w / 2, top + 79, 0xFFAAB8C8, false);
			for (int i = 0; i < Math.min(rows, entries.size()); i++) {
				DataEditorNetwork.Entry entry = entries.get(i);
				int y = top + 93 + i * 15;
				graphics.m_280056_(f_96547_, f_96547_.m_92834_(entry.name(), w / 2 - 30), left + 15, y,
						Objects.equals(selected, entry.name()) ? 0xFFFFFFAA : 0xFFE1E7EF, false);
				graphics.m_280056_(f_96547_, f_96547_.m_92834_(entry.type() + "  " + entry.value(), w / 2 - 25),
						left + w / 2, y, 0xFFBBC8D5, false);
			}
			// Shows at least "1 / 1" even when pages is 0.
			graphics.m_280137_(f_96547_, "Page " + (page + 1) + " / " + Math.max(1, pages), left + w - 97,
					top + 61, 0xFFD0DAE4);
			graphics.m_280056_(f_96547_, "Typed paths support compounds, lists and arrays. Variable removal resets its default.",
					left + 12, top + h - 93, 0xFFAAB8C8, false);
			// Without a status it shows a waiting or default note; statuses the server prefixes
			// with "Not saved" are drawn in red.
			String state = status.isEmpty() ? waiting ? "Refreshing server data..."
					: "Changes are saved on the server and synchronized to the player." : status;
			graphics.m_280056_(f_96547_, f_96547_.m_92834_(state, w - 24), left + 12, top + h - 20,
					status.startsWith("Not saved") ? 0xFFFF9090 : 0xFFB3CBB9, false);
		}
	}
}
