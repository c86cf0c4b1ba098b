/*
 * Presents the first grimoire page as a container screen: a 160 by 200 base texture is drawn, a
 * 162 by 230 texture goes over it, and six 16 by 16 image buttons are placed on the page. Every
 * button follows the same path: it builds a message with its id (0 to 5) and the menu's x, y, z,
 * and sends it to the server. It then calls the message class's static handler on the client with
 * the menu's player. Texture drawing and button placement both start from the screen origin, so
 * they stay aligned.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.TraditionalWitchGrimoire1Page1ButtonMessage;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire1Page1Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TraditionalWitchGrimoire1Page1Screen extends AbstractContainerScreen<TraditionalWitchGrimoire1Page1Menu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_next;
	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next2;
	private ImageButton imagebutton_next3;
	private ImageButton imagebutton_next4;
	private ImageButton imagebutton_next5;

	/**
	 * Takes level, coordinates and player from the menu. These are the only values the buttons
	 * forward besides their id. The width and height fields are fixed at 160 and 200 before any
	 * layout runs.
	 */
	public TraditionalWitchGrimoire1Page1Screen(TraditionalWitchGrimoire1Page1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 160;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// Only toggles menuStateUpdateActive back to false, so the element type, name and state
		// passed in are not applied here.
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/traditional_witch_grimoire_1_page_1.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ comes first and m_280072_ last, with the superclass pass between them.
		// Swapping them changes what ends up on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader color to opaque white so no earlier tint reaches the page, then turns
		// on blending with the default function so texture alpha shows through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Drawn after the base so it lies on top. With the (-2, -17) offset and 230 height, it
		// ends at 213 below the origin, past the base's 200.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/tradwitchgrimoire1page1.png"), this.f_97735_ + -2, this.f_97736_ + -17, 0, 0, 162, 230, 162, 230);
		// Turns blending off again so it does not carry into later drawing.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key 256 is handled here and returns true. Any other key falls through to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Empty body: this screen adds nothing in this hook.
	 */
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		// The superclass runs first. Each run then builds new buttons and replaces the previous
		// field values.
		super.m_7856_();
		// The bottom button sits at y 186 and reaches 202, just below the 200-tall base but within
		// the overlay's 213.
		imagebutton_next = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 186, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page1Screen.this.x;
			int y = TraditionalWitchGrimoire1Page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page1ButtonMessage(0, x, y, z));
			// The local call repeats the server-side action with the same arguments. Keep both ids
			// in step when changing a button.
			TraditionalWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_next);
		// Ids follow creation order, and x alternates between 124 and 133 down the page. The right
		// edge is 140 or 149, inside the 160 width.
		imagebutton_next1 = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 15, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page1Screen.this.x;
			int y = TraditionalWitchGrimoire1Page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page1ButtonMessage(1, x, y, z));
			TraditionalWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_next1);
		imagebutton_next2 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 51, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next2.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page1Screen.this.x;
			int y = TraditionalWitchGrimoire1Page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page1ButtonMessage(2, x, y, z));
			TraditionalWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		this.m_142416_(imagebutton_next2);
		imagebutton_next3 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 87, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next3.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page1Screen.this.x;
			int y = TraditionalWitchGrimoire1Page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page1ButtonMessage(3, x, y, z));
			TraditionalWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		this.m_142416_(imagebutton_next3);
		imagebutton_next4 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 114, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next4.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page1Screen.this.x;
			int y = TraditionalWitchGrimoire1Page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page1ButtonMessage(4, x, y, z));
			TraditionalWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 4, x, y, z);
		});
		this.m_142416_(imagebutton_next4);
		// Id 5, at y 150 and x 124, is the last button created, although it sits above the id 0
		// button on screen.
		imagebutton_next5 = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 150, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next5.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page1Screen.this.x;
			int y = TraditionalWitchGrimoire1Page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page1ButtonMessage(5, x, y, z));
			TraditionalWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 5, x, y, z);
		});
		this.m_142416_(imagebutton_next5);
	}
}
