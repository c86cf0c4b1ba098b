/*
 * Provides a screen with three text boxes for x, z and y coordinates and one image button over two
 * layered background images. Typing in a box sends the new text to the menu as a type-0 state
 * update. updateMenuState writes incoming text back into the boxes with a flag raised so those
 * writes are not sent out again. The button sends index 0 with the menu's stored position to the
 * server and runs the same handler locally. All widgets are created in m_7856_, so the render,
 * key, resize and tick methods rely on it having run first.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.AstralGUIButtonMessage;
import net.mcreator.tvdu.world.inventory.AstralGUIMenu;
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

public class AstralGUIScreen extends AbstractContainerScreen<AstralGUIMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised only while updateMenuState writes into the boxes; the responders check it so text
	 * arriving from the menu is not echoed back as a new update.
	 */
	private boolean menuStateUpdateActive = false;

	private EditBox coordx;
	private EditBox coordz;
	private EditBox coordy;
	private ImageButton imagebutton_astralproject;

	public AstralGUIScreen(AstralGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 175;
		this.f_97727_ = 130;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only type 0 with a String state and a known box name changes anything; other types,
		// non-string states or unknown names leave every box as it was.
		if (elementType == 0) {
			if (elementState instanceof String stringState) {
				if (name.equals("coordx")) {
					coordx.m_94144_(stringState);
				} else if (name.equals("coordz")) {
					coordz.m_94144_(stringState);
				} else if (name.equals("coordy")) {
					coordy.m_94144_(stringState);
				}
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/astral_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		coordx.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		coordz.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		coordy.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the tint to opaque white and turns on default alpha blending just for the two
		// image draws, turning it off again afterwards.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Drawn after the panel texture, so it lies on top. At 350 by 260, starting 84 left and 56
		// above the 175 by 130 panel, it reaches 91 pixels past the right edge and 74 below.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/remoteviewing.png"), this.f_97735_ - 84, this.f_97736_ - 56, 0, 0, 350, 260, 350, 260);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key 256 is the GLFW Escape code. It is checked before any focused box so a box cannot
		// swallow it; it calls m_6915_ on the local player and reports the key as handled.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A focused box gets the key on its own and its result is returned directly, so keys it
		// rejects never reach the base handler.
		if (coordx.m_93696_()) {
			return coordx.m_7933_(key, b, c);
		}
		if (coordz.m_93696_()) {
			return coordz.m_7933_(key, b, c);
		}
		if (coordy.m_93696_()) {
			return coordy.m_7933_(key, b, c);
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The super call rebuilds the screen through m_7856_, which replaces the boxes, so the
		// texts are read before it and written into the new boxes afterwards.
		String coordxValue = coordx.m_94155_();
		String coordzValue = coordz.m_94155_();
		String coordyValue = coordy.m_94155_();
		super.m_6574_(minecraft, width, height);
		coordx.m_94144_(coordxValue);
		coordz.m_94144_(coordzValue);
		coordy.m_94144_(coordyValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label positions are relative to the panel; -16777216 is 0xFF000000, opaque black.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.astral_gui.label_x"), 51, 48, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.astral_gui.label_y"), 88, 77, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.astral_gui.label_z"), 126, 47, -16777216, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each box is 16 by 18 relative to the panel corner: x at (43, 26), z at (124, 26), and y
		// between them and lower at (83, 47).
		this.coordx = new EditBox(this.f_96547_, this.f_97735_ + 43, this.f_97736_ + 26, 16, 18, Component.m_237115_("gui.tvdu.astral_gui.coordx"));
		this.coordx.m_94199_(8192);
		// Forwards every edit as a type-0 state named after its box, unless the change is being
		// written by updateMenuState.
		this.coordx.m_94151_(content -> {
			if (!menuStateUpdateActive)this.f_97732_.sendMenuStateUpdate(entity,0, "coordx", content, false);
		});
		coordx.m_257771_(Component.m_237115_("gui.tvdu.astral_gui.coordx"));
		this.m_7787_(this.coordx);
		this.coordz = new EditBox(this.f_96547_, this.f_97735_ + 124, this.f_97736_ + 26, 16, 18, Component.m_237115_("gui.tvdu.astral_gui.coordz"));
		this.coordz.m_94199_(8192);
		this.coordz.m_94151_(content -> {
			if (!menuStateUpdateActive)this.f_97732_.sendMenuStateUpdate(entity,0, "coordz", content, false);
		});
		coordz.m_257771_(Component.m_237115_("gui.tvdu.astral_gui.coordz"));
		this.m_7787_(this.coordz);
		this.coordy = new EditBox(this.f_96547_, this.f_97735_ + 83, this.f_97736_ + 47, 16, 18, Component.m_237115_("gui.tvdu.astral_gui.coordy"));
		this.coordy.m_94199_(8192);
		this.coordy.m_94151_(content -> {
			if (!menuStateUpdateActive)this.f_97732_.sendMenuStateUpdate(entity,0, "coordy", content, false);
		});
		coordy.m_257771_(Component.m_237115_("gui.tvdu.astral_gui.coordy"));
		this.m_7787_(this.coordy);
		// A 32 by 32 button at (73, 115); its texture is 32 by 64, with the alternate state 32
		// pixels below the normal one.
		imagebutton_astralproject = new ImageButton(this.f_97735_ + 73, this.f_97736_ + 115, 32, 32, 0, 0, 32, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_astralproject.png"), 32, 64, e -> {
			// The local x and y shadow the fields, and z is read from the field. All three come
			// from the menu's stored position, not from the typed boxes, whose text reaches the
			// menu only through the state updates.
			int x = AstralGUIScreen.this.x;
			int y = AstralGUIScreen.this.y;
			// The press goes to the server first, then the same handler runs on the client with
			// identical arguments.
			TvduMod.PACKET_HANDLER.sendToServer(new AstralGUIButtonMessage(0, x, y, z));
			AstralGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		m_142416_(imagebutton_astralproject);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Passes the per-tick call to each box; this fails if m_7856_ has not created them.
		coordx.m_94120_();
		coordz.m_94120_();
		coordy.m_94120_();
	}
}
