/*
 * Shows a pack or coven roster on PlayerInfoSheetScreen. open asks the server for the roster, tick
 * notices when the menu's roster changes, and rebuild removes and recreates every widget from the
 * roster, selection, page and management flag. Buttons call send, which posts a MenuAction
 * carrying the selected member's id and the field text, sometimes after the book's confirmation.
 * The roster and rosterFeedback live on the menu and are only read here.
 */
package net.mcreator.tvdu.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

import net.mcreator.tvdu.grimoire.client.ParchmentButton;
import net.mcreator.tvdu.social.GroupAction;
import net.mcreator.tvdu.social.GroupNetwork;
import net.mcreator.tvdu.social.GroupRoster;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/** Owns the volatile pack/coven right-page widgets and input confirmations. */
final class GroupGrimoirePage {
	private final PlayerInfoSheetScreen book;
	/**
	 * Every widget this page added to the book, so that clear removes exactly these.
	 */
	private final List<AbstractWidget> widgets = new ArrayList<>();
	/**
	 * The roster the widgets were last built from; null until one arrives.
	 */
	private GroupRoster roster;
	private GroupRoster.Member selected;
	private boolean open;
	/**
	 * True for the pack view, false for the coven view.
	 */
	private boolean pack;
	private boolean management;
	/**
	 * The zero-based page of the member list, ROWS members per page.
	 */
	private int page;
	private EditBox input;
	private static final int ROWS = 6;
	/**
	 * Set by Invite Member so that tick focuses the new field once; it is separate from rebuild's
	 * local of the same name.
	 */
	private boolean focusInput;

	GroupGrimoirePage(PlayerInfoSheetScreen book) {
		this.book = book;
	}

	/**
	 * The selection, page, management flag and feedback reset only when opening from closed or
	 * switching between pack and coven; reopening the same view keeps them.
	 */
	void open(boolean pack) {
		boolean changedBook = !open || this.pack != pack;
		this.pack = pack;
		open = true;
		if (changedBook) {
			selected = null;
			page = 0;
			management = false;
			book.getMenu().rosterFeedback = Component.empty();
		}
		// Builds from whatever roster the menu already holds, then asks for a fresh one, which
		// tick picks up when it arrives.
		rebuild();
		GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.RosterRequest(book.getMenu().containerId, pack));
	}

	void close() {
		open = false;
		clear();
	}

	/**
	 * Returns true when the key is used up; Escape, or any key without a focused field, falls
	 * through so the screen still handles it.
	 */
	boolean keyPressed(int key, int scanCode, int modifiers) {
		if (!open || input == null || !input.isFocused() || key == GLFW.GLFW_KEY_ESCAPE)
			return false;
		if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
			submitInput();
			return true;
		}
		// Tab and the up/down arrows stay with the screen; every other key goes to the field.
		if (key == GLFW.GLFW_KEY_TAB || key == GLFW.GLFW_KEY_UP || key == GLFW.GLFW_KEY_DOWN)
			return false;
		// canConsumeInput keeps keys the field ignored from reaching screen shortcuts while it can
		// take input.
		return input.keyPressed(key, scanCode, modifiers) || input.canConsumeInput();
	}

	void tick() {
		// Objects.equals also covers a null roster before the first reply.
		if (open && !Objects.equals(book.getMenu().roster(pack), roster))
			rebuild();
		// Focus is applied after Invite Member's rebuild has created the field, and the request is
		// then dropped.
		if (focusInput && input != null)
			book.setFocused(input);
		focusInput = false;
	}

	private void clear() {
		for (AbstractWidget widget : widgets)
			book.removeGroupWidget(widget);
		// input is cleared too, because its widget has just been removed; other methods read null
		// as no field.
		widgets.clear();
		input = null;
	}

	private void rebuild() {
		// Focus and text are captured before clear, so a rebuild caused by a new roster keeps what
		// the player is typing.
		boolean focusInput = input != null && input.isFocused();
		String inputValue = input == null ? "" : input.getValue();
		clear();
		roster = book.getMenu().roster(pack);
		if (roster == null)
			return;
		// A blank name means there is no group: only a create form shows, and only if the book
		// allows it.
		if (roster.name().isBlank()) {
			if (pack ? book.canCreatePack() : book.canCreateCoven()) {
				// Group names take up to 32 characters, while the invite field takes up to 64.
				input(label("group_name", "Group name"), inputValue, focusInput, 81, 32);
				action(label("create", "Create"), GroupAction.CREATE, 110);
			}
			return;
		}
		if (selected != null) {
			// Finds the selected member again in the new roster, so the selection survives
			// updates; a member who has left clears it.
			GroupRoster.Member previous = selected;
			selected = roster.members().stream().filter(member -> sameMember(member, previous)).findFirst()
					.orElse(null);
		}
		// Keeps page at or below the last page; 13 members give (13 - 1) / 6 = 2, and an empty
		// list gives 0.
		page = Math.min(page, Math.max(0, (roster.members().size() - 1) / ROWS));
		int first = page * ROWS;
		for (int i = first; i < Math.min(first + ROWS, roster.members().size()); i++) {
			GroupRoster.Member member = roster.members().get(i);
			// Rows sit 19 pixels apart from y 120; clicking the selected row deselects it, and any
			// click leaves management.
			button(memberLabel(member), 56, 120 + (i - first) * 19, 150, 17, () -> {
				selected = sameMember(selected, member) ? null : member;
				management = false;
				rebuild();
			}).selected = sameMember(selected, member);
		}
		// Paging buttons appear only above 6 members; Next is disabled once this page reaches the
		// end of the list.
		if (roster.members().size() > ROWS) {
			button(label("previous", "Previous"), 56, 237, 72, 17, () -> {
				page--;
				rebuild();
			}).active = page > 0;
			button(label("next", "Next"), 134, 237, 72, 17, () -> {
				page++;
				rebuild();
			}).active = first + ROWS < roster.members().size();
		}
		if (roster.manages())
			button(label("manage", "Manage"), 56, 264, 72, 19, () -> {
				management = !management;
				rebuild();
			}).selected = management;
		button(label("leave", "Leave"), 134, 264, 72, 19, () -> book.confirmGroupAction(
				label("leave_confirm", "Leave %s?", roster.name()), () -> send(GroupAction.LEAVE)));
		// The management view needs manage rights as well as the toggle, so a new roster without
		// them falls back to the action buttons.
		if (management && roster.manages())
			buildManagement(inputValue, focusInput);
		else
			buildActions();
	}

	private void buildActions() {
		// Targeted actions need an online member who is not the viewer.
		boolean subject = selected != null && selected.online()
				&& !selected.id().equals(book.getMenu().entity.getUUID());
		// Buttons stack 22 pixels apart from y 80; the y += 22 in each argument means that an
		// optional button pushes down the ones after it.
		int y = 80;
		if (pack) {
			action(label("locate", "Locate"), GroupAction.LOCATE, y).active = subject;
			action(label("signal", "Signal Pack"), GroupAction.SIGNAL, y += 22);
			action(label("scent", "Toggle Scent Tracking"), GroupAction.SCENT, y += 22);
			// The accept button shows only while a proposal is pending; send then uses the
			// inviter's name as its value.
			if (!roster.weddingInviter().isBlank())
				action(label("accept_wedding", "Accept Pack Wedding"), GroupAction.ACCEPT_WEDDING, y += 22);
		} else {
			action(label("target", "Set Spell Target"), GroupAction.TARGET, y).active = subject;
			action(label("send_gift", "Send Gift"), GroupAction.SEND_GIFT, y += 22).active = subject;
			if (roster.manages())
				action(label("travel", "Travel to Member"), GroupAction.TRAVEL, y += 22).active = subject;
			action(label("heal", "Heal Coven"), GroupAction.HEAL, y += 22);
			action(label("preserve", "Preserve Coven"), GroupAction.PRESERVE, y += 22);
			if (roster.manages()) {
				action(label("summon", "Summon Coven"), GroupAction.SUMMON, y += 22);
				action(roster.linked() ? label("unlink", "End Life Link") : label("link", "Link Lives"),
						roster.linked() ? GroupAction.UNLINK : GroupAction.LINK, y += 22);
			}
		}
		// Invite Member switches to management and asks for focus after the rebuild, because that
		// rebuild takes its focus from the old field.
		if (roster.manages())
			button(label("invite_member", "Invite Member"), 272, 242, 150, 19,
					() -> {
						management = true;
						rebuild();
						focusInput = true;
					});
	}

	private void buildManagement(String inputValue, boolean focusInput) {
		input(pack ? label("invite_input", "Player or group name")
				: label("player_name", "Player name"), inputValue, focusInput, 81, 64);
		action(label("invite", "Send Invitation Letter"), GroupAction.INVITE, 106);
		if (pack) {
			if (roster.founder())
				action(label("rename", "Rename Pack"), GroupAction.RENAME, 128);
			action(label("propose", "Propose Pack Wedding"), GroupAction.PROPOSE, 150).setTooltip(Tooltip
					.create(label("propose_hint", "Enter an online alpha's name, followed by an optional new pack name.")));
		}
		// Here offline members can be chosen too; only a known id other than the viewer's is
		// needed, and a leader cannot be removed.
		boolean subject = selected != null && selected.id() != null
				&& !selected.id().equals(book.getMenu().entity.getUUID());
		button(label("transfer", "Transfer Leadership"), 272, 174, 150, 19, () -> book.confirmGroupAction(
				label("transfer_confirm", "Transfer leadership to %s?", selected.name()),
				() -> send(GroupAction.TRANSFER))).active = subject;
		button(label("remove", "Remove Member"), 272, 196, 150, 19, () -> book.confirmGroupAction(
				label("remove_confirm", "Remove %s?", selected.name()), () -> send(GroupAction.REMOVE)))
				.active = subject && !selected.leader();
		button(label("disband", "Disband"), 272, 242, 150, 19, () -> book.confirmGroupAction(
				label("disband_confirm", "Disband %s?", roster.name()), () -> send(GroupAction.DISBAND)));
	}

	/**
	 * Headings and feedback are drawn in every state; the member area depends on whether a roster
	 * has arrived and whether a group exists.
	 */
	void render(GuiGraphics graphics, Component bloodline) {
		book.groupHeading(graphics, 56, bloodline);
		book.groupHeading(graphics, 272, management ? label("manage", "Manage") : label("actions", "Actions"));
		book.groupFeedback(graphics, book.getMenu().rosterFeedback);
		if (roster == null) {
			book.groupText(graphics, label("loading", "Loading members\u2026"), 56, 61);
			return;
		}
		if (roster.name().isBlank()) {
			book.groupText(graphics, pack ? label("no_pack", "You have no pack.")
					: label("no_coven", "You have no coven."), 56, 61);
			if (input != null)
				renderInput(graphics, label("group_name", "Group name"));
			return;
		}
		book.groupText(graphics, Component.literal(roster.name()), 56, 58);
		book.groupText(graphics, pack ? label("alphas", "Alphas") : label("leader", "Leader"), 56, 76);
		// Leader names are joined with commas, and Unknown shows when there are none.
		String alphas = roster.members().stream().filter(GroupRoster.Member::leader).map(GroupRoster.Member::name)
				.collect(Collectors.joining(", "));
		book.groupText(graphics, alphas.isEmpty() ? label("unknown", "Unknown") : Component.literal(alphas), 56, 89);
		book.groupText(graphics, label("members", "Members (%s)", roster.members().size()), 56, 106);
		if (input != null)
			renderInput(graphics, pack ? label("invite_input", "Player or group name")
					: label("player_name", "Player name"));
		else {
			Component detail = selected == null ? label("select", "Select a member") : memberLabel(selected);
			// A pending proposal replaces the detail line only while no member is selected.
			if (!roster.weddingInviter().isBlank() && selected == null)
				detail = label("wedding_from", "Proposal from %s", roster.weddingInviter());
			book.groupText(graphics, detail, 272, 61);
		}
	}

	private void renderInput(GuiGraphics graphics, Component prompt) {
		book.groupText(graphics, prompt, 272, 65);
	}

	/**
	 * Draws a faint fill with a darker bottom line over the field's fixed slot from 272,81 to
	 * 422,100, scaled by the book; at scale 0.5 the left edge is leftPos + 136.
	 */
	void renderBackground(GuiGraphics graphics, int leftPos, int topPos, float scale) {
		if (input == null)
			return;
		int left = leftPos + Math.round(272.0F * scale);
		int top = topPos + Math.round(81.0F * scale);
		int right = leftPos + Math.round(422.0F * scale);
		int bottom = topPos + Math.round(100.0F * scale);
		graphics.fill(left, top, right, bottom, 0x20774B25);
		graphics.fill(left, bottom - 1, right, bottom, 0x66795231);
	}

	/**
	 * The maximum length is set before the value, so text carried over from the 64-character field
	 * is cut to fit the 32-character one.
	 */
	private void input(Component prompt, String value, boolean focus, int y, int maxLength) {
		input = book.groupInput(prompt, 272, y, 150, 19);
		input.setMaxLength(maxLength);
		input.setValue(value);
		widgets.add(input);
		if (focus)
			book.setFocused(input);
	}

	private ParchmentButton action(Component message, GroupAction action, int y) {
		return button(message, 272, y, 150, 19,
				() -> send(action));
	}

	private ParchmentButton button(Component message, int x, int y, int width, int height, Runnable action) {
		ParchmentButton button = book.groupButton(message, x, y, width, height, action);
		widgets.add(button);
		return button;
	}

	/**
	 * Enter creates a group when there is none, and otherwise invites the typed name.
	 */
	private void submitInput() {
		send(roster.name().isBlank() ? GroupAction.CREATE : GroupAction.INVITE);
	}

	private void send(GroupAction action) {
		// The value is the inviter's name when accepting a wedding, otherwise the trimmed field
		// text, or empty when there is no field.
		String value = action == GroupAction.ACCEPT_WEDDING ? roster.weddingInviter()
				: input == null ? "" : input.getValue().strip();
		GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.MenuAction(book.getMenu().containerId, pack, action,
				selected == null ? null : selected.id(), value));
	}

	private boolean sameMember(GroupRoster.Member a, GroupRoster.Member b) {
		// Members match by id when the first has one; otherwise both must lack an id and share a
		// name, and a null on either side never matches.
		return a != null && b != null
				&& (a.id() != null ? a.id().equals(b.id()) : b.id() == null && a.name().equals(b.name()));
	}

	private Component memberLabel(GroupRoster.Member member) {
		return member.online()
				? label("member_online", "%s | Online", member.name())
				: label("member_offline", "%s | Offline", member.name());
	}

	/**
	 * Keys fall under gui.tvdu.group_grimoire. in lower case, with the English text used when no
	 * translation exists and the arguments filling each %s.
	 */
	private static Component label(String key, String fallback, Object... arguments) {
		return Component.translatableWithFallback("gui.tvdu.group_grimoire." + key.toLowerCase(Locale.ROOT),
				fallback, arguments);
	}
}
