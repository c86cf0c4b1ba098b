/*
 * Registers the mod's items with Forge's item registry under the tvdu namespace. One static
 * DeferredRegister collects a named supplier per item, and each public RegistryObject field is the
 * handle other code uses to reach the built item later. Most entries construct a dedicated item
 * class with no arguments. Block items are derived from TvduModBlocks handles through the private
 * block and doubleBlock helpers, which reuse the block's id. Spawn eggs wrap entity handles from
 * TvduModEntities in ForgeSpawnEggItem. Nothing is built while the class loads: each supplier runs
 * only when REGISTRY is attached to the mod event bus and Forge fires item registration.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.item.AcaciaStakeItem;
import net.mcreator.tvdu.item.AdvancedTraditionalWitchGrimoireItem;
import net.mcreator.tvdu.item.AlchemyGrimoireItem;
import net.mcreator.tvdu.item.AncestralGrimoireItem;
import net.mcreator.tvdu.item.AncestralTomeItem;
import net.mcreator.tvdu.item.AncestralWitchGrimoireItem;
import net.mcreator.tvdu.item.AncientGrimoire1Item;
import net.mcreator.tvdu.item.AncientGrimoire2Item;
import net.mcreator.tvdu.item.AncientGrimoire3Item;
import net.mcreator.tvdu.item.AncientGrimoire4Item;
import net.mcreator.tvdu.item.AnfangsItem;
import net.mcreator.tvdu.item.AnimalHeartItem;
import net.mcreator.tvdu.item.ArcaneGrimoireItem;
import net.mcreator.tvdu.item.AshesItem;
import net.mcreator.tvdu.item.BeastAntiVenomItem;
import net.mcreator.tvdu.item.BeastAshesItem;
import net.mcreator.tvdu.item.BeastKnifeItem;
import net.mcreator.tvdu.item.BeastOriginalCreationSpellPageItem;
import net.mcreator.tvdu.item.BeastOriginalSerumItem;
import net.mcreator.tvdu.item.BeastVenomItem;
import net.mcreator.tvdu.item.BennettBloodItem;
import net.mcreator.tvdu.item.BirchStakeItem;
import net.mcreator.tvdu.item.BlackGrimoireItem;
import net.mcreator.tvdu.item.BloodclottItem;
import net.mcreator.tvdu.item.BoneAndAshItem;
import net.mcreator.tvdu.item.BonnieExpressionNotesItem;
import net.mcreator.tvdu.item.BookOfShadowsItem;
import net.mcreator.tvdu.item.BottleOfBloodItem;
import net.mcreator.tvdu.item.BowlOfBloodItem;
import net.mcreator.tvdu.item.CadeSoulItem;
import net.mcreator.tvdu.item.CamphorItem;
import net.mcreator.tvdu.item.ChaliceItem;
import net.mcreator.tvdu.item.ChipGrimoireItem;
import net.mcreator.tvdu.item.CleanRulerOfHellItem;
import net.mcreator.tvdu.item.CompressedMagicItem;
import net.mcreator.tvdu.item.ConnorsSpoonItem;
import net.mcreator.tvdu.item.CovenGrimoireItem;
import net.mcreator.tvdu.item.CovenLetterItem;
import net.mcreator.tvdu.item.DarkGrimoire1Item;
import net.mcreator.tvdu.item.DarkGrimoire2Item;
import net.mcreator.tvdu.item.DarkGrimoireItem;
import net.mcreator.tvdu.item.DarkOakStakeItem;
import net.mcreator.tvdu.item.DarkWitchGrimoire1Item;
import net.mcreator.tvdu.item.DavinaGrimoireItem;
import net.mcreator.tvdu.item.DavinaGrimoirePageItem;
import net.mcreator.tvdu.item.DaylightNecklaceItem;
import net.mcreator.tvdu.item.DaylightRingItem;
import net.mcreator.tvdu.item.DeathPillsItem;
import net.mcreator.tvdu.item.DebugAncestralItem;
import net.mcreator.tvdu.item.DebugExpressionItem;
import net.mcreator.tvdu.item.DebugFillMagicItem;
import net.mcreator.tvdu.item.DebugMagicShieldItem;
import net.mcreator.tvdu.item.DebugPsychicItem;
import net.mcreator.tvdu.item.DebugSiphonerItem;
import net.mcreator.tvdu.item.DebugWerewolfItem;
import net.mcreator.tvdu.item.DebugWitchItem;
import net.mcreator.tvdu.item.DemonFingerItem;
import net.mcreator.tvdu.item.DoppelgangerBloodItem;
import net.mcreator.tvdu.item.ElijahDiaryItem;
import net.mcreator.tvdu.item.EnchantedWaterItem;
import net.mcreator.tvdu.item.ExpressionGrimoireItem;
import net.mcreator.tvdu.item.GearItem;
import net.mcreator.tvdu.item.GenevieveGrimoireItem;
import net.mcreator.tvdu.item.GhfjjItem;
import net.mcreator.tvdu.item.GlobalAscendantItem;
import net.mcreator.tvdu.item.GoldLinkItem;
import net.mcreator.tvdu.item.GrimoireItem;
import net.mcreator.tvdu.item.GuitesterItem;
import net.mcreator.tvdu.item.HarvestKnifeItem;
import net.mcreator.tvdu.item.HellContractItem;
import net.mcreator.tvdu.item.HellicBoneDaggerItem;
import net.mcreator.tvdu.item.HerbPouchItem;
import net.mcreator.tvdu.item.HollowRedItem;
import net.mcreator.tvdu.item.HollowRibItem;
import net.mcreator.tvdu.item.HunterSerumItem;
import net.mcreator.tvdu.item.HybridBloodInBowlItem;
import net.mcreator.tvdu.item.ImmortalAcaciaStakeItem;
import net.mcreator.tvdu.item.ImmortalBirchStakeItem;
import net.mcreator.tvdu.item.ImmortalDarkOakStakeItem;
import net.mcreator.tvdu.item.ImmortalOakStakeItem;
import net.mcreator.tvdu.item.ImmortalRedOakStakeItem;
import net.mcreator.tvdu.item.ImmortalSpruceStakeItem;
import net.mcreator.tvdu.item.ImmortalWhiteOakStakeItem;
import net.mcreator.tvdu.item.ImmortalityCureItem;
import net.mcreator.tvdu.item.ImmortalitySerumItem;
import net.mcreator.tvdu.item.InaduFemurItem;
import net.mcreator.tvdu.item.InaduFingerItem;
import net.mcreator.tvdu.item.InaduGrimorieItem;
import net.mcreator.tvdu.item.InspirationCoreItem;
import net.mcreator.tvdu.item.IronLocketItem;
import net.mcreator.tvdu.item.KnifeItem;
import net.mcreator.tvdu.item.KolGrimoirePageItem;
import net.mcreator.tvdu.item.LabonairBibleItem;
import net.mcreator.tvdu.item.LabonairBloodItem;
import net.mcreator.tvdu.item.LocatorGrimoireItem;
import net.mcreator.tvdu.item.LookingGlassItem;
import net.mcreator.tvdu.item.MagicCompostItem;
import net.mcreator.tvdu.item.MagicUnlockerItem;
import net.mcreator.tvdu.item.MalivoireMudItem;
import net.mcreator.tvdu.item.MandrakeItem;
import net.mcreator.tvdu.item.MasterAncestralGrimoireItem;
import net.mcreator.tvdu.item.MasterDarkGrimoireItem;
import net.mcreator.tvdu.item.MasterGrimoireItem;
import net.mcreator.tvdu.item.MasterSpiritGrimoireItem;
import net.mcreator.tvdu.item.MasterTradGrimoireItem;
import net.mcreator.tvdu.item.MikaelsonBloodItem;
import net.mcreator.tvdu.item.MoonlightRingItem;
import net.mcreator.tvdu.item.MoonstoneItem;
import net.mcreator.tvdu.item.MossOfWaterBreathingItem;
import net.mcreator.tvdu.item.MugwortItem;
import net.mcreator.tvdu.item.OakStakeItem;
import net.mcreator.tvdu.item.OriginalCreationSpellPageItem;
import net.mcreator.tvdu.item.OriginalSerumItem;
import net.mcreator.tvdu.item.OriginalWitchGrimoireItem;
import net.mcreator.tvdu.item.OtherSideInABubbleItem;
import net.mcreator.tvdu.item.PapaTundeBladeItem;
import net.mcreator.tvdu.item.PearlItem;
import net.mcreator.tvdu.item.PersonalGrimoireItem;
import net.mcreator.tvdu.item.PlayerBodyItem;
import net.mcreator.tvdu.item.PlayerHeartItem;
import net.mcreator.tvdu.item.PotentTonicItem;
import net.mcreator.tvdu.item.PotentVenomItem;
import net.mcreator.tvdu.item.PryingEyeItem;
import net.mcreator.tvdu.item.PsychicGrimoireItem;
import net.mcreator.tvdu.item.RedOakAshItem;
import net.mcreator.tvdu.item.RedOakStakeItem;
import net.mcreator.tvdu.item.RerollItemItem;
import net.mcreator.tvdu.item.RestorationGrimoireItem;
import net.mcreator.tvdu.item.RopeOfNullificationItem;
import net.mcreator.tvdu.item.SaguinumHazeItem;
import net.mcreator.tvdu.item.SaltItem;
import net.mcreator.tvdu.item.SanguinumKnotItem;
import net.mcreator.tvdu.item.SealOfSamediItem;
import net.mcreator.tvdu.item.SelfRevivalContractItem;
import net.mcreator.tvdu.item.SilverDaggerItem;
import net.mcreator.tvdu.item.SirenGrimoireItem;
import net.mcreator.tvdu.item.SirenHeartItem;
import net.mcreator.tvdu.item.SpiritGrimoireItem;
import net.mcreator.tvdu.item.SpiritTomeItem;
import net.mcreator.tvdu.item.SpiritWitchGrimoireItem;
import net.mcreator.tvdu.item.SpruceStakeItem;
import net.mcreator.tvdu.item.StefanDiaryItem;
import net.mcreator.tvdu.item.SyringeItem;
import net.mcreator.tvdu.item.TessaBloodTabletItem;
import net.mcreator.tvdu.item.TraditionalTomeItem;
import net.mcreator.tvdu.item.TraditionalWitchGrimoireItem;
import net.mcreator.tvdu.item.TuningForkItem;
import net.mcreator.tvdu.item.TwinBloodItem;
import net.mcreator.tvdu.item.TwinSoulItem;
import net.mcreator.tvdu.item.VampireBloodInBowlItem;
import net.mcreator.tvdu.item.VampireSighttriggertestItem;
import net.mcreator.tvdu.item.VenomType1Item;
import net.mcreator.tvdu.item.VenomType2Item;
import net.mcreator.tvdu.item.VenomType3Item;
import net.mcreator.tvdu.item.VenomType4Item;
import net.mcreator.tvdu.item.VenomType5Item;
import net.mcreator.tvdu.item.VenomType6Item;
import net.mcreator.tvdu.item.VenomType7Item;
import net.mcreator.tvdu.item.VisionGiverItem;
import net.mcreator.tvdu.item.WardGrimoireItem;
import net.mcreator.tvdu.item.WhiteOakAshItem;
import net.mcreator.tvdu.item.WhiteOakStakeItem;
import net.mcreator.tvdu.item.WolfAntiVenomItem;
import net.mcreator.tvdu.item.WoodenStakeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only public static final state, so the set of items is fixed once the class loads, and
 * callers read the handles directly instead of looking items up by name. Touching any field runs
 * every register call below. That class loading has to happen before Forge fires item
 * registration, because DeferredRegister rejects new entries once that event has passed.
 */
public class TvduModItems {
   /**
    * Static fields initialise top to bottom, so this line must stay above every field that calls
    * REGISTRY.register or the helpers. If it were moved lower, those initialisers would see null
    * and the class would fail to load. The namespace joins each name below into an id such as
    * tvdu:debug_psychic. Saved worlds store that id for every stack, so changing the namespace or
    * any name string leaves existing stacks without a matching item.
    */
   public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "tvdu");
   /**
    * Each register call pairs a name with a supplier. The supplier is stored, not called, so the
    * DebugPsychicItem constructor runs later, once, during registration. Calling get() on this
    * handle before then throws, so other static initialisers must not resolve it early.
    * Registering the same name twice in one DeferredRegister throws as soon as the second call is
    * made.
    */
   public static final RegistryObject<Item> DEBUG_PSYCHIC = REGISTRY.register("debug_psychic", () -> new DebugPsychicItem());
   /**
    * No Item.Properties is passed for entries like this one, so whatever settings the item has
    * come entirely from its own class; this file neither adds nor overrides any of them.
    */
   public static final RegistryObject<Item> DEBUG_WITCH = REGISTRY.register("debug_witch", () -> new DebugWitchItem());
   public static final RegistryObject<Item> DEBUG_EXPRESSION = REGISTRY.register("debug_expression", () -> new DebugExpressionItem());
   public static final RegistryObject<Item> BONNIE_EXPRESSION_NOTES = REGISTRY.register("bonnie_expression_notes", () -> new BonnieExpressionNotesItem());
   /**
    * The id is the literal string bloodclott, spelled as written. Any lookup by name elsewhere has
    * to use this exact spelling, because nothing normalises it.
    */
   public static final RegistryObject<Item> BLOODCLOTT = REGISTRY.register("bloodclott", () -> new BloodclottItem());
   /**
    * First use of the one-argument block helper: the item takes its name from the block's registry
    * id and gets a fresh default Item.Properties. Reading TvduModBlocks.CRYPT_SPAWNER here makes
    * TvduModBlocks initialise first. Only the handle is read at this point; the Block itself is
    * fetched later, inside the item supplier.
    */
   public static final RegistryObject<Item> CRYPT_SPAWNER = block(TvduModBlocks.CRYPT_SPAWNER);
   /**
    * Passes its own Item.Properties with the no-argument m_41486_ call applied, instead of the
    * plain default. The object is built now, while the class loads, but it is handed to the
    * BlockItem only when the supplier runs.
    */
   public static final RegistryObject<Item> TOMB_WALLS = block(TvduModBlocks.TOMB_WALLS, new Item.Properties().m_41486_());
   /**
    * The sage block and each of its three numbered stages are separate blocks, so each gets its
    * own block item and its own id. That makes four entries, each derived from a different block
    * id.
    */
   public static final RegistryObject<Item> SAGE = block(TvduModBlocks.SAGE);
   public static final RegistryObject<Item> SAGE_STAGE_3 = block(TvduModBlocks.SAGE_STAGE_3);
   public static final RegistryObject<Item> SAGE_STAGE_2 = block(TvduModBlocks.SAGE_STAGE_2);
   public static final RegistryObject<Item> SAGE_STAGE_1 = block(TvduModBlocks.SAGE_STAGE_1);
   /**
    * Herbs placed as blocks (lavender, vervain, wolfsbane) go through the block helper, so their
    * item ids always equal their block ids and cannot drift apart.
    */
   public static final RegistryObject<Item> LAVENDER = block(TvduModBlocks.LAVENDER);
   public static final RegistryObject<Item> VERVAIN = block(TvduModBlocks.VERVAIN);
   public static final RegistryObject<Item> WOLFSBANE = block(TvduModBlocks.WOLFSBANE);
   /**
    * Camphor and mugwort are plain item classes, while the herbs just above are block items. The
    * helper chosen decides whether an item's id comes from a literal string here or from the
    * block's id.
    */
   public static final RegistryObject<Item> CAMPHOR = REGISTRY.register("camphor", () -> new CamphorItem());
   public static final RegistryObject<Item> MUGWORT = REGISTRY.register("mugwort", () -> new MugwortItem());
   /**
    * Debug entries are registered exactly like normal ones, and nothing in this file sets them
    * apart. Removing one means deleting its field and import; any code still reading the field
    * then fails to compile, which reveals every use.
    */
   public static final RegistryObject<Item> DEBUG_SIPHONER = REGISTRY.register("debug_siphoner", () -> new DebugSiphonerItem());
   /**
    * Blood-in-bowl variants are separate registrations (vampire here, hybrid later, plus
    * bowl_of_blood), each with its own class and id, rather than one item carrying a variant
    * value.
    */
   public static final RegistryObject<Item> VAMPIRE_BLOOD_IN_BOWL = REGISTRY.register("vampire_blood_in_bowl", () -> new VampireBloodInBowlItem());
   public static final RegistryObject<Item> DEBUG_MAGIC_SHIELD = REGISTRY.register("debug_magic_shield", () -> new DebugMagicShieldItem());
   public static final RegistryObject<Item> DEBUG_ANCESTRAL = REGISTRY.register("debug_ancestral", () -> new DebugAncestralItem());
   /**
    * Passes Rarity.EPIC to m_41497_ on a fresh Item.Properties. The other block items with a
    * rarity follow the same pattern with EPIC or UNCOMMON, while block items built through the
    * one-argument helper get no rarity call at all.
    */
   public static final RegistryObject<Item> TOTEM_OF_UNMAGIC = block(TvduModBlocks.TOTEM_OF_UNMAGIC, new Item.Properties().m_41497_(Rarity.EPIC));
   public static final RegistryObject<Item> SALT_CIRCLE = block(TvduModBlocks.SALT_CIRCLE);
   public static final RegistryObject<Item> BLOOD_CIRCLE = block(TvduModBlocks.BLOOD_CIRCLE);
   public static final RegistryObject<Item> DEBUG_FILL_MAGIC = REGISTRY.register("debug_fill_magic", () -> new DebugFillMagicItem());
   /**
    * GRIMOIRE is the plain grimoire entry. The many other grimoire and tome entries further down
    * each have their own class and id, and none of them shares any state through this file.
    */
   public static final RegistryObject<Item> GRIMOIRE = REGISTRY.register("grimoire", () -> new GrimoireItem());
   public static final RegistryObject<Item> ORIGINAL_SERUM = REGISTRY.register("original_serum", () -> new OriginalSerumItem());
   /**
    * dark_grimoire_1, dark_grimoire_2, dark_witch_grimoire_1 and, much later, dark_grimoire are
    * four independent ids. The numbers are part of the name strings only and are never parsed
    * here.
    */
   public static final RegistryObject<Item> DARK_GRIMOIRE_1 = REGISTRY.register("dark_grimoire_1", () -> new DarkGrimoire1Item());
   public static final RegistryObject<Item> DARK_GRIMOIRE_2 = REGISTRY.register("dark_grimoire_2", () -> new DarkGrimoire2Item());
   public static final RegistryObject<Item> DARK_WITCH_GRIMOIRE_1 = REGISTRY.register("dark_witch_grimoire_1", () -> new DarkWitchGrimoire1Item());
   /**
    * traditional_witch_grimoire and the later advanced_traditional_witch_grimoire are unrelated
    * registrations. Nothing in this file links one to the other, so any progression between them
    * lies in the item classes.
    */
   public static final RegistryObject<Item> TRADITIONAL_WITCH_GRIMOIRE = REGISTRY.register("traditional_witch_grimoire", () -> new TraditionalWitchGrimoireItem());
   public static final RegistryObject<Item> SPIRIT_GRIMOIRE = REGISTRY.register("spirit_grimoire", () -> new SpiritGrimoireItem());
   public static final RegistryObject<Item> SPIRIT_WITCH_GRIMOIRE = REGISTRY.register("spirit_witch_grimoire", () -> new SpiritWitchGrimoireItem());
   /**
    * The bottle and bowl blood items are plain items, separate from the BOWL_OF_BLOOD_BLOCK block
    * item a few lines down.
    */
   public static final RegistryObject<Item> BOTTLE_OF_BLOOD = REGISTRY.register("bottle_of_blood", () -> new BottleOfBloodItem());
   public static final RegistryObject<Item> BOWL_OF_BLOOD = REGISTRY.register("bowl_of_blood", () -> new BowlOfBloodItem());
   /**
    * BOWL wraps a mod block, not the vanilla bowl item. Its id comes from the block and is
    * registered through REGISTRY, so it sits in the tvdu namespace like every entry here.
    */
   public static final RegistryObject<Item> BOWL = block(TvduModBlocks.BOWL);
   /**
    * This block item and the bowl_of_blood item above can coexist only while
    * TvduModBlocks.BOWL_OF_BLOOD_BLOCK's id differs from the literal bowl_of_blood. If the two
    * names were equal, this register call would throw a duplicate registration.
    */
   public static final RegistryObject<Item> BOWL_OF_BLOOD_BLOCK = block(TvduModBlocks.BOWL_OF_BLOOD_BLOCK);
   /**
    * KNIFE, HARVEST_KNIFE and BEAST_KNIFE are three separate ids and classes; none of them is a
    * variant of another as far as this registry is concerned.
    */
   public static final RegistryObject<Item> KNIFE = REGISTRY.register("knife", () -> new KnifeItem());
   /**
    * White oak gets a full set of wood blocks, each turned into a block item through the same
    * helper. The red oak set below mirrors it entry for entry, including a door that goes through
    * doubleBlock.
    */
   public static final RegistryObject<Item> WHITE_OAK_LOG = block(TvduModBlocks.WHITE_OAK_LOG);
   public static final RegistryObject<Item> WHITE_OAK_WOOD = block(TvduModBlocks.WHITE_OAK_WOOD);
   public static final RegistryObject<Item> STRIPPED_WHITE_OAK_LOG = block(TvduModBlocks.STRIPPED_WHITE_OAK_LOG);
   public static final RegistryObject<Item> STRIPPED_WHITE_OAK_WOOD = block(TvduModBlocks.STRIPPED_WHITE_OAK_WOOD);
   public static final RegistryObject<Item> WHITE_OAK_PLANKS = block(TvduModBlocks.WHITE_OAK_PLANKS);
   public static final RegistryObject<Item> WHITE_OAK_LEAVES = block(TvduModBlocks.WHITE_OAK_LEAVES);
   public static final RegistryObject<Item> WHITE_OAK_STAIRS = block(TvduModBlocks.WHITE_OAK_STAIRS);
   public static final RegistryObject<Item> WHITE_OAK_SLAB = block(TvduModBlocks.WHITE_OAK_SLAB);
   public static final RegistryObject<Item> WHITE_OAK_FENCE = block(TvduModBlocks.WHITE_OAK_FENCE);
   public static final RegistryObject<Item> WHITE_OAK_FENCE_GATE = block(TvduModBlocks.WHITE_OAK_FENCE_GATE);
   /**
    * Doors go through doubleBlock, so the item is a DoubleHighBlockItem, the vanilla item class
    * used for doors and other two-block-tall blocks. Its placement accounts for the space above
    * the target position. Only the two door entries in this file use this helper.
    */
   public static final RegistryObject<Item> WHITE_OAK_DOOR = doubleBlock(TvduModBlocks.WHITE_OAK_DOOR);
   public static final RegistryObject<Item> WHITE_OAK_TRAPDOOR = block(TvduModBlocks.WHITE_OAK_TRAPDOOR);
   public static final RegistryObject<Item> WHITE_OAK_PRESSURE_PLATE = block(TvduModBlocks.WHITE_OAK_PRESSURE_PLATE);
   public static final RegistryObject<Item> WHITE_OAK_BUTTON = block(TvduModBlocks.WHITE_OAK_BUTTON);
   /**
    * Same set and order as the white oak block items above. Every red oak block item also takes
    * its id from its block, so the two sets stay consistent with TvduModBlocks by construction.
    */
   public static final RegistryObject<Item> RED_OAK_LOG = block(TvduModBlocks.RED_OAK_LOG);
   public static final RegistryObject<Item> RED_OAK_WOOD = block(TvduModBlocks.RED_OAK_WOOD);
   public static final RegistryObject<Item> STRIPPED_RED_OAK_LOG = block(TvduModBlocks.STRIPPED_RED_OAK_LOG);
   public static final RegistryObject<Item> STRIPPED_RED_OAK_WOOD = block(TvduModBlocks.STRIPPED_RED_OAK_WOOD);
   public static final RegistryObject<Item> RED_OAK_PLANKS = block(TvduModBlocks.RED_OAK_PLANKS);
   public static final RegistryObject<Item> RED_OAK_LEAVES = block(TvduModBlocks.RED_OAK_LEAVES);
   public static final RegistryObject<Item> RED_OAK_STAIRS = block(TvduModBlocks.RED_OAK_STAIRS);
   public static final RegistryObject<Item> RED_OAK_SLAB = block(TvduModBlocks.RED_OAK_SLAB);
   public static final RegistryObject<Item> RED_OAK_FENCE = block(TvduModBlocks.RED_OAK_FENCE);
   public static final RegistryObject<Item> RED_OAK_FENCE_GATE = block(TvduModBlocks.RED_OAK_FENCE_GATE);
   /**
    * Same two-high handling as the white oak door. A door added to this file should go through
    * doubleBlock as well, so it matches these two.
    */
   public static final RegistryObject<Item> RED_OAK_DOOR = doubleBlock(TvduModBlocks.RED_OAK_DOOR);
   public static final RegistryObject<Item> RED_OAK_TRAPDOOR = block(TvduModBlocks.RED_OAK_TRAPDOOR);
   public static final RegistryObject<Item> RED_OAK_PRESSURE_PLATE = block(TvduModBlocks.RED_OAK_PRESSURE_PLATE);
   public static final RegistryObject<Item> RED_OAK_BUTTON = block(TvduModBlocks.RED_OAK_BUTTON);
   public static final RegistryObject<Item> WITCH_BOOKSHELF = block(TvduModBlocks.WITCH_BOOKSHELF);
   /**
    * Stakes are plain items with one class each. The white oak and red oak versions sit here,
    * while the plain wooden stake is separate, and the other wood types and every immortal variant
    * are registered near the end.
    */
   public static final RegistryObject<Item> WHITE_OAK_STAKE = REGISTRY.register("white_oak_stake", () -> new WhiteOakStakeItem());
   public static final RegistryObject<Item> RED_OAK_STAKE = REGISTRY.register("red_oak_stake", () -> new RedOakStakeItem());
   public static final RegistryObject<Item> WOODEN_STAKE = REGISTRY.register("wooden_stake", () -> new WoodenStakeItem());
   public static final RegistryObject<Item> SYRINGE = REGISTRY.register("syringe", () -> new SyringeItem());
   /**
    * Seven venom entries with one class each. The trailing digit is part of the id string only;
    * this file gives it no meaning beyond keeping the seven names distinct.
    */
   public static final RegistryObject<Item> VENOM_TYPE_1 = REGISTRY.register("venom_type_1", () -> new VenomType1Item());
   public static final RegistryObject<Item> VENOM_TYPE_2 = REGISTRY.register("venom_type_2", () -> new VenomType2Item());
   public static final RegistryObject<Item> VENOM_TYPE_3 = REGISTRY.register("venom_type_3", () -> new VenomType3Item());
   public static final RegistryObject<Item> VENOM_TYPE_4 = REGISTRY.register("venom_type_4", () -> new VenomType4Item());
   public static final RegistryObject<Item> VENOM_TYPE_5 = REGISTRY.register("venom_type_5", () -> new VenomType5Item());
   public static final RegistryObject<Item> VENOM_TYPE_6 = REGISTRY.register("venom_type_6", () -> new VenomType6Item());
   public static final RegistryObject<Item> VENOM_TYPE_7 = REGISTRY.register("venom_type_7", () -> new VenomType7Item());
   public static final RegistryObject<Item> DEBUG_WEREWOLF = REGISTRY.register("debug_werewolf", () -> new DebugWerewolfItem());
   /**
    * beast_original_serum is a separate id from original_serum above, and the same split appears
    * later for the two creation spell pages; each member of a pair is its own item class.
    */
   public static final RegistryObject<Item> BEAST_ORIGINAL_SERUM = REGISTRY.register("beast_original_serum", () -> new BeastOriginalSerumItem());
   public static final RegistryObject<Item> ELIJAH_DIARY = REGISTRY.register("elijah_diary", () -> new ElijahDiaryItem());
   public static final RegistryObject<Item> STEFAN_DIARY = REGISTRY.register("stefan_diary", () -> new StefanDiaryItem());
   public static final RegistryObject<Item> LABONAIR_BIBLE = REGISTRY.register("labonair_bible", () -> new LabonairBibleItem());
   /**
    * Each named blood item (doppelganger, bennett, mikaelson, twin, labonair) is a separate
    * registration with its own class, not one item distinguished by data.
    */
   public static final RegistryObject<Item> DOPPELGANGER_BLOOD = REGISTRY.register("doppelganger_blood", () -> new DoppelgangerBloodItem());
   public static final RegistryObject<Item> DAYLIGHT_RING = REGISTRY.register("daylight_ring", () -> new DaylightRingItem());
   public static final RegistryObject<Item> ANCESTRAL_GRIMOIRE = REGISTRY.register("ancestral_grimoire", () -> new AncestralGrimoireItem());
   /**
    * Coffin, graves and tombs each get a default block item. ANCESTRAL_TOMB and its four numbered
    * forms are five separate ids, one per block.
    */
   public static final RegistryObject<Item> ORIGINAL_COFFIN = block(TvduModBlocks.ORIGINAL_COFFIN);
   public static final RegistryObject<Item> DIRT_GRAVE = block(TvduModBlocks.DIRT_GRAVE);
   public static final RegistryObject<Item> DISHONOURED_GRAVE = block(TvduModBlocks.DISHONOURED_GRAVE);
   public static final RegistryObject<Item> SILAS_TOMB = block(TvduModBlocks.SILAS_TOMB);
   public static final RegistryObject<Item> ANCESTRAL_TOMB = block(TvduModBlocks.ANCESTRAL_TOMB);
   public static final RegistryObject<Item> ANCESTRAL_TOMB_1 = block(TvduModBlocks.ANCESTRAL_TOMB_1);
   public static final RegistryObject<Item> ANCESTRAL_TOMB_2 = block(TvduModBlocks.ANCESTRAL_TOMB_2);
   public static final RegistryObject<Item> ANCESTRAL_TOMB_3 = block(TvduModBlocks.ANCESTRAL_TOMB_3);
   public static final RegistryObject<Item> ANCESTRAL_TOMB_4 = block(TvduModBlocks.ANCESTRAL_TOMB_4);
   /**
    * immortality_cure and the later immortality_serum are independent entries; the file does not
    * connect them.
    */
   public static final RegistryObject<Item> IMMORTALITY_CURE = REGISTRY.register("immortality_cure", () -> new ImmortalityCureItem());
   /**
    * The id keeps the class's spelling, vampire_sighttriggertest, exactly, and it is registered
    * like any neighbour.
    */
   public static final RegistryObject<Item> VAMPIRE_SIGHTTRIGGERTEST = REGISTRY.register("vampire_sighttriggertest", () -> new VampireSighttriggertestItem());
   public static final RegistryObject<Item> HOLLOW_RIB = REGISTRY.register("hollow_rib", () -> new HollowRibItem());
   /**
    * The generic ashes item and the white oak and red oak ash items are three ids; beast_ashes and
    * bone_and_ash further down are two more, also independent.
    */
   public static final RegistryObject<Item> ASHES = REGISTRY.register("ashes", () -> new AshesItem());
   public static final RegistryObject<Item> WHITE_OAK_ASH = REGISTRY.register("white_oak_ash", () -> new WhiteOakAshItem());
   public static final RegistryObject<Item> RED_OAK_ASH = REGISTRY.register("red_oak_ash", () -> new RedOakAshItem());
   /**
    * Spawn eggs use Forge's ForgeSpawnEggItem directly instead of a mod class. The first argument
    * is the entity's RegistryObject, not a resolved EntityType, so the entity type need not exist
    * when this supplier runs. The two ints are the egg's background and highlight colours, and all
    * eight fur eggs pass -1 for both.
    */
   public static final RegistryObject<Item> FUR_1_SPAWN_EGG = REGISTRY.register("fur_1_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_1, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_2_SPAWN_EGG = REGISTRY.register("fur_2_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_2, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_3_SPAWN_EGG = REGISTRY.register("fur_3_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_3, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_4_SPAWN_EGG = REGISTRY.register("fur_4_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_4, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_5_SPAWN_EGG = REGISTRY.register("fur_5_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_5, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_6_SPAWN_EGG = REGISTRY.register("fur_6_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_6, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_7_SPAWN_EGG = REGISTRY.register("fur_7_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_7, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> FUR_8_SPAWN_EGG = REGISTRY.register("fur_8_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FUR_8, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> BENNETT_BLOOD = REGISTRY.register("bennett_blood", () -> new BennettBloodItem());
   public static final RegistryObject<Item> MIKAELSON_BLOOD = REGISTRY.register("mikaelson_blood", () -> new MikaelsonBloodItem());
   public static final RegistryObject<Item> POTENT_VENOM = REGISTRY.register("potent_venom", () -> new PotentVenomItem());
   public static final RegistryObject<Item> DEMON_FINGER = REGISTRY.register("demon_finger", () -> new DemonFingerItem());
   public static final RegistryObject<Item> LOOKING_GLASS = REGISTRY.register("looking_glass", () -> new LookingGlassItem());
   public static final RegistryObject<Item> ROPE_OF_NULLIFICATION = REGISTRY.register("rope_of_nullification", () -> new RopeOfNullificationItem());
   public static final RegistryObject<Item> MOONSTONE = REGISTRY.register("moonstone", () -> new MoonstoneItem());
   public static final RegistryObject<Item> PRYING_EYE = REGISTRY.register("prying_eye", () -> new PryingEyeItem());
   public static final RegistryObject<Item> MAGIC_COMPOST = REGISTRY.register("magic_compost", () -> new MagicCompostItem());
   public static final RegistryObject<Item> SEAL_OF_SAMEDI = REGISTRY.register("seal_of_samedi", () -> new SealOfSamediItem());
   public static final RegistryObject<Item> MOONLIGHT_RING = REGISTRY.register("moonlight_ring", () -> new MoonlightRingItem());
   public static final RegistryObject<Item> MOSS_OF_WATER_BREATHING = REGISTRY.register("moss_of_water_breathing", () -> new MossOfWaterBreathingItem());
   public static final RegistryObject<Item> REROLL_ITEM = REGISTRY.register("reroll_item", () -> new RerollItemItem());
   /**
    * Special blocks such as ETERNAL_FLAME still go through the default helper, so their item
    * carries no extra properties; only the lines that pass an Item.Properties differ.
    */
   public static final RegistryObject<Item> ETERNAL_FLAME = block(TvduModBlocks.ETERNAL_FLAME);
   /**
    * A second EPIC block item, built the same way as TOTEM_OF_UNMAGIC with its own fresh
    * properties object, so changing one entry's properties never affects another.
    */
   public static final RegistryObject<Item> HUMANOID_MUD_GOLEM = block(TvduModBlocks.HUMANOID_MUD_GOLEM, new Item.Properties().m_41497_(Rarity.EPIC));
   public static final RegistryObject<Item> PLAYER_HEART = REGISTRY.register("player_heart", () -> new PlayerHeartItem());
   public static final RegistryObject<Item> INSPIRATION_CORE = REGISTRY.register("inspiration_core", () -> new InspirationCoreItem());
   public static final RegistryObject<Item> COVEN_LETTER = REGISTRY.register("coven_letter", () -> new CovenLetterItem());
   public static final RegistryObject<Item> HUNTER_SERUM = REGISTRY.register("hunter_serum", () -> new HunterSerumItem());
   public static final RegistryObject<Item> IMMORTALITY_SERUM = REGISTRY.register("immortality_serum", () -> new ImmortalitySerumItem());
   public static final RegistryObject<Item> BEAST_ORIGINAL_CREATION_SPELL_PAGE = REGISTRY.register("beast_original_creation_spell_page", () -> new BeastOriginalCreationSpellPageItem());
   /**
    * Unlike the fur eggs, the werewolf egg passes two different colour ints, -3368704 and -1. The
    * colour pair is the only thing in this file that sets egg appearance.
    */
   public static final RegistryObject<Item> WEREWOLF_SPAWN_EGG = REGISTRY.register("werewolf_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.WEREWOLF, -3368704, -1, new Item.Properties()));
   public static final RegistryObject<Item> ORIGINAL_CREATION_SPELL_PAGE = REGISTRY.register("original_creation_spell_page", () -> new OriginalCreationSpellPageItem());
   public static final RegistryObject<Item> HYBRID_BLOOD_IN_BOWL = REGISTRY.register("hybrid_blood_in_bowl", () -> new HybridBloodInBowlItem());
   public static final RegistryObject<Item> ANIMAL_HEART = REGISTRY.register("animal_heart", () -> new AnimalHeartItem());
   public static final RegistryObject<Item> MAGIC_UNLOCKER = REGISTRY.register("magic_unlocker", () -> new MagicUnlockerItem());
   public static final RegistryObject<Item> ANCESTRAL_WITCH_GRIMOIRE = REGISTRY.register("ancestral_witch_grimoire", () -> new AncestralWitchGrimoireItem());
   /**
    * The spirit egg uses its own colour pair, -10066330 and -3355648, which no other egg here
    * shares.
    */
   public static final RegistryObject<Item> SPIRIT_SPAWN_EGG = REGISTRY.register("spirit_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.SPIRIT, -10066330, -3355648, new Item.Properties()));
   public static final RegistryObject<Item> PERSONAL_GRIMOIRE = REGISTRY.register("personal_grimoire", () -> new PersonalGrimoireItem());
   /**
    * The constant name follows the TvduModBlocks field, CONCECRATED_SOIL, spelled as it stands.
    * The item id is whatever that block was registered under, so the two cannot disagree.
    */
   public static final RegistryObject<Item> CONCECRATED_SOIL = block(TvduModBlocks.CONCECRATED_SOIL);
   public static final RegistryObject<Item> MANDRAKE = REGISTRY.register("mandrake", () -> new MandrakeItem());
   public static final RegistryObject<Item> HARVEST_KNIFE = REGISTRY.register("harvest_knife", () -> new HarvestKnifeItem());
   public static final RegistryObject<Item> TESSA_BLOOD_TABLET = REGISTRY.register("tessa_blood_tablet", () -> new TessaBloodTabletItem());
   public static final RegistryObject<Item> CHALICE = REGISTRY.register("chalice", () -> new ChaliceItem());
   public static final RegistryObject<Item> ADVANCED_TRADITIONAL_WITCH_GRIMOIRE = REGISTRY.register("advanced_traditional_witch_grimoire", () -> new AdvancedTraditionalWitchGrimoireItem());
   public static final RegistryObject<Item> BEAST_KNIFE = REGISTRY.register("beast_knife", () -> new BeastKnifeItem());
   public static final RegistryObject<Item> SANGUINUM_KNOT = REGISTRY.register("sanguinum_knot", () -> new SanguinumKnotItem());
   /**
    * PENTAGRAM and the later PENTAGRAM_FOR_REMOTE_VIEWING are separate blocks. Each gets its own
    * default block item and id.
    */
   public static final RegistryObject<Item> PENTAGRAM = block(TvduModBlocks.PENTAGRAM);
   public static final RegistryObject<Item> SALT = REGISTRY.register("salt", () -> new SaltItem());
   public static final RegistryObject<Item> BEAST_ASHES = REGISTRY.register("beast_ashes", () -> new BeastAshesItem());
   public static final RegistryObject<Item> TUNING_FORK = REGISTRY.register("tuning_fork", () -> new TuningForkItem());
   public static final RegistryObject<Item> WOLF_ANTI_VENOM = REGISTRY.register("wolf_anti_venom", () -> new WolfAntiVenomItem());
   public static final RegistryObject<Item> BEAST_ANTI_VENOM = REGISTRY.register("beast_anti_venom", () -> new BeastAntiVenomItem());
   /**
    * EPIC block items in this file: TOTEM_OF_UNMAGIC, HUMANOID_MUD_GOLEM, ANCESTRAL_WELL,
    * CONNOR_PLUSHIE, TREASURE_CHEST and OUROBORUS. Each builds its own Item.Properties.
    */
   public static final RegistryObject<Item> ANCESTRAL_WELL = block(TvduModBlocks.ANCESTRAL_WELL, new Item.Properties().m_41497_(Rarity.EPIC));
   public static final RegistryObject<Item> GHFJJ = REGISTRY.register("ghfjj", () -> new GhfjjItem());
   public static final RegistryObject<Item> HELL_CONTRACT = REGISTRY.register("hell_contract", () -> new HellContractItem());
   public static final RegistryObject<Item> DAYLIGHT_NECKLACE = REGISTRY.register("daylight_necklace", () -> new DaylightNecklaceItem());
   /**
    * UNCOMMON rather than EPIC. CRYSTAL_CLUSTER and INFUSED_SKULL are the only two block items
    * given that rarity.
    */
   public static final RegistryObject<Item> CRYSTAL_CLUSTER = block(TvduModBlocks.CRYSTAL_CLUSTER, new Item.Properties().m_41497_(Rarity.UNCOMMON));
   public static final RegistryObject<Item> TABLE = block(TvduModBlocks.TABLE);
   /**
    * TABLE, LOCATOR_TABLE, SALT_SIGIL_TABLE and, further down, LINKING_TABLE are distinct blocks,
    * each wrapped in a default block item.
    */
   public static final RegistryObject<Item> LOCATOR_TABLE = block(TvduModBlocks.LOCATOR_TABLE);
   public static final RegistryObject<Item> SALT_SIGIL_TABLE = block(TvduModBlocks.SALT_SIGIL_TABLE);
   public static final RegistryObject<Item> INFUSED_SKULL = block(TvduModBlocks.INFUSED_SKULL, new Item.Properties().m_41497_(Rarity.UNCOMMON));
   public static final RegistryObject<Item> CONNORS_SPOON = REGISTRY.register("connors_spoon", () -> new ConnorsSpoonItem());
   public static final RegistryObject<Item> TWIN_BLOOD = REGISTRY.register("twin_blood", () -> new TwinBloodItem());
   public static final RegistryObject<Item> COMPRESSED_MAGIC = REGISTRY.register("compressed_magic", () -> new CompressedMagicItem());
   public static final RegistryObject<Item> SILVER_DAGGER = REGISTRY.register("silver_dagger", () -> new SilverDaggerItem());
   /**
    * Several character eggs pass the same pair, -13434880 and -13434829. Eggs with equal pairs
    * look identical, so only the entity each one spawns tells them apart.
    */
   public static final RegistryObject<Item> BONNIE_BENNETT_SPAWN_EGG = REGISTRY.register("bonnie_bennett_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.BONNIE_BENNETT, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> WITCH_SPAWNER = block(TvduModBlocks.WITCH_SPAWNER);
   public static final RegistryObject<Item> JOSIE_SALTZMAN_SPAWN_EGG = REGISTRY.register("josie_saltzman_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.JOSIE_SALTZMAN, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> LIZZIE_SALTZMAN_SPAWN_EGG = REGISTRY.register("lizzie_saltzman_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.LIZZIE_SALTZMAN, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> BEAST_VENOM = REGISTRY.register("beast_venom", () -> new BeastVenomItem());
   public static final RegistryObject<Item> CHIP_PLUSHIE = block(TvduModBlocks.CHIP_PLUSHIE);
   public static final RegistryObject<Item> CONNOR_PLUSHIE = block(TvduModBlocks.CONNOR_PLUSHIE, new Item.Properties().m_41497_(Rarity.EPIC));
   public static final RegistryObject<Item> OTHER_SIDE_IN_A_BUBBLE = REGISTRY.register("other_side_in_a_bubble", () -> new OtherSideInABubbleItem());
   public static final RegistryObject<Item> CHIP_GRIMOIRE = REGISTRY.register("chip_grimoire", () -> new ChipGrimoireItem());
   public static final RegistryObject<Item> SELF_REVIVAL_CONTRACT = REGISTRY.register("self_revival_contract", () -> new SelfRevivalContractItem());
   /**
    * The id is saguinum_haze, spelled differently from sanguinum_knot above. Both strings are
    * taken literally, so lookups must match each spelling as written.
    */
   public static final RegistryObject<Item> SAGUINUM_HAZE = REGISTRY.register("saguinum_haze", () -> new SaguinumHazeItem());
   public static final RegistryObject<Item> HOLLOW_RED = REGISTRY.register("hollow_red", () -> new HollowRedItem());
   public static final RegistryObject<Item> GLOBAL_ASCENDANT = REGISTRY.register("global_ascendant", () -> new GlobalAscendantItem());
   public static final RegistryObject<Item> GEAR = REGISTRY.register("gear", () -> new GearItem());
   public static final RegistryObject<Item> PEARL = REGISTRY.register("pearl", () -> new PearlItem());
   public static final RegistryObject<Item> GOLD_LINK = REGISTRY.register("gold_link", () -> new GoldLinkItem());
   /**
    * The five master grimoires are independent registrations. The file does not tie any of them to
    * the lower-tier grimoire entries that share part of their names.
    */
   public static final RegistryObject<Item> MASTER_GRIMOIRE = REGISTRY.register("master_grimoire", () -> new MasterGrimoireItem());
   public static final RegistryObject<Item> MASTER_DARK_GRIMOIRE = REGISTRY.register("master_dark_grimoire", () -> new MasterDarkGrimoireItem());
   public static final RegistryObject<Item> MASTER_TRAD_GRIMOIRE = REGISTRY.register("master_trad_grimoire", () -> new MasterTradGrimoireItem());
   public static final RegistryObject<Item> MASTER_ANCESTRAL_GRIMOIRE = REGISTRY.register("master_ancestral_grimoire", () -> new MasterAncestralGrimoireItem());
   public static final RegistryObject<Item> MASTER_SPIRIT_GRIMOIRE = REGISTRY.register("master_spirit_grimoire", () -> new MasterSpiritGrimoireItem());
   public static final RegistryObject<Item> ANFANGS = REGISTRY.register("anfangs", () -> new AnfangsItem());
   public static final RegistryObject<Item> DEATH_PILLS = REGISTRY.register("death_pills", () -> new DeathPillsItem());
   public static final RegistryObject<Item> SIREN_HEART = REGISTRY.register("siren_heart", () -> new SirenHeartItem());
   public static final RegistryObject<Item> GUITESTER = REGISTRY.register("guitester", () -> new GuitesterItem());
   /**
    * The id enchanted_water_bucket does not match the class name EnchantedWaterItem. The literal
    * string alone decides the registry id; the class decides only how the item behaves.
    */
   public static final RegistryObject<Item> ENCHANTED_WATER_BUCKET = REGISTRY.register("enchanted_water_bucket", () -> new EnchantedWaterItem());
   public static final RegistryObject<Item> MONSTER_HUNTER_SPAWN_EGG = REGISTRY.register("monster_hunter_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.MONSTER_HUNTER, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> POTENT_TONIC = REGISTRY.register("potent_tonic", () -> new PotentTonicItem());
   public static final RegistryObject<Item> XENON_CANDLE = block(TvduModBlocks.XENON_CANDLE);
   public static final RegistryObject<Item> HOLLOW_TREE = block(TvduModBlocks.HOLLOW_TREE);
   /**
    * Like the fur eggs, the vampire egg passes -1 for both colours, so in the inventory it is
    * drawn the same as those eggs.
    */
   public static final RegistryObject<Item> VAMPIRE_SPAWN_EGG = REGISTRY.register("vampire_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.VAMPIRE, -1, -1, new Item.Properties()));
   public static final RegistryObject<Item> TREASURE_CHEST = block(TvduModBlocks.TREASURE_CHEST, new Item.Properties().m_41497_(Rarity.EPIC));
   /**
    * Chains two property calls on one Item.Properties: Rarity.EPIC through m_41497_, then the
    * no-argument m_41486_. This compiles because m_41497_ returns an Item.Properties. OUROBORUS is
    * the only entry that combines both calls.
    */
   public static final RegistryObject<Item> OUROBORUS = block(TvduModBlocks.OUROBORUS, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
   public static final RegistryObject<Item> VISION_GIVER = REGISTRY.register("vision_giver", () -> new VisionGiverItem());
   public static final RegistryObject<Item> CADE_SOUL = REGISTRY.register("cade_soul", () -> new CadeSoulItem());
   public static final RegistryObject<Item> CLEAN_RULER_OF_HELL = REGISTRY.register("clean_ruler_of_hell", () -> new CleanRulerOfHellItem());
   public static final RegistryObject<Item> HELLIC_BONE_DAGGER = REGISTRY.register("hellic_bone_dagger", () -> new HellicBoneDaggerItem());
   public static final RegistryObject<Item> MALIVOIRE_MUD = REGISTRY.register("malivoire_mud", () -> new MalivoireMudItem());
   /**
    * These eggs share the background -13434880 and vary only the highlight among -10092544,
    * -6711040 and -13434829. Eggs with the same highlight therefore look the same.
    */
   public static final RegistryObject<Item> ELIJAH_MIKAELSON_SPAWN_EGG = REGISTRY.register("elijah_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.ELIJAH_MIKAELSON, -13434880, -10092544, new Item.Properties()));
   public static final RegistryObject<Item> KLAUS_MIKAELSON_SPAWN_EGG = REGISTRY.register("klaus_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.KLAUS_MIKAELSON, -13434880, -6711040, new Item.Properties()));
   public static final RegistryObject<Item> REBEKHA_MIKAELSON_SPAWN_EGG = REGISTRY.register("rebekha_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.REBEKHA_MIKAELSON, -13434880, -10092544, new Item.Properties()));
   public static final RegistryObject<Item> FREYA_MIKAELSON_SPAWN_EGG = REGISTRY.register("freya_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.FREYA_MIKAELSON, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> HOPE_MIKAELSON_SPAWN_EGG = REGISTRY.register("hope_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.HOPE_MIKAELSON, -13434880, -6711040, new Item.Properties()));
   public static final RegistryObject<Item> HAYLEY_MARSHALL_SPAWN_EGG = REGISTRY.register("hayley_marshall_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.HAYLEY_MARSHALL, -13434880, -6711040, new Item.Properties()));
   public static final RegistryObject<Item> DAHLIA_HAGAN_SPAWN_EGG = REGISTRY.register("dahlia_hagan_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.DAHLIA_HAGAN, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> ESTHER_MIKAELSON_SPAWN_EGG = REGISTRY.register("esther_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.ESTHER_MIKAELSON, -13434880, -13434829, new Item.Properties()));
   public static final RegistryObject<Item> MIKAEL_MIKAELSON_SPAWN_EGG = REGISTRY.register("mikael_mikaelson_spawn_egg", () -> new ForgeSpawnEggItem(TvduModEntities.MIKAEL_MIKAELSON, -13434880, -10092544, new Item.Properties()));
   public static final RegistryObject<Item> PAPA_TUNDE_BLADE = REGISTRY.register("papa_tunde_blade", () -> new PapaTundeBladeItem());
   /**
    * The block item's id comes from TvduModBlocks.PENTAGRAM_FOR_REMOTE_VIEWING, so renaming that
    * block's id renames this item too.
    */
   public static final RegistryObject<Item> PENTAGRAM_FOR_REMOTE_VIEWING = block(TvduModBlocks.PENTAGRAM_FOR_REMOTE_VIEWING);
   public static final RegistryObject<Item> LINKING_TABLE = block(TvduModBlocks.LINKING_TABLE);
   public static final RegistryObject<Item> TWIN_SOUL = REGISTRY.register("twin_soul", () -> new TwinSoulItem());
   /**
    * SALT_DUST is a block item, separate from the salt item and the SALT_CIRCLE block item
    * registered earlier.
    */
   public static final RegistryObject<Item> SALT_DUST = block(TvduModBlocks.SALT_DUST);
   /**
    * Further herbs registered as block items. As with the earlier herbs, each id is taken from its
    * block.
    */
   public static final RegistryObject<Item> HIBISCUS = block(TvduModBlocks.HIBISCUS);
   public static final RegistryObject<Item> MINT = block(TvduModBlocks.MINT);
   public static final RegistryObject<Item> ROSEMARY = block(TvduModBlocks.ROSEMARY);
   public static final RegistryObject<Item> CHAMOMILE = block(TvduModBlocks.CHAMOMILE);
   public static final RegistryObject<Item> HANGING_RACK = block(TvduModBlocks.HANGING_RACK);
   /**
    * Four numbered ancient grimoires, one class each; the digit only keeps the ids distinct.
    */
   public static final RegistryObject<Item> ANCIENT_GRIMOIRE_1 = REGISTRY.register("ancient_grimoire_1", () -> new AncientGrimoire1Item());
   public static final RegistryObject<Item> ANCIENT_GRIMOIRE_2 = REGISTRY.register("ancient_grimoire_2", () -> new AncientGrimoire2Item());
   public static final RegistryObject<Item> ANCIENT_GRIMOIRE_3 = REGISTRY.register("ancient_grimoire_3", () -> new AncientGrimoire3Item());
   public static final RegistryObject<Item> ANCIENT_GRIMOIRE_4 = REGISTRY.register("ancient_grimoire_4", () -> new AncientGrimoire4Item());
   /**
    * dark_grimoire is distinct from dark_grimoire_1 and dark_grimoire_2 registered earlier. All
    * three coexist, so none replaces the others.
    */
   public static final RegistryObject<Item> DARK_GRIMOIRE = REGISTRY.register("dark_grimoire", () -> new DarkGrimoireItem());
   public static final RegistryObject<Item> BLACK_GRIMOIRE = REGISTRY.register("black_grimoire", () -> new BlackGrimoireItem());
   /**
    * Tomes and grimoires from here down are independent entries; no shared base behaviour is set
    * up in this file.
    */
   public static final RegistryObject<Item> ANCESTRAL_TOME = REGISTRY.register("ancestral_tome", () -> new AncestralTomeItem());
   public static final RegistryObject<Item> GENEVIEVE_GRIMOIRE = REGISTRY.register("genevieve_grimoire", () -> new GenevieveGrimoireItem());
   public static final RegistryObject<Item> DAVINA_GRIMOIRE = REGISTRY.register("davina_grimoire", () -> new DavinaGrimoireItem());
   public static final RegistryObject<Item> SPIRIT_TOME = REGISTRY.register("spirit_tome", () -> new SpiritTomeItem());
   public static final RegistryObject<Item> TRADITIONAL_TOME = REGISTRY.register("traditional_tome", () -> new TraditionalTomeItem());
   public static final RegistryObject<Item> RESTORATION_GRIMOIRE = REGISTRY.register("restoration_grimoire", () -> new RestorationGrimoireItem());
   public static final RegistryObject<Item> EXPRESSION_GRIMOIRE = REGISTRY.register("expression_grimoire", () -> new ExpressionGrimoireItem());
   public static final RegistryObject<Item> COVEN_GRIMOIRE = REGISTRY.register("coven_grimoire", () -> new CovenGrimoireItem());
   public static final RegistryObject<Item> WARD_GRIMOIRE = REGISTRY.register("ward_grimoire", () -> new WardGrimoireItem());
   public static final RegistryObject<Item> ALCHEMY_GRIMOIRE = REGISTRY.register("alchemy_grimoire", () -> new AlchemyGrimoireItem());
   public static final RegistryObject<Item> ARCANE_GRIMOIRE = REGISTRY.register("arcane_grimoire", () -> new ArcaneGrimoireItem());
   public static final RegistryObject<Item> PSYCHIC_GRIMOIRE = REGISTRY.register("psychic_grimoire", () -> new PsychicGrimoireItem());
   public static final RegistryObject<Item> SIREN_GRIMOIRE = REGISTRY.register("siren_grimoire", () -> new SirenGrimoireItem());
   public static final RegistryObject<Item> BOOK_OF_SHADOWS = REGISTRY.register("book_of_shadows", () -> new BookOfShadowsItem());
   public static final RegistryObject<Item> LOCATOR_GRIMOIRE = REGISTRY.register("locator_grimoire", () -> new LocatorGrimoireItem());
   public static final RegistryObject<Item> PLAYER_BODY = REGISTRY.register("player_body", () -> new PlayerBodyItem());
   public static final RegistryObject<Item> BONE_AND_ASH = REGISTRY.register("bone_and_ash", () -> new BoneAndAshItem());
   public static final RegistryObject<Item> ORIGINAL_WITCH_GRIMOIRE = REGISTRY.register("original_witch_grimoire", () -> new OriginalWitchGrimoireItem());
   public static final RegistryObject<Item> IRON_LOCKET = REGISTRY.register("iron_locket", () -> new IronLocketItem());
   public static final RegistryObject<Item> HERB_POUCH = REGISTRY.register("herb_pouch", () -> new HerbPouchItem());
   /**
    * Grimoire pages are separate items from the grimoires whose names they share.
    */
   public static final RegistryObject<Item> KOL_GRIMOIRE_PAGE = REGISTRY.register("kol_grimoire_page", () -> new KolGrimoirePageItem());
   public static final RegistryObject<Item> DAVINA_GRIMOIRE_PAGE = REGISTRY.register("davina_grimoire_page", () -> new DavinaGrimoirePageItem());
   public static final RegistryObject<Item> INADU_FINGER = REGISTRY.register("inadu_finger", () -> new InaduFingerItem());
   public static final RegistryObject<Item> INADU_FEMUR = REGISTRY.register("inadu_femur", () -> new InaduFemurItem());
   public static final RegistryObject<Item> LABONAIR_BLOOD = REGISTRY.register("labonair_blood", () -> new LabonairBloodItem());
   /**
    * The id is spelled grimorie, as the class is. Like every literal here, that spelling is the
    * key stored for stacks in existing worlds, so it has to stay as written for them to resolve.
    */
   public static final RegistryObject<Item> INADU_GRIMORIE = REGISTRY.register("inadu_grimorie", () -> new InaduGrimorieItem());
   public static final RegistryObject<Item> HAND_OF_GLORY = block(TvduModBlocks.HAND_OF_GLORY);
   /**
    * Each stake wood type has a plain and an immortal entry, registered as a pair. They are
    * separate classes and ids, so whatever distinguishes them lives entirely in the item classes.
    */
   public static final RegistryObject<Item> IMMORTAL_WHITE_OAK_STAKE = REGISTRY.register("immortal_white_oak_stake", () -> new ImmortalWhiteOakStakeItem());
   public static final RegistryObject<Item> IMMORTAL_RED_OAK_STAKE = REGISTRY.register("immortal_red_oak_stake", () -> new ImmortalRedOakStakeItem());
   public static final RegistryObject<Item> OAK_STAKE = REGISTRY.register("oak_stake", () -> new OakStakeItem());
   public static final RegistryObject<Item> IMMORTAL_OAK_STAKE = REGISTRY.register("immortal_oak_stake", () -> new ImmortalOakStakeItem());
   public static final RegistryObject<Item> SPRUCE_STAKE = REGISTRY.register("spruce_stake", () -> new SpruceStakeItem());
   public static final RegistryObject<Item> IMMORTAL_SPRUCE_STAKE = REGISTRY.register("immortal_spruce_stake", () -> new ImmortalSpruceStakeItem());
   public static final RegistryObject<Item> BIRCH_STAKE = REGISTRY.register("birch_stake", () -> new BirchStakeItem());
   public static final RegistryObject<Item> IMMORTAL_BIRCH_STAKE = REGISTRY.register("immortal_birch_stake", () -> new ImmortalBirchStakeItem());
   public static final RegistryObject<Item> DARK_OAK_STAKE = REGISTRY.register("dark_oak_stake", () -> new DarkOakStakeItem());
   public static final RegistryObject<Item> IMMORTAL_DARK_OAK_STAKE = REGISTRY.register("immortal_dark_oak_stake", () -> new ImmortalDarkOakStakeItem());
   public static final RegistryObject<Item> ACACIA_STAKE = REGISTRY.register("acacia_stake", () -> new AcaciaStakeItem());
   public static final RegistryObject<Item> IMMORTAL_ACACIA_STAKE = REGISTRY.register("immortal_acacia_stake", () -> new ImmortalAcaciaStakeItem());
   /**
    * Block items near the end use the default helper, so they follow the same rules as the earlier
    * block items.
    */
   public static final RegistryObject<Item> PHANTOM_LIGHT = block(TvduModBlocks.PHANTOM_LIGHT);
   /**
    * Last registered field. Entries can go anywhere after REGISTRY, because each id depends only
    * on its name string; order matters only in deciding which duplicate name throws first.
    */
   public static final RegistryObject<Item> MOB_DESPAWNER = block(TvduModBlocks.MOB_DESPAWNER);

   /**
    * Shorthand for the common case. It creates a fresh default Item.Properties on each call and
    * delegates to the two-argument form, so no two block items share a properties object.
    */
   private static RegistryObject<Item> block(RegistryObject<Block> block) {
      return block(block, new Item.Properties());
   }

   /**
    * Registers a BlockItem under the string m_135815_ returns for the block's registry id. The id
    * is read right away, which works because a RegistryObject knows its id from creation. The
    * block.get() call stays inside the supplier, because the Block exists only after block
    * registration, which Forge runs before item registration.
    */
   private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
      // The cast narrows the handle's value to Block for the BlockItem constructor. The captured
      // properties object comes from the caller and is used once, when Forge runs the supplier.
      return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem((Block)block.get(), properties));
   }

   /**
    * Two-high counterpart of the one-argument block helper. It also gives every call its own
    * default Item.Properties.
    */
   private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block) {
      return doubleBlock(block, new Item.Properties());
   }

   /**
    * Uses the same naming and deferred block lookup as block, but wraps the block in a
    * DoubleHighBlockItem. That item class is the only difference between the two helpers, so a
    * door-like block routed through block would get a plain BlockItem instead.
    */
   private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, Item.Properties properties) {
      return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem((Block)block.get(), properties));
   }
}
