/*
 * Declares every block of the tvdu mod as a lazily created entry in one Forge deferred block
 * register, and forwards the client's block color event to the four sage blocks. Each
 * RegistryObject field is only a handle. The block itself is built from its constructor reference
 * when Forge fires the block registry event, and that happens only after REGISTRY has been
 * attached to the mod event bus. Calling get() on any field before then throws instead of
 * returning a block. Items, tabs and other registries that refer to these fields must therefore
 * resolve them lazily too.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.block.AncestralTomb1Block;
import net.mcreator.tvdu.block.AncestralTomb2Block;
import net.mcreator.tvdu.block.AncestralTomb3Block;
import net.mcreator.tvdu.block.AncestralTomb4Block;
import net.mcreator.tvdu.block.AncestralTombBlock;
import net.mcreator.tvdu.block.AncestralWellBlock;
import net.mcreator.tvdu.block.BloodCircleBlock;
import net.mcreator.tvdu.block.BowlBlock;
import net.mcreator.tvdu.block.BowlOfBloodBlockBlock;
import net.mcreator.tvdu.block.ChamomileBlock;
import net.mcreator.tvdu.block.ChipPlushieBlock;
import net.mcreator.tvdu.block.ConcecratedSoilBlock;
import net.mcreator.tvdu.block.ConnorPlushieBlock;
import net.mcreator.tvdu.block.CryptSpawnerBlock;
import net.mcreator.tvdu.block.CrystalClusterBlock;
import net.mcreator.tvdu.block.DirtGraveBlock;
import net.mcreator.tvdu.block.DishonouredGraveBlock;
import net.mcreator.tvdu.block.EnchantedWaterBlock;
import net.mcreator.tvdu.block.EternalFlameBlock;
import net.mcreator.tvdu.block.HandOfGloryBlock;
import net.mcreator.tvdu.block.HangingRackBlock;
import net.mcreator.tvdu.block.HibiscusBlock;
import net.mcreator.tvdu.block.HollowTreeBlock;
import net.mcreator.tvdu.block.HumanoidMudGolemBlock;
import net.mcreator.tvdu.block.InfusedSkullBlock;
import net.mcreator.tvdu.block.LavenderBlock;
import net.mcreator.tvdu.block.LinkingTableBlock;
import net.mcreator.tvdu.block.LocatorTableBlock;
import net.mcreator.tvdu.block.MintBlock;
import net.mcreator.tvdu.block.MobDespawnerBlock;
import net.mcreator.tvdu.block.OriginalCoffinBlock;
import net.mcreator.tvdu.block.OuroborusBlock;
import net.mcreator.tvdu.block.PentagramBlock;
import net.mcreator.tvdu.block.PentagramForRemoteViewingBlock;
import net.mcreator.tvdu.block.PhantomLightBlock;
import net.mcreator.tvdu.block.PhantomLightNodeBlock;
import net.mcreator.tvdu.block.RedOakButtonBlock;
import net.mcreator.tvdu.block.RedOakDoorBlock;
import net.mcreator.tvdu.block.RedOakFenceBlock;
import net.mcreator.tvdu.block.RedOakFenceGateBlock;
import net.mcreator.tvdu.block.RedOakLeavesBlock;
import net.mcreator.tvdu.block.RedOakLogBlock;
import net.mcreator.tvdu.block.RedOakPlanksBlock;
import net.mcreator.tvdu.block.RedOakPressurePlateBlock;
import net.mcreator.tvdu.block.RedOakSlabBlock;
import net.mcreator.tvdu.block.RedOakStairsBlock;
import net.mcreator.tvdu.block.RedOakTrapdoorBlock;
import net.mcreator.tvdu.block.RedOakWoodBlock;
import net.mcreator.tvdu.block.RosemaryBlock;
import net.mcreator.tvdu.block.SageBlock;
import net.mcreator.tvdu.block.SageStage1Block;
import net.mcreator.tvdu.block.SageStage2Block;
import net.mcreator.tvdu.block.SageStage3Block;
import net.mcreator.tvdu.block.SaltCircleBlock;
import net.mcreator.tvdu.block.SaltDustBlock;
import net.mcreator.tvdu.block.SaltSigilTableBlock;
import net.mcreator.tvdu.block.SilasTombBlock;
import net.mcreator.tvdu.block.StrippedRedOakLogBlock;
import net.mcreator.tvdu.block.StrippedRedOakWoodBlock;
import net.mcreator.tvdu.block.StrippedWhiteOakLogBlock;
import net.mcreator.tvdu.block.StrippedWhiteOakWoodBlock;
import net.mcreator.tvdu.block.TableBlock;
import net.mcreator.tvdu.block.TombWallsBlock;
import net.mcreator.tvdu.block.TotemOfUnmagicBlock;
import net.mcreator.tvdu.block.TreasureChestBlock;
import net.mcreator.tvdu.block.VervainBlock;
import net.mcreator.tvdu.block.WhiteOakButtonBlock;
import net.mcreator.tvdu.block.WhiteOakDoorBlock;
import net.mcreator.tvdu.block.WhiteOakFenceBlock;
import net.mcreator.tvdu.block.WhiteOakFenceGateBlock;
import net.mcreator.tvdu.block.WhiteOakLeavesBlock;
import net.mcreator.tvdu.block.WhiteOakLogBlock;
import net.mcreator.tvdu.block.WhiteOakPlanksBlock;
import net.mcreator.tvdu.block.WhiteOakPressurePlateBlock;
import net.mcreator.tvdu.block.WhiteOakSlabBlock;
import net.mcreator.tvdu.block.WhiteOakStairsBlock;
import net.mcreator.tvdu.block.WhiteOakTrapdoorBlock;
import net.mcreator.tvdu.block.WhiteOakWoodBlock;
import net.mcreator.tvdu.block.WitchBookshelfBlock;
import net.mcreator.tvdu.block.WitchSpawnerBlock;
import net.mcreator.tvdu.block.WolfsbaneBlock;
import net.mcreator.tvdu.block.XenonCandleBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The static initializer queues the entries below in declaration order when the class is first
 * loaded. The class must therefore be loaded before the block registry event fires, or none of
 * these blocks will exist.
 */
public class TvduModBlocks {
	/**
	 * All blocks share the tvdu namespace, so each name here becomes an id such as
	 * tvdu:crypt_spawner, separate from any vanilla id with the same path. Names must be
	 * lowercase, valid resource-path characters and unique within this register, because
	 * registering the same name twice makes DeferredRegister throw.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "tvdu");
	/**
	 * Each register call stores the supplier, not a block. CryptSpawnerBlock::new therefore needs
	 * a no-argument constructor, and it runs once, during registration. The string name is what
	 * worlds save for placed blocks, so renaming an entry later leaves existing saves with an
	 * unknown block id.
	 */
	public static final RegistryObject<Block> CRYPT_SPAWNER = REGISTRY.register("crypt_spawner", CryptSpawnerBlock::new);
	public static final RegistryObject<Block> TOMB_WALLS = REGISTRY.register("tomb_walls", TombWallsBlock::new);
	/**
	 * The plain sage block and its three stage variants are four separate registry entries, each
	 * with its own id. They are the only blocks in this file whose classes receive the color event
	 * in BlocksClientSideHandler, so a new stage variant needs a line there as well as here.
	 */
	public static final RegistryObject<Block> SAGE = REGISTRY.register("sage", SageBlock::new);
	/**
	 * Stages are declared in descending order, 3 then 2 then 1, and the color event reaches them
	 * in that same order below.
	 */
	public static final RegistryObject<Block> SAGE_STAGE_3 = REGISTRY.register("sage_stage_3", SageStage3Block::new);
	public static final RegistryObject<Block> SAGE_STAGE_2 = REGISTRY.register("sage_stage_2", SageStage2Block::new);
	public static final RegistryObject<Block> SAGE_STAGE_1 = REGISTRY.register("sage_stage_1", SageStage1Block::new);
	public static final RegistryObject<Block> LAVENDER = REGISTRY.register("lavender", LavenderBlock::new);
	public static final RegistryObject<Block> VERVAIN = REGISTRY.register("vervain", VervainBlock::new);
	public static final RegistryObject<Block> WOLFSBANE = REGISTRY.register("wolfsbane", WolfsbaneBlock::new);
	public static final RegistryObject<Block> TOTEM_OF_UNMAGIC = REGISTRY.register("totem_of_unmagic", TotemOfUnmagicBlock::new);
	/**
	 * salt_circle and the later salt_dust are two unrelated ids with their own classes; nothing in
	 * this register ties one to the other.
	 */
	public static final RegistryObject<Block> SALT_CIRCLE = REGISTRY.register("salt_circle", SaltCircleBlock::new);
	public static final RegistryObject<Block> BLOOD_CIRCLE = REGISTRY.register("blood_circle", BloodCircleBlock::new);
	public static final RegistryObject<Block> BOWL = REGISTRY.register("bowl", BowlBlock::new);
	public static final RegistryObject<Block> BOWL_OF_BLOOD_BLOCK = REGISTRY.register("bowl_of_blood_block", BowlOfBloodBlockBlock::new);
	/**
	 * The white oak set covers log, wood, stripped log, stripped wood, planks, leaves, stairs,
	 * slab, fence, fence gate, door, trapdoor, pressure plate and button. Each piece is an
	 * independent class and id, so nothing here links a log to its stripped form or planks to
	 * their stairs.
	 */
	public static final RegistryObject<Block> WHITE_OAK_LOG = REGISTRY.register("white_oak_log", WhiteOakLogBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_WOOD = REGISTRY.register("white_oak_wood", WhiteOakWoodBlock::new);
	public static final RegistryObject<Block> STRIPPED_WHITE_OAK_LOG = REGISTRY.register("stripped_white_oak_log", StrippedWhiteOakLogBlock::new);
	public static final RegistryObject<Block> STRIPPED_WHITE_OAK_WOOD = REGISTRY.register("stripped_white_oak_wood", StrippedWhiteOakWoodBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_PLANKS = REGISTRY.register("white_oak_planks", WhiteOakPlanksBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_LEAVES = REGISTRY.register("white_oak_leaves", WhiteOakLeavesBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_STAIRS = REGISTRY.register("white_oak_stairs", WhiteOakStairsBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_SLAB = REGISTRY.register("white_oak_slab", WhiteOakSlabBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_FENCE = REGISTRY.register("white_oak_fence", WhiteOakFenceBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_FENCE_GATE = REGISTRY.register("white_oak_fence_gate", WhiteOakFenceGateBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_DOOR = REGISTRY.register("white_oak_door", WhiteOakDoorBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_TRAPDOOR = REGISTRY.register("white_oak_trapdoor", WhiteOakTrapdoorBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_PRESSURE_PLATE = REGISTRY.register("white_oak_pressure_plate", WhiteOakPressurePlateBlock::new);
	public static final RegistryObject<Block> WHITE_OAK_BUTTON = REGISTRY.register("white_oak_button", WhiteOakButtonBlock::new);
	/**
	 * The red oak set mirrors the white oak entries one for one, fourteen each, with the red_oak
	 * prefix in place of white_oak.
	 */
	public static final RegistryObject<Block> RED_OAK_LOG = REGISTRY.register("red_oak_log", RedOakLogBlock::new);
	public static final RegistryObject<Block> RED_OAK_WOOD = REGISTRY.register("red_oak_wood", RedOakWoodBlock::new);
	public static final RegistryObject<Block> STRIPPED_RED_OAK_LOG = REGISTRY.register("stripped_red_oak_log", StrippedRedOakLogBlock::new);
	public static final RegistryObject<Block> STRIPPED_RED_OAK_WOOD = REGISTRY.register("stripped_red_oak_wood", StrippedRedOakWoodBlock::new);
	public static final RegistryObject<Block> RED_OAK_PLANKS = REGISTRY.register("red_oak_planks", RedOakPlanksBlock::new);
	public static final RegistryObject<Block> RED_OAK_LEAVES = REGISTRY.register("red_oak_leaves", RedOakLeavesBlock::new);
	public static final RegistryObject<Block> RED_OAK_STAIRS = REGISTRY.register("red_oak_stairs", RedOakStairsBlock::new);
	public static final RegistryObject<Block> RED_OAK_SLAB = REGISTRY.register("red_oak_slab", RedOakSlabBlock::new);
	public static final RegistryObject<Block> RED_OAK_FENCE = REGISTRY.register("red_oak_fence", RedOakFenceBlock::new);
	public static final RegistryObject<Block> RED_OAK_FENCE_GATE = REGISTRY.register("red_oak_fence_gate", RedOakFenceGateBlock::new);
	public static final RegistryObject<Block> RED_OAK_DOOR = REGISTRY.register("red_oak_door", RedOakDoorBlock::new);
	public static final RegistryObject<Block> RED_OAK_TRAPDOOR = REGISTRY.register("red_oak_trapdoor", RedOakTrapdoorBlock::new);
	public static final RegistryObject<Block> RED_OAK_PRESSURE_PLATE = REGISTRY.register("red_oak_pressure_plate", RedOakPressurePlateBlock::new);
	public static final RegistryObject<Block> RED_OAK_BUTTON = REGISTRY.register("red_oak_button", RedOakButtonBlock::new);
	public static final RegistryObject<Block> WITCH_BOOKSHELF = REGISTRY.register("witch_bookshelf", WitchBookshelfBlock::new);
	public static final RegistryObject<Block> ORIGINAL_COFFIN = REGISTRY.register("original_coffin", OriginalCoffinBlock::new);
	public static final RegistryObject<Block> DIRT_GRAVE = REGISTRY.register("dirt_grave", DirtGraveBlock::new);
	public static final RegistryObject<Block> DISHONOURED_GRAVE = REGISTRY.register("dishonoured_grave", DishonouredGraveBlock::new);
	public static final RegistryObject<Block> SILAS_TOMB = REGISTRY.register("silas_tomb", SilasTombBlock::new);
	/**
	 * ancestral_tomb and ancestral_tomb_1 through ancestral_tomb_4 are five distinct ids backed by
	 * five distinct classes; the unnumbered one is not an alias for any numbered one.
	 */
	public static final RegistryObject<Block> ANCESTRAL_TOMB = REGISTRY.register("ancestral_tomb", AncestralTombBlock::new);
	public static final RegistryObject<Block> ANCESTRAL_TOMB_1 = REGISTRY.register("ancestral_tomb_1", AncestralTomb1Block::new);
	public static final RegistryObject<Block> ANCESTRAL_TOMB_2 = REGISTRY.register("ancestral_tomb_2", AncestralTomb2Block::new);
	public static final RegistryObject<Block> ANCESTRAL_TOMB_3 = REGISTRY.register("ancestral_tomb_3", AncestralTomb3Block::new);
	public static final RegistryObject<Block> ANCESTRAL_TOMB_4 = REGISTRY.register("ancestral_tomb_4", AncestralTomb4Block::new);
	public static final RegistryObject<Block> ETERNAL_FLAME = REGISTRY.register("eternal_flame", EternalFlameBlock::new);
	public static final RegistryObject<Block> HUMANOID_MUD_GOLEM = REGISTRY.register("humanoid_mud_golem", HumanoidMudGolemBlock::new);
	public static final RegistryObject<Block> CONCECRATED_SOIL = REGISTRY.register("concecrated_soil", ConcecratedSoilBlock::new);
	/**
	 * pentagram and the later pentagram_for_remote_viewing are separate ids with separate classes,
	 * so a change to one does not carry over to the other.
	 */
	public static final RegistryObject<Block> PENTAGRAM = REGISTRY.register("pentagram", PentagramBlock::new);
	public static final RegistryObject<Block> ANCESTRAL_WELL = REGISTRY.register("ancestral_well", AncestralWellBlock::new);
	public static final RegistryObject<Block> CRYSTAL_CLUSTER = REGISTRY.register("crystal_cluster", CrystalClusterBlock::new);
	public static final RegistryObject<Block> TABLE = REGISTRY.register("table", TableBlock::new);
	public static final RegistryObject<Block> LOCATOR_TABLE = REGISTRY.register("locator_table", LocatorTableBlock::new);
	public static final RegistryObject<Block> SALT_SIGIL_TABLE = REGISTRY.register("salt_sigil_table", SaltSigilTableBlock::new);
	public static final RegistryObject<Block> INFUSED_SKULL = REGISTRY.register("infused_skull", InfusedSkullBlock::new);
	public static final RegistryObject<Block> WITCH_SPAWNER = REGISTRY.register("witch_spawner", WitchSpawnerBlock::new);
	public static final RegistryObject<Block> CHIP_PLUSHIE = REGISTRY.register("chip_plushie", ChipPlushieBlock::new);
	public static final RegistryObject<Block> CONNOR_PLUSHIE = REGISTRY.register("connor_plushie", ConnorPlushieBlock::new);
	/**
	 * A block named for a liquid is still registered here as a plain Block entry; this register
	 * creates no fluid or fluid type for it.
	 */
	public static final RegistryObject<Block> ENCHANTED_WATER = REGISTRY.register("enchanted_water", EnchantedWaterBlock::new);
	public static final RegistryObject<Block> XENON_CANDLE = REGISTRY.register("xenon_candle", XenonCandleBlock::new);
	public static final RegistryObject<Block> HOLLOW_TREE = REGISTRY.register("hollow_tree", HollowTreeBlock::new);
	public static final RegistryObject<Block> TREASURE_CHEST = REGISTRY.register("treasure_chest", TreasureChestBlock::new);
	public static final RegistryObject<Block> OUROBORUS = REGISTRY.register("ouroborus", OuroborusBlock::new);
	public static final RegistryObject<Block> PENTAGRAM_FOR_REMOTE_VIEWING = REGISTRY.register("pentagram_for_remote_viewing", PentagramForRemoteViewingBlock::new);
	public static final RegistryObject<Block> LINKING_TABLE = REGISTRY.register("linking_table", LinkingTableBlock::new);
	public static final RegistryObject<Block> SALT_DUST = REGISTRY.register("salt_dust", SaltDustBlock::new);
	public static final RegistryObject<Block> HIBISCUS = REGISTRY.register("hibiscus", HibiscusBlock::new);
	public static final RegistryObject<Block> MINT = REGISTRY.register("mint", MintBlock::new);
	public static final RegistryObject<Block> ROSEMARY = REGISTRY.register("rosemary", RosemaryBlock::new);
	public static final RegistryObject<Block> CHAMOMILE = REGISTRY.register("chamomile", ChamomileBlock::new);
	public static final RegistryObject<Block> HANGING_RACK = REGISTRY.register("hanging_rack", HangingRackBlock::new);
	public static final RegistryObject<Block> HAND_OF_GLORY = REGISTRY.register("hand_of_glory", HandOfGloryBlock::new);
	/**
	 * phantom_light and phantom_light_node are separate ids backed by separate classes.
	 */
	public static final RegistryObject<Block> PHANTOM_LIGHT = REGISTRY.register("phantom_light", PhantomLightBlock::new);
	public static final RegistryObject<Block> PHANTOM_LIGHT_NODE = REGISTRY.register("phantom_light_node", PhantomLightNodeBlock::new);
	/**
	 * A new block can be added anywhere in this list as long as its name is fresh and unique, and
	 * its class needs a no-argument constructor. A block that also needs an item form needs a
	 * separate item registration, because this register creates blocks only.
	 */
	public static final RegistryObject<Block> MOB_DESPAWNER = REGISTRY.register("mob_despawner", MobDespawnerBlock::new);

	/**
	 * Forge scans this nested class for static SubscribeEvent methods and attaches them to the mod
	 * event bus, but only on the physical client. The color handler is therefore never registered
	 * on a dedicated server, where client-side rendering classes are absent.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class BlocksClientSideHandler {
		/**
		 * Runs when the client builds its block color handlers, after the blocks exist. It passes
		 * the same event object to the static blockColorLoad of each of the four sage classes: the
		 * base block first, then stages 3, 2 and 1.
		 */
		@SubscribeEvent
		public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
			SageBlock.blockColorLoad(event);
			SageStage3Block.blockColorLoad(event);
			SageStage2Block.blockColorLoad(event);
			SageStage1Block.blockColorLoad(event);
		}
	}
}
