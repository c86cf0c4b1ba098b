// Stand-in for Minecraft's Blocks (not the real one): the vanilla blocks the mod names, each a real Block with its id in BuiltInRegistries.BLOCK, under both its names where the mod uses both.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
	public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_222994_().m_60996_()));
	public static final Block AIR = f_50016_;
	public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
	public static final Block STONE = f_50069_;
	public static final Block f_50070_ = register("granite", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
	/**
	 * Grass block, cobweb, ice, cactus, iron bars, chain, glass pane, the skulls, magma block and
	 * other entries here are built as plain Block. They get none of the behaviour or state
	 * properties of their vanilla classes, such as GrassBlock, WebBlock, IceBlock, CactusBlock,
	 * IronBarsBlock, ChainBlock, SkullBlock and MagmaBlock.
	 */
	public static final Block f_50440_ = register("grass_block", new Block(BlockBehaviour.Properties.m_284310_().m_60977_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
	public static final Block GRASS_BLOCK = f_50440_;
	public static final Block f_50652_ = register("cobblestone", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F)));
	public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_60978_(100.0F).m_222994_().m_278788_()));
	public static final Block WATER = f_49990_;
	public static final Block f_49992_ = register("sand", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56746_)));
	public static final Block SAND = f_49992_;
	public static final Block f_49994_ = register("gravel", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56739_)));
	public static final Block GRAVEL = f_49994_;
	public static final Block f_50033_ = register("cobweb", new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60999_().m_60978_(4.0F)));
	public static final Block f_50080_ = register("obsidian", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F)));
	public static final Block f_50083_ = register("fire", new FireBlock(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_60966_().m_60953_(s -> 15)));
	public static final Block FIRE = f_50083_;
	public static final Block f_50084_ = register("soul_fire", new SoulFireBlock(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_60966_().m_60953_(s -> 10)));
	public static final Block f_50093_ = register("farmland", new Block(BlockBehaviour.Properties.m_284310_().m_60977_().m_60978_(0.6F).m_60918_(SoundType.f_56739_)));
	public static final Block f_50126_ = register("ice", new Block(BlockBehaviour.Properties.m_284310_().m_60911_(0.98F).m_60977_().m_60978_(0.5F).m_60918_(SoundType.f_56744_).m_60955_()));
	public static final Block ICE = f_50126_;
	public static final Block f_50128_ = register("cactus", new Block(BlockBehaviour.Properties.m_284310_().m_60977_().m_60978_(0.4F).m_60918_(SoundType.f_56745_)));
	public static final Block CACTUS = f_50128_;
	public static final Block f_50129_ = register("clay", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56739_)));
	public static final Block CLAY = f_50129_;
	public static final Block f_50136_ = register("soul_soil", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F)));
	public static final Block SOUL_SOIL = f_50136_;
	public static final Block f_50081_ = register("torch", new TorchBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60953_(s -> 14)));
	public static final Block f_50183_ = register("iron_bars", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60955_()));
	public static final Block f_50184_ = register("chain", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60955_()));
	public static final Block f_50185_ = register("glass_pane", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_()));
	public static final Block GLASS_PANE = f_50185_;
	public static final Block f_50058_ = register("glass", new AbstractGlassBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_()));
	public static final Block GLASS = f_50058_;
	public static final Block f_50310_ = register("skeleton_skull", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F)));
	public static final Block SKELETON_SKULL = f_50310_;
	public static final Block f_50311_ = register("skeleton_wall_skull", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F)));
	public static final Block f_50312_ = register("wither_skeleton_skull", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F)));
	public static final Block WITHER_SKELETON_SKULL = f_50312_;
	public static final Block f_50313_ = register("wither_skeleton_wall_skull", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F)));
	public static final Block f_50375_ = register("barrier", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_222994_().m_60955_()));
	public static final Block f_50450_ = register("magma_block", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60953_(s -> 3).m_60977_().m_60978_(0.5F)));
	public static final Block MAGMA_BLOCK = f_50450_;
	public static final Block f_50626_ = register("void_air", new AirBlock(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_222994_().m_60996_()));
	public static final Block f_50627_ = register("cave_air", new AirBlock(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_222994_().m_60996_()));
	public static final Block f_50683_ = register("campfire", new CampfireBlock(true, 1, BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60953_(s -> s.m_61143_(BlockStateProperties.f_61443_) ? 15 : 0).m_60955_()));
	public static final Block f_50684_ = register("soul_campfire", new CampfireBlock(false, 2, BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60953_(s -> s.m_61143_(BlockStateProperties.f_61443_) ? 10 : 0).m_60955_()));
	public static final Block f_50723_ = register("crying_obsidian", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F).m_60953_(s -> 10)));
	/**
	 * The sapling gets null where vanilla passes its dark oak tree grower.
	 */
	public static final Block DARK_OAK_SAPLING = register("dark_oak_sapling", new SaplingBlock(null, BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	public static final Block f_152482_ = register("candle", new CandleBlock(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(0.1F).m_60918_(SoundType.f_154653_).m_60953_(CandleBlock.LIGHT_EMISSION)));
	public static final Block CANDLE = f_152482_;
	public static final Block f_152492_ = register("amethyst_cluster", new Block(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(1.5F).m_60953_(s -> 5)));
	public static final Block AMETHYST_CLUSTER = f_152492_;
	public static final Block f_152524_ = register("black_candle", new CandleBlock(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(0.1F).m_60918_(SoundType.f_154653_).m_60953_(CandleBlock.LIGHT_EMISSION)));
	public static final Block BLACK_CANDLE = f_152524_;
	public static final Block f_220864_ = register("mud", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F)));

	private static Block register(String id, Block block) {
		return Registry.m_122965_(BuiltInRegistries.BLOCK, new ResourceLocation(id), block);
	}
}
