/*
 * Renders the local player's species sheet in three columns: witch lines at x -4, vampire lines at
 * 121 and werewolf lines at 261. Coven, grimoire, sire, sireline and protection lines are added
 * below. The menu supplies the world, the block position and the player, and every button callback
 * reuses the position and the player. Each frame, the background pass layers two textures and the
 * label pass asks a condition procedure, line by line, whether a species block appears, then fills
 * each value from a Return or Render procedure. The render pass adds a grimoire tooltip, and four
 * image buttons each send a numbered message to the server while also running the same handler
 * locally.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.PlayerInfoSheetSpeciesButtonMessage;
import net.mcreator.tvdu.procedures.OverlayDisplayWitchMagicConditionProcedure;
import net.mcreator.tvdu.procedures.RenderCovenProcedure;
import net.mcreator.tvdu.procedures.RenderExtraLivesProcedure;
import net.mcreator.tvdu.procedures.RenderMagicProcedure;
import net.mcreator.tvdu.procedures.RenderVampireLevelProcedure;
import net.mcreator.tvdu.procedures.RenderWerewolfLevelProcedure;
import net.mcreator.tvdu.procedures.RenderWitchLevelProcedure;
import net.mcreator.tvdu.procedures.ReturnSireProcedure;
import net.mcreator.tvdu.procedures.ReturnSirelineProcedure;
import net.mcreator.tvdu.procedures.ReturnVampireTypeProcedure;
import net.mcreator.tvdu.procedures.ReturnVenomTypeProcedure;
import net.mcreator.tvdu.procedures.ReturnWerewolfTypeProcedure;
import net.mcreator.tvdu.procedures.ReturnWitchTypeProcedure;
import net.mcreator.tvdu.procedures.ShowVampireInfoProcedure;
import net.mcreator.tvdu.procedures.ShowWolfInfoProcedure;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetSpeciesMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInfoSheetSpeciesScreen extends AbstractContainerScreen<PlayerInfoSheetSpeciesMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block coordinates taken from the menu and forwarded unchanged in every button message.
	 */
	private final int x, y, z;
	/**
	 * The player that every procedure in the label pass reads, and that the local button handler
	 * acts on.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private ImageButton imagebutton_displaydarkgrimoire1smol;
	private ImageButton imagebutton_pen;
	private ImageButton imagebutton_next;
	private ImageButton imagebutton_prev;

	/**
	 * Copies the menu's context into final fields, then fixes the sheet at 352 by 178; the
	 * background blit, the hover box and the button offsets are all laid out against this size and
	 * against f_97735_/f_97736_.
	 */
	public PlayerInfoSheetSpeciesScreen(PlayerInfoSheetSpeciesMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 352;
		this.f_97727_ = 178;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	/**
	 * Base sheet, stretched to exactly f_97726_ by f_97727_ (352 by 178) in the background pass.
	 */
	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/player_info_sheet_species.png");

	/**
	 * Calls m_280273_ first so it sits beneath the inherited content, then draws at most one
	 * tooltip. The hover box is exclusive on every side, so it covers offsets 37 to 55 across and
	 * 118 to 136 down, overlapping the pen button at 41,117. While the pointer is inside it, the
	 * grimoire tooltip replaces the default tooltip call instead of both being drawn.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		if (mouseX > this.f_97735_ + 36 && mouseX < this.f_97735_ + 56 && mouseY > this.f_97736_ + 117 && mouseY < this.f_97736_ + 137) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.tooltip_create_a_grimoire"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	/**
	 * Resets the shader colour to opaque white and turns on default alpha blending, so both
	 * textures draw untinted with their transparency. Blending is switched off afterwards so the
	 * state does not carry into later draws. The second texture is 420 by 200 at -29,-8, so it
	 * overhangs the 352 by 178 sheet by 29 on the left, 39 on the right, 8 above and 14 below.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/newplayersheetpt33.png"), this.f_97735_ - 29, this.f_97736_ - 8, 0, 0, 420, 200, 420, 200);

		RenderSystem.disableBlend();
	}

	/**
	 * Key 256 is the GLFW escape code; returning true consumes it so the inherited handler never
	 * sees it, while every other key goes to super.
	 */
	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Each label and its value re-run the same condition procedure, so a species block shows only
	 * while its check passes that frame, and the check runs once per line every frame. Values sit
	 * 10 pixels under their label, for example a label at y 37 with its value at 47. Labels use
	 * colour -1, and each species keeps one colour int of its own for its values.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_magic"), -4, 37, -1, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderMagicProcedure.execute(entity), -4, 47, -10092442, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_magic_level"), -4, 62, -1, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderWitchLevelProcedure.execute(entity), -4, 72, -10092442, false);
		if (ShowVampireInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_vampire_level"), 121, 37, -1, false);
		if (ShowVampireInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderVampireLevelProcedure.execute(entity), 121, 47, -10092544, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_werewolf_level"), 261, 37, -1, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderWerewolfLevelProcedure.execute(entity), 261, 47, -6724096, false);
		// The grimoire heading and the coven lines draw with no condition, with the coven value at
		// y 157 under its label at 147.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_my_grimoires"), -4, 92, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderCovenProcedure.execute(entity), -4, 157, -1582103, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_coven"), -4, 147, -1, false);
		// Type rows sit at y 12 and 22, above the level rows at 37 and 47; since no lines overlap,
		// the order they are drawn in does not matter.
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_witch_type"), -4, 12, -1, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, ReturnWitchTypeProcedure.execute(entity), -4, 22, -10092442, false);
		if (ShowVampireInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_vampire_type"), 121, 12, -1, false);
		if (ShowVampireInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, ReturnVampireTypeProcedure.execute(entity), 121, 22, -10092544, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_werewolf_type"), 261, 12, -1, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, ReturnWerewolfTypeProcedure.execute(entity), 261, 22, -6724096, false);
		// Venom type appears only in the werewolf column, at y 107 and 117, under the same wolf
		// check.
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_venom_type"), 261, 107, -1, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, ReturnVenomTypeProcedure.execute(entity), 261, 117, -6724096, false);
		// Although these lines sit in the vampire column, the protections (147/157), sire (77/87)
		// and sireline (102/112) lines draw whether or not the vampire check passes.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_protections"), 121, 147, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderExtraLivesProcedure.execute(entity), 121, 157, -26164, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_sireline"), 121, 102, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet_species.label_sire"), 121, 77, -1, false);
		guiGraphics.m_280056_(this.f_96547_, ReturnSireProcedure.execute(entity), 121, 87, -10092544, false);
		guiGraphics.m_280056_(this.f_96547_, ReturnSirelineProcedure.execute(entity), 121, 112, -10092544, false);
	}

	/**
	 * Calls the inherited setup before building the buttons, which are placed relative to
	 * f_97735_/f_97736_ just as the background is. ImageButton takes position, size, texture u and
	 * v, the vertical step to the hovered frame, the atlas and the atlas size; here the 23 by 70
	 * atlas holds two frames, each 35 tall.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// Copies x and y into locals, sends id 0 with the position to the server and also runs the
		// same handler on the client for this player. Ids 0 to 3 therefore have to match the
		// handler's cases on both sides.
		this.imagebutton_displaydarkgrimoire1smol = new ImageButton(this.f_97735_ + 1, this.f_97736_ + 102, 23, 35, 0, 0, 35, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkgrimoire1smol.png"), 23, 70, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PlayerInfoSheetSpeciesButtonMessage(0, x, y, z));
			PlayerInfoSheetSpeciesButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(this.imagebutton_displaydarkgrimoire1smol);
		// Id 1, at 41,117 inside the grimoire tooltip's hover box; its 16 by 32 atlas holds two
		// frames, each 16 tall.
		this.imagebutton_pen = new ImageButton(this.f_97735_ + 41, this.f_97736_ + 117, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_pen.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PlayerInfoSheetSpeciesButtonMessage(1, x, y, z));
			PlayerInfoSheetSpeciesButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(this.imagebutton_pen);
		// Id 2, at 31,147 beside the coven label.
		this.imagebutton_next = new ImageButton(this.f_97735_ + 31, this.f_97736_ + 147, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PlayerInfoSheetSpeciesButtonMessage(2, x, y, z));
			PlayerInfoSheetSpeciesButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		this.m_142416_(this.imagebutton_next);
		// Id 3, at -24,172; its 16-pixel height runs to 188, below the 178-tall sheet.
		this.imagebutton_prev = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 172, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = this.x;
			int y = this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PlayerInfoSheetSpeciesButtonMessage(3, x, y, z));
			PlayerInfoSheetSpeciesButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		this.m_142416_(this.imagebutton_prev);
	}
}
