/*
 * Draws the locator table menu at a scale that fits the window, capped at 1.65. init places
 * everything in scaled coordinates and adds four spell buttons plus a cast button, each sending a
 * menu button id to the server. The data slots synced into the menu decide which spell button is
 * disabled, which details are shown and whether the failure note appears. Rendering and every
 * mouse handler convert between window and scaled coordinates, and Setup binds the screen to the
 * menu type during client setup.
 */
package net.mcreator.tvdu.locator.client;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.locator.LocatorSpell;
import net.mcreator.tvdu.locator.LocatorTableLayout;
import net.mcreator.tvdu.locator.LocatorTableMenu;
import net.mcreator.tvdu.locator.LocatorTableMenus;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class LocatorTableScreen extends AbstractContainerScreen<LocatorTableMenu> {
    /**
     * INK and MUTED are ARGB colors for active and dimmed text; scale is recomputed on every init.
     */
    private static final int INK = -12704489, MUTED = -8826062; private float scale = 1; private final List<Button> spells = new ArrayList<>();
    public LocatorTableScreen(LocatorTableMenu menu, Inventory inv, Component title) { super(menu, inv, title); f_97726_ = LocatorTableLayout.WIDTH; f_97727_ = LocatorTableLayout.HEIGHT; }
    /**
     * init re-runs on resize, hence the cleared list; scale takes the smaller fit ratio with a
     * 12-pixel margin, e.g. a 500x300 window and a 400x250 image give min(488/400, 288/250) =
     * 1.152, and leftPos and topPos center the image in the window divided by scale because
     * drawing happens under that scale.
     */
    @Override protected void m_7856_() { super.m_7856_(); spells.clear(); scale = Math.min(1.65F, Math.min((f_96543_ - 12) / (float) f_97726_, (f_96544_ - 12) / (float) f_97727_)); f_97735_ = Math.round((f_96543_ / scale - f_97726_) / 2); f_97736_ = Math.round((f_96544_ / scale - f_97727_) / 2);
        // Rows are 19 pixels apart; the selected spell's button is inactive, so it shows muted and
        // cannot be sent again.
        for (LocatorSpell spell : LocatorSpell.values()) { Button button = paper(spell.title, 54, 82 + spell.ordinal() * 19, 154, 17, () -> send(spell.ordinal())); button.f_93623_ = spell != f_97732_.selected(); button.m_257544_(Tooltip.m_257550_(Localization.component(spell.title))); spells.add(button); }
        // Button id 4 is the cast request handled by the menu.
        paper("Cast spell", 284, 194, 144, 20, () -> send(4)); }
    /**
     * Flat button: a stronger fill when hovered, a one-pixel line along the bottom, and a label
     * cut with "..." to fit the width minus 8; max(1, ...) keeps the cut width positive on very
     * narrow buttons.
     */
    private Button paper(String text, int x, int y, int w, int h, Runnable action) { return m_142416_(new Button(f_97735_ + x, f_97736_ + y, w, h, Localization.component(text), b -> action.run(), n -> n.get()) { @Override protected void m_87963_(GuiGraphics g, int mx, int my, float partial) { g.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), m_198029_() ? 1148668709 : 410471205); g.m_280509_(m_252754_(), m_252907_() + m_93694_() - 1, m_252754_() + m_5711_(), m_252907_() + m_93694_(), 1719226929); String label = m_6035_().getString(); int max = m_5711_() - 8; if (f_96547_.m_92895_(label) > max) label = f_96547_.m_92834_(label, Math.max(1, max - f_96547_.m_92895_("..."))) + "..."; g.m_280056_(f_96547_, label, m_252754_() + 4, m_252907_() + (m_93694_() - 8) / 2, f_93623_ ? INK : MUTED, false); } }); }
    /**
     * The id travels through the game mode to the open container and reaches the menu's
     * clickMenuButton on the server; nothing is sent while the game mode is absent.
     */
    private void send(int id) { if (f_96541_.f_91072_ != null) f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, id); }
    /**
     * The selection changes only once the server's data slot syncs back, so active states are
     * refreshed every tick rather than on click.
     */
    @Override public void m_181908_() { super.m_181908_(); for (int i = 0; i < spells.size(); i++) spells.get(i).f_93623_ = i != f_97732_.selected().ordinal(); }
    /**
     * The 1536x1024 texture is stretched down into the image area, then each slot gets a framed
     * square behind it.
     */
    @Override protected void m_7286_(GuiGraphics g, float partial, int mx, int my) { g.m_280411_(new ResourceLocation("tvdu", "textures/screens/grimoires/bkg3.png"), f_97735_, f_97736_, f_97726_, f_97727_, 0, 0, 1536, 1024, 1536, 1024); for (Slot slot : f_97732_.f_38839_) { int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_; g.m_280509_(x - 1, y - 1, x + 17, y + 17, -2005315023); g.m_280509_(x, y, x + 16, y + 16, 577390634); } }
    /**
     * Draws at most the given number of wrapped lines, 10 pixels apart, and drops the rest.
     */
    private void wrapped(GuiGraphics g, Component text, int x, int y, int w, int lines, int color) { var split = f_96547_.m_92923_(text, w); for (int i = 0; i < Math.min(lines, split.size()); i++) g.m_280649_(f_96547_, split.get(i), x, y + i * 10, color, false); }
    /**
     * Coordinates are relative to the image; the detail texts follow the synced selection, and the
     * red failure note shows while the failed flag is set.
     */
    @Override protected void m_280003_(GuiGraphics g, int mx, int my) { g.m_280056_(f_96547_, Localization.text("Locator Ritual"), 54, 42, INK, false); wrapped(g, Localization.component("Choose a locator spell"), 54, 62, 154, 1, MUTED); wrapped(g, Localization.component("Blood stays. The compass returns to your inventory."), 54, 163, 158, 2, MUTED); g.m_280056_(f_96547_, Localization.text("Your inventory"), 50, 186, MUTED, false); g.m_280056_(f_96547_, Localization.text("SPELL & RITUAL"), 284, 44, MUTED, false); wrapped(g, Localization.component(f_97732_.selected().title), 284, 62, 144, 2, INK); LocatorSpell spell = f_97732_.selected(); wrapped(g, Localization.format("Level %s | %s magic", spell.level, spell.cost), 284, 89, 144, 2, MUTED); wrapped(g, Localization.component("Blood"), 284, 121, 76, 1, INK); wrapped(g, Localization.component("Compass"), 372, 121, 56, 1, INK); wrapped(g, Localization.component(spell == LocatorSpell.COMPASS ? "Place one compass to enchant." : "Blood identifies your target."), 284, 161, 144, 3, INK); g.m_280056_(f_96547_, Localization.text("Table storage"), 284, 220, MUTED, false); if (f_97732_.failed()) wrapped(g, Localization.component("Cast failed. Close to read chat."), 284, 257, 144, 2, -6674135); }
    // The whole screen is drawn scaled, so mouse coordinates are scaled back before reaching the widgets.
    @Override public void m_88315_(GuiGraphics g, int mx, int my, float partial) { m_280273_(g); g.m_280168_().m_85836_(); g.m_280168_().m_85841_(scale, scale, 1); super.m_88315_(g, (int) (mx / scale), (int) (my / scale), partial); g.m_280168_().m_85849_(); m_280072_(g, mx, my); }
    /**
     * Clicks, releases, drags (deltas too) and scrolls are divided by scale so hit tests match the
     * scaled layout.
     */
    @Override public boolean m_6375_(double x, double y, int button) { return super.m_6375_(x / scale, y / scale, button); }
    @Override public boolean m_6348_(double x, double y, int button) { return super.m_6348_(x / scale, y / scale, button); }
    @Override public boolean m_7979_(double x, double y, int button, double dx, double dy) { return super.m_7979_(x / scale, y / scale, button, dx / scale, dy / scale); }
    @Override public boolean m_6050_(double x, double y, double delta) { return super.m_6050_(x / scale, y / scale, delta); }
    /**
     * Binding the screen to the menu type is queued onto the main thread during client setup.
     */
    @Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT) public static final class Setup { @SubscribeEvent public static void setup(FMLClientSetupEvent event) { event.enqueueWork(() -> MenuScreens.m_96206_(LocatorTableMenus.TYPE, LocatorTableScreen::new)); } }
}
