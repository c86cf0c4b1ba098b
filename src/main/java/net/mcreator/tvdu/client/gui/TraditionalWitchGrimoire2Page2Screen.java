/*
 * Shows one page of a book-like menu as a 160 by 200 screen that draws two page textures, consumes
 * one key code and lays out six 16-pixel image buttons. The constructor takes the world, block
 * position and player from the menu. Every button callback sends a
 * TraditionalWitchGrimoire2Page2ButtonMessage with its own index, 0 to 5, and that position to the
 * server, then runs handleButtonAction on the client with the same values. Textures and buttons
 * are both placed from f_97735_ and f_97736_, so they stay aligned.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.TraditionalWitchGrimoire2Page2ButtonMessage;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire2Page2Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TraditionalWitchGrimoire2Page2Screen extends AbstractContainerScreen<TraditionalWitchGrimoire2Page2Menu>
        implements
            TvduModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position copied from the menu; each button click passes these three values on
	 * unchanged, together with its index.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next2;
	private ImageButton imagebutton_next5;
	private ImageButton imagebutton_next;
	private ImageButton imagebutton_next3;
	private ImageButton imagebutton_prev;

	/**
	 * The 160 and 200 stored here are read again in m_7286_ as both the drawn size and the texture
	 * size of the page image, so that image is drawn whole at its natural size.
	 */
	public TraditionalWitchGrimoire2Page2Screen(TraditionalWitchGrimoire2Page2Menu container, Inventory inventory,
			Component text) {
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
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/traditional_witch_grimoire_2_page_2.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before the superclass version and m_280072_ after it, and the mouse
		// position is passed to both of the latter two.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the colour to opaque white and turns on default blending so both textures are
		// drawn untinted with their alpha applied; blending is turned off again only after the
		// second draw.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_,
				this.f_97727_);

		// The overlay is 162x230 and starts 2 pixels left of and 17 above the origin, so against
		// the 160x200 page it spans x -2 to 160 and y -17 to 213, running 13 pixels past the
		// page's bottom.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/tradpage2.png"), this.f_97735_ - 2,
				this.f_97736_ - 17, 0, 0, 162, 230, 162, 230);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is answered here with true, so the superclass never receives it; every
		// other key returns the superclass result.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * The empty body stops the superclass version of this method from running for this screen.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each button reads a 16x32 texture starting at (0,0) with a 16-pixel vertical offset, two
		// 16x16 frames stacked. Positions are computed from the origin at the moment m_7856_ runs.
		imagebutton_next1 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 24, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					// The index is the only value that tells the six buttons apart in the message,
					// so 0 here must keep matching this button wherever the index is read; the
					// same action then runs locally with identical arguments.
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page2ButtonMessage(0, x, y, z));
					TraditionalWitchGrimoire2Page2ButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_next1);
		imagebutton_next2 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 78, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next2.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page2ButtonMessage(1, x, y, z));
					TraditionalWitchGrimoire2Page2ButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_next2);
		imagebutton_next5 = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 105, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next5.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page2ButtonMessage(2, x, y, z));
					TraditionalWitchGrimoire2Page2ButtonMessage.handleButtonAction(entity, 2, x, y, z);
				});
		this.m_142416_(imagebutton_next5);
		imagebutton_next = new ImageButton(this.f_97735_ + 124, this.f_97736_ + 150, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page2ButtonMessage(3, x, y, z));
					TraditionalWitchGrimoire2Page2ButtonMessage.handleButtonAction(entity, 3, x, y, z);
				});
		this.m_142416_(imagebutton_next);
		// At offset (142,195) the button spans x 142 to 158 and y 195 to 211, so it lies inside
		// the page width but extends past the 200-pixel page height into the overlay area, which
		// reaches 213.
		imagebutton_next3 = new ImageButton(this.f_97735_ + 142, this.f_97736_ + 195, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next3.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page2ButtonMessage(4, x, y, z));
					TraditionalWitchGrimoire2Page2ButtonMessage.handleButtonAction(entity, 4, x, y, z);
				});
		this.m_142416_(imagebutton_next3);
		// This button mirrors the previous one at the left edge (x offset 7, same y of 195) and
		// sends index 5, the last in this screen.
		imagebutton_prev = new ImageButton(this.f_97735_ + 7, this.f_97736_ + 195, 16, 16, 0,
				0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_8dad87742f4f48ac966aac2c1d9cd198.png"), 16, 32,
				e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page2ButtonMessage(5, x, y, z));
					TraditionalWitchGrimoire2Page2ButtonMessage.handleButtonAction(entity, 5, x, y, z);
				});
		this.m_142416_(imagebutton_prev);
	}
}
