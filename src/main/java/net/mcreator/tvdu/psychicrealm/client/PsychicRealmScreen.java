/*
 * Shows the sanctuary menu for one State snapshot received from the server. Every button sends a
 * Request carrying an action code from 0 to 5, plus a resident's id for releases. The state never
 * changes for the screen's life, so the enabled flags and status text reflect that snapshot until
 * a new screen is opened. While the room is active but not ready, the screen repeats action 0
 * every 20 ticks. Residents are paged three at a time, and each page change rebuilds all widgets.
 */
package net.mcreator.tvdu.psychicrealm.client;

import java.util.UUID;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.psychicrealm.PsychicRealmNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class PsychicRealmScreen extends Screen {
	private final PsychicRealmNetwork.State state;
	/**
	 * page is a zero-based index into residents in groups of three; refresh counts ticks since the
	 * last refresh request.
	 */
	private int page;
	private int refresh;

	private PsychicRealmScreen(PsychicRealmNetwork.State state) {
		super(Localization.component("Psychic Sanctuary"));
		this.state = state;
	}

	public static void open(PsychicRealmNetwork.State state) {
		Minecraft.m_91087_().m_91152_(new PsychicRealmScreen(state));
	}

	private void request(int action, UUID id) {
		PsychicRealmNetwork.CHANNEL.sendToServer(new PsychicRealmNetwork.Request(action, id));
	}

	private Button button(String text, int x, int y, int w, Runnable action) {
		return m_142416_(Button.m_253074_(Localization.component(text), b -> action.run()).m_252987_(x, y, w, 20).m_253136_());
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		// Because of short-circuiting, ++refresh only runs while the room is forming, so the
		// counter advances only then and resets once it reaches 20.
		if (state.active() && !state.ready() && ++refresh >= 20) {
			refresh = 0;
			request(0, new UUID(0L, 0L));
		}
	}

	@Override
	protected void m_7856_() {
		int x = f_96543_ / 2 - 150;
		int y = f_96544_ / 2 - 65;
		// Each active flag is set after the button is added. When trapped is true, only paging and
		// Close stay enabled.
		button(state.ownRoom() ? "Leave your room" : "Enter your room", x, y, 145,
				() -> request(1, new UUID(0L, 0L))).f_93623_ = state.ready() && !state.trapped();
		button("Send looked-at player", x + 155, y, 145, () -> request(2, new UUID(0L, 0L)))
				.f_93623_ = state.ready() && !state.trapped();
		button("Link your life (20,000)", x, y + 24, 145, () -> request(3, new UUID(0L, 0L)))
				.f_93623_ = state.ready() && !state.linked() && !state.trapped();
		button("Summon spirit using blood", x + 155, y + 24, 145, () -> request(4, new UUID(0L, 0L)))
				.f_93623_ = !state.trapped();

		// Shows indexes page*3 to page*3+2, cut at the list size; page 1 with 5 residents shows
		// indexes 3 and 4 only.
		for (int i = 0; i < 3 && page * 3 + i < state.residents().size(); i++) {
			PsychicRealmNetwork.Resident resident = state.residents().get(page * 3 + i);
			Button b = m_142416_(Button.m_253074_(
							Localization.format("Release %s", Component.m_237113_(resident.name())),
							press -> request(5, resident.id()))
					.m_252987_(x, y + 77 + i * 22, 300, 20).m_253136_());
			b.f_93623_ = resident.online() && !state.trapped();
		}
		// Changing page and then rebuilding recreates the resident rows and both paging flags.
		// Next stays enabled only while (page+1)*3 < size: with 6 residents, page 1 gives 6 < 6,
		// so it is disabled.
		button("< Previous", x, y + 150, 95, () -> { page--; m_232761_(); }).f_93623_ = page > 0;
		button("Next >", x + 205, y + 150, 95, () -> { page++; m_232761_(); })
				.f_93623_ = (page + 1) * 3 < state.residents().size();
		button("Close", x + 105, y + 150, 90, this::m_7379_);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mx, int my, float partial) {
		m_280273_(graphics);
		int x = f_96543_ / 2 - 158;
		int y = f_96544_ / 2 - 113;
		graphics.m_280509_(x, y, x + 316, y + 232, 0xEE16132A);
		graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y + 8, 0xFFD8C5FF);
		// The first matching condition wins, so trapped outranks linked, linked outranks ready,
		// and ready outranks active.
		String status = state.trapped() ? "You are held in another psychic's room."
				: state.linked() ? "Your life is linked to your room."
				: state.ready() ? "Your room is ready."
				: state.active() ? "Your room is forming."
				: "Your dimension has not awakened.";
		graphics.m_280554_(f_96547_, Localization.component(status), x + 9, y + 23, 298, 0xFFC4B6DE);
		// Integer division truncates: a retry of 2400 shows 120 seconds, and a bond of 6000 shows
		// 5 minutes.
		MutableComponent note = state.retry() > 0L
				? Localization.format("Reawakening cooldown: %s seconds", state.retry() / 20L)
				: Localization.format("Closest bond: %s / 160 minutes nearby", state.bond() / 1200L);
		graphics.m_280554_(f_96547_, note, x + 9, y + 100, 298, 0xFFB4A5C4);
		super.m_88315_(graphics, mx, my, partial);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
