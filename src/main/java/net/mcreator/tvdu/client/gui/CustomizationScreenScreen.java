/*
 * Builds the client-side customization panel, which draws two textured backgrounds, three labels,
 * a preview of the player and of an entity returned by a wolf procedure, and seven buttons. The
 * constructor copies the world, block position and player from the menu, and the render,
 * background and button callbacks read those copies. Each button sends a
 * CustomizationScreenButtonMessage with its own index (0 to 6) and then runs handleButtonAction
 * locally with the same index and position.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.CustomizationScreenButtonMessage;
import net.mcreator.tvdu.procedures.RenderCustomizedplayerProcedure;
import net.mcreator.tvdu.procedures.RenderCustomizedwolfProcedure;
import net.mcreator.tvdu.world.inventory.CustomizationScreenMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CustomizationScreenScreen extends AbstractContainerScreen<CustomizationScreenMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu in the constructor and packed into every button message, so both the
	 * server copy and the local handler act on the same position.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_previous_eyes;
	private Button button_previous_fur;
	private Button button_previous_fangs;
	private Button button_next_fangs;
	private Button button_next_fur;
	private Button button_next_eyes;
	private ImageButton imagebutton_prev;

	public CustomizationScreenScreen(CustomizationScreenMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two values are also the width, height and texture size of the first background
		// draw, so a new texture must match 225 by 172.
		this.f_97726_ = 225;
		this.f_97727_ = 172;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// The flag is set and then cleared within this call, so it is only true while this method
		// runs.
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/customization_screen.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The instanceof pattern skips the preview when the procedure returns null or a non-living
		// entity. The player is drawn at panel offset (42, 97) at scale 40.
		if (RenderCustomizedplayerProcedure.execute(entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 42, this.f_97736_ + 97, 40, 0, 0, _ent);
		// The second preview sits lower at (47, 150), at the larger scale 60 and with an angle
		// argument of 4.5.
		if (RenderCustomizedwolfProcedure.execute(world, entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 47, this.f_97736_ + 150, 60, 4.5F, 0, _ent);
		// Called last so that it draws over the previews.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// This 230 by 180 overlay starts 5 left of and 8 above the panel origin, so it extends
		// past the 225 by 172 area and is drawn over the first texture.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/customize_screen.png"), this.f_97735_ - 5, this.f_97736_ - 8, 0, 0, 230, 180, 230, 180);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int m) {
		// Key code 256 calls m_6915_ on the client player and returns true so the superclass never
		// sees it. Every other key falls through to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, m);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label positions are relative to the panel. Each y sits 3 to 4 pixels below its row's
		// button top (19, 64, 109), so the text lines up with the buttons beside it.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.customization_screen.label_eye_size"), 124, 23, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.customization_screen.label_fur"), 137, 68, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.customization_screen.label_fangs"), 132, 112, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The layout is two columns of 30 by 20 buttons, with "previous" at x 94 and "next" at x
		// 166. The indices run 0 to 2 down the left column (eyes, fur, fangs) and 3 to 5 up the
		// right column (fangs, fur, eyes).
		button_previous_eyes = Button.m_253074_(Component.m_237115_("gui.tvdu.customization_screen.button_empty"), e -> {
			int x = this.x;
			int y = this.y;
			// The message goes to the server first. The same action then runs at once on the
			// client, so both sides apply index 0.
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(0, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 94, this.f_97736_ + 19, 30, 20).m_253136_();
		// Registering the widget makes it both drawn and clickable. Without this call the button
		// would never appear or receive clicks.
		this.m_142416_(button_previous_eyes);
		button_previous_fur = Button.m_253074_(Component.m_237115_("gui.tvdu.customization_screen.button_empty1"), e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(1, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 94, this.f_97736_ + 64, 30, 20).m_253136_();
		this.m_142416_(button_previous_fur);
		button_previous_fangs = Button.m_253074_(Component.m_237115_("gui.tvdu.customization_screen.button_empty2"), e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(2, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 94, this.f_97736_ + 109, 30, 20).m_253136_();
		this.m_142416_(button_previous_fangs);
		button_next_fangs = Button.m_253074_(Component.m_237115_("gui.tvdu.customization_screen.button_empty3"), e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(3, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 166, this.f_97736_ + 109, 30, 20).m_253136_();
		this.m_142416_(button_next_fangs);
		button_next_fur = Button.m_253074_(Component.m_237115_("gui.tvdu.customization_screen.button_empty4"), e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(4, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 166, this.f_97736_ + 64, 30, 20).m_253136_();
		this.m_142416_(button_next_fur);
		button_next_eyes = Button.m_253074_(Component.m_237115_("gui.tvdu.customization_screen.button_empty5"), e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(5, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ + 166, this.f_97736_ + 19, 30, 20).m_253136_();
		this.m_142416_(button_next_eyes);
		// A 16 by 16 button at (-2, 158) on a 16 by 32 texture, where the 16 after the size shifts
		// the hovered image down to the lower half. It sends index 6.
		imagebutton_prev = new ImageButton(this.f_97735_ + -2, this.f_97736_ + 158, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new CustomizationScreenButtonMessage(6, x, y, z));
			CustomizationScreenButtonMessage.handleButtonAction(entity, 6, x, y, z);
		});
		this.m_142416_(imagebutton_prev);
	}
}
