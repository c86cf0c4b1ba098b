/*
 * Shows the hollow tree ritual screen: a large parchment background, a sigil and five icons drawn
 * at fixed offsets around one origin, plus a single button. The constructor gives the panel a size
 * of 0 by 0, so all placement comes from offsets from f_97735_ and f_97736_. Pressing the button
 * only sends a RitualNetwork message to the server; no client-side action runs.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.ritual.ParchmentButton;
import net.mcreator.tvdu.ritual.RitualNetwork;
import net.mcreator.tvdu.world.inventory.HollowTreeInventoryMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class HollowTreeInventoryScreen extends AbstractContainerScreen<HollowTreeInventoryMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_commune_with_inadu;

	public HollowTreeInventoryScreen(HollowTreeInventoryMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// With both values 0, the main texture in m_7286_ is drawn at zero size and the other
		// images are placed by hand around the origin. For example, the 400 by 280 background
		// drawn at −200, −160 spans −200 to +200 across and −160 to +120 down.
		this.f_97726_ = 0;
		this.f_97727_ = 0;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/hollow_tree_inventory.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before super and m_280072_ runs after it with the mouse position, so the
		// latter is drawn over everything super draws.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// An opaque white tint and default blending let transparent pixels in the PNGs show what
		// lies beneath. Blending is switched off at the end so it does not carry into later
		// rendering.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/grimoires/vintage.png"), this.f_97735_ - 200, this.f_97736_ - 160, 0, 0, 400, 280, 400, 280);
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The sigil is drawn after the background and main texture but before the icons, so the
		// icons lie on top of it. It spans −190 to +180 across and −148 to +102 down.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/hollowtreesigial.png"), this.f_97735_ - 190, this.f_97736_ - 148, 0, 0, 370, 250, 370, 250);
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/ouroborusicon.png"), this.f_97735_ - 82, this.f_97736_ - 103, 0, 0, 32, 32, 32, 32);
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/ouroborusicon.png"), this.f_97735_ - 73, this.f_97736_ - 37, 0, 0, 32, 32, 32, 32);
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/ouroborusicon.png"), this.f_97735_ + 36, this.f_97736_ - 33, 0, 0, 32, 32, 32, 32);
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/ouroborusicon.png"), this.f_97735_ + 39, this.f_97736_ - 111, 0, 0, 32, 32, 32, 32);
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/ouroborusicon.png"), this.f_97735_ - 21, this.f_97736_ - 75, 0, 0, 32, 32, 32, 32);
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
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// At −78 with a width of 156, the button spans −78 to +78, centred on the origin's x.
		this.button_commune_with_inadu = new ParchmentButton(this.f_97735_ - 78, this.f_97736_ + 78, 156, 20, Component.m_237115_("gui.tvdu.hollow_tree_inventory.button_commune_with_inadu"), e -> {
			// The message carries f_38840_ read from the menu and the value 0.
			TvduMod.PACKET_HANDLER.sendToServer(new RitualNetwork(this.f_97732_.f_38840_, 0));
		});
		this.m_142416_(this.button_commune_with_inadu);
	}
}
