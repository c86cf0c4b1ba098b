/*
 * Shows the ancestral grimoire shelf: a 352 by 200 panel with an overlay, a book button with a
 * label, and a back button. ShowAncestralBook1Procedure.execute(entity) controls the book:
 * m_280003_ draws the label only when it is true, m_181908_ copies it into the book button on each
 * call, and the click callback checks it again before acting. Each button sends its index (0 for
 * the book, 1 for the back button) with the stored coordinates to the server and to the local
 * handler.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.MyGrimoiresAncestralButtonMessage;
import net.mcreator.tvdu.procedures.ShowAncestralBook1Procedure;
import net.mcreator.tvdu.world.inventory.MyGrimoiresAncestralMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MyGrimoiresAncestralScreen extends AbstractContainerScreen<MyGrimoiresAncestralMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_displaydarkdrimoire31;
	private ImageButton imagebutton_prev;

	public MyGrimoiresAncestralScreen(MyGrimoiresAncestralMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 352;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/my_grimoires_ancestral.png");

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
		// At −5, −21 with a size of 368 by 245, the overlay ends 11 pixels right of the panel (−5
		// + 368 = 363 against 352) and 24 pixels below it (−21 + 245 = 224).
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 5, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);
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
		// The condition that hides the book button also hides this label, so the two appear and
		// disappear together.
		if (ShowAncestralBook1Procedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_ancestral.label_ancestral"), 49, 6, -6711040, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// A 52 by 70 button over a 52 by 140 atlas with a 70-pixel step, giving two stacked states
		// of the book image.
		this.imagebutton_displaydarkdrimoire31 = new ImageButton(this.f_97735_ + 40, this.f_97736_ + 15, 52, 70, 0, 0, 70,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkdrimoire31.png"), 52, 140, e -> {
					int x = this.x;
					int y = this.y;
					// The condition is rechecked at click time, so a press that lands before
					// m_181908_ has hidden the button still does nothing when the condition is
					// false.
					if (ShowAncestralBook1Procedure.execute(entity)) {
						TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresAncestralButtonMessage(0, x, y, z));
						MyGrimoiresAncestralButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				});
		this.m_142416_(this.imagebutton_displaydarkdrimoire31);
		// Placed at +204, 4 pixels below the 200-high panel but still inside the overlay, whose
		// bottom is at 224.
		this.imagebutton_prev = new ImageButton(this.f_97735_ - 5, this.f_97736_ + 204, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresAncestralButtonMessage(1, x, y, z));
					MyGrimoiresAncestralButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(this.imagebutton_prev);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Assigned after super on every call, so the button follows the condition while the screen
		// stays open.
		this.imagebutton_displaydarkdrimoire31.f_93624_ = ShowAncestralBook1Procedure.execute(entity);
	}
}
