/*
 * Shows a panel with two buttons, a random choice (index 0) and a specific choice (index 1), plus
 * six fixed text labels under them. Each click sends a SelectRandomOrSpecificButtonMessage with
 * its index and the menu's x, y, z to the server and then runs handleButtonAction with the same
 * values locally. Drawing follows the same order as the other selection screens: background pass,
 * two textures, widgets, labels, final pass. m_7933_ consumes Escape.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.SelectRandomOrSpecificButtonMessage;
import net.mcreator.tvdu.world.inventory.SelectRandomOrSpecificMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SelectRandomOrSpecificScreen extends AbstractContainerScreen<SelectRandomOrSpecificMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_random;
	private Button button_specific;

	public SelectRandomOrSpecificScreen(SelectRandomOrSpecificMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 345 by 200 is the area the main texture fills in m_7286_, since these fields serve there
		// as both drawn size and image size.
		this.f_97726_ = 345;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/select_random_or_specific.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ first so super's widgets draw over it, and m_280072_ last so it draws on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// White, opaque shader colour avoids tint left from earlier drawing; blending keeps
		// transparent texture pixels see-through until disableBlend restores the default.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Overlay at offset -4, -23 and size 368 by 245 extends 4 pixels left, 19 right (368 - 4 -
		// 345), 23 above and 22 below (245 - 23 - 200) the panel.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 4, this.f_97736_ - 23, 0, 0, 368, 245, 368, 245);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the Escape key
		if (key == 256) {
			// Escape is consumed here and true returned, so super never receives it.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label positions carry no f_97735_ or f_97736_ offset, unlike the button positions in
		// m_7856_. The three left labels at x 52 to 66 sit below the random button (x 70, y 76 to
		// 96), and the three right ones at x 238 to 255 below the specific button (x 234). All six
		// share the same colour value.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.select_random_or_specific.label_better_stats"), 66, 108, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.select_random_or_specific.label_bloodline_bonuses_seen_on_wiki"), 52, 118, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.select_random_or_specific.label_as_seen_on_wiki"), 57, 129, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.select_random_or_specific.label_bare"), 255, 98, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.select_random_or_specific.label_raw_species"), 238, 108, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.select_random_or_specific.label_no_bonuses"), 241, 119, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_random = Button.m_253074_(Component.m_237115_("gui.tvdu.select_random_or_specific.button_random"), e -> {
			int x = SelectRandomOrSpecificScreen.this.x;
			int y = SelectRandomOrSpecificScreen.this.y;
			// Index 0 goes to the server first, then the same index and coordinates run through
			// handleButtonAction here; z comes from the field, x and y from locals that shadow the
			// fields with equal values.
			TvduMod.PACKET_HANDLER.sendToServer(new SelectRandomOrSpecificButtonMessage(0, x, y, z));
			SelectRandomOrSpecificButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 70, this.f_97736_ + 76, 56, 20).m_253136_();
		this.m_142416_(button_random);
		button_specific = Button.m_253074_(Component.m_237115_("gui.tvdu.select_random_or_specific.button_specific"), e -> {
			int x = SelectRandomOrSpecificScreen.this.x;
			int y = SelectRandomOrSpecificScreen.this.y;
			// Index 1 marks the specific choice; apart from the index, label, position and width,
			// this handler matches the random one.
			TvduMod.PACKET_HANDLER.sendToServer(new SelectRandomOrSpecificButtonMessage(1, x, y, z));
			SelectRandomOrSpecificButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 234, this.f_97736_ + 76, 67, 20).m_253136_();
		this.m_142416_(button_specific);
	}
}
