/*
 * Shows one grimoire page as a 160 by 200 panel with a decorative overlay and four image buttons,
 * each tied to an index from 0 to 3. The constructor copies the world, position and player from
 * the menu so the button callbacks can use them later. m_7856_ places every button relative to
 * f_97735_ and f_97736_, the same origin m_7286_ draws from, so the art and the buttons stay
 * aligned. A press sends its index with the stored x, y and z to the server and passes the same
 * values to the local handler.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.DarkWitchGrimoire1Page1ButtonMessage;
import net.mcreator.tvdu.world.inventory.DarkWitchGrimoire1Page1Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DarkWitchGrimoire1Page1Screen extends AbstractContainerScreen<DarkWitchGrimoire1Page1Menu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_next;
	private ImageButton imagebutton_next1;
	private ImageButton imagebutton_next2;
	private ImageButton imagebutton_next3;

	public DarkWitchGrimoire1Page1Screen(DarkWitchGrimoire1Page1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// m_7286_ uses these two values as both the drawn size and the texture size of the main
		// page, so changing them rescales that image rather than cropping it.
		this.f_97726_ = 160;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/dark_witch_grimoire_1_page_1.png");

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
		// Drawn at −2, −16 with a size of 162 by 230, the overlay ends flush with the panel's
		// right edge (−2 + 162 = 160). It overhangs the panel by 2 pixels on the left, 16 above
		// and 14 below (−16 + 230 = 214).
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/darkwitchgrimoire1page1.png"), this.f_97735_ - 2, this.f_97736_ - 16, 0, 0, 162, 230, 162, 230);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 closes the container through the player and returns true, so the superclass
		// never handles that key; all other keys go to the default handling.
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
		// Each button is 16 by 16 and reads a 16 by 32 atlas with a 16-pixel vertical step, so the
		// atlas stacks two states. This one sits 106 pixels right of and 2 pixels below the
		// origin.
		this.imagebutton_next = new ImageButton(this.f_97735_ + 106, this.f_97736_ + 2, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32,
				e -> {
					int x = this.x;
					int y = this.y;
					// Server and client both act on index 0 with the same coordinates. This index
					// must match the one passed to handleButtonAction for the two sides to agree.
					TvduMod.PACKET_HANDLER.sendToServer(new DarkWitchGrimoire1Page1ButtonMessage(0, x, y, z));
					DarkWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(this.imagebutton_next);
		this.imagebutton_next1 = new ImageButton(this.f_97735_ + 115, this.f_97736_ + 42, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32,
				e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new DarkWitchGrimoire1Page1ButtonMessage(1, x, y, z));
					DarkWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(this.imagebutton_next1);
		this.imagebutton_next2 = new ImageButton(this.f_97735_ + 115, this.f_97736_ + 123, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next2.png"), 16, 32,
				e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new DarkWitchGrimoire1Page1ButtonMessage(2, x, y, z));
					DarkWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 2, x, y, z);
				});
		this.m_142416_(this.imagebutton_next2);
		this.imagebutton_next3 = new ImageButton(this.f_97735_ + 106, this.f_97736_ + 164, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next3.png"), 16, 32,
				e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new DarkWitchGrimoire1Page1ButtonMessage(3, x, y, z));
					DarkWitchGrimoire1Page1ButtonMessage.handleButtonAction(entity, 3, x, y, z);
				});
		this.m_142416_(this.imagebutton_next3);
	}
}
