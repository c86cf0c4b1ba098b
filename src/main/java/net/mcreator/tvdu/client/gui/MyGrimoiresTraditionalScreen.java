/*
 * Shows a 350-by-200 container screen with up to two grimoire book buttons and a back arrow. Each
 * button sends a numbered button message to the server and runs the same action on the client.
 * ShowTradBook1Procedure and Showtradbook2Procedure, evaluated for the viewing player, decide
 * which books appear, and they are checked in three places: label drawing, click handlers and the
 * per-tick visibility update in m_181908_. Buttons are placed from the origin fields
 * f_97735_/f_97736_ in m_7856_, so m_181908_ relies on m_7856_ having run first.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.MyGrimoiresTraditionalButtonMessage;
import net.mcreator.tvdu.procedures.ShowTradBook1Procedure;
import net.mcreator.tvdu.procedures.Showtradbook2Procedure;
import net.mcreator.tvdu.world.inventory.MyGrimoiresTraditionalMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MyGrimoiresTraditionalScreen extends AbstractContainerScreen<MyGrimoiresTraditionalMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private ImageButton imagebutton_dispalydarkgrimoire2;
	private ImageButton imagebutton_prev;
	private ImageButton imagebutton_dispalydarkgrimoire21;

	public MyGrimoiresTraditionalScreen(MyGrimoiresTraditionalMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These dimensions are also passed as the texture size in m_7286_, so the 350x200
		// background image is drawn at one texel per pixel.
		this.f_97726_ = 350;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/my_grimoires_traditional.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Drawn in this order so later passes paint over earlier ones: m_280273_ first, then
		// everything super draws, then m_280072_ on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Blending is global render state, so it is switched on only for the two textures and
		// switched off again afterwards to keep later drawing unblended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The 368x245 overlay starts 6 left of and 21 above the origin. It therefore overhangs the
		// 350x200 panel by 6 on the left, 21 on top, 12 on the right (368-6-350) and 24 at the
		// bottom (245-21-200).
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 6, this.f_97736_ - 21, 0, 0, 368, 245, 368, 245);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here: it calls m_6915_ on the client's player and returns true,
		// so super never sees it; every other key falls through.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Each label appears only while its procedure returns true for the player, the same test
		// that shows the button below it; the colors are packed ints.
		if (ShowTradBook1Procedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_traditional.label_dark"), 48, 6, -10053376, false);
		if (Showtradbook2Procedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.my_grimoires_traditional.label_book_2"), 48, 114, -13408768, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The 53x140 sheet holds two 53x70 frames stacked, and the 70 passed before the texture
		// path is the offset to the lower frame.
		imagebutton_dispalydarkgrimoire2 = new ImageButton(this.f_97735_ + 39, this.f_97736_ + 15, 53, 70, 0, 0, 70,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_dispalydarkgrimoire2.png"), 53, 140, e -> {
			int x = MyGrimoiresTraditionalScreen.this.x;
			int y = MyGrimoiresTraditionalScreen.this.y;
			// The procedure is re-checked on click, so a button does nothing unless its book
			// should show. When the check passes, id 0 goes to the server and the same action runs
			// locally with the screen's x, y, z.
			if (ShowTradBook1Procedure.execute(entity)) {
				TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresTraditionalButtonMessage(0, x, y, z));
				MyGrimoiresTraditionalButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		});
		this.m_142416_(imagebutton_dispalydarkgrimoire2);
		imagebutton_prev = new ImageButton(this.f_97735_ - 6, this.f_97736_ + 204, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = MyGrimoiresTraditionalScreen.this.x;
			int y = MyGrimoiresTraditionalScreen.this.y;
			// The back arrow (id 1) acts on every click with no condition.
			TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresTraditionalButtonMessage(1, x, y, z));
			MyGrimoiresTraditionalButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_prev);
		imagebutton_dispalydarkgrimoire21 = new ImageButton(this.f_97735_ + 39, this.f_97736_ + 123, 53, 70, 0, 0, 70,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_dispalydarkgrimoire21.png"), 53, 140, e -> {
			int x = MyGrimoiresTraditionalScreen.this.x;
			int y = MyGrimoiresTraditionalScreen.this.y;
			if (Showtradbook2Procedure.execute(entity)) {
				TvduMod.PACKET_HANDLER.sendToServer(new MyGrimoiresTraditionalButtonMessage(2, x, y, z));
				MyGrimoiresTraditionalButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_dispalydarkgrimoire21);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Refreshed every tick so the book buttons follow the procedures' current results; both
		// fields are only assigned in m_7856_.
		imagebutton_dispalydarkgrimoire2.f_93624_ = ShowTradBook1Procedure.execute(entity);
		imagebutton_dispalydarkgrimoire21.f_93624_ = Showtradbook2Procedure.execute(entity);
	}
}
