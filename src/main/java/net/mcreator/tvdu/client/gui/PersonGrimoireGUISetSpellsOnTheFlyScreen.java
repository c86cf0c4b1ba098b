/*
 * Edits five spell names and a grimoire title in text boxes whose contents are mirrored into the
 * menu. Typing in a box fires its responder, which sends the new text through sendMenuStateUpdate
 * under the box's name. Incoming updates travel the other way through updateMenuState. The shared
 * menuStateUpdateActive flag keeps an incoming value from being echoed back out. A pen button (id
 * 0) and a back arrow (id 1) send button messages to the server and run the same action on the
 * client.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.PersonGrimoireGUISetSpellsOnTheFlyButtonMessage;
import net.mcreator.tvdu.world.inventory.PersonGrimoireGUISetSpellsOnTheFlyMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PersonGrimoireGUISetSpellsOnTheFlyScreen extends AbstractContainerScreen<PersonGrimoireGUISetSpellsOnTheFlyMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private EditBox spell1;
	private EditBox spell2;
	private EditBox spell3;
	private EditBox spell4;
	private EditBox spell5;
	private EditBox title;
	private ImageButton imagebutton_pen;
	private ImageButton imagebutton_prev;

	public PersonGrimoireGUISetSpellsOnTheFlyScreen(PersonGrimoireGUISetSpellsOnTheFlyMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 180;
		this.f_97727_ = 185;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// While the flag is true, the responders set in m_7856_ skip sending, so text applied here
		// is not sent back to the menu as if it were typed. Only element type 0 with a String
		// state and one of the six known names changes a box; anything else is ignored.
		menuStateUpdateActive = true;
		if (elementType == 0) {
			if (elementState instanceof String stringState) {
				if (name.equals("spell1"))
					spell1.m_94144_(stringState);
				else if (name.equals("spell2"))
					spell2.m_94144_(stringState);
				else if (name.equals("spell3"))
					spell3.m_94144_(stringState);
				else if (name.equals("spell4"))
					spell4.m_94144_(stringState);
				else if (name.equals("spell5"))
					spell5.m_94144_(stringState);
				else if (name.equals("title"))
					title.m_94144_(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/person_grimoire_gui_set_spells_on_the_fly.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The six boxes are drawn explicitly after super, so they appear above the background and
		// the panel.
		spell1.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell2.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell3.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell4.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell5.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		title.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The bounds are strict, so the tooltip area is x 207..232 and y 188..204 from the origin,
		// around the pen button at 215..230, 187..202. A mouse at (210, 190) shows it, and one at
		// (206, 190) does not.
		if (mouseX > this.f_97735_ + 206 && mouseX < this.f_97735_ + 233 && mouseY > this.f_97736_ + 187 && mouseY < this.f_97736_ + 205) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.tooltip_create_grimoire"), mouseX, mouseY);
			customTooltipShown = true;
		}
		// The default tooltip is skipped whenever the custom one is shown, so the two never
		// overlap.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The 368x245 overlay starts 91 left of and 29 above the origin. It overhangs the 180x185
		// panel by 97 on the right (368-91-180) and 31 at the bottom (245-29-185), leaving room
		// for the boxes at x -63.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ - 91, this.f_97736_ - 29, 0, 0, 368, 245, 368, 245);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// The first box, in the order spell1 to title, whose m_93696_ is true gets the key, and
		// its result is returned even when false. Super runs only when none reports true, and key
		// 256 is caught before any box sees it.
		if (spell1.m_93696_())
			return spell1.m_7933_(key, b, c);
		if (spell2.m_93696_())
			return spell2.m_7933_(key, b, c);
		if (spell3.m_93696_())
			return spell3.m_7933_(key, b, c);
		if (spell4.m_93696_())
			return spell4.m_7933_(key, b, c);
		if (spell5.m_93696_())
			return spell5.m_7933_(key, b, c);
		if (title.m_93696_())
			return title.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// Values are read before super because super rebuilds the screen through m_7856_, which
		// replaces every box field with a new box. Writing them back afterwards fires the
		// responders with the flag false, so the restored text is sent to the menu again.
		String spell1Value = spell1.m_94155_();
		String spell2Value = spell2.m_94155_();
		String spell3Value = spell3.m_94155_();
		String spell4Value = spell4.m_94155_();
		String spell5Value = spell5.m_94155_();
		String titleValue = title.m_94155_();
		super.m_6574_(minecraft, width, height);
		spell1.m_94144_(spell1Value);
		spell2.m_94144_(spell2Value);
		spell3.m_94144_(spell3Value);
		spell4.m_94144_(spell4Value);
		spell5.m_94144_(spell5Value);
		title.m_94144_(titleValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Rows are 36 apart (-2, 34, 70, 106, 142), the same step as the boxes at y 8 to 152, and
		// all labels share one packed color.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.label_slot_1"), -64, -2, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.label_slot_2"), -64, 34, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.label_slot_3"), -64, 70, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.label_spell4"), -64, 106, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.label_slot_5"), -64, 142, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.label_grimoire_name"), 143, 7, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Every box is built the same way: its position comes from the origin fields, it gets the
		// same 8192 setting, and its responder sends content under the box's own name unless
		// menuStateUpdateActive is set. It then gets m_257771_ with the same translation key and
		// is registered with m_7787_.
		spell1 = new EditBox(this.f_96547_, this.f_97735_ - 63, this.f_97736_ + 8, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell1"));
		spell1.m_94199_(8192);
		spell1.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((PersonGrimoireGUISetSpellsOnTheFlyMenu) f_97732_).sendMenuStateUpdate(entity, 0, "spell1", content, false);
		});
		spell1.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell1"));
		this.m_7787_(spell1);
		spell2 = new EditBox(this.f_96547_, this.f_97735_ - 63, this.f_97736_ + 44, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell2"));
		spell2.m_94199_(8192);
		spell2.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((PersonGrimoireGUISetSpellsOnTheFlyMenu) f_97732_).sendMenuStateUpdate(entity, 0, "spell2", content, false);
		});
		spell2.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell2"));
		this.m_7787_(spell2);
		spell3 = new EditBox(this.f_96547_, this.f_97735_ - 63, this.f_97736_ + 80, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell3"));
		spell3.m_94199_(8192);
		spell3.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((PersonGrimoireGUISetSpellsOnTheFlyMenu) f_97732_).sendMenuStateUpdate(entity, 0, "spell3", content, false);
		});
		spell3.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell3"));
		this.m_7787_(spell3);
		spell4 = new EditBox(this.f_96547_, this.f_97735_ - 63, this.f_97736_ + 116, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell4"));
		spell4.m_94199_(8192);
		spell4.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((PersonGrimoireGUISetSpellsOnTheFlyMenu) f_97732_).sendMenuStateUpdate(entity, 0, "spell4", content, false);
		});
		spell4.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell4"));
		this.m_7787_(spell4);
		spell5 = new EditBox(this.f_96547_, this.f_97735_ - 63, this.f_97736_ + 152, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell5"));
		spell5.m_94199_(8192);
		spell5.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((PersonGrimoireGUISetSpellsOnTheFlyMenu) f_97732_).sendMenuStateUpdate(entity, 0, "spell5", content, false);
		});
		spell5.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.spell5"));
		this.m_7787_(spell5);
		// The title box sits to the right of the spell column at (126, 35) and is 115 wide instead
		// of 118.
		title = new EditBox(this.f_96547_, this.f_97735_ + 126, this.f_97736_ + 35, 115, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.title"));
		title.m_94199_(8192);
		title.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((PersonGrimoireGUISetSpellsOnTheFlyMenu) f_97732_).sendMenuStateUpdate(entity, 0, "title", content, false);
		});
		title.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells_on_the_fly.title"));
		this.m_7787_(title);
		// The pen button (id 0) at (215, 187) is the area the tooltip in m_88315_ covers. Both
		// buttons send their id to the server and also run handleButtonAction locally with the
		// same x, y, z.
		imagebutton_pen = new ImageButton(this.f_97735_ + 215, this.f_97736_ + 187, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_pen.png"), 16, 32, e -> {
			int x = PersonGrimoireGUISetSpellsOnTheFlyScreen.this.x;
			int y = PersonGrimoireGUISetSpellsOnTheFlyScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PersonGrimoireGUISetSpellsOnTheFlyButtonMessage(0, x, y, z));
			PersonGrimoireGUISetSpellsOnTheFlyButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_pen);
		imagebutton_prev = new ImageButton(this.f_97735_ - 64, this.f_97736_ + 187, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = PersonGrimoireGUISetSpellsOnTheFlyScreen.this.x;
			int y = PersonGrimoireGUISetSpellsOnTheFlyScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PersonGrimoireGUISetSpellsOnTheFlyButtonMessage(1, x, y, z));
			PersonGrimoireGUISetSpellsOnTheFlyButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_prev);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Every box is ticked along with super, and these fields only exist once m_7856_ has run.
		spell1.m_94120_();
		spell2.m_94120_();
		spell3.m_94120_();
		spell4.m_94120_();
		spell5.m_94120_();
		title.m_94120_();
	}
}
