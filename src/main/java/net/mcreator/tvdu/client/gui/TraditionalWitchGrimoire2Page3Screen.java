/*
 * Shows one page of a book-like menu as a 160 by 200 screen with two page textures and three
 * 16-pixel image buttons. World, block position and player come from the menu passed to the
 * constructor. Each button sends a TraditionalWitchGrimoire2Page3ButtonMessage with its index, 0
 * to 2, and that position to the server, and then calls handleButtonAction locally with the same
 * values. Both textures and all buttons are positioned from f_97735_ and f_97736_.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.TraditionalWitchGrimoire2Page3ButtonMessage;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire2Page3Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TraditionalWitchGrimoire2Page3Screen extends AbstractContainerScreen<TraditionalWitchGrimoire2Page3Menu>
        implements
            TvduModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Position taken from the menu and forwarded, with a button index, on every click.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next;
	private ImageButton imagebutton_prev;

	public TraditionalWitchGrimoire2Page3Screen(TraditionalWitchGrimoire2Page3Menu container, Inventory inventory,
			Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two sizes are reused in m_7286_ as both the drawn area and the texture dimensions,
		// so the page image is shown whole at natural size.
		this.f_97726_ = 160;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/traditional_witch_grimoire_2_page_3.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Opaque white colour and default blending keep the textures untinted with alpha applied;
		// blending is switched off after the second draw.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_,
				this.f_97727_);

		// With a 162x230 size and a (-2,-17) offset this overlay covers x -2 to 160 and y -17 to
		// 213 around the 160x200 page.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/tradpage3.png"), this.f_97735_ - 2, this.f_97736_ - 17,
				0, 0, 162, 230, 162, 230);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed by returning true; other keys go to the superclass.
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
		// Buttons use 16x32 textures holding two stacked 16x16 frames, offset by 16 vertically,
		// and take their positions from the origin as it stands when m_7856_ runs.
		imagebutton_next1 = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 15, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					// Index 0 is all that separates this button from the other two in the message,
					// and the identical action runs on the client right after sending.
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page3ButtonMessage(0, x, y, z));
					TraditionalWitchGrimoire2Page3ButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_next1);
		imagebutton_next = new ImageButton(this.f_97735_ + 133, this.f_97736_ + 105, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page3ButtonMessage(1, x, y, z));
					TraditionalWitchGrimoire2Page3ButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_next);
		// Placed at the bottom-left (offset 7,195), it spans y 195 to 211, past the 200-pixel page
		// and within the overlay; it sends index 2.
		imagebutton_prev = new ImageButton(this.f_97735_ + 7, this.f_97736_ + 195, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new TraditionalWitchGrimoire2Page3ButtonMessage(2, x, y, z));
					TraditionalWitchGrimoire2Page3ButtonMessage.handleButtonAction(entity, 2, x, y, z);
				});
		this.m_142416_(imagebutton_prev);
	}
}
