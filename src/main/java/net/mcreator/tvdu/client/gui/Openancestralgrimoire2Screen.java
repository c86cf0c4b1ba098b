/*
 * Shows a 258-by-154 container screen as a page with a back arrow and a forward arrow and no text
 * labels. Each arrow sends a button message with its id, 0 for back and 1 for forward, to the
 * server. It also runs the same action on the client with the screen's x, y, z.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.Openancestralgrimoire2ButtonMessage;
import net.mcreator.tvdu.world.inventory.Openancestralgrimoire2Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Openancestralgrimoire2Screen extends AbstractContainerScreen<Openancestralgrimoire2Menu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private ImageButton imagebutton_prev;
	private ImageButton imagebutton_next;

	public Openancestralgrimoire2Screen(Openancestralgrimoire2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Also passed as the texture size in m_7286_, so the 258x154 image is drawn unscaled.
		this.f_97726_ = 258;
		this.f_97727_ = 154;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/openancestralgrimoire_2.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: m_280273_ draws first, super draws over it, and m_280072_ draws on top of
		// both.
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
		// The 270x180 page art starts 7 left of and 17 above the origin. It overhangs the panel by
		// 7 on the left, 17 on top, 5 on the right (270-7-258) and 9 at the bottom (180-17-154).
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/ancestralwitchpage2.png"), this.f_97735_ - 7, this.f_97736_ - 17, 0, 0, 270, 180, 270, 180);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on the client's player and returns true, so super never
		// handles it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Both arrows sit at y 145 as 16x16 buttons, reaching 7 below the 154-high panel. Their
		// 16x32 sheets hold two 16-pixel frames stacked.
		imagebutton_prev = new ImageButton(this.f_97735_ + 11, this.f_97736_ + 145, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = Openancestralgrimoire2Screen.this.x;
			int y = Openancestralgrimoire2Screen.this.y;
			// Sent to the server and also handled locally at once, so both sides run action 0.
			TvduMod.PACKET_HANDLER.sendToServer(new Openancestralgrimoire2ButtonMessage(0, x, y, z));
			Openancestralgrimoire2ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_prev);
		imagebutton_next = new ImageButton(this.f_97735_ + 227, this.f_97736_ + 145, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = Openancestralgrimoire2Screen.this.x;
			int y = Openancestralgrimoire2Screen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new Openancestralgrimoire2ButtonMessage(1, x, y, z));
			Openancestralgrimoire2ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_next);
	}
}
