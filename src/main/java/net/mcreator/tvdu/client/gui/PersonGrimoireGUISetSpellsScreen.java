/*
 * Client-side container screen where the player edits five spell text boxes and a grimoire title,
 * with each edit sent through the menu's sendMenuStateUpdate under the box's own name. Incoming
 * values arrive through updateMenuState, which writes them into the matching box while
 * menuStateUpdateActive is raised so that the boxes' responders do not send them back. m_7856_
 * builds all six boxes and two image buttons, and the other overrides dereference those same six
 * fields, so m_7856_ must have run before any of them. Each button sends a
 * PersonGrimoireGUISetSpellsButtonMessage to the server and also runs its handleButtonAction
 * locally with the same arguments.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.network.PersonGrimoireGUISetSpellsButtonMessage;
import net.mcreator.tvdu.world.inventory.PersonGrimoireGUISetSpellsMenu;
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

public class PersonGrimoireGUISetSpellsScreen extends AbstractContainerScreen<PersonGrimoireGUISetSpellsMenu> implements TvduModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised only for the duration of updateMenuState; every box responder checks it, so text
	 * written from an incoming update is not echoed back as a new update.
	 */
	private boolean menuStateUpdateActive = false;
	private EditBox spell1;
	private EditBox spell2;
	private EditBox spell3;
	private EditBox spell4;
	private EditBox spell5;
	private EditBox title;
	private ImageButton imagebutton_pen;
	private ImageButton imagebutton_prev;

	public PersonGrimoireGUISetSpellsScreen(PersonGrimoireGUISetSpellsMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is 180 by 185, but the second texture, the labels and several widgets use
		// negative or larger offsets, so the drawn area reaches outside these bounds.
		this.f_97726_ = 180;
		this.f_97727_ = 185;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only element type 0 with a String state is applied; an unknown name, another type or a
		// non-String state leaves every box unchanged, and the flag is still reset afterwards.
		if (elementType == 0 && elementState instanceof String stringState) {
			if (name.equals("spell1")) {
				spell1.m_94144_(stringState);
			} else if (name.equals("spell2")) {
				spell2.m_94144_(stringState);
			} else if (name.equals("spell3")) {
				spell3.m_94144_(stringState);
			} else if (name.equals("spell4")) {
				spell4.m_94144_(stringState);
			} else if (name.equals("spell5")) {
				spell5.m_94144_(stringState);
			} else if (name.equals("title")) {
				title.m_94144_(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/person_grimoire_gui_set_spells.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell1.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell2.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell3.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell4.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		spell5.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		title.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The bounds are exclusive and span x offsets 162 to 196 and y offsets 98 to 123, which
		// covers the 16 by 16 pen button at offset (170, 106); for example, mouseX = f_97735_ +
		// 170 and mouseY = f_97736_ + 110 show this tooltip.
		if (mouseX > f_97735_ + 161 && mouseX < f_97735_ + 197 && mouseY > f_97736_ + 97 && mouseY < f_97736_ + 124) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.tooltip_create_grimoire"), mouseX, mouseY);
			customTooltipShown = true;
		}
		// The default tooltip is drawn only when the custom one was not, so the two never stack.
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// This 368 by 245 texture starts 91 pixels left of and 29 pixels above the panel origin,
		// so it frames a larger area than the 180 by 185 base texture.
		guiGraphics.m_280163_(new ResourceLocation("tvdu:textures/screens/8dad87742f4f48ac966aac2c1d9cd198.png"), this.f_97735_ + -91, this.f_97736_ + -29, 0, 0, 368, 245, 368, 245);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is checked before any box, so it closes through the player even while a box
		// is focused.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// The key goes to the first focused box in the order spell1 to spell5, then title, and
		// that box's result is returned even when it is false, so the super call only sees keys
		// when no box is focused.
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
		// Text is read from the current boxes before the super call and written back after it,
		// because m_7856_ replaces every field with a new, empty EditBox, and if the super call
		// runs it again the typed text would otherwise be lost.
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
		// Labels step 36 pixels apart, like the boxes, and each label's y offset is 10 less than
		// its box's offset; for example, label 1 sits at -2 and spell1 at 8.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.label_slot_1"), -64, -2, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.label_slot_2"), -64, 34, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.label_slot_3"), -64, 70, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.label_spell4"), -64, 106, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.label_slot_5"), -64, 142, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.label_name_of_grimoire"), 134, 25, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// All six boxes are 118 by 18 and accept up to 8192 characters. Each responder sends the
		// full current content under its own name, and only when no incoming update is being
		// applied.
		spell1 = new EditBox(this.f_96547_, this.f_97735_ + -63, this.f_97736_ + 8, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell1"));
		spell1.m_94199_(8192);
		spell1.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "spell1", content, false);
		});
		spell1.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell1"));
		this.m_7787_(this.spell1);
		spell2 = new EditBox(this.f_96547_, this.f_97735_ + -63, this.f_97736_ + 44, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell2"));
		spell2.m_94199_(8192);
		spell2.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "spell2", content, false);
		});
		spell2.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell2"));
		this.m_7787_(this.spell2);
		spell3 = new EditBox(this.f_96547_, this.f_97735_ + -63, this.f_97736_ + 80, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell3"));
		spell3.m_94199_(8192);
		spell3.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "spell3", content, false);
		});
		spell3.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell3"));
		this.m_7787_(this.spell3);
		spell4 = new EditBox(this.f_96547_, this.f_97735_ + -63, this.f_97736_ + 116, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell4"));
		spell4.m_94199_(8192);
		spell4.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "spell4", content, false);
		});
		spell4.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell4"));
		this.m_7787_(this.spell4);
		spell5 = new EditBox(this.f_96547_, this.f_97735_ + -63, this.f_97736_ + 152, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell5"));
		spell5.m_94199_(8192);
		spell5.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "spell5", content, false);
		});
		spell5.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.spell5"));
		this.m_7787_(this.spell5);
		title = new EditBox(this.f_96547_, this.f_97735_ + 117, this.f_97736_ + 53, 118, 18, Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.title"));
		title.m_94199_(8192);
		title.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "title", content, false);
		});
		title.m_257771_(Component.m_237115_("gui.tvdu.person_grimoire_gui_set_spells.title"));
		this.m_7787_(this.title);
		imagebutton_pen = new ImageButton(this.f_97735_ + 170, this.f_97736_ + 106, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_pen.png"), 16, 32, e -> {
			// The fields x and y are copied into locals of the same name, while z is read from the
			// field directly; the same coordinates go into both the server message and the local
			// handleButtonAction call.
			int x = PersonGrimoireGUISetSpellsScreen.this.x;
			int y = PersonGrimoireGUISetSpellsScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PersonGrimoireGUISetSpellsButtonMessage(0, x, y, z));
			PersonGrimoireGUISetSpellsButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(this.imagebutton_pen);
		// The prev button differs from the pen button only in its position below the panel (y
		// offset 187) and its button index, which is 1.
		imagebutton_prev = new ImageButton(this.f_97735_ + -64, this.f_97736_ + 187, 16, 16, 0, 0, 16, new ResourceLocation("tvdu:textures/screens/atlas/imagebutton_prev.png"), 16, 32, e -> {
			int x = PersonGrimoireGUISetSpellsScreen.this.x;
			int y = PersonGrimoireGUISetSpellsScreen.this.y;
			TvduMod.PACKET_HANDLER.sendToServer(new PersonGrimoireGUISetSpellsButtonMessage(1, x, y, z));
			PersonGrimoireGUISetSpellsButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(this.imagebutton_prev);
	}

	@Override
	protected void m_181908_() {
		// Each box is ticked once per container tick after the super call, in the same order in
		// which the boxes were created.
		super.m_181908_();
		spell1.m_94120_();
		spell2.m_94120_();
		spell3.m_94120_();
		spell4.m_94120_();
		spell5.m_94120_();
		title.m_94120_();
	}
}
