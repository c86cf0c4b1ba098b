/*
 * Shows a 160 by 200 grimoire page that draws only textures and four navigation buttons, with no
 * text. The menu supplies the world, the block position and the player. Each button sends its id,
 * 0 to 3, together with that position to the server and runs the same handler locally for the
 * player. Escape is handled here before the inherited key logic.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.TraditionalWitchGrimoire2Page1ButtonMessage;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire2Page1Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TraditionalWitchGrimoire2Page1Screen extends AbstractContainerScreen<TraditionalWitchGrimoire2Page1Menu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next2;
	private ImageButton imagebutton_next5;
	private ImageButton imagebutton_next;

	public TraditionalWitchGrimoire2Page1Screen(TraditionalWitchGrimoire2Page1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Page size; the background blit and every button offset from f_97735_/f_97736_ assume it.
		this.f_97726_ = 160;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/traditional_witch_grimoire_2_page_1.png");

	/**
	 * No custom tooltip exists on this page, so the default tooltip call always runs after the
	 * inherited content.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Sets opaque white colour and default blending for the two layered textures, then switches
	 * blending off afterwards. The overlay is 162 by 230 at -2,-17, so it extends 2 pixels left, 0
	 * right, 17 above and 13 below the page.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/tradpage.png"), this.f_97735_ - 2, this.f_97736_ - 17, 0, 0, 162, 230, 162, 230);

		RenderSystem.disableBlend();
	}

	/**
	 * Key 256 is the GLFW escape code; returning true consumes it, and any other key falls through
	 * to super.
	 */
	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * The empty body replaces the inherited label drawing, so no title or inventory text appears
	 * on the page.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	/**
	 * Calls the inherited setup before placing the buttons against f_97735_/f_97736_. Each
	 * callback copies x and y into locals, sends its id to the server and runs the matching
	 * handler on the client, so the ids must agree on both sides.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// Id 0 at 133,15; the 16 by 32 atlas holds two frames, each 16 tall.
		this.imagebutton_next1 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 15, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page1ButtonMessage(0, x, y, z));
			TraditionalWitchGrimoire2Page1ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(this.imagebutton_next1);
		// Id 1 at 133,78, in the same column as id 0.
		this.imagebutton_next2 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 78, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next2.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page1ButtonMessage(1, x, y, z));
			TraditionalWitchGrimoire2Page1ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(this.imagebutton_next2);
		// Id 2 at 124,168.
		this.imagebutton_next5 = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 168, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next5.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page1ButtonMessage(2, x, y, z));
			TraditionalWitchGrimoire2Page1ButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		this.m_142416_(this.imagebutton_next5);
		// Id 3 at 142,195 reaches down to 211, past the 200-tall page but inside the overlay,
		// which ends at 213.
		this.imagebutton_next = new ImageButton(this.f_97735_ + 142, this.f_97736_ + 195, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page1ButtonMessage(3, x, y, z));
			TraditionalWitchGrimoire2Page1ButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		this.m_142416_(this.imagebutton_next);
	}
}
