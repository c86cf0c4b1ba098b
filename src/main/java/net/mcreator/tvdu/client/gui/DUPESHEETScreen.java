/*
 * Client screen that shows a player's character sheet: a 400×177 panel with a framed overlay, a
 * live model of the entity returned by RenderPlayerInPlayerPageProcedure, and text rows whose
 * values each come from a procedure called with the screen's player on every frame. The
 * constructor copies world, x, y, z and entity once from the DUPESHEETMenu, and every later method
 * reads those copies. m_7286_ draws the textures, m_280003_ draws the text without adding
 * f_97735_/f_97736_, and m_88315_ adds the entity model and one conditional tooltip. m_7856_
 * builds two image buttons that report ids 0 and 1 both to the server and to the local handler.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.DUPESHEETButtonMessage;
import net.mcreator.tvdu.procedures.BloodlineDisplayProcedure;
import net.mcreator.tvdu.procedures.RenderEnergyProcedure;
import net.mcreator.tvdu.procedures.RenderKillsProcedure;
import net.mcreator.tvdu.procedures.RenderPlayerInPlayerPageProcedure;
import net.mcreator.tvdu.procedures.RenderPsychicLevelProcedure;
import net.mcreator.tvdu.procedures.RenderTraitsProcedure;
import net.mcreator.tvdu.procedures.RenderageProcedure;
import net.mcreator.tvdu.procedures.RendernameProcedure;
import net.mcreator.tvdu.procedures.ReturnMortalityTypeProcedure;
import net.mcreator.tvdu.procedures.ReturnPsychicTypeProcedure;
import net.mcreator.tvdu.procedures.ShowNexusProcedure;
import net.mcreator.tvdu.procedures.ShowPsychicInfoProcedure;
import net.mcreator.tvdu.procedures.ShowVampireInfoProcedure;
import net.mcreator.tvdu.world.inventory.DUPESHEETMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DUPESHEETScreen extends AbstractContainerScreen<DUPESHEETMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_next;
	private ImageButton imagebutton_dispalydarkgrimoire2;

	public DUPESHEETScreen(DUPESHEETMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// m_7286_ passes these two values as both the drawn size and the texture size of
		// dupesheet.png, so that image is mapped one-to-one onto a 400×177 area.
		this.f_97726_ = 400;
		this.f_97727_ = 177;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/dupesheet.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// A null result or any non-living entity fails the instanceof test, so no model is drawn.
		// The model sits at origin + (60, 81) with scale 30, and its angles follow the mouse: with
		// the cursor 40 px left of the model's x, atan(40 / 40.0) gives about 0.785 rad of turn.
		if (RenderPlayerInPlayerPageProcedure.execute(entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 60, this.f_97736_ + 81, 30, 0f + (float) Math.atan((this.f_97735_ + 60 - mouseX) / 40.0), (float) Math.atan((this.f_97736_ + 32 - mouseY) / 40.0), _ent);
		// The hover box is open on all sides (strict < and >). It covers x from origin+186 to
		// origin+239 and y from origin+27 to origin+35, which lies over the age value that
		// m_280003_ draws at (185, 26). For example, with f_97735_ = 100, a mouseX of 300 is
		// inside because 300 > 285 and 300 < 340.
		boolean customTooltipShown = false;
		if (ShowVampireInfoProcedure.execute(entity) && mouseX > this.f_97735_ + 185 && mouseX < this.f_97735_ + 240 && mouseY > this.f_97736_ + 26 && mouseY < this.f_97736_ + 36) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.tooltip_turned_ageimmortal_age"), mouseX, mouseY);
			customTooltipShown = true;
		}
		// Skipping m_280072_ while the custom tooltip is up keeps two tooltips from being drawn
		// over each other.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Shader colour is reset to opaque white and blending is switched on before any texture is
		// drawn. Blending is switched off again at the end so that it does not carry over into
		// later drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The overlay is 420×200 at (-10, -14). It extends 10 px past each side of the 400-wide
		// panel, 14 px above it and 9 px below it (200 − 177 − 14).
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/newplayersheet.png"), this.f_97735_ - 10, this.f_97736_ - 14, 0, 0, 420, 200, 420, 200);
		// This icon depends on the world, not on the player, so it shows the same for anyone who
		// opens the sheet.
		if (ShowNexusProcedure.execute(world))
			guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/solareclipse.png"), this.f_97735_ + 10, this.f_97736_ + 1, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here (returns true) after calling m_6915_ on the client player.
		// All other keys go to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Text coordinates here are not offset by f_97735_/f_97736_, unlike the hover test in
		// m_88315_. Each label sits at the same y as the procedure value printed beside or under
		// it.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_name"), 155, 6, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_species"), 310, 6, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_age"), 155, 26, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_bloodline"), 165, 81, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RendernameProcedure.execute(entity), 185, 6, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderageProcedure.execute(entity), 185, 26, -1, false);
		guiGraphics.m_280056_(this.f_96547_, ReturnMortalityTypeProcedure.execute(entity), 310, 16, -65281, false);
		guiGraphics.m_280056_(this.f_96547_, BloodlineDisplayProcedure.execute(entity), 165, 91, -3407872, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_kills"), 20, 146, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderKillsProcedure.execute(entity), 20, 156, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_traits"), 165, 141, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderTraitsProcedure.execute(entity), 165, 151, -13057, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_customization"), 165, 116, -1, false);
		// ShowPsychicInfoProcedure is evaluated separately for each of the six psychic lines. The
		// lines appear or hide together only as long as it returns the same answer on every call
		// in a frame.
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_psychic_type"), 290, 81, -1, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, ReturnPsychicTypeProcedure.execute(entity), 290, 91, -3355444, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_psychic_level"), 290, 106, -1, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderPsychicLevelProcedure.execute(entity), 290, 116, -3355444, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_psychic_power"), 290, 131, -1, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderEnergyProcedure.execute(entity), 290, 141, -3355444, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.dupesheet.label_species_data"), 20, 96, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// ImageButton takes x, y, width, height, texture u, v, the v step for the hovered state,
		// the texture and the texture size. A 16×16 button with a step of 16 on a 16×32 texture
		// uses the top half normally and the bottom half when hovered.
		imagebutton_next = new ImageButton(this.f_97735_ + 235, this.f_97736_ + 116, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			// The local x and y shadow the fields with the same values, while z is read straight
			// from the field.
			int x = this.x;
			int y = this.y;

			// The id is sent to the server and then handled locally with the same arguments, so
			// the action runs on both sides. The id (0 here) is the only thing that tells
			// DUPESHEETButtonMessage which button was pressed.
			TvduMod.PACKET_HANDLER.sendToServer(new DUPESHEETButtonMessage(0, x, y, z));
			DUPESHEETButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_next);
		// The same two-state layout applies here: a 23×35 button with a v step of 35 on a 23×70
		// texture.
		imagebutton_dispalydarkgrimoire2 = new ImageButton(this.f_97735_ + 40, this.f_97736_ + 106, 23, 35, 0, 0, 35, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_dispalydarkgrimoire2.png"), 23, 70, e -> {
			int x = this.x;
			int y = this.y;

			TvduMod.PACKET_HANDLER.sendToServer(new DUPESHEETButtonMessage(1, x, y, z));
			DUPESHEETButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_dispalydarkgrimoire2);
	}
}
