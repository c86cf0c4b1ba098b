/*
 * Client side of the astral projection menu. Setup binds the registered menu type to
 * ProjectionScreen, which sends one of three modes through JourneyNetwork.project: 0 with empty
 * text, 1 with the name field, or 2 with the coordinates field. Each request is tagged with the
 * menu's f_38840_. feedback later writes the server's reply into the status line, but only while a
 * screen for that same menu id is open. While active is true, every container screen that tries to
 * open is cancelled, and logging out clears the flag.
 */
package net.mcreator.tvdu.rework;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class JourneyClient {
	/**
	 * Read only by screen() and reset to false on logout within this class.
	 */
	public static boolean active;
	/**
	 * A reply for another menu id, or arriving while some other screen is open, is dropped.
	 */
	public static void feedback(int menu, String text) { Minecraft mc = Minecraft.m_91087_(); if(mc.f_91080_ instanceof ProjectionScreen screen && ((AstralMenu)screen.m_6262_()).f_38840_ == menu) screen.status = text; }
	@SubscribeEvent public static void logout(ClientPlayerNetworkEvent.LoggingOut e) { active = false; }
	@SubscribeEvent public static void screen(ScreenEvent.Opening e) { if(active && e.getNewScreen() instanceof AbstractContainerScreen<?>) e.setCanceled(true); }
	@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class Setup { @SubscribeEvent public static void setup(FMLClientSetupEvent e) { e.enqueueWork(() -> MenuScreens.m_96206_(JourneyContent.astralMenu(), ProjectionScreen::new)); } }
	public static final class ProjectionScreen extends AbstractContainerScreen<AstralMenu> {
		/**
		 * pendingTicks counts down the wait for a reply after each send.
		 */
		private EditBox name, coords; private String status = "Choose a destination, then press its Project button."; private int pendingTicks;
		/**
		 * Sizes are set in the constructor, before m_7856_ lays out widgets relative to f_97735_
		 * and f_97736_.
		 */
		public ProjectionScreen(AstralMenu menu, Inventory inv, Component title) { super(menu, inv, title); f_97726_ = 176; f_97727_ = 267; f_97731_ = 132; }
		@Override protected void m_7856_() {
			super.m_7856_();
			name = new EditBox(f_96547_, f_97735_ + 8, f_97736_ + 58, 160, 18, Component.m_237115_("gui.tvdu.astral.name")); name.m_94199_(16); name.m_257771_(Component.m_237115_("gui.tvdu.astral.name"));
			coords = new EditBox(f_96547_, f_97735_ + 8, f_97736_ + 98, 160, 18, Component.m_237115_("gui.tvdu.astral.coords")); coords.m_94199_(100); coords.m_257771_(Component.m_237115_("gui.tvdu.astral.coords"));
			m_142416_(name); m_142416_(coords);
			// Mode 0 needs no input, so it always sends empty text.
			m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.astral.blood"), b -> send(0, "")).m_252987_(f_97735_ + 8, f_97736_ + 39, 160, 16).m_253136_());
			m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.astral.by_name"), b -> send(1, name.m_94155_())).m_252987_(f_97735_ + 8, f_97736_ + 78, 160, 16).m_253136_());
			m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.astral.by_coords"), b -> send(2, coords.m_94155_())).m_252987_(f_97735_ + 8, f_97736_ + 118, 160, 16).m_253136_());
		}
		@Override public boolean m_7933_(int key, int scan, int modifiers) {
			// While either field has focus, every key except 256 stays in this screen. Keys 257
			// and 335 send the focused field, with coords winning when both are focused. Other
			// keys go to the focused widget first and are otherwise only matched against f_92092_,
			// so typed keys never reach the container screen's default handling.
			if((name.m_93696_() || coords.m_93696_()) && key != 256) { if(key == 257 || key == 335) { send(coords.m_93696_() ? 2 : 1, coords.m_93696_() ? coords.m_94155_() : name.m_94155_()); return true; } else { if(m_7222_() != null && m_7222_().m_7933_(key, scan, modifiers)) return true; return f_96541_.f_91066_.f_92092_.m_90832_(key, scan); } }
			return super.m_7933_(key, scan, modifiers);
		}
		/**
		 * Each send restarts the 200-tick timeout. The menu id lets feedback match its reply to
		 * this screen.
		 */
		void send(int mode, String text) { status = "Requesting projection..."; pendingTicks = 200; JourneyNetwork.project(((AstralMenu)f_97732_).f_38840_, mode, text); }
		/**
		 * When the countdown reaches zero and no reply has replaced the requesting text, the
		 * status changes to a timeout message, about 10 seconds after sending at 20 ticks per
		 * second.
		 */
		@Override protected void m_181908_() { super.m_181908_(); name.m_94120_(); coords.m_94120_(); if(pendingTicks > 0 && --pendingTicks == 0 && status.equals("Requesting projection...")) status = "No reply from the server. Reopen this menu and try again."; }
		/**
		 * The status wraps within 160 pixels from y 228, inside the dark box that m_7286_ draws
		 * from 224 to 264.
		 */
		@Override protected void m_280003_(net.minecraft.client.gui.GuiGraphics g, int x, int y) { super.m_280003_(g, x, y); g.m_280554_(f_96547_, net.minecraft.network.chat.Component.m_237113_(status), 8, 228, 160, 0xFFE8D9BA); }
		/**
		 * Draws a frame 4 pixels beyond the panel, the status box, and for each slot an 18-pixel
		 * border around a 16-pixel fill.
		 */
		@Override protected void m_7286_(net.minecraft.client.gui.GuiGraphics g, float partial, int x, int y) { g.m_280509_(f_97735_ - 4, f_97736_ - 4, f_97735_ + 180, f_97736_ + f_97727_ + 4, 0xFFCDB58B); g.m_280509_(f_97735_ + 4, f_97736_ + 224, f_97735_ + 172, f_97736_ + 264, 0xFF5D4936); for(Slot slot : ((AstralMenu)f_97732_).f_38839_) { g.m_280509_(f_97735_ + slot.f_40220_ - 1, f_97736_ + slot.f_40221_ - 1, f_97735_ + slot.f_40220_ + 17, f_97736_ + slot.f_40221_ + 17, 0xFF5D4936); g.m_280509_(f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, f_97735_ + slot.f_40220_ + 16, f_97736_ + slot.f_40221_ + 16, 0xFF9B896E); } }
		/**
		 * m_280273_ is drawn before the screen and m_280072_ after it, so the latter sits on top
		 * of the slots.
		 */
		@Override public void m_88315_(net.minecraft.client.gui.GuiGraphics g, int x, int y, float partial) { m_280273_(g); super.m_88315_(g, x, y, partial); m_280072_(g, x, y); }
	}
}
