/*
 * Drives the mod's character-creation menus, info sheet, data editor and block screens with
 * Launcher text commands ("click N", "tick", "type", "key", "useon", "close"), then checks the
 * player's variables and the class of the open client screen. join() resets the player's saved
 * variables to a new PlayerVariables' defaults, posts a login event and ticks once, so each menu
 * test starts on the species-choice screen. run() joins each command's output and adds the open
 * screen's simple name, so every failure message shows where the menus ended up. type() writes
 * into a named text box of the open screen by reflection, and labels() and labelIndex() read
 * button captions so a test can click a button by its caption instead of a fixed index.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import net.mcreator.tvdu.magic.Bloodline;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.Test;

class MenuJobsTest {
	private static ServerPlayer player() {
		return Launcher.player();
	}

	private static TvduModVariables.PlayerVariables vars() {
		// Returns null when the player has no variables attached, so a later field access fails
		// with a NullPointerException rather than an assertion message.
		return TvduModVariables.variables(player()).orElse(null);
	}

	private static String screen() {
		Screen s = Minecraft.getInstance().screen;
		// Reports "none" when no screen is open, so tests compare screens as plain strings, for
		// example "DUPESHEETScreen" against "none" after a menu closes.
		return s == null ? "none" : s.getClass().getSimpleName();
	}

	private static String run(String... lines) {
		// Collects every command's output so an assertion message holds the whole trace, not just
		// the last step.
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(Launcher.run(line));
		// The screen line goes last, after all the commands have run, so it describes the final
		// state.
		return out.append("screen: ").append(screen()).toString();
	}

	// Types into the open screen's text box as a player would: its responder sends the menu state.
	private static void type(String box, String text) throws Exception {
		Screen s = Minecraft.getInstance().screen;
		// getDeclaredField only searches the screen's own class, so a text box declared in a
		// superclass would throw NoSuchFieldException here.
		Field f = s.getClass().getDeclaredField(box);
		// The boxes are private fields of the screen, so access has to be opened before reading
		// them.
		f.setAccessible(true);
		((EditBox) f.get(s)).m_94144_(text);
	}

	// A fresh character logging in again (as PlayerList.placeNewPlayer posts it).
	private static void join() {
		// Boots first, because vars() and player() need a running server and player.
		Launcher.boot();
		// Copying a default object's NBT into the existing variables resets every field that
		// serializeNBT writes while keeping the same object that other code already holds.
		vars().deserializeNBT(new TvduModVariables.PlayerVariables().serializeNBT());
		// Flags the reset values for syncing; without this a client could keep showing the old
		// character.
		vars().markSyncDirty();
		// The login handler now sees a character that has not started, which is what makes it open
		// the species choice.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player()));
		// One tick lets the screen opened by the login handler reach the client before the check
		// below.
		Launcher.run("tick");
		// This is the precondition every menu test relies on, so a broken login flow fails here
		// instead of deep in a test.
		assertEquals("SelectRandomOrSpecificScreen", screen());
	}

	@Test
	void randomRollsOneSpeciesAndClosesTheMenu() {
		join();
		// On the species-choice screen, button 0 is the random path; the test then checks that
		// exactly this path leaves no screen open.
		String out = run("click 0");
		TvduModVariables.PlayerVariables v = vars();
		assertTrue(v.started, out);
		// A species is rolled (a 1% roll may add psychic on top of it).
		assertTrue(v.witch >= 1 || v.werewolf >= 1 || v.psychic >= 1, out);
		assertEquals("none", screen(), out);
	}

	@Test
	void specificWitchOpensTheSheet() {
		join();
		// Button 1 picks the specific path and button 0 on the next screen picks the witch, which
		// the witch value of 1.0 below confirms.
		String out = run("click 1", "click 0");
		assertEquals(1.0, vars().witch, out);
		assertTrue(vars().started, out);
		assertEquals("DUPESHEETScreen", screen(), out);
	}

	@Test
	void specificPsychicThenBloodline() {
		join();
		// Button 4 on the specific-species screen is the psychic, which leads to the bloodline
		// choice instead of the sheet.
		String out = run("click 1", "click 4");
		assertEquals(1.0, vars().psychic, out);
		assertEquals("SelectBloodlineGUIScreen", screen(), out);
		out = run("click 0");
		// Button 0 on the bloodline screen is expected to store bloodline id 3.
		assertEquals(3.0, vars().bloodline, out);
		assertEquals("none", screen(), out);
	}

	@Test
	void specificWerewolfIsRolledForTheWolfGroup() {
		join();
		// Button 5 is the werewolf; the bloodline is then rolled instead of chosen.
		String out = run("click 1", "click 5");
		TvduModVariables.PlayerVariables v = vars();
		assertTrue(v.started && v.werewolf == 1 && v.fangtype >= 1, out);
		// byId turns the stored number back into a Bloodline so its group can be checked.
		Bloodline bloodline = Bloodline.byId(v.bloodline);
		assertTrue(bloodline == Bloodline.UNKNOWN || bloodline.group == Bloodline.Group.WOLF, out);
		// Comparing two booleans checks both directions: the naming prompt appears when the roll
		// is Unknown, and only then.
		assertEquals(bloodline == Bloodline.UNKNOWN, out.contains("| You rolled Unknown. Choose your bloodline name"), out);
		assertEquals("DUPESHEETScreen", screen(), out);
	}

	@Test
	void aChosenBloodlineGivesAWitchItsMagic() {
		join();
		run("click 1", "click 4");
		// Setting witch to 1 after the psychic choice makes the bloodline click below apply witch
		// magic.
		vars().witch = 1;
		// Button 9 on the bloodline screen is expected to be Griffith, as the id check below
		// confirms.
		String out = run("click 9");
		TvduModVariables.PlayerVariables v = vars();
		assertEquals(Bloodline.GRIFFITH.id, v.bloodline, out);
		// Griffith: half its 500-1000 magic roll, regeneration 0.25, ancestral level 2-4
		assertTrue(v.magicmax >= 250 && v.magicregen == 0.25 && v.witchlevelancestral >= 2, out);
		assertEquals("none", screen(), out);
	}

	@Test
	void thePsychicTickChecksStartedCharactersForAwakening() {
		join();
		// A started character aged 20 is one the psychic tick checks; the negative witch value is
		// the marker the test watches.
		vars().started = true;
		vars().age = 20;
		vars().witch = -1;
		String out = run("tick 20");
		// the awakening check first clears a negative species value
		assertEquals(0, vars().witch, out);
	}

	@Test
	void theInfoSheetsCovenRowOpensTheCovenPage() {
		join();
		// Picks a witch, closes the sheet, opens the info sheet by key, clicks the coven row and
		// waits two ticks for the coven page to arrive.
		run("click 1", "click 0", "close", "key PLAYER_INFORMATION", "click 2", "tick 2");
		// With no coven the page shows three blank captions and a Create button.
		assertEquals("[, , , Create]", labels());
		// The name goes into text box 0 and button 3 is Create; 25 ticks give the server's reply
		// time to reach the page.
		String out = run("type 0 Silver Circle", "click 3", "tick 25");
		assertTrue(out.contains("| Created Silver Circle. You are its leader."), out);
		// After creating the coven, the player's row lists "Dev" with its actions.
		assertTrue(labels().contains("Dev | Online, Manage, Leave, Set Spell Target"), labels());
		Minecraft.getInstance().screen.m_88315_(new GuiGraphics(), 0, 0, 0);
		// Clicking by caption keeps the test working however many rows come before Manage.
		run("click " + labelIndex("Manage"));
		run("click " + labelIndex("Disband"));
		assertEquals("ConfirmScreen", screen());
		// Button 0 on the ConfirmScreen confirms the disband.
		out = run("click 0", "tick 25");
		assertEquals("", Groups.name(player()), out);
		// Disbanding is expected to return the page to the same captions it had before the coven
		// existed.
		assertEquals("[, , , Create]", labels(), out);
	}

	private static String labels() {
		// Joins the captions with List.toString, so three blank buttons and Create read "[, , ,
		// Create]".
		return Minecraft.getInstance().screen.buttons().stream().map(b -> b.getMessage().getString()).toList().toString();
	}

	/**
	 * Returns the index of the first button with that exact caption and fails the test with the
	 * full caption list when none matches.
	 */
	private static int labelIndex(String label) {
		java.util.List<AbstractButton> buttons = Minecraft.getInstance().screen.buttons();
		for (int i = 0; i < buttons.size(); i++)
			if (buttons.get(i).getMessage().getString().equals(label))
				return i;
		throw new AssertionError(label + " not in " + labels());
	}

	@Test
	void customisingFurEyesAndFangs() {
		join();
		// Specific path, witch, then the sheet's button 0 opens the customization screen.
		run("click 1", "click 0", "click 0");
		assertEquals("CustomizationScreenScreen", screen());
		// The values are set directly so each click below has a known starting point.
		vars().furcolour = 7;
		vars().eyetype = 2;
		vars().fangtype = 1;
		String out = run("click 4");
		// Button 4 is expected to step the fur colour from 7 to 8.
		assertEquals(8.0, vars().furcolour, out);
		out = run("click 4", "click 5", "click 3");
		// A second press of button 4 is expected to take the colour from 8 back to 1, while button
		// 5 steps the eyes from 2 to 3 and button 3 the fangs from 1 to 2.
		assertEquals(1.0, vars().furcolour, out);
		assertEquals(3.0, vars().eyetype, out);
		assertEquals(2.0, vars().fangtype, out);
	}

	@Test
	void theDataEditorSavesAVariableAndShowsTheServersAnswer() throws Exception {
		join();
		// The sheet is closed first so the command opens the editor on an empty screen.
		run("click 1", "click 0", "close", "/tvdu playereditor");
		assertEquals("EditorScreen", screen());
		// Box 1 takes the variable name and box 2 its value; button 11 saves, and a tick lets the
		// server's answer come back.
		String out = run("type 1 magicmax", "type 2 1234", "click 11", "tick");
		assertEquals(1234.0, vars().magicmax, out);
		Screen s = Minecraft.getInstance().screen;
		// The status line is private, so it is read by reflection to see the server's answer as
		// the player would.
		Field status = s.getClass().getDeclaredField("status");
		status.setAccessible(true);
		assertEquals("Saved magicmax", status.get(s), out);
		out = run("type 2 lots", "click 11", "tick");
		// A value that is not a number is refused with a message, and the stored value stays at
		// 1234.
		assertEquals("Not saved: Invalid number", status.get(s), out);
		assertEquals(1234.0, vars().magicmax, out);
		run("close");
	}

	@Test
	void writingAPersonalGrimoire() throws Exception {
		join();
		run("click 1", "click 0");
		// The species sheet's writing button: the sheet sits behind the My Grimoires page, which the mod's shelf replaces on opening.
		net.mcreator.tvdu.TvduMod.PACKET_HANDLER.sendToServer(new net.mcreator.tvdu.network.PlayerInfoSheetSpeciesButtonMessage(1, 0, -63, 0));
		run("tick");
		assertEquals("PersonGrimoireGUISetSpellsScreen", screen());
		// Fills the five spell boxes spell1 to spell5 with distinct text so each one can be
		// matched to its slot tag.
		for (int i = 1; i <= 5; i++)
			type("spell" + i, "spell number " + i);
		type("title", "Book of Dev");
		player().m_150109_().m_6211_();
		// Button 0 writes the book; the test expects it to land in inventory slot 0.
		String out = run("click 0");
		ItemStack book = player().m_150109_().m_8020_(0);
		// Compares the item's registry key, so any item of another type fails here with the
		// command trace.
		assertEquals("tvdu:personal_grimoire", net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(book.m_41720_()).toString(), out);
		CompoundTag tag = book.m_41783_();
		for (int i = 1; i <= 5; i++)
			assertEquals("spell number " + i, tag.m_128461_("slot" + i), out);
		assertEquals("spell number 1", tag.m_128461_("spell"), out);
		// The typed title becomes the book's display name.
		assertEquals("Book of Dev", book.m_41786_().getString(), out);
		assertEquals("none", screen(), out);
	}

	@Test
	void shiftClickingIntoATombAndABookshelf() {
		// Each case pairs a block id with the menu slot index that is shift-clicked; the item put
		// in inventory slot 0 is expected to leave from that index.
		String[][] cases = { { "ancestral_tomb", "54" }, { "witch_bookshelf", "45" } };
		int x = -6;
		for (String[] c : cases) {
			// x goes from -6 to -4 and then -2, so each block gets its own position.
			x += 2;
			player().m_150109_().m_6211_();
			player().m_150109_().m_6836_(0, new ItemStack(Items.f_42415_, 3));
			String out = run("setblock " + x + " -63 -3 tvdu:" + c[0], "useon " + x + " -63 -3");
			// A QUICK_MOVE click is the shift-click, which moves the whole stack of 3 into the
			// block.
			player().f_36096_.m_150399_(Integer.parseInt(c[1]), 0, ClickType.QUICK_MOVE, player());
			// The block's contents are read through its item-handler capability instead of through
			// the open menu.
			IItemHandler items = player().m_9236_().m_7702_(new BlockPos(x, -63, -3)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
			assertEquals(3, items.getStackInSlot(0).m_41613_(), c[0] + out);
			assertTrue(items.getStackInSlot(0).m_150930_(Items.f_42415_), c[0] + out);
			// The source slot must end up empty, so a copy that leaves the original behind fails.
			assertTrue(player().m_150109_().m_8020_(0).m_41619_(), c[0] + out);
			player().m_6915_();
		}
	}

	@Test
	void sigilTableStudyActions() {
		// Only boots, without join(), so it sets every variable the table checks directly.
		Launcher.boot();
		vars().witch = 1;
		vars().knockedout = false;
		CompoundTag kemiya = new CompoundTag();
		// Gives the study system 500 xp in the "tvdu_kemiya" persistent tag.
		kemiya.m_128405_("xp", 500);
		player().getPersistentData().m_128365_("tvdu_kemiya", kemiya);
		player().m_150109_().m_6211_();
		ItemStack book = new ItemStack(Items.f_42690_);
		// Enchants the book at level 1, the level the study record is later expected to hold.
		EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44986_, 1), book);
		player().m_150109_().m_6836_(0, book);
		// Places a block next to the table with a boolean property set to true; flag 3 updates
		// neighbours and sends the change to clients.
		player().m_9236_().m_7731_(new BlockPos(3, -63, 4), Blocks.f_152482_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true), 3);
		// Opens the table, then presses button 3 and button 5; the output must carry the cancelled
		// message.
		String out = run("setblock 3 -63 3 tvdu:salt_sigil_table", "useon 3 -63 3", "click 3", "click 5");
		assertTrue(out.contains("| " + Component.m_237115_("message.tvdu.kemiya.cancelled").getString()), out);
		// The same message key is also stored as feedback in the persistent tag.
		assertTrue(player().getPersistentData().m_128469_("tvdu_kemiya").m_128461_("feedback").contains("message.tvdu.kemiya.cancelled"), out);
		// the book (hotbar slot 0, after the table's 5 slots and the 27 of the inventory) shift-clicked into the table's slot 0
		player().f_36096_.m_150399_(5 + 27, 0, ClickType.QUICK_MOVE, player());
		// With the book in slot 0, button 4 is expected to record its enchantment and level under
		// "study".
		out = run("click 4");
		CompoundTag study = player().getPersistentData().m_128469_("tvdu_kemiya").m_128469_("study");
		assertEquals("minecraft:unbreaking", study.m_128461_("enchantment"), out);
		assertEquals(1, study.m_128451_("level"), out);
		player().m_6915_();
		// Clears the tag and the witch value so later tests start without them.
		player().getPersistentData().m_128473_("tvdu_kemiya");
		vars().witch = 0;
	}

	@Test
	void astralProjectionCoordinates() throws Exception {
		// Using the pentagram opens the coordinate screen.
		String out = run("setblock -3 -63 3 tvdu:pentagram_for_remote_viewing", "useon -3 -63 3");
		assertEquals("AstralGUIScreen", screen(), out);
		type("coordx", "10");
		type("coordy", "64");
		type("coordz", "-5");
		out = run("click 0");
		assertEquals(10.0, vars().visionx, out);
		assertEquals(64.0, vars().visiony, out);
		assertEquals(-5.0, vars().visionz, out);
		// The server echoes each coordinate as its own line, which shows in the output as "| "
		// followed by the value and a newline.
		assertTrue(out.contains("| 10\n") && out.contains("| 64\n") && out.contains("| -5\n"), out);
	}
}
