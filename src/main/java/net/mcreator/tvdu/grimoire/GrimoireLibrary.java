/*
 * Catalogs the mod's grimoire volumes and answers questions about them: which volume an item stack
 * is, which school and level label it belongs to, and whether a player has learned it. VOLUMES
 * holds the display data and BOOKS the registered item for each volume id. canonical folds the
 * ancient_grimoire_2 to 4 ids into ancient_grimoire_1, and LEGACY maps retired item ids onto
 * current volumes. Server-side open and cast check a request through volume, owns and
 * Incapacitation before passing it to GrimoireNetwork or QuickCastBook. Forge events send
 * right-click and tooltip handling to GrimoireStudy, merge picked-up ancient variants into the
 * first volume, and put the Book of Shadows in the debug creative tab.
 */
package net.mcreator.tvdu.grimoire;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModTabs;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.QuickCastBook;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class GrimoireLibrary {
    /**
     * Display data for one volume. id is the key used by BOOKS, canonical and every lookup in this
     * class, and it also forms the end of the item translation key.
     */
    public record Volume(String id, String title, String subtitle, String texture, int model, String ingredient) {
        public Component name() {
            // Builds the name from the key item.tvdu.<id> with the English title passed alongside
            // it; for example, dark_grimoire gives the key item.tvdu.dark_grimoire.
            return Component.m_264568_("item.tvdu." + id, title);
        }
    }

    /**
     * volume() scans this list front to back and returns the first id match, so each id should
     * appear once. Only ancient_grimoire_1 is listed for the ancient set, because canonical folds
     * the other ancient ids into it before the lookup.
     */
    public static final List<Volume> VOLUMES = List.of(
            new Volume("locator_grimoire", "Grimoire of Seeking", "Fire trails, distant sight & seeking needles",
                    "bkg3", 4, "compass"),
            new Volume("ancient_grimoire_1", "Qetsiyah's Grimoire", "Ancient magic, immortality & the Otherside",
                    "bkg1", 1, "amethyst_shard"),
            new Volume("dark_grimoire", "Dark Grimoire", "Curses & forbidden workings", "bkg5", 5, "wither_rose"),
            new Volume("black_grimoire", "Black Grimoire", "Sacrifice & forbidden rituals", "bkg7", 6, "wither_skeleton_skull"),
            new Volume("ancestral_tome", "Ancestral Grimoire", "The voices of the ancestors", "bkg4", 3, "bone"),
            new Volume("genevieve_grimoire", "Genevieve's Grimoire", "Ancestral secrets & enduring souls", "vintage", 4, "ghast_tear"),
            new Volume("davina_grimoire", "Davina's Grimoire", "Ancestral rites & sireline workings", "bkg7", 2, "ender_pearl"),
            new Volume("spirit_tome", "Spirit Grimoire", "Sun, moon & spirit", "bkg2", 1, "glowstone_dust"),
            new Volume("traditional_tome", "Traditional Grimoire", "Foundations of witchcraft", "bkg1", 1, "wheat"),
            new Volume("restoration_grimoire", "Grimoire of Restoration", "Life, blood & resurrection", "vintage", 3, "golden_apple"),
            new Volume("expression_grimoire", "Grimoire of Expression", "The triangle & unbound will", "bkg5", 5, "obsidian"),
            new Volume("coven_grimoire", "Coven Grimoire", "Workings of the circle", "bkg3", 4, "honeycomb"),
            new Volume("ward_grimoire", "Grimoire of Wards", "Salt, sanctuary & containment", "bkg7", 6, "quartz"),
            new Volume("alchemy_grimoire", "Grimoire of Alchemy", "Potions & enchantments", "bkg2", 2, "brewing_stand"),
            new Volume("arcane_grimoire", "Arcane Grimoire", "Rare gifts & personal magic", "vintage", 6, "diamond"),
            new Volume("psychic_grimoire", "Psychic Grimoire", "Sight, thought & passage", "bkg3", 4, "echo_shard"),
            new Volume("siren_grimoire", "Siren Grimoire", "Songs, flame & influence", "bkg4", 2, "nautilus_shell"),
            new Volume("original_witch_grimoire", "Esther's Grimoire", "Original creation, strains and sirelines", "bkg4", 4, "white_tulip"),
            new Volume("book_of_shadows", "Book of Shadows", "The complete archive · Creative only", "vintage", 5, ""),
            new Volume("inadu_grimorie", "Hollow Grimoire", "The Hollow’s magic and possession", "vintage", 6, ""));

    /**
     * Insertion-ordered map from volume id to registered item, filled once by the static block
     * below; its order differs from VOLUMES. canonicalStack and Creative fetch entries by key, so
     * the ids they use must stay present here.
     */
    public static final Map<String, RegistryObject<Item>> BOOKS = new LinkedHashMap<>();

    static {
        BOOKS.put("original_witch_grimoire", TvduModItems.ORIGINAL_WITCH_GRIMOIRE);
        BOOKS.put("locator_grimoire", TvduModItems.LOCATOR_GRIMOIRE);
        BOOKS.put("ancient_grimoire_1", TvduModItems.ANCIENT_GRIMOIRE_1);
        BOOKS.put("dark_grimoire", TvduModItems.DARK_GRIMOIRE);
        BOOKS.put("black_grimoire", TvduModItems.BLACK_GRIMOIRE);
        BOOKS.put("ancestral_tome", TvduModItems.ANCESTRAL_TOME);
        BOOKS.put("genevieve_grimoire", TvduModItems.GENEVIEVE_GRIMOIRE);
        BOOKS.put("davina_grimoire", TvduModItems.DAVINA_GRIMOIRE);
        BOOKS.put("spirit_tome", TvduModItems.SPIRIT_TOME);
        BOOKS.put("traditional_tome", TvduModItems.TRADITIONAL_TOME);
        BOOKS.put("restoration_grimoire", TvduModItems.RESTORATION_GRIMOIRE);
        BOOKS.put("expression_grimoire", TvduModItems.EXPRESSION_GRIMOIRE);
        BOOKS.put("coven_grimoire", TvduModItems.COVEN_GRIMOIRE);
        BOOKS.put("ward_grimoire", TvduModItems.WARD_GRIMOIRE);
        BOOKS.put("alchemy_grimoire", TvduModItems.ALCHEMY_GRIMOIRE);
        BOOKS.put("arcane_grimoire", TvduModItems.ARCANE_GRIMOIRE);
        BOOKS.put("psychic_grimoire", TvduModItems.PSYCHIC_GRIMOIRE);
        BOOKS.put("siren_grimoire", TvduModItems.SIREN_GRIMOIRE);
        BOOKS.put("book_of_shadows", TvduModItems.BOOK_OF_SHADOWS);
        BOOKS.put("inadu_grimorie", TvduModItems.INADU_GRIMORIE);
    }

    // Old item ids mapped to the volume that replaced them
    private static final Map<String, String> LEGACY = Map.ofEntries(
            Map.entry("grimoire", "traditional_tome"), Map.entry("traditional_witch_grimoire", "traditional_tome"),
            Map.entry("advanced_traditional_witch_grimoire", "restoration_grimoire"), Map.entry("dark_grimoire_1", "dark_grimoire"),
            Map.entry("dark_grimoire_2", "black_grimoire"), Map.entry("dark_witch_grimoire_1", "dark_grimoire"),
            Map.entry("ancestral_grimoire", "ancestral_tome"), Map.entry("ancestral_witch_grimoire", "ancestral_tome"),
            Map.entry("spirit_grimoire", "spirit_tome"), Map.entry("spirit_witch_grimoire", "davina_grimoire"),
            Map.entry("chip_grimoire", "arcane_grimoire"));
    private static final Set<String> TRAINING = Set.of("grimoire", "dark_grimoire_1", "dark_grimoire_2",
            "ancestral_grimoire", "spirit_grimoire");

    private static boolean training(ItemStack stack) {
        var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && id.m_135827_().equals("tvdu") && TRAINING.contains(id.m_135815_());
    }

    /**
     * Folds ancient_grimoire_1 through ancient_grimoire_4 to ancient_grimoire_1 and returns any
     * other id, including null, unchanged. For example, ancient_grimoire_3 becomes
     * ancient_grimoire_1, while ancient_grimoire_5 is returned as is.
     */
    public static String canonical(String id) {
        return id != null && id.matches("ancient_grimoire_[1-4]") ? "ancient_grimoire_1" : id;
    }

    // Replaces the variant ancient grimoires with the first one, keeping count and tag
    public static ItemStack canonicalStack(ItemStack stack) {
        var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Only ids 2 to 4 in the tvdu namespace are rebuilt. ancient_grimoire_1 and every other
        // item fall through and get back the very same instance, which pickup relies on when it
        // compares by reference.
        if (id != null && id.m_135827_().equals("tvdu") && id.m_135815_().matches("ancient_grimoire_[2-4]")) {
            ItemStack merged = new ItemStack(BOOKS.get("ancient_grimoire_1").get(), stack.m_41613_());
            if (stack.m_41782_())
                merged.m_41751_(stack.m_41783_().m_6426_());
            return merged;
        }
        return stack;
    }

    /**
     * Canonicalises first, so volume("ancient_grimoire_4") finds the ancient_grimoire_1 entry.
     * Unknown ids give null, which open and cast treat as a rejected request.
     */
    public static Volume volume(String id) {
        final var canonical = canonical(id);
        return VOLUMES.stream().filter(v -> v.id.equals(canonical)).findFirst().orElse(null);
    }

    /**
     * An ancient_grimoire_ prefix counts as Ancient before the switch is reached. Ids not listed,
     * such as coven_grimoire or psychic_grimoire, fall to Other, and original_witch_grimoire is
     * grouped with Dark.
     */
    public static String school(String id) {
        if (id.startsWith("ancient_grimoire_"))
            return "Ancient";
        return switch (id) {
            case "traditional_tome", "restoration_grimoire" -> "Traditional";
            case "dark_grimoire", "black_grimoire", "original_witch_grimoire" -> "Dark";
            case "ancestral_tome", "genevieve_grimoire", "davina_grimoire" -> "Ancestral";
            case "spirit_tome" -> "Spirit";
            case "inadu_grimorie" -> "Hollow";
            default -> "Other";
        };
    }

    /**
     * Picks the level to show from the school. Traditional, Dark, Ancestral and Spirit each read
     * their own counter. Ancient, Hollow and Other share the default branch, which shows the
     * psychic level for psychic_grimoire and the general witch level for every other id. Each
     * value is cast to int before formatting, and a null player yields an empty string.
     */
    public static String levelLabel(Player p, String id) {
        if (p == null)
            return "";
        var v = OthersideSystem.vars(p);
        return switch (school(id)) {
            case "Traditional" -> Localization.format("Traditional level %s", (int) v.witchleveltraditional).getString();
            case "Dark" -> Localization.format("Dark magic level %s", (int) v.witchleveldark).getString();
            case "Ancestral" -> Localization.format("Ancestral level %s", (int) v.witchlevelancestral).getString();
            case "Spirit" -> Localization.format("Spirit level %s", (int) v.witchlevelspirit).getString();
            default -> id.equals("psychic_grimoire") ? Localization.format("Psychic level %s", (int) v.psychiclevel).getString()
                    : Localization.format("Witch level %s", (int) v.witchlevel).getString();
        };
    }

    public static String identify(ItemStack stack) {
        var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Returns the canonical volume id for a tvdu item that is a current volume, otherwise the
        // LEGACY replacement, otherwise null. For example, ancient_grimoire_2 gives
        // ancient_grimoire_1, chip_grimoire gives arcane_grimoire, and an item outside the tvdu
        // namespace gives null.
        return id != null && id.m_135827_().equals("tvdu") ? volume(id.m_135815_()) != null ? canonical(id.m_135815_()) : LEGACY.get(id.m_135815_()) : null;
    }

    /**
     * Server-side ownership check used by open and cast. It defers to available, so both answer
     * from GrimoireCollection.learned.
     */
    public static boolean owns(ServerPlayer p, String id) {
        return available(p, id);
    }

    public static boolean available(Player p, String id) {
        return GrimoireCollection.learned(p, id);
    }

    public static boolean legacyLearned(Player p, String id) {
        // A player without the capability gets a fresh PlayerVariables, so every threshold below
        // is checked against its default values.
        var v = p.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new);
        // Counters unlock in tiers. With tradgrimoires at 1, traditional_tome counts as learned
        // but restoration_grimoire needs 2, and the same pattern holds for darkgrimoires. Ids
        // without a case return false.
        return switch (id) {
            case "traditional_tome" -> v.tradgrimoires >= 1;
            case "restoration_grimoire" -> v.tradgrimoires >= 2;
            case "dark_grimoire" -> v.darkgrimoires >= 1;
            case "black_grimoire" -> v.darkgrimoires >= 2;
            case "ancestral_tome", "genevieve_grimoire" -> v.ancestralgrimoires >= 1;
            case "spirit_tome", "davina_grimoire" -> v.spiritgrimires >= 1;
            default -> false;
        };
    }

    /**
     * Opens a book only for a player who is not knocked out and owns a known volume. The id sent
     * to the client is canonical, so a request for ancient_grimoire_3 opens ancient_grimoire_1. A
     * failed check returns silently and sends no reply packet.
     */
    public static void open(ServerPlayer p, String id) {
        if (Incapacitation.knockedOut(p))
            return;
        if (volume(id) == null || !owns(p, id))
            return;
        GrimoireNetwork.open(p, canonical(id));
    }

    public static void cast(ServerPlayer p, String id, String words) {
        // Reached from the Cast packet with a sender that may be null. The player must be alive,
        // pass the second player-state check and own a known volume, and the words must be listed
        // in SpellCatalog for that volume.
        if (p == null || !p.m_6084_() || p.m_5833_() || volume(id) == null || !owns(p, id) || !SpellCatalog.contains(id, words))
            return;
        long now = p.f_8924_.m_129783_().m_46467_();
        // The cooldown is consulted only after every other check has passed, so rejected packets
        // never start it.
        if (!SpellCooldowns.ready(p, "tvdu_grimoire_cast", now))
            return;
        // Starts the shared tvdu_grimoire_cast cooldown, with length 10 from now, before the spell
        // runs. A second cast packet inside that window is dropped even if the first spell fails.
        SpellCooldowns.start(p, "tvdu_grimoire_cast", now, 10L);
        QuickCastBook.castSpell(p, words);
    }

    /**
     * Runs at highest priority so that GrimoireStudy sees grimoire right-clicks before any
     * handlers registered at lower priority.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void use(PlayerInteractEvent.RightClickItem e) {
        GrimoireStudy.use(e);
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent e) {
        GrimoireStudy.tooltip(e);
    }

    @SubscribeEvent
    public static void pickup(EntityItemPickupEvent e) {
        var item = e.getItem();
        // Swaps the item entity's stack only when canonicalStack built a new one. The reference
        // comparison leaves every other pickup untouched.
        ItemStack merged = canonicalStack(item.m_32055_());
        if (merged != item.m_32055_())
            item.m_32045_(merged);
    }

    /**
     * A separate nested class is needed because creative-tab contents are posted on the mod bus,
     * while the outer class listens on the default bus.
     */
    @Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Creative {
        @SubscribeEvent
        public static void contents(BuildCreativeModeTabContentsEvent e) {
            // Adds the Book of Shadows to the debug tab only; other tabs get nothing from this
            // handler.
            if (e.getTab() == TvduModTabs.TVDU_DEBUG.get())
                e.m_246326_(BOOKS.get("book_of_shadows").get());
        }
    }
}
