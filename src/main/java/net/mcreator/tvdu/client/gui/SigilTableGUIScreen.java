/*
 * Client screen for a container with three tabs (dark, enchantments, study) whose buttons are
 * rebuilt on every tab change and report clicks to the server as inventory button ids with the
 * current selection folded in. Everything it displays is re-read each frame from the NBT in
 * ArtifactClient.studyData: xp, candle state, learned enchantments, the active study job and a
 * JSON feedback component. Where several study jobs exist, the one shown is picked in the order
 * grimoire_study, page_study, study. The focus button sends a Focus packet carrying the job's
 * token and stays hidden until the server publishes a different token.
 */
package net.mcreator.tvdu.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.tvdu.grimoire.client.ParchmentButton;
import net.mcreator.tvdu.init.TvduModScreens;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SigilTableGUIScreen extends AbstractContainerScreen<SigilTableGUIMenu> implements TvduModScreens.ScreenAccessor {

	/**
	 * Active tab: 0 dark, 1 enchantments, 2 study; drives which buttons rebuildArtifactButtons
	 * adds and which labels renderLabels draws.
	 */
	private int artifactTab;
	/**
	 * Index into the current choice list, wrapped by select and clamped every frame in
	 * renderLabels, so it stays within 0..count-1 (or 0 when empty).
	 */
	private int artifactSelection;
	private net.minecraft.client.gui.components.Button focusButton;
	/**
	 * Last focus token sent; render keeps the focus button hidden while the job's token still
	 * equals it, and resets it to 0 when the job reports token 0.
	 */
	private int submittedFocusToken;
	private net.minecraft.client.gui.components.Button artifactPrev;
	private net.minecraft.client.gui.components.Button artifactNext;

	/**
	 * Ids used by the buttons are 0 to 8, all below 16, so the server can split them apart again;
	 * for example apply (4) with selection 2 sends 4 + 32 = 36.
	 */
	private void action(int id) {
		// the current selection is packed into the button id in steps of 16
		if (minecraft.gameMode != null)
			minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id + 16 * artifactSelection);
	}

	/**
	 * Adds a 113x18 parchment button in the right-hand column at vertical offset y that fires the
	 * given action id.
	 */
	private void paper(String key, int y, int action) {
		addRenderableWidget(new ParchmentButton(leftPos + 181, topPos + y, 113, 18, Component.translatable(key), b -> action(action)));
	}

	/**
	 * Only the study tab counts research choices for the item in slot 0; tabs 0 and 1 both count
	 * learned enchantment keys.
	 */
	private int choiceCount() {
		return artifactTab == 2 ? net.mcreator.tvdu.artifact.KemiyaResearch.choices(menu.getSlots().get(0).getItem()).size() : net.mcreator.tvdu.artifact.client.ArtifactClient.studyData.getCompound("learned").getAllKeys().size();
	}

	/**
	 * Prefers the slot stored in grimoire_study, else grimoire_slot; if that is outside slots 0..4
	 * or not holding a book, falls back to firstBook, and a negative result yields an empty stack.
	 */
	private net.minecraft.world.item.ItemStack studyItem() {
		var state = net.mcreator.tvdu.artifact.client.ArtifactClient.studyData;
		int index = state.contains("grimoire_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? state.getCompound("grimoire_study").getInt("slot") : state.getInt("grimoire_slot");
		if (index < 0 || index >= 5 || !net.mcreator.tvdu.grimoire.GrimoireStudy.book(menu.getSlots().get(index).getItem()))
			index = net.mcreator.tvdu.grimoire.GrimoireStudy.firstBook(menu);
		return index < 0 ? net.minecraft.world.item.ItemStack.EMPTY : menu.getSlots().get(index).getItem();
	}

	/**
	 * floorMod wraps in both directions, so with 3 choices, selection 0 and delta -1 gives 2; with
	 * no choices the selection is forced to 0.
	 */
	private void select(int delta) {
		int count = choiceCount();
		artifactSelection = count == 0 ? 0 : Math.floorMod(artifactSelection + delta, count);
	}

	/**
	 * Every widget is cleared, so this is the single place that builds the screen's buttons;
	 * prev/next are nulled so render's null checks skip them on tab 0.
	 */
	private void rebuildArtifactButtons() {
		clearWidgets();
		artifactPrev = null;
		artifactNext = null;
		focusButton = addRenderableWidget(new ParchmentButton(leftPos + 181, topPos + 104, 113, 20, Component.translatable("gui.tvdu.kemiya.focus"), b -> {
			var root = net.mcreator.tvdu.artifact.client.ArtifactClient.studyData;
			// Same job priority as render and renderLabels: grimoire_study, then page_study, then
			// study.
			var job = root.getCompound(root.contains("grimoire_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? "grimoire_study" : root.contains("page_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? "page_study" : "study");
			int token = job.getInt("focus_token");
			// A token of 0 means there is nothing to focus on; the button hides itself whether or
			// not a packet was sent.
			if (token > 0 && minecraft.gameMode != null) {
				submittedFocusToken = token;
				net.mcreator.tvdu.TvduMod.PACKET_HANDLER.sendToServer(new net.mcreator.tvdu.artifact.ArtifactNetwork.Focus(menu.containerId, token));
			}
			b.visible = false;
		}));
		focusButton.visible = false;
		String[] tabs = { "gui.tvdu.kemiya.dark", "gui.tvdu.kemiya.enchantments", "gui.tvdu.kemiya.study" };
		for (int i = 0; i < 3; i++) {
			int tab = i;
			// Tab buttons sit above the panel, 101 pixels apart; clicking resets the selection and
			// rebuilds all buttons for the new tab.
			var button = addRenderableWidget(new ParchmentButton(leftPos - 8 + i * 101, topPos - 56, 99, 18, Component.translatable(tabs[i]), b -> {
				artifactTab = tab;
				artifactSelection = 0;
				rebuildArtifactButtons();
			}));
			button.selected = artifactTab == tab;
		}
		if (artifactTab == 0) {
			paper("gui.tvdu.kemiya.store", 4, 0);
			paper("gui.tvdu.kemiya.withdraw", 24, 1);
			paper("gui.tvdu.kemiya.potion", 44, 5);
			paper("gui.tvdu.kemiya.offensive", 64, 6);
			paper("gui.tvdu.kemiya.practice", 84, 2);
			paper("gui.tvdu.kemiya.toggle", 104, 7);
		}
		if (artifactTab == 1)
			paper("gui.tvdu.kemiya.apply", 84, 4);
		if (artifactTab == 2) {
			paper("gui.tvdu.kemiya.research", 64, 3);
			paper("gui.tvdu.kemiya.cancel", 84, 8);
		}
		// Selection arrows exist only on tabs 1 and 2, where there is a list to step through.
		if (artifactTab > 0) {
			artifactPrev = addRenderableWidget(new ParchmentButton(leftPos + 181, topPos + 43, 24, 17, Component.translatable("gui.tvdu.kemiya.previous"), b -> select(-1)));
			artifactNext = addRenderableWidget(new ParchmentButton(leftPos + 270, topPos + 43, 24, 17, Component.translatable("gui.tvdu.kemiya.next"), b -> select(1)));
		}
	}

	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	public SigilTableGUIScreen(SigilTableGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 306;
		this.imageHeight = 164;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("tvdu:textures/screens/sigil_table_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Arrows are hidden while a book is being studied in the study tab, since there is no list
		// to browse then.
		boolean bookStudy = artifactTab == 2 && net.mcreator.tvdu.grimoire.GrimoireStudy.book(studyItem());
		if (artifactPrev != null) artifactPrev.visible = !bookStudy;
		if (artifactNext != null) artifactNext.visible = !bookStudy;
		if (focusButton != null) {
			var root = net.mcreator.tvdu.artifact.client.ArtifactClient.studyData;
			var job = root.getCompound(root.contains("grimoire_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? "grimoire_study" : root.contains("page_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? "page_study" : "study");
			int token = job.getInt("focus_token");
			// Clearing the remembered token lets a later nonzero token show the button again even
			// if it repeats an earlier value.
			if (token == 0) submittedFocusToken = 0;
			focusButton.visible = artifactTab == 2 && token > 0 && token != submittedFocusToken;
		}
		this.renderBackground(guiGraphics);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
		var result = feedback();
		// The hover region, 169 wide from topPos+56 to topPos+80, covers the two feedback lines
		// drawn at y 58 in renderLabels, showing the full, styled component.
		if (result != null && mouseX >= leftPos && mouseX < leftPos + 169 && mouseY >= topPos + 56 && mouseY < topPos + 80)
			guiGraphics.renderTooltip(font, result, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The background extends past the image area, from leftPos-14 and topPos-67 at 326x239,
		// scaled down from a 1536x1024 texture; hasClickedOutside uses these same bounds.
		guiGraphics.blit(new ResourceLocation("tvdu:textures/screens/grimoires/bkg2.png"), leftPos - 14, topPos - 67, 326, 239, 0, 0, 1536, 1024, 1536, 1024);
		for (Slot slot : menu.slots) {
			int sx = leftPos + slot.x, sy = topPos + slot.y;
			// An 18x18 frame, then a 16x16 fill, behind each slot; slot 0 gets a lighter frame
			// colour.
			guiGraphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, slot.index == 0 ? 0xFFA17A34 : 0xFF795332);
			guiGraphics.fill(sx, sy, sx + 16, sy + 16, 0xFFB89B6B);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW Escape key code.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		var state = net.mcreator.tvdu.artifact.client.ArtifactClient.studyData;
		// The list can shrink when slot 0 or learned data changes, so the index is clamped here:
		// selection 4 with 2 choices becomes 1.
		artifactSelection = Math.max(0, Math.min(artifactSelection, Math.max(0, choiceCount() - 1)));
		limited(guiGraphics, Component.translatable(artifactTab == 2 ? "gui.tvdu.grimoire.slot_guide" : "gui.tvdu.kemiya.slot_guide"), 0, -32, 167, 2);
		if (artifactTab == 2) {
			for (int i = 0; i < 5; i++) {
				var slot = menu.getSlots().get(i);
				guiGraphics.drawString(font, Integer.toString(i + 1), slot.x - 7, slot.y + 4, 0xFF3E2517, false);
			}
		}
		// Level is xp / 50 capped at 10, so xp 275 shows level 5.
		guiGraphics.drawString(font, Component.translatable("gui.tvdu.kemiya.level", Math.min(10, state.getInt("xp") / 50)), 181, -32, 0xFF3E2517, false);
		guiGraphics.drawString(font, Component.translatable(state.getBoolean("candle") ? "gui.tvdu.kemiya.lit" : "message.tvdu.kemiya.candle"), 181, -18, 0xFF3E2517, false);
		boolean pageInput = !net.mcreator.tvdu.artifact.KemiyaResearch.page(menu.getSlots().get(0).getItem()).isEmpty();
		if (artifactTab > 0) {
			Enchantment enchant = null;
			int strength = 0;
			if (artifactTab == 2) {
				var choices = net.mcreator.tvdu.artifact.KemiyaResearch.choices(menu.getSlots().get(0).getItem());
				if (artifactSelection < choices.size()) {
					enchant = choices.get(artifactSelection).getKey();
					strength = choices.get(artifactSelection).getValue();
				}
			} else {
				// Keys are sorted so a given index maps to the same enchantment every frame.
				var ids = state.getCompound("learned").getAllKeys().stream().sorted().toList();
				if (artifactSelection < ids.size()) {
					enchant = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(ids.get(artifactSelection)));
					strength = state.getCompound("learned").getInt(ids.get(artifactSelection));
				}
			}
			if (enchant == null || artifactTab == 2 && net.mcreator.tvdu.grimoire.GrimoireStudy.book(studyItem())) {
				// During book study this shows the study time, taken from grimoire_study's
				// duration, else a positive grimoire_seconds, else GrimoireStudy.seconds; without
				// a page input or page study it shows a hint; otherwise the page time text.
				limited(guiGraphics, artifactTab == 2 && net.mcreator.tvdu.grimoire.GrimoireStudy.book(studyItem()) ? Component.translatable(net.mcreator.tvdu.grimoire.GrimoireStudy.spell(studyItem()) ? "gui.tvdu.grimoire.spell_time" : net.mcreator.tvdu.grimoire.GrimoireStudyProfiles.get(studyItem()) == null ? "gui.tvdu.grimoire.custom_training_time" : "gui.tvdu.grimoire.training_time", state.contains("grimoire_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? state.getCompound("grimoire_study").getInt("duration") : state.getInt("grimoire_seconds") > 0 ? state.getInt("grimoire_seconds") : net.mcreator.tvdu.grimoire.GrimoireStudy.seconds(studyItem())) : !pageInput && !state.contains("page_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? Component.translatable(artifactTab == 2 ? "message.tvdu.kemiya.research_input" : "message.tvdu.kemiya.no_learned") : Component.translatable("gui.tvdu.kemiya.page_time"), 181, 2, 113, 4);
			} else {
				limited(guiGraphics, enchant.getFullname(strength), 181, 2, 113, 2);
				guiGraphics.drawString(font, Component.translatable("gui.tvdu.kemiya.required", net.mcreator.tvdu.artifact.KemiyaResearch.required(enchant, strength)), 181, 28, 0xFF3E2517, false);
			}
			if (artifactTab != 2 || !net.mcreator.tvdu.grimoire.GrimoireStudy.book(studyItem()))
				guiGraphics.drawCenteredString(font, Component.translatable("gui.tvdu.kemiya.selection", choiceCount() == 0 ? 0 : artifactSelection + 1, choiceCount()), 237, 47, 0xFF795332);
		}
		if (state.contains("study", net.minecraft.nbt.Tag.TAG_COMPOUND) || state.contains("page_study", net.minecraft.nbt.Tag.TAG_COMPOUND) || state.contains("grimoire_study", net.minecraft.nbt.Tag.TAG_COMPOUND)) {
			var study = state.getCompound(state.contains("grimoire_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? "grimoire_study" : state.contains("page_study", net.minecraft.nbt.Tag.TAG_COMPOUND) ? "page_study" : "study");
			guiGraphics.drawWordWrap(font, Component.translatable("gui.tvdu.kemiya.remaining", study.getInt("remaining")), 181, 126, 113, 0xFF3E2517);
			// Duration is at least 1 to avoid dividing by zero; with duration 60 and remaining 15
			// the bar is 113 * 45 / 60 = 84 pixels, clamped to 0..113.
			int duration = Math.max(1, study.getInt("duration"));
			int progress = Math.max(0, Math.min(113, 113 * (duration - study.getInt("remaining")) / duration));
			guiGraphics.fill(181, 153, 294, 157, 0xFF795332);
			guiGraphics.fill(181, 153, 181 + progress, 157, 0xFF926B32);
		}
		var item = menu.getSlots().get(0).getItem();
		if (net.mcreator.tvdu.artifact.DarkObjects.eligible(item))
			guiGraphics.drawString(font, Component.translatable("tooltip.tvdu.artifact.magic", (int) net.mcreator.tvdu.artifact.DarkObjects.magic(item), (int) net.mcreator.tvdu.artifact.DarkObjects.capacity(item)), 0, 43, 0xFF3E2517, false);
		var result = feedback();
		if (result != null) limited(guiGraphics, result, 0, 58, 169, 2);
	}

	/**
	 * Wraps the text's plain string (styling is dropped) to the given width and draws at most
	 * count lines, 10 pixels apart.
	 */
	private void limited(GuiGraphics g, Component text, int x, int y, int width, int count) {
		var lines = font.split(Component.literal(text.getString()), width);
		for (int i = 0; i < Math.min(count, lines.size()); i++) g.drawString(font, lines.get(i), x, y + i * 10, 0xFF3E2517, false);
	}

	/**
	 * Any RuntimeException from parsing yields null, which callers treat as having no feedback to
	 * show.
	 */
	private Component feedback() {
		try {
			return Component.Serializer.fromJson(net.mcreator.tvdu.artifact.client.ArtifactClient.studyData.getString("feedback"));
		} catch (RuntimeException ignored) {
			return null;
		}
	}

	@Override
	protected boolean hasClickedOutside(double x, double y, int left, int top, int button) {
		// A click counts as inside anywhere on the drawn background: 326 wide from leftPos-14 and
		// 239 tall from topPos-67.
		return x < leftPos - 14 || x >= leftPos + 312 || y < topPos - 67 || y >= topPos + 172;
	}

	@Override
	public void init() {
		super.init();
		// Overrides the positions set by super.init before the buttons are built; for a 480x270
		// window, leftPos = 87 + 8 = 95 and topPos = 17 + 64 = 81.
		this.leftPos = (this.width - 306) / 2 + 8;
		this.topPos = (this.height - 235) / 2 + 64;
		rebuildArtifactButtons();
	}

}
