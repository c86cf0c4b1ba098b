/*
 * Sets up seven creative-mode tabs for the mod and adds some of its items and blocks to four
 * vanilla tabs. The seven tabs are entries of one DeferredRegister under the "tvdu" namespace.
 * Each tab is built by a supplier that sets a translated title, an icon and a fixed list of
 * entries. Because the suppliers run only when the tab is created, the item and block lookups
 * inside them run later than class loading, once those objects exist. Every tab after the first
 * names the one before it in withTabsBefore, which fixes their order in the tab bar. Separately,
 * the static event handler runs as each tab is filled and appends entries only when the tab's key
 * matches one of four vanilla keys.
 */
package net.mcreator.tvdu.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TvduModTabs {
	/**
	 * Holds the tab entries until it is attached to the mod event bus, and none of the
	 * RegistryObjects below resolve to a tab before then. Each id joins the "tvdu" namespace with
	 * the name given to register, so "tvdu_debug" becomes tvdu:tvdu_debug.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "tvdu");
	/**
	 * First tab in the chain. It has no withTabsBefore call, and the vampires tab names its id.
	 * Its title key item_group.tvdu.tvdu_debug follows the item_group.<namespace>.<name> pattern
	 * that every tab here uses, so renaming a tab means renaming its translation key as well. The
	 * icon supplier makes a new stack from an item that is also listed in this tab.
	 */
	public static final RegistryObject<CreativeModeTab> TVDU_DEBUG = REGISTRY.register("tvdu_debug",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.tvdu_debug")).m_257737_(() -> new ItemStack(TvduModItems.DEBUG_ANCESTRAL.get())).m_257501_((parameters, tabData) -> {
				// The lambda ignores its first argument, so the entries are the same whatever
				// parameters the tab is shown with. The order of these calls is the order in which
				// the items appear in the tab.
				tabData.m_246326_(TvduModItems.DEBUG_PSYCHIC.get());
				tabData.m_246326_(TvduModItems.DEBUG_WITCH.get());
				tabData.m_246326_(TvduModItems.DEBUG_EXPRESSION.get());
				tabData.m_246326_(TvduModItems.DEBUG_SIPHONER.get());
				tabData.m_246326_(TvduModItems.DEBUG_MAGIC_SHIELD.get());
				tabData.m_246326_(TvduModItems.DEBUG_ANCESTRAL.get());
				tabData.m_246326_(TvduModItems.DEBUG_FILL_MAGIC.get());
				tabData.m_246326_(TvduModItems.DEBUG_WEREWOLF.get());
				tabData.m_246326_(TvduModItems.VAMPIRE_SIGHTTRIGGERTEST.get());
				tabData.m_246326_(TvduModItems.REROLL_ITEM.get());
				tabData.m_246326_(TvduModItems.MAGIC_UNLOCKER.get());
				tabData.m_246326_(TvduModItems.GHFJJ.get());
				tabData.m_246326_(TvduModItems.COMPRESSED_MAGIC.get());
				// Blocks are added through the item that their m_5456_ call returns, not as
				// blocks, and the same holds for every block entry in this file.
				tabData.m_246326_(TvduModBlocks.CHIP_PLUSHIE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.CONNOR_PLUSHIE.get().m_5456_());
				tabData.m_246326_(TvduModItems.OTHER_SIDE_IN_A_BUBBLE.get());
				tabData.m_246326_(TvduModItems.MASTER_DARK_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_TRAD_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_ANCESTRAL_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_SPIRIT_GRIMOIRE.get());
				// This block is also listed in the dark-object tab. An item can belong to several
				// tabs, and each list names it again.
				tabData.m_246326_(TvduModBlocks.OUROBORUS.get().m_5456_());
				tabData.m_246326_(TvduModItems.VISION_GIVER.get());
				tabData.m_246326_(TvduModItems.CADE_SOUL.get());
				tabData.m_246326_(TvduModItems.CLEAN_RULER_OF_HELL.get());
				tabData.m_246326_(TvduModItems.TWIN_SOUL.get());
				tabData.m_246326_(TvduModBlocks.PHANTOM_LIGHT.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.MOB_DESPAWNER.get().m_5456_());
			}).withSearchBar().m_257652_());
	/**
	 * Second in the bar, because withTabsBefore(TVDU_DEBUG.getId()) places it after
	 * tvdu:tvdu_debug. The call only needs the id given to register, not a built tab, so it can
	 * run inside this supplier. The icon, the player heart, is also one of this tab's entries.
	 */
	public static final RegistryObject<CreativeModeTab> VAMPIRES_TAB = REGISTRY.register("vampires_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.vampires_tab")).m_257737_(() -> new ItemStack(TvduModItems.PLAYER_HEART.get())).m_257501_((parameters, tabData) -> {
				// Several entries here, such as the player heart, silver dagger and beast venom,
				// are listed again in the dark-object and witch tabs. Within each tab in this
				// file, every entry appears only once.
				tabData.m_246326_(TvduModItems.BLOODCLOTT.get());
				tabData.m_246326_(TvduModItems.VAMPIRE_BLOOD_IN_BOWL.get());
				tabData.m_246326_(TvduModItems.ORIGINAL_SERUM.get());
				tabData.m_246326_(TvduModItems.BOTTLE_OF_BLOOD.get());
				tabData.m_246326_(TvduModItems.BOWL_OF_BLOOD.get());
				tabData.m_246326_(TvduModItems.WHITE_OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.RED_OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.WOODEN_STAKE.get());
				tabData.m_246326_(TvduModItems.BEAST_ORIGINAL_SERUM.get());
				tabData.m_246326_(TvduModItems.ELIJAH_DIARY.get());
				tabData.m_246326_(TvduModItems.STEFAN_DIARY.get());
				tabData.m_246326_(TvduModBlocks.ORIGINAL_COFFIN.get().m_5456_());
				tabData.m_246326_(TvduModItems.PLAYER_HEART.get());
				tabData.m_246326_(TvduModItems.HUNTER_SERUM.get());
				tabData.m_246326_(TvduModItems.HYBRID_BLOOD_IN_BOWL.get());
				tabData.m_246326_(TvduModItems.ANIMAL_HEART.get());
				tabData.m_246326_(TvduModItems.SILVER_DAGGER.get());
				tabData.m_246326_(TvduModItems.BEAST_VENOM.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_WHITE_OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_RED_OAK_STAKE.get());
				// From here the stakes come in pairs, the plain stake and then its IMMORTAL_ form,
				// one pair per wood type. The white and red oak stakes break this pattern: their
				// plain forms appear earlier in the list than their immortal forms.
				tabData.m_246326_(TvduModItems.OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.SPRUCE_STAKE.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_SPRUCE_STAKE.get());
				tabData.m_246326_(TvduModItems.BIRCH_STAKE.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_BIRCH_STAKE.get());
				tabData.m_246326_(TvduModItems.DARK_OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_DARK_OAK_STAKE.get());
				tabData.m_246326_(TvduModItems.ACACIA_STAKE.get());
				tabData.m_246326_(TvduModItems.IMMORTAL_ACACIA_STAKE.get());
			}).withSearchBar().withTabsBefore(TVDU_DEBUG.getId()).m_257652_());
	/**
	 * Third in the bar, after tvdu:vampires_tab. Its mugwort icon is one of the entries below.
	 */
	public static final RegistryObject<CreativeModeTab> HERBS = REGISTRY.register("herbs",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.herbs")).m_257737_(() -> new ItemStack(TvduModItems.MUGWORT.get())).m_257501_((parameters, tabData) -> {
				// Mixes block items (sage, lavender, vervain, wolfsbane and others) with plain
				// items (camphor, mugwort, mandrake). Most of the same herb blocks are also
				// appended to a vanilla tab by the handler, so they show up in both places.
				tabData.m_246326_(TvduModBlocks.SAGE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.LAVENDER.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.VERVAIN.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.WOLFSBANE.get().m_5456_());
				tabData.m_246326_(TvduModItems.CAMPHOR.get());
				tabData.m_246326_(TvduModItems.MUGWORT.get());
				tabData.m_246326_(TvduModItems.MANDRAKE.get());
				tabData.m_246326_(TvduModBlocks.HIBISCUS.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.MINT.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.ROSEMARY.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.CHAMOMILE.get().m_5456_());
				tabData.m_246326_(TvduModItems.HERB_POUCH.get());
			}).withSearchBar().withTabsBefore(VAMPIRES_TAB.getId()).m_257652_());
	/**
	 * Fourth in the bar, after tvdu:herbs. The demon-finger icon is one of its entries.
	 */
	public static final RegistryObject<CreativeModeTab> DARK_OBJECT = REGISTRY.register("dark_object",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.dark_object")).m_257737_(() -> new ItemStack(TvduModItems.DEMON_FINGER.get())).m_257501_((parameters, tabData) -> {
				// Many of these entries are also listed in the witch tab, each in its own list.
				// Removing an item from one tab leaves it in the other.
				tabData.m_246326_(TvduModBlocks.TOTEM_OF_UNMAGIC.get().m_5456_());
				tabData.m_246326_(TvduModItems.KNIFE.get());
				tabData.m_246326_(TvduModItems.DAYLIGHT_RING.get());
				tabData.m_246326_(TvduModItems.HOLLOW_RIB.get());
				tabData.m_246326_(TvduModItems.ASHES.get());
				tabData.m_246326_(TvduModItems.WHITE_OAK_ASH.get());
				tabData.m_246326_(TvduModItems.RED_OAK_ASH.get());
				tabData.m_246326_(TvduModItems.DEMON_FINGER.get());
				tabData.m_246326_(TvduModItems.LOOKING_GLASS.get());
				tabData.m_246326_(TvduModItems.MOONSTONE.get());
				tabData.m_246326_(TvduModItems.PRYING_EYE.get());
				tabData.m_246326_(TvduModItems.MAGIC_COMPOST.get());
				tabData.m_246326_(TvduModItems.MOSS_OF_WATER_BREATHING.get());
				tabData.m_246326_(TvduModBlocks.ETERNAL_FLAME.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.HUMANOID_MUD_GOLEM.get().m_5456_());
				// The player heart is listed in three tabs: vampires, dark objects and witches.
				tabData.m_246326_(TvduModItems.PLAYER_HEART.get());
				tabData.m_246326_(TvduModItems.IMMORTALITY_SERUM.get());
				tabData.m_246326_(TvduModItems.ANIMAL_HEART.get());
				tabData.m_246326_(TvduModItems.TESSA_BLOOD_TABLET.get());
				tabData.m_246326_(TvduModItems.CHALICE.get());
				tabData.m_246326_(TvduModItems.SANGUINUM_KNOT.get());
				tabData.m_246326_(TvduModItems.SALT.get());
				tabData.m_246326_(TvduModItems.TUNING_FORK.get());
				tabData.m_246326_(TvduModItems.WOLF_ANTI_VENOM.get());
				tabData.m_246326_(TvduModItems.BEAST_ANTI_VENOM.get());
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_WELL.get().m_5456_());
				tabData.m_246326_(TvduModItems.HELL_CONTRACT.get());
				tabData.m_246326_(TvduModItems.DAYLIGHT_NECKLACE.get());
				tabData.m_246326_(TvduModBlocks.CRYSTAL_CLUSTER.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.TABLE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.LOCATOR_TABLE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.SALT_SIGIL_TABLE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.INFUSED_SKULL.get().m_5456_());
				tabData.m_246326_(TvduModItems.CONNORS_SPOON.get());
				tabData.m_246326_(TvduModItems.SILVER_DAGGER.get());
				tabData.m_246326_(TvduModItems.BEAST_VENOM.get());
				tabData.m_246326_(TvduModBlocks.CONNOR_PLUSHIE.get().m_5456_());
				tabData.m_246326_(TvduModItems.SELF_REVIVAL_CONTRACT.get());
				tabData.m_246326_(TvduModItems.SAGUINUM_HAZE.get());
				tabData.m_246326_(TvduModItems.HOLLOW_RED.get());
				tabData.m_246326_(TvduModItems.GEAR.get());
				tabData.m_246326_(TvduModItems.PEARL.get());
				tabData.m_246326_(TvduModItems.GOLD_LINK.get());
				tabData.m_246326_(TvduModItems.ANFANGS.get());
				tabData.m_246326_(TvduModItems.DEATH_PILLS.get());
				tabData.m_246326_(TvduModItems.SIREN_HEART.get());
				tabData.m_246326_(TvduModItems.ENCHANTED_WATER_BUCKET.get());
				tabData.m_246326_(TvduModItems.POTENT_TONIC.get());
				tabData.m_246326_(TvduModBlocks.HOLLOW_TREE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.TREASURE_CHEST.get().m_5456_());
				// Also in the debug tab.
				tabData.m_246326_(TvduModBlocks.OUROBORUS.get().m_5456_());
				tabData.m_246326_(TvduModItems.CADE_SOUL.get());
				tabData.m_246326_(TvduModItems.HELLIC_BONE_DAGGER.get());
				tabData.m_246326_(TvduModBlocks.HANGING_RACK.get().m_5456_());
				tabData.m_246326_(TvduModItems.IRON_LOCKET.get());
				tabData.m_246326_(TvduModItems.KOL_GRIMOIRE_PAGE.get());
				tabData.m_246326_(TvduModItems.DAVINA_GRIMOIRE_PAGE.get());
				// The tab's last two entries are body parts that are not listed in any other tab
				// here.
				tabData.m_246326_(TvduModItems.INADU_FINGER.get());
				tabData.m_246326_(TvduModItems.INADU_FEMUR.get());
			}).withSearchBar().withTabsBefore(HERBS.getId()).m_257652_());
	/**
	 * Fifth in the bar, after tvdu:dark_object. Its icon stack is built from the eternal-flame
	 * block directly, while its entry below is added through the block's item.
	 */
	public static final RegistryObject<CreativeModeTab> WITCH_TAB = REGISTRY.register("witch_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.witch_tab")).m_257737_(() -> new ItemStack(TvduModBlocks.ETERNAL_FLAME.get())).m_257501_((parameters, tabData) -> {
				// The longest of the seven lists, with sixty-nine entries. Circles, bowls, tombs
				// and other blocks are mixed in among the items, in call order.
				tabData.m_246326_(TvduModBlocks.SALT_CIRCLE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.BLOOD_CIRCLE.get().m_5456_());
				tabData.m_246326_(TvduModItems.GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.DARK_GRIMOIRE_1.get());
				tabData.m_246326_(TvduModItems.DARK_GRIMOIRE_2.get());
				tabData.m_246326_(TvduModItems.DARK_WITCH_GRIMOIRE_1.get());
				tabData.m_246326_(TvduModItems.TRADITIONAL_WITCH_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.SPIRIT_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.SPIRIT_WITCH_GRIMOIRE.get());
				tabData.m_246326_(TvduModBlocks.BOWL.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get().m_5456_());
				tabData.m_246326_(TvduModItems.KNIFE.get());
				tabData.m_246326_(TvduModBlocks.WITCH_BOOKSHELF.get().m_5456_());
				tabData.m_246326_(TvduModItems.DOPPELGANGER_BLOOD.get());
				tabData.m_246326_(TvduModItems.ANCESTRAL_GRIMOIRE.get());
				tabData.m_246326_(TvduModBlocks.DIRT_GRAVE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.SILAS_TOMB.get().m_5456_());
				// The base ancestral tomb comes first, then its numbered variants 1 to 4 in
				// ascending order.
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_TOMB.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_TOMB_1.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_TOMB_2.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_TOMB_3.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_TOMB_4.get().m_5456_());
				tabData.m_246326_(TvduModItems.IMMORTALITY_CURE.get());
				tabData.m_246326_(TvduModItems.BENNETT_BLOOD.get());
				tabData.m_246326_(TvduModItems.MIKAELSON_BLOOD.get());
				tabData.m_246326_(TvduModBlocks.ETERNAL_FLAME.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.HUMANOID_MUD_GOLEM.get().m_5456_());
				tabData.m_246326_(TvduModItems.PLAYER_HEART.get());
				tabData.m_246326_(TvduModItems.INSPIRATION_CORE.get());
				tabData.m_246326_(TvduModItems.COVEN_LETTER.get());
				tabData.m_246326_(TvduModItems.HUNTER_SERUM.get());
				tabData.m_246326_(TvduModItems.IMMORTALITY_SERUM.get());
				tabData.m_246326_(TvduModItems.BEAST_ORIGINAL_CREATION_SPELL_PAGE.get());
				tabData.m_246326_(TvduModItems.ORIGINAL_CREATION_SPELL_PAGE.get());
				tabData.m_246326_(TvduModItems.ANIMAL_HEART.get());
				tabData.m_246326_(TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.PERSONAL_GRIMOIRE.get());
				tabData.m_246326_(TvduModBlocks.CONCECRATED_SOIL.get().m_5456_());
				tabData.m_246326_(TvduModItems.HARVEST_KNIFE.get());
				tabData.m_246326_(TvduModItems.TESSA_BLOOD_TABLET.get());
				tabData.m_246326_(TvduModItems.ADVANCED_TRADITIONAL_WITCH_GRIMOIRE.get());
				tabData.m_246326_(TvduModBlocks.PENTAGRAM.get().m_5456_());
				tabData.m_246326_(TvduModItems.WOLF_ANTI_VENOM.get());
				tabData.m_246326_(TvduModItems.BEAST_ANTI_VENOM.get());
				tabData.m_246326_(TvduModBlocks.ANCESTRAL_WELL.get().m_5456_());
				tabData.m_246326_(TvduModItems.TWIN_BLOOD.get());
				tabData.m_246326_(TvduModItems.SILVER_DAGGER.get());
				// These spawn eggs, like the monster-hunter egg further down, are also appended to
				// a vanilla tab by the handler. They appear both here and there.
				tabData.m_246326_(TvduModItems.BONNIE_BENNETT_SPAWN_EGG.get());
				tabData.m_246326_(TvduModItems.JOSIE_SALTZMAN_SPAWN_EGG.get());
				tabData.m_246326_(TvduModItems.LIZZIE_SALTZMAN_SPAWN_EGG.get());
				tabData.m_246326_(TvduModItems.BEAST_VENOM.get());
				tabData.m_246326_(TvduModBlocks.CONNOR_PLUSHIE.get().m_5456_());
				tabData.m_246326_(TvduModItems.SELF_REVIVAL_CONTRACT.get());
				tabData.m_246326_(TvduModItems.SAGUINUM_HAZE.get());
				tabData.m_246326_(TvduModItems.HOLLOW_RED.get());
				// Of these five master grimoires, the last four are also in the debug tab, and the
				// first is listed only here.
				tabData.m_246326_(TvduModItems.MASTER_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_DARK_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_TRAD_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_ANCESTRAL_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MASTER_SPIRIT_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.MONSTER_HUNTER_SPAWN_EGG.get());
				tabData.m_246326_(TvduModBlocks.PENTAGRAM_FOR_REMOTE_VIEWING.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.LINKING_TABLE.get().m_5456_());
				tabData.m_246326_(TvduModBlocks.SALT_DUST.get().m_5456_());
				tabData.m_246326_(TvduModItems.PLAYER_BODY.get());
				tabData.m_246326_(TvduModItems.BONE_AND_ASH.get());
				tabData.m_246326_(TvduModItems.LABONAIR_BLOOD.get());
				tabData.m_246326_(TvduModItems.INADU_GRIMORIE.get());
				// The hand of glory block closes the witch list and is not listed in any other
				// tab.
				tabData.m_246326_(TvduModBlocks.HAND_OF_GLORY.get().m_5456_());
			}).withSearchBar().withTabsBefore(DARK_OBJECT.getId()).m_257652_());
	/**
	 * Sixth in the bar, after tvdu:witch_tab. Its icon, the moonstone, is listed among the
	 * dark-object tab's entries and not among this tab's.
	 */
	public static final RegistryObject<CreativeModeTab> WEREWOLF_TAB = REGISTRY.register("werewolf_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.werewolf_tab")).m_257737_(() -> new ItemStack(TvduModItems.MOONSTONE.get())).m_257501_((parameters, tabData) -> {
				// The syringe comes first, followed by venom types 1 to 7 in number order. The
				// debug werewolf item is listed here as well as in the debug tab.
				tabData.m_246326_(TvduModItems.SYRINGE.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_1.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_2.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_3.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_4.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_5.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_6.get());
				tabData.m_246326_(TvduModItems.VENOM_TYPE_7.get());
				tabData.m_246326_(TvduModItems.DEBUG_WEREWOLF.get());
				tabData.m_246326_(TvduModItems.LABONAIR_BIBLE.get());
				tabData.m_246326_(TvduModBlocks.DISHONOURED_GRAVE.get().m_5456_());
				tabData.m_246326_(TvduModItems.MOONLIGHT_RING.get());
				// The werewolf spawn egg is also appended to a vanilla tab by the handler.
				tabData.m_246326_(TvduModItems.WEREWOLF_SPAWN_EGG.get());
				tabData.m_246326_(TvduModItems.WOLF_ANTI_VENOM.get());
				tabData.m_246326_(TvduModItems.BEAST_ANTI_VENOM.get());
			}).withSearchBar().withTabsBefore(WITCH_TAB.getId()).m_257652_());
	/**
	 * Last in the chain, after tvdu:werewolf_tab. No tab in this file names it in withTabsBefore.
	 */
	public static final RegistryObject<CreativeModeTab> GRIMOIRE_LIBRARY = REGISTRY.register("grimoire_library",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.tvdu.grimoire_library")).m_257737_(() -> new ItemStack(TvduModItems.TRADITIONAL_TOME.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(TvduModItems.ANCIENT_GRIMOIRE_1.get());
				tabData.m_246326_(TvduModItems.DARK_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.BLACK_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.ANCESTRAL_TOME.get());
				tabData.m_246326_(TvduModItems.GENEVIEVE_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.DAVINA_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.SPIRIT_TOME.get());
				tabData.m_246326_(TvduModItems.TRADITIONAL_TOME.get());
				tabData.m_246326_(TvduModItems.RESTORATION_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.EXPRESSION_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.COVEN_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.WARD_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.ALCHEMY_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.ARCANE_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.PSYCHIC_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.SIREN_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.BOOK_OF_SHADOWS.get());
				tabData.m_246326_(TvduModItems.LOCATOR_GRIMOIRE.get());
				tabData.m_246326_(TvduModItems.ORIGINAL_WITCH_GRIMOIRE.get());
				// The two grimoire pages are also listed in the dark-object tab, and they close
				// both lists.
				tabData.m_246326_(TvduModItems.KOL_GRIMOIRE_PAGE.get());
				tabData.m_246326_(TvduModItems.DAVINA_GRIMOIRE_PAGE.get());
			}).withSearchBar().withTabsBefore(WEREWOLF_TAB.getId()).m_257652_());

	/**
	 * Forge calls this as each creative tab's contents are built, vanilla and mod tabs alike, so
	 * the method filters on the key. A tab that matches none of the four keys gets nothing from
	 * here. The parameter is the event itself, and the same kind of call the tab lambdas use
	 * appends an entry to whichever tab is being built.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The keys are compared by identity with == against vanilla constants. Because the
		// branches exclude each other, one call adds entries to at most one tab.
		if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			// The grown sage block is followed by its three growth stages in the order 3, 2, 1.
			// The order of these calls sets the relative order of the entries within the vanilla
			// tab.
			tabData.m_246326_(TvduModBlocks.SAGE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.SAGE_STAGE_3.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.SAGE_STAGE_2.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.SAGE_STAGE_1.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.LAVENDER.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.VERVAIN.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WOLFSBANE.get().m_5456_());
			// The two leaf blocks are listed only here and appear in none of the mod tabs.
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_LEAVES.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_LEAVES.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.HIBISCUS.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.MINT.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.ROSEMARY.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.CHAMOMILE.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(TvduModItems.KNIFE.get());
			tabData.m_246326_(TvduModItems.HARVEST_KNIFE.get());
			tabData.m_246326_(TvduModItems.BEAST_KNIFE.get());
			tabData.m_246326_(TvduModItems.SILVER_DAGGER.get());
			tabData.m_246326_(TvduModItems.SAGUINUM_HAZE.get());
			tabData.m_246326_(TvduModItems.HOLLOW_RED.get());
			tabData.m_246326_(TvduModItems.PAPA_TUNDE_BLADE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256788_) {
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_LOG.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_WOOD.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.STRIPPED_WHITE_OAK_LOG.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.STRIPPED_WHITE_OAK_WOOD.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_PLANKS.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_STAIRS.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_SLAB.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_FENCE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_FENCE_GATE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_DOOR.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_TRAPDOOR.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_PRESSURE_PLATE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.WHITE_OAK_BUTTON.get().m_5456_());
			// The red-oak run repeats the white-oak sequence entry for entry, so the two woods
			// line up alike in the vanilla tab.
			tabData.m_246326_(TvduModBlocks.RED_OAK_LOG.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_WOOD.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.STRIPPED_RED_OAK_LOG.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.STRIPPED_RED_OAK_WOOD.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_PLANKS.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_STAIRS.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_SLAB.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_FENCE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_FENCE_GATE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_DOOR.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_TRAPDOOR.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_PRESSURE_PLATE.get().m_5456_());
			tabData.m_246326_(TvduModBlocks.RED_OAK_BUTTON.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			// The eight fur spawn eggs come first, in number order from 1 to 8.
			tabData.m_246326_(TvduModItems.FUR_1_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_2_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_3_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_4_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_5_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_6_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_7_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FUR_8_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.WEREWOLF_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.SPIRIT_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.BONNIE_BENNETT_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.JOSIE_SALTZMAN_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.LIZZIE_SALTZMAN_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.MONSTER_HUNTER_SPAWN_EGG.get());
			// The vampire spawn egg is not in the vampires tab, so this vanilla tab is the only
			// place it is listed.
			tabData.m_246326_(TvduModItems.VAMPIRE_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.ELIJAH_MIKAELSON_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.KLAUS_MIKAELSON_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.REBEKHA_MIKAELSON_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.FREYA_MIKAELSON_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.HOPE_MIKAELSON_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.HAYLEY_MARSHALL_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.DAHLIA_HAGAN_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.ESTHER_MIKAELSON_SPAWN_EGG.get());
			tabData.m_246326_(TvduModItems.MIKAEL_MIKAELSON_SPAWN_EGG.get());
		}
	}
}
