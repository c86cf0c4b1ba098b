/*
 * Shows the dark grimoire shelf: a 350 by 200 panel with an overlay, a book button with a label,
 * and a back button, all gated by ShowDarkBook1Procedure.execute(entity). That condition decides
 * whether m_280003_ draws the label, is written into the book button by m_181908_ on each call,
 * and is checked again in the click callback. Index 0 (book) and index 1 (back button) are sent
 * with the stored x, y and z to the server and passed to
 * MyGrimoiresDarkButtonMessage.handleButtonAction locally.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.MyGrimoiresDarkButtonMessage;
import net.mcreator.tvdu.procedures.ShowDarkBook1Procedure;
import net.mcreator.tvdu.world.inventory.MyGrimoiresDarkMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MyGrimoiresDarkScreen extends AbstractContainerScreen<MyGrimoiresDarkMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_displaydarkgrimoire1;
	private ImageButton imagebutton_prev;

	public MyGrimoiresDarkScreen(MyGrimoiresDarkMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 350;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/my_grimoires_dark.png");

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
		// The overlay starts at −6 and ends at −6 + 368 = 362, which is 12 pixels past the 350
		// width. Vertically it ends at −21 + 245 = 224, 24 pixels below the panel.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 6, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The label and the book button share this condition, so they show and hide together.
		if (ShowDarkBook1Procedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_dark.label_dark"), 48, 6, -10092442, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// A 46 by 70 button reading a 46 by 140 atlas with a 70-pixel step, giving two stacked
		// states.
		this.imagebutton_displaydarkgrimoire1 = new ImageButton(this.f_97735_ + 39, this.f_97736_ + 15, 46, 70, 0, 0, 70,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkgrimoire1.png"), 46, 140, e -> {
					int x = this.x;
					int y = this.y;
					// Checked again here because the button's visibility only updates in
					// m_181908_; a click while the condition is false sends nothing.
					if (ShowDarkBook1Procedure.execute(entity)) {
						TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresDarkButtonMessage(0, x, y, z));
						MyGrimoiresDarkButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				});
		this.m_142416_(this.imagebutton_displaydarkgrimoire1);
		// At −6, +204 the back button lines up with the overlay's left edge and sits 4 pixels
		// below the 200-high panel.
		this.imagebutton_prev = new ImageButton(this.f_97735_ - 6, this.f_97736_ + 204, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresDarkButtonMessage(1, x, y, z));
					MyGrimoiresDarkButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(this.imagebutton_prev);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Refreshed after super on every call, so the book button appears as soon as the condition
		// becomes true.
		this.imagebutton_displaydarkgrimoire1.f_93624_ = ShowDarkBook1Procedure.execute(entity);
	}
}
