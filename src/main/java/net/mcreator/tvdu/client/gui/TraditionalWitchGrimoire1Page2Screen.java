/*
 * Presents the second grimoire page as a container screen, with the same two-texture background as
 * the first page but its own images. One previous button and five next buttons are added. Each
 * press builds a message with an id from 0 to 5 and the menu's x, y, z and sends it to the server
 * through the packet handler. It then runs the same static action on the client for the menu's
 * player. The previous button takes id 0, so the next buttons' ids run one above their name
 * suffixes.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.TraditionalWitchGrimoire1Page2ButtonMessage;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire1Page2Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TraditionalWitchGrimoire1Page2Screen extends AbstractContainerScreen<TraditionalWitchGrimoire1Page2Menu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_prev;
	private ImageButton imagebutton_next;
	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next2;
	private ImageButton imagebutton_next3;
	private ImageButton imagebutton_next4;

	/**
	 * Stores the menu's level, coordinates and player, which the button lambdas read when pressed.
	 * It also fixes the drawn area at 160 by 200 before any button layout uses the origin.
	 */
	public TraditionalWitchGrimoire1Page2Screen(TraditionalWitchGrimoire1Page2Menu container, Inventory inventory, Component text) {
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
		// Raises and lowers menuStateUpdateActive with no work between, so updates through the
		// accessor interface have no visible effect on this page.
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/traditional_witch_grimoire_1_page_2.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_, the superclass pass and m_280072_ run in that order on one graphics context.
		// Reordering them changes layering.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// White, fully opaque shader color plus default blending lets the page textures keep their
		// own colors and transparency.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Created anew each frame. The (-2, -17) offset and 162 by 230 size reach 160 across and
		// 213 down, 13 below the base area.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/tradwitchgrimoire1page2.png"), this.f_97735_ + -2, this.f_97736_ + -17, 0, 0, 162, 230, 162, 230);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Code 256 stops here with true. Other keys reach the superclass.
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
		// The superclass call comes first. Buttons are then rebuilt from the current origin on
		// each call, replacing the stored fields.
		super.m_7856_();
		// Sits at (16, 186), the bottom left, mirroring the x 124 next button on page one. It ends
		// at y 202, beyond the base height but inside the overlay.
		imagebutton_prev = new ImageButton(this.f_97735_ + 16, this.f_97736_ + 186, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page2Screen.this.x;
			int y = TraditionalWitchGrimoire1Page2Screen.this.y;
			// Id 0 belongs to the previous button. Handlers must branch on this id, not on the
			// field name.
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page2ButtonMessage(0, x, y, z));
			TraditionalWitchGrimoire1Page2ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_prev);
		// The message id is 1 although the field has no suffix. Every next button sends its suffix
		// plus one.
		imagebutton_next = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 6, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page2Screen.this.x;
			int y = TraditionalWitchGrimoire1Page2Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page2ButtonMessage(1, x, y, z));
			TraditionalWitchGrimoire1Page2ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_next);
		imagebutton_next1 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 69, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page2Screen.this.x;
			int y = TraditionalWitchGrimoire1Page2Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page2ButtonMessage(2, x, y, z));
			TraditionalWitchGrimoire1Page2ButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		this.m_142416_(imagebutton_next1);
		imagebutton_next2 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 96, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next2.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page2Screen.this.x;
			int y = TraditionalWitchGrimoire1Page2Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page2ButtonMessage(3, x, y, z));
			TraditionalWitchGrimoire1Page2ButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		this.m_142416_(imagebutton_next2);
		imagebutton_next3 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 132, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next3.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page2Screen.this.x;
			int y = TraditionalWitchGrimoire1Page2Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page2ButtonMessage(4, x, y, z));
			TraditionalWitchGrimoire1Page2ButtonMessage.handleButtonAction(entity, 4, x, y, z);
		});
		this.m_142416_(imagebutton_next3);
		// At x 142 its right edge is 158, the nearest of the six to the 160-wide edge.
		imagebutton_next4 = new ImageButton(this.f_97735_ + 142, this.f_97736_ + 159, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next4.png"), 16, 32, e -> {
			int x = TraditionalWitchGrimoire1Page2Screen.this.x;
			int y = TraditionalWitchGrimoire1Page2Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire1Page2ButtonMessage(5, x, y, z));
			// Id 5 is the highest this page sends, so the message class must accept ids 0 to 5.
			TraditionalWitchGrimoire1Page2ButtonMessage.handleButtonAction(entity, 5, x, y, z);
		});
		this.m_142416_(imagebutton_next4);
	}
}
