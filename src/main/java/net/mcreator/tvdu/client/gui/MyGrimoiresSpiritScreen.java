/*
 * Client-side container screen that draws a backdrop with an overlay texture and offers two image
 * buttons. Each button sends a MyGrimoiresSpiritButtonMessage with its id and the stored x, y, z
 * to the server, and also runs handleButtonAction locally. ShowSpiritBook1Procedure, evaluated on
 * the stored player, gates three things: the label, the first button's click, and that button's
 * f_93624_ flag, which is refreshed in m_181908_. The buttons are built in m_7856_, which must run
 * before m_181908_ reads the first one.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.MyGrimoiresSpiritButtonMessage;
import net.mcreator.tvdu.procedures.ShowSpiritBook1Procedure;
import net.mcreator.tvdu.world.inventory.MyGrimoiresSpiritMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MyGrimoiresSpiritScreen extends AbstractContainerScreen<MyGrimoiresSpiritMenu> implements TvduModScreens.ScreenAccessor {
	/**
	 * Copied from the menu at construction; the button callbacks read x, y, z from these fields
	 * rather than from the menu.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private ImageButton imagebutton_displaydarkdrimoire3;

	private ImageButton imagebutton_prev;

	public MyGrimoiresSpiritScreen(MyGrimoiresSpiritMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two values are reused as both the drawn size and the full texture size of the
		// backdrop, so the image is drawn unscaled.
		this.f_97726_ = 354;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/my_grimoires_spirit.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Drawn after the backdrop, 4 left of and 21 above its corner and 368 by 245 in size, so
		// it covers the backdrop plus a margin on each side.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 4, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled here and returns true, so super never receives it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		if (ShowSpiritBook1Procedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_spirit.label_spirit"), 50, 6, -6710887, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The 140-pixel-tall texture holds two 43 by 70 frames, and the third 70 is the vertical
		// step between them.
		this.imagebutton_displaydarkdrimoire3 = new ImageButton(this.f_97735_ + 41, this.f_97736_ + 15, 43, 70, 0, 0, 70, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkdrimoire3.png"), 43, 140, e -> {
			int x = this.x;
			int y = this.y;
			// When the check fails, the click neither sends a message nor runs the local action.
			if (ShowSpiritBook1Procedure.execute(entity)) {
				TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresSpiritButtonMessage(0, x, y, z));
				MyGrimoiresSpiritButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		});
		this.m_142416_(this.imagebutton_displaydarkdrimoire3);
		// Sits 204 below the top, just past the 200-pixel backdrop height, and 4 left, in line
		// with the overlay's left edge.
		this.imagebutton_prev = new ImageButton(this.f_97735_ - 4, this.f_97736_ + 204, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			// Id 1 tells this button apart from the first, which sends 0; unlike the first, this
			// one is not gated by the procedure.
			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresSpiritButtonMessage(1, x, y, z));
			MyGrimoiresSpiritButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(this.imagebutton_prev);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Re-evaluated on every call, so the flag follows the procedure's current result; the
		// button field must already be set by m_7856_.
		this.imagebutton_displaydarkdrimoire3.f_93624_ = ShowSpiritBook1Procedure.execute(entity);
	}
}
