/*
 * Presents one grimoire page as a container screen: a base texture fills a 160 by 200 area, a
 * larger second texture is drawn over it, and three 16 by 16 image buttons sit on the page. Each
 * press sends an id from 0 to 2 and the x, y, z from the menu to the server through the mod packet
 * handler. The same action then runs on the client with the menu's player.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.SpiritGrimoire1page1ButtonMessage;
import net.mcreator.tvdu.world.inventory.SpiritGrimoire1page1Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SpiritGrimoire1page1Screen extends AbstractContainerScreen<SpiritGrimoire1page1Menu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_next;
	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next2;

	/**
	 * Copies level, position and player from the menu for the button handlers. The size fields
	 * become 160 and 200, which m_7286_ passes both as the drawn size and as the texture size.
	 */
	public SpiritGrimoire1page1Screen(SpiritGrimoire1page1Menu container, Inventory inventory, Component text) {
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
		// The flag is set and cleared with nothing in between, so calls through the accessor
		// change nothing on this screen.
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/spirit_grimoire_1page_1.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: m_280273_ runs before the superclass pass and m_280072_ after it, all on
		// the same graphics context.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// An offset of (-2, -17) with a size of 162 by 230 spans from 2 left of and 17 above the
		// origin to 160 across and 213 down, 13 past the 200-tall base.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/spiritwitchgrimoire1page1.png"), this.f_97735_ + -2, this.f_97736_ + -17, 0, 0, 162, 230, 162, 230);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed: the call on f_96541_.f_91074_ runs and true is returned, so
		// the superclass never sees that key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Buttons use the same origin as the textures, so they move with the page. Right edges at
		// 140, 149 and 158 stay inside the 160 width. The 16 by 32 atlas with a 16-pixel vertical
		// step holds two stacked button states.
		imagebutton_next = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 8, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = SpiritGrimoire1page1Screen.this.x;
			int y = SpiritGrimoire1page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SpiritGrimoire1page1ButtonMessage(0, x, y, z));
			// Runs the action locally right after the send, with the same id, so the client does
			// not wait on the server.
			SpiritGrimoire1page1ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_next);
		imagebutton_next1 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 78, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
			int x = SpiritGrimoire1page1Screen.this.x;
			int y = SpiritGrimoire1page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SpiritGrimoire1page1ButtonMessage(1, x, y, z));
			SpiritGrimoire1page1ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_next1);
		imagebutton_next2 = new ImageButton(this.f_97735_ + 142, this.f_97736_ + 163, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next2.png"), 16, 32, e -> {
			int x = SpiritGrimoire1page1Screen.this.x;
			int y = SpiritGrimoire1page1Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SpiritGrimoire1page1ButtonMessage(2, x, y, z));
			SpiritGrimoire1page1ButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		this.m_142416_(imagebutton_next2);
	}
}
