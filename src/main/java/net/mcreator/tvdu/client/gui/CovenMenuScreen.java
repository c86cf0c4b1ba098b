/*
 * Shows a coven screen with one text box, a line of text computed from the player by
 * RenderCovenProcedure, and two image buttons. Box edits go to the menu as type-0 state updates,
 * and incoming updates are written back under a guard flag so they are not echoed.
 * CreatecovendsiplayProcedure decides whether the create-coven label is drawn and sets the next
 * button's f_93624_ flag each tick; it is also checked again when next is clicked. The next button
 * sends index 0 and prev sends index 1, each with the menu's stored position, to the server, and
 * each runs the same handler locally.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.CovenMenuButtonMessage;
import net.mcreator.tvdu.procedures.CreatecovendsiplayProcedure;
import net.mcreator.tvdu.procedures.RenderCovenProcedure;
import net.mcreator.tvdu.world.inventory.CovenMenuMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CovenMenuScreen extends AbstractContainerScreen<CovenMenuMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised only while updateMenuState writes into the box, so the responder does not send that
	 * text back as a new update.
	 */
	private boolean menuStateUpdateActive = false;

	private EditBox coven;
	private ImageButton imagebutton_next;
	private ImageButton imagebutton_prev;

	public CovenMenuScreen(CovenMenuMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only a type-0 String state named "coven" changes the box; anything else is ignored,
		// though the flag is still raised and lowered.
		if (elementType == 0) {
			if (elementState instanceof String stringState) {
				if (name.equals("coven")) {
					coven.m_94144_(stringState);
				}
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/coven_menu.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		coven.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The overlay is 230 by 180, drawn 30 left and 11 above the 176 by 166 panel, so it
		// extends 24 pixels past the right edge and 3 below. It is drawn on top of the panel
		// texture.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/customize_screen.png"), this.f_97735_ - 30, this.f_97736_ - 11, 0, 0, 230, 180, 230, 180);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape (GLFW 256) is handled before the focused box can consume it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		if (coven.m_93696_()) {
			return coven.m_7933_(key, b, c);
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The super call recreates the box through m_7856_, so its text is saved first and
		// restored into the new box.
		String covenValue = coven.m_94155_();
		super.m_6574_(minecraft, width, height);
		coven.m_94144_(covenValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// A negative x places the labels 12 pixels left of the panel edge, over the overlay; -1 is
		// 0xFFFFFFFF, opaque white.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.coven_menu.label_coven"), -12, 16, -1, false);
		// The procedure's string is recomputed every time labels are drawn, so it tracks the
		// player's current state frame by frame.
		guiGraphics.m_280056_(this.f_96547_, RenderCovenProcedure.execute(entity), 24, 16, -1, false);
		// Uses the same test that controls the next button, so the label and the button change
		// together.
		if (CreatecovendsiplayProcedure.execute(entity)) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.coven_menu.label_create_coven"), -12, 115, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The box is 118 wide and starts 11 pixels left of the panel, 125 down.
		this.coven = new EditBox(this.f_96547_, this.f_97735_ - 11, this.f_97736_ + 125, 118, 18, Component.m_237115_("gui.tvdu.coven_menu.coven"));
		this.coven.m_94199_(8192);
		this.coven.m_94151_(content -> {
			if (!menuStateUpdateActive)this.f_97732_.sendMenuStateUpdate(entity,0, "coven", content, false);
		});
		coven.m_257771_(Component.m_237115_("gui.tvdu.coven_menu.coven"));
		this.m_7787_(this.coven);
		// A 16 by 16 button at (60, 115) whose 16 by 32 texture holds the alternate state 16
		// pixels down. The click re-checks the procedure, so a press made after the condition
		// changed since the last tick sends nothing.
		imagebutton_next = new ImageButton(this.f_97735_ + 60, this.f_97736_ + 115, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = CovenMenuScreen.this.x;
			int y = CovenMenuScreen.this.y;
			if (CreatecovendsiplayProcedure.execute(entity)) {
				TvduMod.PACKET_HANDLER.sendToServer(new CovenMenuButtonMessage(0, x, y, z));
				CovenMenuButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		});
		m_142416_(imagebutton_next);
		// Placed at (-16, 155), outside the panel's left edge. Unlike next, it sends index 1 with
		// no condition.
		imagebutton_prev = new ImageButton(this.f_97735_ - 16, this.f_97736_ + 155, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = CovenMenuScreen.this.x;
			int y = CovenMenuScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CovenMenuButtonMessage(1, x, y, z));
			CovenMenuButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		m_142416_(imagebutton_prev);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		coven.m_94120_();
		// Recomputed every tick, so the next button's flag lags the player's state by at most one
		// tick.
		imagebutton_next.f_93624_ = CreatecovendsiplayProcedure.execute(entity);
	}
}
