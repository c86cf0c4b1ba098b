/*
 * Connects, on the client only, each menu type held in TvduModMenus to the constructor of its
 * matching screen class by passing the pair to MenuScreens.m_96206_ once during client setup.
 * Control enters through clientLoad, which Forge invokes from the mod event bus. The calls
 * themselves run later as one deferred batch on the main thread. Each registration reads its menu
 * type from TvduModMenus at that moment, so those menu types must already exist when setup fires.
 * A nested ScreenAccessor interface declares a single callback that passes a named piece of state,
 * with an integer kind, to whatever implements it.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.client.gui.AccessorySlotsScreen;
import net.mcreator.tvdu.client.gui.AncestralTombGUIScreen;
import net.mcreator.tvdu.client.gui.AstralGUIScreen;
import net.mcreator.tvdu.client.gui.CovenMenuScreen;
import net.mcreator.tvdu.client.gui.CustomizationScreenScreen;
import net.mcreator.tvdu.client.gui.DUPESHEETScreen;
import net.mcreator.tvdu.client.gui.DarkWitchGrimoire1Page1Screen;
import net.mcreator.tvdu.client.gui.DishonouredGraveStorageScreen;
import net.mcreator.tvdu.client.gui.GuiTestScreen;
import net.mcreator.tvdu.client.gui.HerbPouchGUIScreen;
import net.mcreator.tvdu.client.gui.HollowTreeInventoryScreen;
import net.mcreator.tvdu.client.gui.ImmortalityLinkingDarkMagicGUIScreen;
import net.mcreator.tvdu.client.gui.LocketGUIScreen;
import net.mcreator.tvdu.client.gui.MyGrimoiresAncestralScreen;
import net.mcreator.tvdu.client.gui.MyGrimoiresDarkScreen;
import net.mcreator.tvdu.client.gui.MyGrimoiresPageScreen;
import net.mcreator.tvdu.client.gui.MyGrimoiresSpiritScreen;
import net.mcreator.tvdu.client.gui.MyGrimoiresTraditionalScreen;
import net.mcreator.tvdu.client.gui.Openancestralgrimoire1Screen;
import net.mcreator.tvdu.client.gui.Openancestralgrimoire2Screen;
import net.mcreator.tvdu.client.gui.Openancestralgrimoire3Screen;
import net.mcreator.tvdu.client.gui.OriginalCoffinGUIScreen;
import net.mcreator.tvdu.client.gui.PersonGrimoireGUISetSpellsOnTheFlyScreen;
import net.mcreator.tvdu.client.gui.PersonGrimoireGUISetSpellsScreen;
import net.mcreator.tvdu.client.gui.PlayerInfoSheetScreen;
import net.mcreator.tvdu.client.gui.PlayerInfoSheetSpeciesScreen;
import net.mcreator.tvdu.client.gui.PotionMakingGUIScreen;
import net.mcreator.tvdu.client.gui.SelectBloodlineGUIScreen;
import net.mcreator.tvdu.client.gui.SelectRandomOrSpecificScreen;
import net.mcreator.tvdu.client.gui.SelectSpeciesGUIScreen;
import net.mcreator.tvdu.client.gui.SigilTableGUIScreen;
import net.mcreator.tvdu.client.gui.SkinChangerScreen;
import net.mcreator.tvdu.client.gui.SpiritGrimoire1page1Screen;
import net.mcreator.tvdu.client.gui.TraditionalWitchGrimoire1Page1Screen;
import net.mcreator.tvdu.client.gui.TraditionalWitchGrimoire1Page2Screen;
import net.mcreator.tvdu.client.gui.TraditionalWitchGrimoire2Page1Screen;
import net.mcreator.tvdu.client.gui.TraditionalWitchGrimoire2Page2Screen;
import net.mcreator.tvdu.client.gui.TraditionalWitchGrimoire2Page3Screen;
import net.mcreator.tvdu.client.gui.TreasureChestInvScreen;
import net.mcreator.tvdu.client.gui.WitchBookshelfStorageScreen;
import net.mcreator.tvdu.world.inventory.AccessorySlotsMenu;
import net.mcreator.tvdu.world.inventory.AncestralTombGUIMenu;
import net.mcreator.tvdu.world.inventory.AstralGUIMenu;
import net.mcreator.tvdu.world.inventory.CovenMenuMenu;
import net.mcreator.tvdu.world.inventory.CustomizationScreenMenu;
import net.mcreator.tvdu.world.inventory.DUPESHEETMenu;
import net.mcreator.tvdu.world.inventory.DarkWitchGrimoire1Page1Menu;
import net.mcreator.tvdu.world.inventory.DishonouredGraveStorageMenu;
import net.mcreator.tvdu.world.inventory.GuiTestMenu;
import net.mcreator.tvdu.world.inventory.HerbPouchGUIMenu;
import net.mcreator.tvdu.world.inventory.HollowTreeInventoryMenu;
import net.mcreator.tvdu.world.inventory.ImmortalityLinkingDarkMagicGUIMenu;
import net.mcreator.tvdu.world.inventory.LocketGUIMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresAncestralMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresDarkMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresPageMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresSpiritMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresTraditionalMenu;
import net.mcreator.tvdu.world.inventory.Openancestralgrimoire1Menu;
import net.mcreator.tvdu.world.inventory.Openancestralgrimoire2Menu;
import net.mcreator.tvdu.world.inventory.Openancestralgrimoire3Menu;
import net.mcreator.tvdu.world.inventory.OriginalCoffinGUIMenu;
import net.mcreator.tvdu.world.inventory.PersonGrimoireGUISetSpellsMenu;
import net.mcreator.tvdu.world.inventory.PersonGrimoireGUISetSpellsOnTheFlyMenu;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetSpeciesMenu;
import net.mcreator.tvdu.world.inventory.PotionMakingGUIMenu;
import net.mcreator.tvdu.world.inventory.SelectBloodlineGUIMenu;
import net.mcreator.tvdu.world.inventory.SelectRandomOrSpecificMenu;
import net.mcreator.tvdu.world.inventory.SelectSpeciesGUIMenu;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.mcreator.tvdu.world.inventory.SkinChangerMenu;
import net.mcreator.tvdu.world.inventory.SpiritGrimoire1page1Menu;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire1Page1Menu;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire1Page2Menu;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire2Page1Menu;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire2Page2Menu;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire2Page3Menu;
import net.mcreator.tvdu.world.inventory.TreasureChestInvMenu;
import net.mcreator.tvdu.world.inventory.WitchBookshelfStorageMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TvduModScreens {
	/**
	 * Must stay static: the class-level subscriber annotation hands Forge the class, not an
	 * instance, so an instance method here would never be called. FMLClientSetupEvent arrives
	 * after registries are populated, which is what lets the .get() calls below return the menu
	 * types instead of failing.
	 */
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork holds the lambda until the parallel setup phase is over and then runs it on
		// the main thread. Registering straight from the event thread could touch shared client
		// state at the same time as other mods doing their own setup. Keep all calls inside this
		// lambda rather than in the method body.
		event.enqueueWork(() -> {
			// Every entry follows one pattern. The value from TvduModMenus is cast to MenuType of
			// the specific menu class so that the Screen::new reference is type-checked against
			// that menu's generic parameter. The cast is unchecked because of erasure, so a menu
			// type paired with the wrong screen is not caught here. It would only surface as a
			// ClassCastException once that screen is built from a menu of another class.
			MenuScreens.m_96206_((MenuType<SelectBloodlineGUIMenu>) TvduModMenus.SELECT_BLOODLINE_GUI.get(),
					SelectBloodlineGUIScreen::new);
			MenuScreens.m_96206_((MenuType<SelectSpeciesGUIMenu>) TvduModMenus.SELECT_SPECIES_GUI.get(),
					SelectSpeciesGUIScreen::new);
			MenuScreens.m_96206_((MenuType<SelectRandomOrSpecificMenu>) TvduModMenus.SELECT_RANDOM_OR_SPECIFIC.get(),
					SelectRandomOrSpecificScreen::new);
			// Wrapping an entry onto one line or several carries no meaning. No entry reads
			// anything an earlier entry sets, so the order of calls can change and new pairs can
			// go anywhere inside the lambda.
			MenuScreens.m_96206_((MenuType<SkinChangerMenu>) TvduModMenus.SKIN_CHANGER.get(), SkinChangerScreen::new);
			MenuScreens.m_96206_((MenuType<PlayerInfoSheetMenu>) TvduModMenus.PLAYER_INFO_SHEET.get(),
					PlayerInfoSheetScreen::new);
			MenuScreens.m_96206_((MenuType<DarkWitchGrimoire1Page1Menu>) TvduModMenus.DARK_WITCH_GRIMOIRE_1_PAGE_1.get(),
					DarkWitchGrimoire1Page1Screen::new);
			MenuScreens.m_96206_(
					(MenuType<TraditionalWitchGrimoire1Page1Menu>) TvduModMenus.TRADITIONAL_WITCH_GRIMOIRE_1_PAGE_1.get(),
					TraditionalWitchGrimoire1Page1Screen::new);
			MenuScreens.m_96206_(
					(MenuType<TraditionalWitchGrimoire1Page2Menu>) TvduModMenus.TRADITIONAL_WITCH_GRIMOIRE_1_PAGE_2.get(),
					TraditionalWitchGrimoire1Page2Screen::new);
			MenuScreens.m_96206_((MenuType<SpiritGrimoire1page1Menu>) TvduModMenus.SPIRIT_GRIMOIRE_1PAGE_1.get(),
					SpiritGrimoire1page1Screen::new);
			MenuScreens.m_96206_((MenuType<WitchBookshelfStorageMenu>) TvduModMenus.WITCH_BOOKSHELF_STORAGE.get(),
					WitchBookshelfStorageScreen::new);
			MenuScreens.m_96206_((MenuType<MyGrimoiresPageMenu>) TvduModMenus.MY_GRIMOIRES_PAGE.get(),
					MyGrimoiresPageScreen::new);
			MenuScreens.m_96206_((MenuType<MyGrimoiresDarkMenu>) TvduModMenus.MY_GRIMOIRES_DARK.get(),
					MyGrimoiresDarkScreen::new);
			MenuScreens.m_96206_((MenuType<MyGrimoiresTraditionalMenu>) TvduModMenus.MY_GRIMOIRES_TRADITIONAL.get(),
					MyGrimoiresTraditionalScreen::new);
			MenuScreens.m_96206_((MenuType<MyGrimoiresAncestralMenu>) TvduModMenus.MY_GRIMOIRES_ANCESTRAL.get(),
					MyGrimoiresAncestralScreen::new);
			MenuScreens.m_96206_((MenuType<MyGrimoiresSpiritMenu>) TvduModMenus.MY_GRIMOIRES_SPIRIT.get(),
					MyGrimoiresSpiritScreen::new);
			MenuScreens.m_96206_((MenuType<OriginalCoffinGUIMenu>) TvduModMenus.ORIGINAL_COFFIN_GUI.get(),
					OriginalCoffinGUIScreen::new);
			MenuScreens.m_96206_((MenuType<AncestralTombGUIMenu>) TvduModMenus.ANCESTRAL_TOMB_GUI.get(),
					AncestralTombGUIScreen::new);
			MenuScreens.m_96206_((MenuType<CustomizationScreenMenu>) TvduModMenus.CUSTOMIZATION_SCREEN.get(),
					CustomizationScreenScreen::new);
			MenuScreens.m_96206_((MenuType<DishonouredGraveStorageMenu>) TvduModMenus.DISHONOURED_GRAVE_STORAGE.get(),
					DishonouredGraveStorageScreen::new);
			MenuScreens.m_96206_((MenuType<CovenMenuMenu>) TvduModMenus.COVEN_MENU.get(), CovenMenuScreen::new);
			MenuScreens.m_96206_(
					(MenuType<PersonGrimoireGUISetSpellsOnTheFlyMenu>) TvduModMenus.PERSON_GRIMOIRE_GUI_SET_SPELLS_ON_THE_FLY
							.get(),
					PersonGrimoireGUISetSpellsOnTheFlyScreen::new);
			// The on-the-fly and plain spell-setting menus each get their own entry because each
			// distinct menu type needs its own pair. Pointing both at one screen class would
			// require both casts to name the same menu class.
			MenuScreens.m_96206_((MenuType<PersonGrimoireGUISetSpellsMenu>) TvduModMenus.PERSON_GRIMOIRE_GUI_SET_SPELLS.get(),
					PersonGrimoireGUISetSpellsScreen::new);
			MenuScreens.m_96206_((MenuType<Openancestralgrimoire1Menu>) TvduModMenus.OPENANCESTRALGRIMOIRE_1.get(),
					Openancestralgrimoire1Screen::new);
			MenuScreens.m_96206_((MenuType<Openancestralgrimoire2Menu>) TvduModMenus.OPENANCESTRALGRIMOIRE_2.get(),
					Openancestralgrimoire2Screen::new);
			MenuScreens.m_96206_((MenuType<Openancestralgrimoire3Menu>) TvduModMenus.OPENANCESTRALGRIMOIRE_3.get(),
					Openancestralgrimoire3Screen::new);
			MenuScreens.m_96206_(
					(MenuType<TraditionalWitchGrimoire2Page1Menu>) TvduModMenus.TRADITIONAL_WITCH_GRIMOIRE_2_PAGE_1.get(),
					TraditionalWitchGrimoire2Page1Screen::new);
			MenuScreens.m_96206_(
					(MenuType<TraditionalWitchGrimoire2Page2Menu>) TvduModMenus.TRADITIONAL_WITCH_GRIMOIRE_2_PAGE_2.get(),
					TraditionalWitchGrimoire2Page2Screen::new);
			MenuScreens.m_96206_(
					(MenuType<TraditionalWitchGrimoire2Page3Menu>) TvduModMenus.TRADITIONAL_WITCH_GRIMOIRE_2_PAGE_3.get(),
					TraditionalWitchGrimoire2Page3Screen::new);
			// The cast class, the TvduModMenus field and the screen constructor all have to name
			// the same menu. Renaming one of the three without the others either stops compiling
			// or produces the mismatch described on the first entry.
			MenuScreens.m_96206_((MenuType<DUPESHEETMenu>) TvduModMenus.DUPESHEET.get(), DUPESHEETScreen::new);
			MenuScreens.m_96206_((MenuType<PlayerInfoSheetSpeciesMenu>) TvduModMenus.PLAYER_INFO_SHEET_SPECIES.get(),
					PlayerInfoSheetSpeciesScreen::new);
			// Entries are registered identically whatever the menu is for. A menu type listed here
			// must be a field TvduModMenus actually exposes, otherwise the reference fails to
			// compile.
			MenuScreens.m_96206_((MenuType<GuiTestMenu>) TvduModMenus.GUI_TEST.get(), GuiTestScreen::new);
			MenuScreens.m_96206_((MenuType<TreasureChestInvMenu>) TvduModMenus.TREASURE_CHEST_INV.get(),
					TreasureChestInvScreen::new);
			MenuScreens.m_96206_((MenuType<SigilTableGUIMenu>) TvduModMenus.SIGIL_TABLE_GUI.get(), SigilTableGUIScreen::new);
			MenuScreens.m_96206_((MenuType<AstralGUIMenu>) TvduModMenus.ASTRAL_GUI.get(), AstralGUIScreen::new);
			MenuScreens.m_96206_(
					(MenuType<ImmortalityLinkingDarkMagicGUIMenu>) TvduModMenus.IMMORTALITY_LINKING_DARK_MAGIC_GUI.get(),
					ImmortalityLinkingDarkMagicGUIScreen::new);
			MenuScreens.m_96206_((MenuType<PotionMakingGUIMenu>) TvduModMenus.POTION_MAKING_GUI.get(), PotionMakingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<LocketGUIMenu>) TvduModMenus.LOCKET_GUI.get(), LocketGUIScreen::new);
			MenuScreens.m_96206_((MenuType<HerbPouchGUIMenu>) TvduModMenus.HERB_POUCH_GUI.get(), HerbPouchGUIScreen::new);
			MenuScreens.m_96206_((MenuType<AccessorySlotsMenu>) TvduModMenus.ACCESSORY_SLOTS.get(), AccessorySlotsScreen::new);
			// This is the last pair in the batch. A menu type added to TvduModMenus needs its own
			// line inside this lambda, or this class supplies no screen constructor for it on the
			// client.
			MenuScreens.m_96206_((MenuType<HollowTreeInventoryMenu>) TvduModMenus.HOLLOW_TREE_INVENTORY.get(),
					HollowTreeInventoryScreen::new);
		});
	}

	/**
	 * Nested contract for objects that accept state updates for a named element. Nothing in
	 * clientLoad uses it. It is placed in this class as a shared type that other code can
	 * implement or call.
	 */
	public interface ScreenAccessor {
		/**
		 * elementState is declared as Object, so any type check or cast falls to the implementer.
		 * The implementer can only learn what to expect from elementType and name. Callers must
		 * therefore keep those three arguments consistent with each other.
		 */
		public void updateMenuState(int elementType, String name, Object elementState);
	}
}
