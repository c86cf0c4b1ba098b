/*
 * Container screen with one text box for a player name and a cast button. Edits to the box are
 * pushed to the menu through sendMenuStateUpdate, while updates arriving through updateMenuState
 * are written back into the box with menuStateUpdateActive set so the responder does not send them
 * back. The button both sends a SkinChangerButtonMessage with the menu's position to the server
 * and runs the same handler on the client.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.SkinChangerButtonMessage;
import net.mcreator.tvdu.world.inventory.SkinChangerMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SkinChangerScreen extends AbstractContainerScreen<SkinChangerMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * True only while an incoming update is applied, so the text box responder skips re-sending
	 * it.
	 */
	private boolean menuStateUpdateActive = false;

	private EditBox playername;
	private Button button_cast_illusion;

	public SkinChangerScreen(SkinChangerMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only string updates of type 0 named playername are applied; anything else is ignored.
		if (elementType == 0 && elementState instanceof String stringState) {
			if (name.equals("playername"))
				playername.setValue(stringState);
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/skin_changer.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);

		// The box was added with addWidget, not as a renderable widget, so it has to be drawn
		// here.
		playername.render(guiGraphics, mouseX, mouseY, partialTicks);

		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		// While the box has focus its result is returned directly, so typed keys never reach the
		// default container key handling.
		if (playername.isFocused())
			return playername.keyPressed(key, b, c);
		return super.keyPressed(key, b, c);
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// Resizing runs init again, which creates a new empty box, so the typed text is saved
		// first and restored after.
		String playernameValue = playername.getValue();
		super.resize(minecraft, width, height);
		playername.setValue(playernameValue);
	}

	/**
	 * Left empty, so neither title nor inventory labels are drawn.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void init() {
		super.init();
		playername = new EditBox(this.font, this.leftPos + 31, this.topPos + 65, 118, 18, Component.translatable("gui.tvdu.skin_changer.playername"));
		playername.setMaxLength(8192);
		playername.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "playername", content, false);
		});
		playername.setHint(Component.translatable("gui.tvdu.skin_changer.playername"));
		this.addWidget(this.playername);
		button_cast_illusion = Button.builder(Component.translatable("gui.tvdu.skin_changer.button_cast_illusion"), e -> {
			int x = SkinChangerScreen.this.x;
			int y = SkinChangerScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new SkinChangerButtonMessage(0, x, y, z));
			// Action 0 is handled both on the server, through the packet, and locally with the
			// same position.
			SkinChangerButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 42, this.topPos + 97, 93, 20).build();
		this.addRenderableWidget(button_cast_illusion);
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		// Ticks the box so its cursor updates.
		playername.tick();
	}
}
