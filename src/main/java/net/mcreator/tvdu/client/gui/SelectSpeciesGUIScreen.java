/*
 * Shows a panel of species buttons, each with a hover tooltip, plus a header button and a back
 * button. A click sends a SelectSpeciesGUIButtonMessage with the button's index and the menu's x,
 * y, z to the server, then runs handleButtonAction with the same values locally. m_88315_ checks
 * the mouse against six fixed rectangles, each lying over one species button, and draws that
 * button's tooltip in place of the final m_280072_ pass. m_7856_ builds the buttons, m_7286_ draws
 * the two textures, and m_7933_ consumes Escape.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.SelectSpeciesGUIButtonMessage;
import net.mcreator.tvdu.world.inventory.SelectSpeciesGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SelectSpeciesGUIScreen extends AbstractContainerScreen<SelectSpeciesGUIMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_witch;
	private Button button_siphoner;
	private Button button_werewitch;
	private Button button_human;
	private Button button_psychic;
	private Button button_werewolf;
	private Button button_choose_wisely;
	private Button button_go_back;

	public SelectSpeciesGUIScreen(SelectSpeciesGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 340 by 200 is the area the main texture fills in m_7286_, since these fields serve there
		// as both drawn size and image size.
		this.f_97726_ = 340;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/select_species_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// Records whether a rectangle below drew a tooltip, so the final m_280072_ pass can be
		// skipped and two overlays never stack.
		boolean customTooltip = false;
		// Bounds are strict, so the edges are outside: a mouse at f_97735_ + 90, f_97736_ + 35
		// shows this tooltip, but one at exactly f_97735_ + 66 does not. This rectangle lies over
		// button_witch (x 67 to 118, y 28 to 48).
		if (mouseX > f_97735_ + 66 && mouseX < f_97735_ + 118 && mouseY > f_97736_ + 29 && mouseY < f_97736_ + 46) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.tvdu.select_species_gui.tooltip_natures_servant"), mouseX, mouseY);
			customTooltip = true;
		}
		// Over button_psychic (x 229 to 289, y 30 to 50). None of the six rectangles overlap, so
		// at most one tooltip draws per frame.
		if (mouseX > f_97735_ + 229 && mouseX < f_97735_ + 288 && mouseY > f_97736_ + 30 && mouseY < f_97736_ + 49) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.tvdu.select_species_gui.tooltip_a_human_with_extra_gifts"), mouseX, mouseY);
			customTooltip = true;
		}
		// Over button_werewitch (x 51 to 123, y 81 to 101).
		if (mouseX > f_97735_ + 50 && mouseX < f_97735_ + 122 && mouseY > f_97736_ + 80 && mouseY < f_97736_ + 100) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.tvdu.select_species_gui.tooltip_cross_between_a_werewolf_and_a_w"), mouseX, mouseY);
			customTooltip = true;
		}
		// Over button_siphoner (x 230 to 297, y 82 to 102).
		if (mouseX > f_97735_ + 230 && mouseX < f_97735_ + 296 && mouseY > f_97736_ + 82 && mouseY < f_97736_ + 102) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.tvdu.select_species_gui.tooltip_a_witch_that_steals_magic_from_o"), mouseX, mouseY);
			customTooltip = true;
		}
		// Over button_human (x 62 to 113, y 140 to 160).
		if (mouseX > f_97735_ + 62 && mouseX < f_97735_ + 113 && mouseY > f_97736_ + 140 && mouseY < f_97736_ + 158) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.tvdu.select_species_gui.tooltip_a_regular_player"), mouseX, mouseY);
			customTooltip = true;
		}
		// Over button_werewolf (x 230 to 297, y 140 to 160). Moving a button means moving its
		// rectangle too, or the tooltip stays at the old place.
		if (mouseX > f_97735_ + 230 && mouseX < f_97735_ + 296 && mouseY > f_97736_ + 141 && mouseY < f_97736_ + 158) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.tvdu.select_species_gui.tooltip_a_cursed_human"), mouseX, mouseY);
			customTooltip = true;
		}
		// Runs m_280072_ only when the mouse is outside all six rectangles.
		if (!customTooltip)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Overlay at offset -4, -21 and size 368 by 245 extends 4 pixels left, 24 right (368 - 4 -
		// 340), 21 above and 24 below (245 - 21 - 200) the panel.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 4, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);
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
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Indices do not follow screen layout: witch 0 is top left, psychic 4 top right, werewitch
		// 2 and siphoner 1 in the middle row, human 3 and werewolf 5 at the bottom.
		button_witch = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_witch"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			// Server first, then the local handler with the same index and coordinates; z is read
			// from the field, x and y from locals that shadow the fields with equal values.
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(0, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 67, this.f_97736_ + 28, 51, 20).m_253136_();
		this.m_142416_(button_witch);
		button_siphoner = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_siphoner"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(1, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 230, this.f_97736_ + 82, 67, 20).m_253136_();
		this.m_142416_(button_siphoner);
		button_werewitch = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_werewitch"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(2, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 51, this.f_97736_ + 81, 72, 20).m_253136_();
		this.m_142416_(button_werewitch);
		button_human = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_human"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(3, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 62, this.f_97736_ + 140, 51, 20).m_253136_();
		this.m_142416_(button_human);
		button_psychic = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_psychic"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(4, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 229, this.f_97736_ + 30, 60, 20).m_253136_();
		this.m_142416_(button_psychic);
		button_werewolf = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_werewolf"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(5, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ + 230, this.f_97736_ + 140, 67, 20).m_253136_();
		this.m_142416_(button_werewolf);
		// This handler is empty, so clicking sends nothing and index 6 is never used by this
		// screen. The button sits at f_97736_ - 11, above the panel but inside the overlay, which
		// starts 21 pixels higher.
		button_choose_wisely = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_choose_wisely"), e -> {
		}).m_252987_(this.f_97735_ + 126, this.f_97736_ - 11, 108, 20).m_253136_();
		this.m_142416_(button_choose_wisely);
		// Index 7 follows the unused 6. At f_97736_ + 194 with height 20 the button reaches 214,
		// past the 200-pixel panel but inside the overlay, which ends at 224 (245 - 21).
		button_go_back = Button.m_253074_(Component.m_237115_("gui.tvdu.select_species_gui.button_go_back"), e -> {
			int x = SelectSpeciesGUIScreen.this.x;
			int y = SelectSpeciesGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectSpeciesGUIButtonMessage(7, x, y, z));
			SelectSpeciesGUIButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_ + 143, this.f_97736_ + 194, 77, 20).m_253136_();
		this.m_142416_(button_go_back);
	}
}
