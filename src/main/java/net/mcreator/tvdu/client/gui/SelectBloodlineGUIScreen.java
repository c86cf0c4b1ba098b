/*
 * Shows a panel of ten bloodline buttons for the player of the menu this screen wraps, and passes
 * a click on as a numbered choice. The constructor copies the menu's world, coordinates and player
 * and sets the panel size. m_7856_ builds the buttons, and rendering draws two textures, then the
 * widgets, then a final pass. A click sends a SelectBloodlineGUIButtonMessage with its index (0 to
 * 9) and x, y, z to the server, then runs handleButtonAction with the same values on this side.
 * m_7933_ catches Escape before the default key handling sees it.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.SelectBloodlineGUIButtonMessage;
import net.mcreator.tvdu.world.inventory.SelectBloodlineGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SelectBloodlineGUIScreen extends AbstractContainerScreen<SelectBloodlineGUIMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block coordinates taken from the menu; nothing here draws with them, they are only passed
	 * unchanged in every button message and local handler call.
	 */
	private final int x, y, z;
	/**
	 * Player from the menu, handed to handleButtonAction when a button is clicked on this side.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * These are only assigned in m_7856_; the index each button sends follows declaration order,
	 * from 0 for button_mikealson to 9 for button_griffith.
	 */
	private Button button_mikealson;
	private Button button_labonair;
	private Button button_parker;
	private Button button_bennett;
	private Button button_petrova;
	private Button button_salvatore;
	private Button button_unknown;
	private Button button_forbes;
	private Button button_clair;
	private Button button_griffith;

	public SelectBloodlineGUIScreen(SelectBloodlineGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// m_7286_ passes these two fields as both drawn size and image size, so the main texture
		// covers exactly this 350 by 200 area.
		this.f_97726_ = 350;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/select_bloodline_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: m_280273_ runs before super so the widgets draw over it, and m_280072_
		// runs last so its output lands on top of everything.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour to full white and opaque so the textures are not tinted by
		// state left from earlier drawing; blending lets transparent pixels in the images show
		// what lies beneath.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Drawn after the main texture and so over it; at offset -6, -21 with size 368 by 245 it
		// reaches 6 pixels left, 12 right (368 - 6 - 350), 21 above and 24 below (245 - 21 - 200)
		// the panel. Its location is built anew on each call instead of being held in a constant
		// like texture.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 6, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);
		// Turns blending back off so later drawing does not inherit this method's setting.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the Escape key
		if (key == 256) {
			// Key code 256 is consumed and true returned, so super never receives it; all other
			// keys fall through to the default handling.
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
		// super runs first; the buttons are then placed from f_97735_ and f_97736_ as they stand
		// at this call, so their positions follow the panel's position.
		super.m_7856_();
		// The left column at f_97735_ + 48 holds six buttons, one every 36 pixels from -3 to 177;
		// this first one sits 3 pixels above the panel's top edge, inside the area the overlay
		// texture covers.
		button_mikealson = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_mikealson"), e -> {
			// x and y are copied into locals that shadow the fields while z is read straight from
			// the field; all three hold the values the constructor took from the menu.
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			// The message goes to the server first, then the same index and coordinates run
			// through handleButtonAction here, so both sides act on the one choice.
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(0, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ - 3, 72, 20).m_253136_();
		this.m_142416_(button_mikealson);
		button_labonair = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_labonair"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(1, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ + 33, 67, 20).m_253136_();
		this.m_142416_(button_labonair);
		button_parker = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_parker"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(2, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ + 69, 56, 20).m_253136_();
		this.m_142416_(button_parker);
		button_bennett = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_bennett"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(3, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ + 105, 61, 20).m_253136_();
		this.m_142416_(button_bennett);
		button_petrova = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_petrova"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(4, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ + 141, 61, 20).m_253136_();
		this.m_142416_(button_petrova);
		button_salvatore = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_salvatore"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(5, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ + 177, 72, 20).m_253136_();
		this.m_142416_(button_salvatore);
		// The right column at f_97735_ + 228 starts one row lower, at 33, and holds four buttons
		// whose rows line up with the left column's second to fifth.
		button_unknown = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_unknown"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(6, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}).m_252987_(this.f_97735_ + 228, this.f_97736_ + 33, 63, 20).m_253136_();
		this.m_142416_(button_unknown);
		button_forbes = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_forbes"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(7, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_ + 228, this.f_97736_ + 69, 54, 20).m_253136_();
		this.m_142416_(button_forbes);
		button_clair = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_clair"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(8, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}).m_252987_(this.f_97735_ + 228, this.f_97736_ + 105, 51, 20).m_253136_();
		this.m_142416_(button_clair);
		button_griffith = Button.m_253074_(Component.m_237115_("gui.tvdu.select_bloodline_gui.button_griffith"), e -> {
			int x = SelectBloodlineGUIScreen.this.x;
			int y = SelectBloodlineGUIScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SelectBloodlineGUIButtonMessage(9, x, y, z));
			SelectBloodlineGUIButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}).m_252987_(this.f_97735_ + 228, this.f_97736_ + 141, 67, 20).m_253136_();
		this.m_142416_(button_griffith);
	}
}
