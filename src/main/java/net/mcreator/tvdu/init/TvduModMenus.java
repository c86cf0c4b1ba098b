/*
 * Registers the mod's menu types under the "tvdu" namespace and defines a shared interface that
 * menus use to hold and synchronize named UI element state. Each registry entry pairs a path with
 * a supplier that builds a MenuType from the menu's constructor through IForgeMenuType.create, so
 * no MenuType exists until REGISTRY has been attached to an event bus and its registration event
 * fires. MenuAccessor keeps a string-keyed state map: sendMenuStateUpdate writes an entry locally
 * and then sends a MenuStateUpdateMessage to the other side, while getMenuState reads the entry
 * back with a fallback default. Both methods build keys the same way, so a value written by one is
 * found by the other.
 */
package net.mcreator.tvdu.init;

import java.util.Map;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.MenuStateUpdateMessage;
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
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModMenus {
	/**
	 * Deferred register for menu types; each register call below only stores a supplier, and the
	 * resulting RegistryObject cannot be resolved with get() until registration has run. Each path
	 * string is joined with the namespace, so "select_bloodline_gui" becomes
	 * "tvdu:select_bloodline_gui". Paths must be unique within this register, because
	 * DeferredRegister rejects a duplicate name with an exception.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "tvdu");
	/**
	 * IForgeMenuType.create takes a factory of window id, player inventory and packet buffer, so
	 * the client can rebuild the menu from extra data the server writes when the menu opens. Each
	 * constructor referenced in this list must accept those three arguments.
	 */
	public static final RegistryObject<MenuType<SelectBloodlineGUIMenu>> SELECT_BLOODLINE_GUI = REGISTRY.register("select_bloodline_gui", () -> IForgeMenuType.create(SelectBloodlineGUIMenu::new));
	public static final RegistryObject<MenuType<SelectSpeciesGUIMenu>> SELECT_SPECIES_GUI = REGISTRY.register("select_species_gui", () -> IForgeMenuType.create(SelectSpeciesGUIMenu::new));
	public static final RegistryObject<MenuType<SelectRandomOrSpecificMenu>> SELECT_RANDOM_OR_SPECIFIC = REGISTRY.register("select_random_or_specific", () -> IForgeMenuType.create(SelectRandomOrSpecificMenu::new));
	public static final RegistryObject<MenuType<SkinChangerMenu>> SKIN_CHANGER = REGISTRY.register("skin_changer", () -> IForgeMenuType.create(SkinChangerMenu::new));
	public static final RegistryObject<MenuType<PlayerInfoSheetMenu>> PLAYER_INFO_SHEET = REGISTRY.register("player_info_sheet", () -> IForgeMenuType.create(PlayerInfoSheetMenu::new));
	public static final RegistryObject<MenuType<DarkWitchGrimoire1Page1Menu>> DARK_WITCH_GRIMOIRE_1_PAGE_1 = REGISTRY.register("dark_witch_grimoire_1_page_1", () -> IForgeMenuType.create(DarkWitchGrimoire1Page1Menu::new));
	public static final RegistryObject<MenuType<TraditionalWitchGrimoire1Page1Menu>> TRADITIONAL_WITCH_GRIMOIRE_1_PAGE_1 = REGISTRY.register("traditional_witch_grimoire_1_page_1", () -> IForgeMenuType.create(TraditionalWitchGrimoire1Page1Menu::new));
	public static final RegistryObject<MenuType<TraditionalWitchGrimoire1Page2Menu>> TRADITIONAL_WITCH_GRIMOIRE_1_PAGE_2 = REGISTRY.register("traditional_witch_grimoire_1_page_2", () -> IForgeMenuType.create(TraditionalWitchGrimoire1Page2Menu::new));
	public static final RegistryObject<MenuType<SpiritGrimoire1page1Menu>> SPIRIT_GRIMOIRE_1PAGE_1 = REGISTRY.register("spirit_grimoire_1page_1", () -> IForgeMenuType.create(SpiritGrimoire1page1Menu::new));
	public static final RegistryObject<MenuType<WitchBookshelfStorageMenu>> WITCH_BOOKSHELF_STORAGE = REGISTRY.register("witch_bookshelf_storage", () -> IForgeMenuType.create(WitchBookshelfStorageMenu::new));
	public static final RegistryObject<MenuType<MyGrimoiresPageMenu>> MY_GRIMOIRES_PAGE = REGISTRY.register("my_grimoires_page", () -> IForgeMenuType.create(MyGrimoiresPageMenu::new));
	public static final RegistryObject<MenuType<MyGrimoiresDarkMenu>> MY_GRIMOIRES_DARK = REGISTRY.register("my_grimoires_dark", () -> IForgeMenuType.create(MyGrimoiresDarkMenu::new));
	public static final RegistryObject<MenuType<MyGrimoiresTraditionalMenu>> MY_GRIMOIRES_TRADITIONAL = REGISTRY.register("my_grimoires_traditional", () -> IForgeMenuType.create(MyGrimoiresTraditionalMenu::new));
	public static final RegistryObject<MenuType<MyGrimoiresAncestralMenu>> MY_GRIMOIRES_ANCESTRAL = REGISTRY.register("my_grimoires_ancestral", () -> IForgeMenuType.create(MyGrimoiresAncestralMenu::new));
	public static final RegistryObject<MenuType<MyGrimoiresSpiritMenu>> MY_GRIMOIRES_SPIRIT = REGISTRY.register("my_grimoires_spirit", () -> IForgeMenuType.create(MyGrimoiresSpiritMenu::new));
	public static final RegistryObject<MenuType<OriginalCoffinGUIMenu>> ORIGINAL_COFFIN_GUI = REGISTRY.register("original_coffin_gui", () -> IForgeMenuType.create(OriginalCoffinGUIMenu::new));
	public static final RegistryObject<MenuType<AncestralTombGUIMenu>> ANCESTRAL_TOMB_GUI = REGISTRY.register("ancestral_tomb_gui", () -> IForgeMenuType.create(AncestralTombGUIMenu::new));
	public static final RegistryObject<MenuType<CustomizationScreenMenu>> CUSTOMIZATION_SCREEN = REGISTRY.register("customization_screen", () -> IForgeMenuType.create(CustomizationScreenMenu::new));
	public static final RegistryObject<MenuType<DishonouredGraveStorageMenu>> DISHONOURED_GRAVE_STORAGE = REGISTRY.register("dishonoured_grave_storage", () -> IForgeMenuType.create(DishonouredGraveStorageMenu::new));
	public static final RegistryObject<MenuType<CovenMenuMenu>> COVEN_MENU = REGISTRY.register("coven_menu", () -> IForgeMenuType.create(CovenMenuMenu::new));
	/**
	 * The supplier is on the next line only for wrapping; it is registered exactly like the
	 * single-line entries.
	 */
	public static final RegistryObject<MenuType<PersonGrimoireGUISetSpellsOnTheFlyMenu>> PERSON_GRIMOIRE_GUI_SET_SPELLS_ON_THE_FLY = REGISTRY.register("person_grimoire_gui_set_spells_on_the_fly",
			() -> IForgeMenuType.create(PersonGrimoireGUISetSpellsOnTheFlyMenu::new));
	public static final RegistryObject<MenuType<PersonGrimoireGUISetSpellsMenu>> PERSON_GRIMOIRE_GUI_SET_SPELLS = REGISTRY.register("person_grimoire_gui_set_spells", () -> IForgeMenuType.create(PersonGrimoireGUISetSpellsMenu::new));
	public static final RegistryObject<MenuType<Openancestralgrimoire1Menu>> OPENANCESTRALGRIMOIRE_1 = REGISTRY.register("openancestralgrimoire_1", () -> IForgeMenuType.create(Openancestralgrimoire1Menu::new));
	public static final RegistryObject<MenuType<Openancestralgrimoire2Menu>> OPENANCESTRALGRIMOIRE_2 = REGISTRY.register("openancestralgrimoire_2", () -> IForgeMenuType.create(Openancestralgrimoire2Menu::new));
	public static final RegistryObject<MenuType<Openancestralgrimoire3Menu>> OPENANCESTRALGRIMOIRE_3 = REGISTRY.register("openancestralgrimoire_3", () -> IForgeMenuType.create(Openancestralgrimoire3Menu::new));
	public static final RegistryObject<MenuType<TraditionalWitchGrimoire2Page1Menu>> TRADITIONAL_WITCH_GRIMOIRE_2_PAGE_1 = REGISTRY.register("traditional_witch_grimoire_2_page_1",
			() -> IForgeMenuType.create(TraditionalWitchGrimoire2Page1Menu::new));
	public static final RegistryObject<MenuType<TraditionalWitchGrimoire2Page2Menu>> TRADITIONAL_WITCH_GRIMOIRE_2_PAGE_2 = REGISTRY.register("traditional_witch_grimoire_2_page_2",
			() -> IForgeMenuType.create(TraditionalWitchGrimoire2Page2Menu::new));
	public static final RegistryObject<MenuType<TraditionalWitchGrimoire2Page3Menu>> TRADITIONAL_WITCH_GRIMOIRE_2_PAGE_3 = REGISTRY.register("traditional_witch_grimoire_2_page_3",
			() -> IForgeMenuType.create(TraditionalWitchGrimoire2Page3Menu::new));
	public static final RegistryObject<MenuType<DUPESHEETMenu>> DUPESHEET = REGISTRY.register("dupesheet", () -> IForgeMenuType.create(DUPESHEETMenu::new));
	public static final RegistryObject<MenuType<PlayerInfoSheetSpeciesMenu>> PLAYER_INFO_SHEET_SPECIES = REGISTRY.register("player_info_sheet_species", () -> IForgeMenuType.create(PlayerInfoSheetSpeciesMenu::new));
	public static final RegistryObject<MenuType<GuiTestMenu>> GUI_TEST = REGISTRY.register("gui_test", () -> IForgeMenuType.create(GuiTestMenu::new));
	public static final RegistryObject<MenuType<TreasureChestInvMenu>> TREASURE_CHEST_INV = REGISTRY.register("treasure_chest_inv", () -> IForgeMenuType.create(TreasureChestInvMenu::new));
	public static final RegistryObject<MenuType<SigilTableGUIMenu>> SIGIL_TABLE_GUI = REGISTRY.register("sigil_table_gui", () -> IForgeMenuType.create(SigilTableGUIMenu::new));
	public static final RegistryObject<MenuType<AstralGUIMenu>> ASTRAL_GUI = REGISTRY.register("astral_gui", () -> IForgeMenuType.create(AstralGUIMenu::new));
	public static final RegistryObject<MenuType<ImmortalityLinkingDarkMagicGUIMenu>> IMMORTALITY_LINKING_DARK_MAGIC_GUI = REGISTRY.register("immortality_linking_dark_magic_gui", () -> IForgeMenuType.create(ImmortalityLinkingDarkMagicGUIMenu::new));
	public static final RegistryObject<MenuType<PotionMakingGUIMenu>> POTION_MAKING_GUI = REGISTRY.register("potion_making_gui", () -> IForgeMenuType.create(PotionMakingGUIMenu::new));
	public static final RegistryObject<MenuType<LocketGUIMenu>> LOCKET_GUI = REGISTRY.register("locket_gui", () -> IForgeMenuType.create(LocketGUIMenu::new));
	public static final RegistryObject<MenuType<HerbPouchGUIMenu>> HERB_POUCH_GUI = REGISTRY.register("herb_pouch_gui", () -> IForgeMenuType.create(HerbPouchGUIMenu::new));
	public static final RegistryObject<MenuType<AccessorySlotsMenu>> ACCESSORY_SLOTS = REGISTRY.register("accessory_slots", () -> IForgeMenuType.create(AccessorySlotsMenu::new));
	public static final RegistryObject<MenuType<HollowTreeInventoryMenu>> HOLLOW_TREE_INVENTORY = REGISTRY.register("hollow_tree_inventory", () -> IForgeMenuType.create(HollowTreeInventoryMenu::new));

	/**
	 * Contract for menus that track UI element state in a map keyed as elementType + ":" + name.
	 * For example, element type 2 with name "amount" is stored under "2:amount". Because the type
	 * number is part of the key, two elements with the same name but different types never
	 * overwrite each other.
	 */
	public interface MenuAccessor {
		Map<String, Object> getMenuState();

		Map<Integer, Slot> getSlots();

		/**
		 * Writes the state locally first, then forwards it based on the entity. For a
		 * ServerPlayer, it sends the message only to that player. Otherwise, if the entity's
		 * m_9236_().f_46443_ flag is true, it may refresh the open screen and then always sends
		 * the message to the server. If neither case matches, only the local map changes.
		 * needClientUpdate is read only in the second case. A null entity fails at the m_9236_()
		 * call after the map has already been written.
		 */
		default void sendMenuStateUpdate(Player entity, int elementType, String name, Object elementState, boolean needClientUpdate) {
			// This put replaces any earlier value under the same key, so the latest call wins even
			// before the message reaches the other side.
			getMenuState().put(elementType + ":" + name, elementState);
			if (entity instanceof ServerPlayer serverPlayer) {
				// The distributor's supplier selects the single player who owns this menu, so
				// other players never receive this element state.
				TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new MenuStateUpdateMessage(elementType, name, elementState));
			} else if (entity.m_9236_().f_46443_) {
				// The screen is checked at the moment of the call. If no ScreenAccessor is open,
				// or needClientUpdate is false, the visible screen is left as it is, but the
				// server is still notified on the next line.
				if (Minecraft.m_91087_().f_91080_ instanceof TvduModScreens.ScreenAccessor accessor && needClientUpdate)
					accessor.updateMenuState(elementType, name, elementState);
				// This message is sent whether or not the screen was refreshed, which keeps the
				// server's copy of the map in step with client-side changes.
				TvduMod.PACKET_HANDLER.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState));
			}
		}

		/**
		 * Reads back state stored under the same "type:name" key. With "1:count" mapped to 5,
		 * getMenuState(1, "count", 0) returns 5, and getMenuState(1, "size", 0) returns 0 because
		 * that key is absent. A present key returns its stored value instead of the default.
		 */
		@SuppressWarnings("unchecked")
		default <T> T getMenuState(int elementType, String name, T defaultValue) {
			try {
				return (T) getMenuState().getOrDefault(elementType + ":" + name, defaultValue);
			} catch (ClassCastException e) {
				// A ClassCastException raised inside this method is turned into the caller's
				// default instead of being passed on.
				return defaultValue;
			}
		}
	}
}
