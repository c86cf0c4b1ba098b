/*
 * Declares the mod's block entity types through one Forge DeferredRegister under the tvdu
 * namespace. Each entry pairs a registry name with a block from TvduModBlocks and a constructor
 * reference. The static fields are built when the class initialises, but each BlockEntityType is
 * created only when REGISTRY runs its registration, because the builder sits inside a lambda. As
 * with any DeferredRegister, the entries exist only once REGISTRY is registered on the mod event
 * bus, and get() on a field fails before registration has run.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.block.entity.AncestralTomb1BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTomb2BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTomb3BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTomb4BlockEntity;
import net.mcreator.tvdu.block.entity.AncestralTombBlockEntity;
import net.mcreator.tvdu.block.entity.AncestralWellBlockEntity;
import net.mcreator.tvdu.block.entity.BowlOfBloodBlockBlockEntity;
import net.mcreator.tvdu.block.entity.CrystalClusterBlockEntity;
import net.mcreator.tvdu.block.entity.DirtGraveBlockEntity;
import net.mcreator.tvdu.block.entity.DishonouredGraveBlockEntity;
import net.mcreator.tvdu.block.entity.HangingRackBlockEntity;
import net.mcreator.tvdu.block.entity.HollowTreeBlockEntity;
import net.mcreator.tvdu.block.entity.InfusedSkullBlockEntity;
import net.mcreator.tvdu.block.entity.LinkingTableBlockEntity;
import net.mcreator.tvdu.block.entity.LocatorTableBlockEntity;
import net.mcreator.tvdu.block.entity.OriginalCoffinBlockEntity;
import net.mcreator.tvdu.block.entity.OuroborusBlockEntity;
import net.mcreator.tvdu.block.entity.PentagramBlockEntity;
import net.mcreator.tvdu.block.entity.PentagramForRemoteViewingBlockEntity;
import net.mcreator.tvdu.block.entity.SageBlockEntity;
import net.mcreator.tvdu.block.entity.SageStage1BlockEntity;
import net.mcreator.tvdu.block.entity.SageStage2BlockEntity;
import net.mcreator.tvdu.block.entity.SageStage3BlockEntity;
import net.mcreator.tvdu.block.entity.SaltSigilTableBlockEntity;
import net.mcreator.tvdu.block.entity.SilasTombBlockEntity;
import net.mcreator.tvdu.block.entity.TombWallsBlockEntity;
import net.mcreator.tvdu.block.entity.TotemOfUnmagicBlockEntity;
import net.mcreator.tvdu.block.entity.TreasureChestBlockEntity;
import net.mcreator.tvdu.block.entity.WitchBookshelfBlockEntity;
import net.mcreator.tvdu.block.entity.WitchSpawnerBlockEntity;
import net.mcreator.tvdu.block.entity.XenonCandleBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModBlockEntities {
	/**
	 * Every type below is added to this one register, so each is named tvdu:<registryname>, e.g.
	 * tvdu:tomb_walls. The namespace string matches the modid used by the event subscribers.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "tvdu");
	/**
	 * Each field uses the lower-cased form of its block field name as the registry name and passes
	 * exactly one block, so each type is bound to that single block. A new type needs a new field
	 * here with a matching block in TvduModBlocks; the field order sets the order of the entries
	 * in REGISTRY.
	 */
	public static final RegistryObject<BlockEntityType<TombWallsBlockEntity>> TOMB_WALLS = register("tomb_walls", TvduModBlocks.TOMB_WALLS, TombWallsBlockEntity::new);
	public static final RegistryObject<BlockEntityType<SageBlockEntity>> SAGE = register("sage", TvduModBlocks.SAGE, SageBlockEntity::new);
	/**
	 * The sage blocks get four separate types, one per block with its own block entity class,
	 * rather than one shared type.
	 */
	public static final RegistryObject<BlockEntityType<SageStage3BlockEntity>> SAGE_STAGE_3 = register("sage_stage_3", TvduModBlocks.SAGE_STAGE_3, SageStage3BlockEntity::new);
	public static final RegistryObject<BlockEntityType<SageStage2BlockEntity>> SAGE_STAGE_2 = register("sage_stage_2", TvduModBlocks.SAGE_STAGE_2, SageStage2BlockEntity::new);
	public static final RegistryObject<BlockEntityType<SageStage1BlockEntity>> SAGE_STAGE_1 = register("sage_stage_1", TvduModBlocks.SAGE_STAGE_1, SageStage1BlockEntity::new);
	public static final RegistryObject<BlockEntityType<TotemOfUnmagicBlockEntity>> TOTEM_OF_UNMAGIC = register("totem_of_unmagic", TvduModBlocks.TOTEM_OF_UNMAGIC, TotemOfUnmagicBlockEntity::new);
	public static final RegistryObject<BlockEntityType<BowlOfBloodBlockBlockEntity>> BOWL_OF_BLOOD_BLOCK = register("bowl_of_blood_block", TvduModBlocks.BOWL_OF_BLOOD_BLOCK, BowlOfBloodBlockBlockEntity::new);
	public static final RegistryObject<BlockEntityType<WitchBookshelfBlockEntity>> WITCH_BOOKSHELF = register("witch_bookshelf", TvduModBlocks.WITCH_BOOKSHELF, WitchBookshelfBlockEntity::new);
	public static final RegistryObject<BlockEntityType<OriginalCoffinBlockEntity>> ORIGINAL_COFFIN = register("original_coffin", TvduModBlocks.ORIGINAL_COFFIN, OriginalCoffinBlockEntity::new);
	public static final RegistryObject<BlockEntityType<DirtGraveBlockEntity>> DIRT_GRAVE = register("dirt_grave", TvduModBlocks.DIRT_GRAVE, DirtGraveBlockEntity::new);
	public static final RegistryObject<BlockEntityType<DishonouredGraveBlockEntity>> DISHONOURED_GRAVE = register("dishonoured_grave", TvduModBlocks.DISHONOURED_GRAVE, DishonouredGraveBlockEntity::new);
	public static final RegistryObject<BlockEntityType<SilasTombBlockEntity>> SILAS_TOMB = register("silas_tomb", TvduModBlocks.SILAS_TOMB, SilasTombBlockEntity::new);
	/**
	 * The five ancestral tomb blocks follow the same pattern, with one type per block.
	 */
	public static final RegistryObject<BlockEntityType<AncestralTombBlockEntity>> ANCESTRAL_TOMB = register("ancestral_tomb", TvduModBlocks.ANCESTRAL_TOMB, AncestralTombBlockEntity::new);
	public static final RegistryObject<BlockEntityType<AncestralTomb1BlockEntity>> ANCESTRAL_TOMB_1 = register("ancestral_tomb_1", TvduModBlocks.ANCESTRAL_TOMB_1, AncestralTomb1BlockEntity::new);
	public static final RegistryObject<BlockEntityType<AncestralTomb2BlockEntity>> ANCESTRAL_TOMB_2 = register("ancestral_tomb_2", TvduModBlocks.ANCESTRAL_TOMB_2, AncestralTomb2BlockEntity::new);
	public static final RegistryObject<BlockEntityType<AncestralTomb3BlockEntity>> ANCESTRAL_TOMB_3 = register("ancestral_tomb_3", TvduModBlocks.ANCESTRAL_TOMB_3, AncestralTomb3BlockEntity::new);
	public static final RegistryObject<BlockEntityType<AncestralTomb4BlockEntity>> ANCESTRAL_TOMB_4 = register("ancestral_tomb_4", TvduModBlocks.ANCESTRAL_TOMB_4, AncestralTomb4BlockEntity::new);
	/**
	 * This pentagram type and PENTAGRAM_FOR_REMOTE_VIEWING are distinct types bound to different
	 * blocks and classes, so neither's block entity belongs to the other's block.
	 */
	public static final RegistryObject<BlockEntityType<PentagramBlockEntity>> PENTAGRAM = register("pentagram", TvduModBlocks.PENTAGRAM, PentagramBlockEntity::new);
	public static final RegistryObject<BlockEntityType<AncestralWellBlockEntity>> ANCESTRAL_WELL = register("ancestral_well", TvduModBlocks.ANCESTRAL_WELL, AncestralWellBlockEntity::new);
	public static final RegistryObject<BlockEntityType<CrystalClusterBlockEntity>> CRYSTAL_CLUSTER = register("crystal_cluster", TvduModBlocks.CRYSTAL_CLUSTER, CrystalClusterBlockEntity::new);
	public static final RegistryObject<BlockEntityType<LocatorTableBlockEntity>> LOCATOR_TABLE = register("locator_table", TvduModBlocks.LOCATOR_TABLE, LocatorTableBlockEntity::new);
	public static final RegistryObject<BlockEntityType<SaltSigilTableBlockEntity>> SALT_SIGIL_TABLE = register("salt_sigil_table", TvduModBlocks.SALT_SIGIL_TABLE, SaltSigilTableBlockEntity::new);
	public static final RegistryObject<BlockEntityType<InfusedSkullBlockEntity>> INFUSED_SKULL = register("infused_skull", TvduModBlocks.INFUSED_SKULL, InfusedSkullBlockEntity::new);
	public static final RegistryObject<BlockEntityType<WitchSpawnerBlockEntity>> WITCH_SPAWNER = register("witch_spawner", TvduModBlocks.WITCH_SPAWNER, WitchSpawnerBlockEntity::new);
	public static final RegistryObject<BlockEntityType<XenonCandleBlockEntity>> XENON_CANDLE = register("xenon_candle", TvduModBlocks.XENON_CANDLE, XenonCandleBlockEntity::new);
	public static final RegistryObject<BlockEntityType<HollowTreeBlockEntity>> HOLLOW_TREE = register("hollow_tree", TvduModBlocks.HOLLOW_TREE, HollowTreeBlockEntity::new);
	public static final RegistryObject<BlockEntityType<TreasureChestBlockEntity>> TREASURE_CHEST = register("treasure_chest", TvduModBlocks.TREASURE_CHEST, TreasureChestBlockEntity::new);
	public static final RegistryObject<BlockEntityType<OuroborusBlockEntity>> OUROBORUS = register("ouroborus", TvduModBlocks.OUROBORUS, OuroborusBlockEntity::new);
	public static final RegistryObject<BlockEntityType<PentagramForRemoteViewingBlockEntity>> PENTAGRAM_FOR_REMOTE_VIEWING = register("pentagram_for_remote_viewing", TvduModBlocks.PENTAGRAM_FOR_REMOTE_VIEWING, PentagramForRemoteViewingBlockEntity::new);
	public static final RegistryObject<BlockEntityType<LinkingTableBlockEntity>> LINKING_TABLE = register("linking_table", TvduModBlocks.LINKING_TABLE, LinkingTableBlockEntity::new);
	/**
	 * Last entry; a registry name reused from an earlier field would clash inside the same
	 * register.
	 */
	public static final RegistryObject<BlockEntityType<HangingRackBlockEntity>> HANGING_RACK = register("hanging_rack", TvduModBlocks.HANGING_RACK, HangingRackBlockEntity::new);

	/**
	 * The generic T ties the constructor reference to the returned type, so TOMB_WALLS yields
	 * BlockEntityType<TombWallsBlockEntity> without a cast. The block is passed as a
	 * RegistryObject and not as a Block, because blocks are not yet available while this class's
	 * static fields are being built.
	 */
	private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
		// The builder runs inside the supplier, so block.get() is read only when REGISTRY fires,
		// after blocks are registered. Calling it here directly would read a RegistryObject that
		// is still empty during static initialisation. The builder from m_155273_ takes the
		// constructor and that one block, and m_58966_ completes it with a null argument.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
