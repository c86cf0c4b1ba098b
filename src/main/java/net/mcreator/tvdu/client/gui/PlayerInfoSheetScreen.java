/*
 * Client screen for a 352 by 178 player sheet that shows a player's name, species, levels, counts
 * and traits, read through the procedure classes, and can swap that content for a coven page. Each
 * frame, the background pass paints the sheet textures and the page backdrop. The label pass
 * writes the sheet text unless the page is open, and the render pass adds the player model or the
 * page, then a tooltip. The coven page shares this screen's widget list through the
 * package-private helpers: it adds and removes buttons and text fields, draws text and asks for
 * confirmations, all scaled from 480 by 320 page units. groupOpen is the one switch between the
 * two views.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.grimoire.client.ParchmentButton;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.PlayerInfoSheetButtonMessage;
import net.mcreator.tvdu.procedures.BloodlineDisplayProcedure;
import net.mcreator.tvdu.procedures.OverlayDisplayWitchMagicConditionProcedure;
import net.mcreator.tvdu.procedures.RenderCovenProcedure;
import net.mcreator.tvdu.procedures.RenderEnergyProcedure;
import net.mcreator.tvdu.procedures.RenderExtraLivesProcedure;
import net.mcreator.tvdu.procedures.RenderKillsProcedure;
import net.mcreator.tvdu.procedures.RenderMagicProcedure;
import net.mcreator.tvdu.procedures.RenderPlayerInPlayerPageProcedure;
import net.mcreator.tvdu.procedures.RenderPsychicLevelProcedure;
import net.mcreator.tvdu.procedures.RenderSpeciesProcedure;
import net.mcreator.tvdu.procedures.RenderTraitsProcedure;
import net.mcreator.tvdu.procedures.RenderVampireLevelProcedure;
import net.mcreator.tvdu.procedures.RenderWerewolfLevelProcedure;
import net.mcreator.tvdu.procedures.RenderWitchLevelProcedure;
import net.mcreator.tvdu.procedures.RenderageProcedure;
import net.mcreator.tvdu.procedures.RendernameProcedure;
import net.mcreator.tvdu.procedures.ShowPsychicInfoProcedure;
import net.mcreator.tvdu.procedures.ShowVampireInfoProcedure;
import net.mcreator.tvdu.procedures.ShowWolfInfoProcedure;
import net.mcreator.tvdu.social.Groups;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInfoSheetScreen extends AbstractContainerScreen<PlayerInfoSheetMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu at construction: x, y and z go into every button packet, and entity is
	 * the player whose data each procedure reads.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private ImageButton imagebutton_displaydarkgrimoire1smol;
	private ImageButton imagebutton_next;
	private ImageButton imagebutton_next1;
	// The coven page takes the sheet's place while it is open.
	private final GroupGrimoirePage groupPage = new GroupGrimoirePage(this);
	/**
	 * False shows the sheet, true hides its labels and model so the page can draw; m_7856_ never
	 * resets it, so the chosen view survives a rebuild.
	 */
	private boolean groupOpen;

	public PlayerInfoSheetScreen(PlayerInfoSheetMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Sheet size in pixels, used for the full-texture draw in m_7286_ and as the basis of
		// groupScale.
		this.f_97726_ = 352;
		this.f_97727_ = 178;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/player_info_sheet.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The model is drawn only while the sheet is showing, and only when the procedure returns
		// a LivingEntity; it is anchored at 166, 87 from the sheet's corner at size 30.
		if (!groupOpen && RenderPlayerInPlayerPageProcedure.execute(entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 166, this.f_97736_ + 87, 30, 0, 0, _ent);
		if (groupOpen)
			groupPage.render(guiGraphics, Component.literal(BloodlineDisplayProcedure.execute(entity)));
		boolean customTooltipShown = false;
		// The hit box is strictly between 46 and 101 across and 17 and 27 down, which covers the
		// age value drawn at 46, 17, and is live only when the vampire info shows.
		if (ShowVampireInfoProcedure.execute(entity) && mouseX > this.f_97735_ + 46 && mouseX < this.f_97735_ + 101 && mouseY > this.f_97736_ + 17
				&& mouseY < this.f_97736_ + 27) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.tooltip_turned_ageimmortal_age"), mouseX, mouseY);
			customTooltipShown = true;
		}
		// The default tooltip is skipped when the custom one was drawn, so the two never overlap.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The sheet texture is drawn first at full size, then the general frame over it, offset by
		// 1 right and 3 up and 350 by 180.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/tvd_generalgui.png"), this.f_97735_ + 1, this.f_97736_ - 3, 0, 0, 350, 180, 350, 180);
		// The page backdrop comes last so it covers both textures; blending stays on until after
		// it.
		groupPage.renderBackground(guiGraphics, this.f_97735_, this.f_97736_, groupScale());
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// While the coven page's text box has focus, it takes the keys.
		if (groupPage.keyPressed(key, b, c))
			return true;
		// Escape (GLFW key 256) is handled only after the page has declined the key, so typing in
		// the page's field cannot close the screen.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// With the page open, none of the sheet text is drawn. The coordinates below are from the
		// sheet's top-left corner.
		if (groupOpen)
			return;
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_name"), 21, 27, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_species"), 21, 37, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_age"), 21, 17, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_bloodline"), 21, 67, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RendernameProcedure.execute(entity), 51, 27, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderageProcedure.execute(entity), 46, 17, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderSpeciesProcedure.execute(entity), 21, 47, -3342592, false);
		guiGraphics.m_280056_(this.f_96547_, BloodlineDisplayProcedure.execute(entity), 21, 77, -3407872, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_kills"), 21, 117, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_protections"), 21, 137, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderKillsProcedure.execute(entity), 21, 127, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderExtraLivesProcedure.execute(entity), 21, 147, -1, false);
		// Each conditional line checks its procedure again, so the magic block appears or vanishes
		// as a whole only while the procedure keeps giving the same answer.
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_magic"), 141, 97, -1, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderMagicProcedure.execute(entity), 141, 107, -6750055, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_magic_level"), 141, 117, -1, false);
		if (OverlayDisplayWitchMagicConditionProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderWitchLevelProcedure.execute(entity), 141, 127, -6750055, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_psychic_level"), 186, 17, -1, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderPsychicLevelProcedure.execute(entity), 186, 47, -6710887, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_energy_level"), 186, 37, -1, false);
		if (ShowPsychicInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderEnergyProcedure.execute(entity), 186, 27, -6710887, false);
		if (ShowVampireInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_vampire_level"), 186, 57, -1, false);
		if (ShowVampireInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderVampireLevelProcedure.execute(entity), 186, 67, -3407872, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_werewolf_level"), 186, 77, -1, false);
		if (ShowWolfInfoProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, RenderWerewolfLevelProcedure.execute(entity), 186, 87, -6724096, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_my_grimoires"), 271, 17, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_traits"), 141, 137, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderTraitsProcedure.execute(entity), 141, 147, -13057, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_customization"), 16, 162, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.player_info_sheet.label_coven"), 21, 87, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RenderCovenProcedure.execute(entity), 21, 97, -1582103, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		imagebutton_displaydarkgrimoire1smol = new ImageButton(this.f_97735_ + 291, this.f_97736_ + 32, 23, 35, 0, 0, 35,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_displaydarkgrimoire1smol.png"), 23, 70, e -> {
					int x = this.x;
					int y = this.y;
					// The button id is sent to the server and the same action runs at once on the
					// client with the same id and position.
					TvduMod.PACKET_HANDLER.sendToServer(new PlayerInfoSheetButtonMessage(0, x, y, z));
					PlayerInfoSheetButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_displaydarkgrimoire1smol);
		imagebutton_next = new ImageButton(this.f_97735_ + 86, this.f_97736_ + 162, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next.png"), 16, 32, e -> {
					int x = this.x;
					int y = this.y;
					TvduMod.PACKET_HANDLER.sendToServer(new PlayerInfoSheetButtonMessage(1, x, y, z));
					PlayerInfoSheetButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_next);
		// Sits at +87, on the row of the coven label drawn at y 87.
		// Opens the coven page on this sheet (its roster and actions), and closes it again.
		imagebutton_next1 = new ImageButton(this.f_97735_ + 56, this.f_97736_ + 87, 16, 16, 0, 0, 16,
				new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_next1.png"), 16, 32, e -> {
					// The coven toggle stays on the client: no packet is sent, and opening or
					// closing the page only changes this screen.
					groupOpen = !groupOpen;
					if (groupOpen)
						groupPage.open(false);
					else
						groupPage.close();
				});
		this.m_142416_(imagebutton_next1);
		// Rebuilt with the sheet, for example after a confirmation.
		if (groupOpen)
			groupPage.open(false);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// The page is ticked with the screen, so anything it updates over time runs only while
		// this screen is open.
		groupPage.tick();
	}

	// The coven page is laid out in the 480x320 units of the grimoire books, scaled to fit the
	// sheet.
	private float groupScale() {
		// min(352 / 480, 178 / 320) = min(0.733, 0.556), so the height decides and every page unit
		// becomes about 0.556 pixels.
		return Math.min(this.f_97726_ / 480.0F, this.f_97727_ / 320.0F);
	}

	boolean canCreateCoven() {
		// A coven can be created only when the player's witch value is at least 1.
		return Groups.vars(entity).witch >= 1;
	}

	boolean canCreatePack() {
		return Groups.wolf(entity);
	}

	void confirmGroupAction(Component question, Runnable action) {
		// The sheet comes back first, so the action is sent with the page rebuilt.
		this.f_96541_.m_91152_(new ConfirmScreen(yes -> {
			this.f_96541_.m_91152_(this);
			// Answering no also restores the sheet, but the action is dropped.
			if (yes)
				action.run();
		}, question, Component.empty()));
	}

	ParchmentButton groupButton(Component message, int x, int y, int width, int height, Runnable action) {
		float scale = groupScale();
		// Page units are scaled and rounded, then offset by the sheet's corner. For example, a
		// button at page x 100 lands round(55.6) = 56 pixels in. The widget is returned so the
		// page can keep it and remove it later.
		return this.m_142416_(new ParchmentButton(this.f_97735_ + Math.round(x * scale), this.f_97736_ + Math.round(y * scale), Math.round(width * scale),
				Math.round(height * scale), message, button -> action.run()));
	}

	EditBox groupInput(Component prompt, int x, int y, int width, int height) {
		float scale = groupScale();
		EditBox input = new EditBox(this.f_96547_, this.f_97735_ + Math.round(x * scale), this.f_97736_ + Math.round(y * scale), Math.round(width * scale),
				Math.round(height * scale), prompt);
		// The page draws the field's background.
		input.m_94182_(false);
		// The box is returned so the page can read and clear its text.
		return this.m_142416_(input);
	}

	void removeGroupWidget(AbstractWidget widget) {
		// Lets the page take its own widgets off the screen when it closes or changes, without
		// touching the sheet's buttons.
		this.m_169411_(widget);
	}

	void groupHeading(GuiGraphics guiGraphics, int x, Component heading) {
		// Headings share page y 44, so only the x varies between columns.
		groupText(guiGraphics, heading, x, 44);
	}

	void groupFeedback(GuiGraphics guiGraphics, Component feedback) {
		// Feedback sits at page 272, 268, about 151, 149 pixels from the sheet's corner.
		groupText(guiGraphics, feedback, 272, 268);
	}

	void groupText(GuiGraphics guiGraphics, Component text, int x, int y) {
		// The pose is pushed so that the move to the sheet's corner and the scale apply only to
		// this text, and it is popped at the end. x and y are therefore in page units, drawn in an
		// opaque brown without shadow.
		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_252880_(this.f_97735_, this.f_97736_, 0.0F);
		guiGraphics.m_280168_().m_85841_(groupScale(), groupScale(), 1.0F);
		guiGraphics.m_280614_(this.f_96547_, text, x, y, 0xFF3E2517, false);
		guiGraphics.m_280168_().m_85849_();
	}
}
