/*
 * Client screen with four image buttons in a 2×2 grid and a level value under each, plus a back
 * button, all inside a 350×200 panel with a larger overlay frame. The constructor copies world, x,
 * y, z and entity from the MyGrimoiresPageMenu, and each value procedure is called with that
 * player on every frame. Every button sends its id (0–4) to the server and runs the same id
 * through MyGrimoiresPageButtonMessage.handleButtonAction on the client, so the meaning of each
 * button lives in that handler. Unlike the sheet screen, it shows only the standard tooltip.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.MyGrimoiresPageButtonMessage;
import net.mcreator.tvdu.procedures.RenderancestrallevelProcedure;
import net.mcreator.tvdu.procedures.RenderdarklevelProcedure;
import net.mcreator.tvdu.procedures.RenderspiritlevelProcedure;
import net.mcreator.tvdu.procedures.RendertradlevelProcedure;
import net.mcreator.tvdu.world.inventory.MyGrimoiresPageMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MyGrimoiresPageScreen extends AbstractContainerScreen<MyGrimoiresPageMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_displaydarkgrimoire1;
	private ImageButton imagebutton_displaydarkdrimoire3;
	private ImageButton imagebutton_dispalydarkgrimoire2;
	private ImageButton imagebutton_displaydarkdrimoire31;
	private ImageButton imagebutton_prev;

	public MyGrimoiresPageScreen(MyGrimoiresPageMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These become the drawn size and the texture size of my_grimoires_page.png in m_7286_.
		this.f_97726_ = 350;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/my_grimoires_page.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// No custom hover areas exist here, so m_280072_ is always called.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The overlay is 368×245 at (-6, -21). It extends 6 px left, 12 px right (368 − 350 − 6),
		// 21 px above and 24 px below the panel (245 − 200 − 21).
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 6, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed after calling m_6915_ on the client player. Other keys fall
		// through.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The four headings share their colour values with the level values drawn for the same
		// cell, except the traditional one, which uses a different value from its level value.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_dark"), 48, 6, -10092442, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_traditional"), 246, 6, -10053376, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_spirit"), 48, 105, -6710887, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_ancestral"), 246, 105, -6711040, false);
		// Each level row sits just under its button: buttons in the top row end at y 15 + 70 = 85
		// and their rows are at 87, and buttons in the bottom row end at 114 + 70 = 184 and their
		// rows are at 186. In each row the "level" label is at x 39 or 246 and the value follows
		// 36 px to the right.
		guiGraphics.m_280056_(this.f_96547_, RenderdarklevelProcedure.execute(entity), 75, 87, -10092442, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_level"), 39, 87, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_level1"), 39, 186, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_level2"), 246, 186, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_page.label_level3"), 246, 87, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, RendertradlevelProcedure.execute(entity), 282, 87, -10040320, false);
		guiGraphics.m_280056_(this.f_96547_, RenderancestrallevelProcedure.execute(entity), 282, 186, -6711040, false);
		guiGraphics.m_280056_(this.f_96547_, RenderspiritlevelProcedure.execute(entity), 75, 186, -6710887, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Grid ids: top-left 0, bottom-left 1, top-right 2, bottom-right 3. Each button is 70 tall
		// with a v step of 70 on a 140-tall texture, so the hovered state is the lower half.
		imagebutton_displaydarkgrimoire1 = new ImageButton(this.f_97735_ + 39, this.f_97736_ + 15, 46, 70, 0, 0, 70, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkgrimoire1.png"), 46, 140, e -> {
			int x = this.x;
			int y = this.y;

			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresPageButtonMessage(0, x, y, z));
			MyGrimoiresPageButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_displaydarkgrimoire1);
		imagebutton_displaydarkdrimoire3 = new ImageButton(this.f_97735_ + 39, this.f_97736_ + 114, 43, 70, 0, 0, 70, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkdrimoire3.png"), 43, 140, e -> {
			int x = this.x;
			int y = this.y;

			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresPageButtonMessage(1, x, y, z));
			MyGrimoiresPageButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_displaydarkdrimoire3);
		// Widths differ between buttons (46, 43, 53, 52), and each width equals its texture width,
		// so no texture is scaled horizontally.
		imagebutton_dispalydarkgrimoire2 = new ImageButton(this.f_97735_ + 246, this.f_97736_ + 15, 53, 70, 0, 0, 70, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_dispalydarkgrimoire2.png"), 53, 140, e -> {
			int x = this.x;
			int y = this.y;

			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresPageButtonMessage(2, x, y, z));
			MyGrimoiresPageButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		this.m_142416_(imagebutton_dispalydarkgrimoire2);
		imagebutton_displaydarkdrimoire31 = new ImageButton(this.f_97735_ + 246, this.f_97736_ + 114, 52, 70, 0, 0, 70, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkdrimoire31.png"), 52, 140, e -> {
			int x = this.x;
			int y = this.y;

			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresPageButtonMessage(3, x, y, z));
			MyGrimoiresPageButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		this.m_142416_(imagebutton_displaydarkdrimoire31);
		// At y +204 this button sits below the 200-px panel but still inside the overlay, which
		// reaches +224 (204 + 16 = 220). It sends id 4.
		imagebutton_prev = new ImageButton(this.f_97735_ - 6, this.f_97736_ + 204, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;

			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresPageButtonMessage(4, x, y, z));
			MyGrimoiresPageButtonMessage.handleButtonAction(entity, 4, x, y, z);
		});
		this.m_142416_(imagebutton_prev);
	}
}
