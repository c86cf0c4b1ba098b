/*
 * Client screen for AncestralTombGUIMenu that fixes its panel at 176 by 168. It paints one texture
 * as the background and leaves slots, items and labels to AbstractContainerScreen. updateMenuState
 * is accepted and ignored.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.world.inventory.AncestralTombGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The menu's slots over its panel, the player's inventory below them; slots are drawn by the
 * container screen itself.
 */
public class AncestralTombGUIScreen extends AbstractContainerScreen<AncestralTombGUIMenu> implements TvduModScreens.ScreenAccessor {
	/**
	 * The texture must exist under the tvdu namespace at this path.
	 */
	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/ancestral_tomb_gui.png");

	public AncestralTombGUIScreen(AncestralTombGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Both values set the draw size and are also passed to m_280163_ as the texture size, so
		// the whole image fills the panel.
		this.f_97726_ = 176;
		this.f_97727_ = 168;
	}

	// This screen has no text boxes, so there is no state to apply.
	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before the base pass and m_280072_ after it, so m_280072_'s output lands
		// over slots and items.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resetting to opaque white keeps a tint left by earlier draws off the panel. Blending
		// lets transparent texture pixels show what lies behind.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Turned off afterwards so later draws are not blended.
		RenderSystem.disableBlend();
	}
}
