// Stand-in for Minecraft's Block (not the real one): a block with its state definition, default state, item and the calls the game makes to it; Forge's block extensions are kept here too.
// Its drops (dropResources, as a player's break and destroyBlock call it) are the item entries of its loot table,
// data/<namespace>/loot_tables/blocks/<path>.json, popped where the block stood: an entry or pool counts when its conditions hold
// (block_state_property, match_tool by item or enchantment, any_of; others do not hold), one of each, set_count applied.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * Builds its state definition and default state in the constructor, then maps the Minecraft and
 * Forge calls onto overridable methods. Several Forge hooks return fixed values here, and getId
 * scans the whole registry on each call rather than looking the state up.
 */
public class Block extends BlockBehaviour implements ItemLike {
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultBlockState;
	private Item item;
	private final Holder<Block> holder = new Holder<Block>() {
		public Block m_203334_() {
			return Block.this;
		}

		public java.util.Optional<net.minecraft.resources.ResourceKey<Block>> m_203543_() {
			return BuiltInRegistries.BLOCK.m_7854_(Block.this);
		}

		public boolean m_203656_(net.minecraft.tags.TagKey<Block> tag) {
			return net.minecraft.tags.TagLoader.contains(tag, m_203543_().map(net.minecraft.resources.ResourceKey::m_135782_).orElse(null));
		}
	};

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		this.m_7926_(builder);
		this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
		this.m_49959_(this.f_49792_.m_61090_());
	}

	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
	}

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return m_49796_(x1, y1, z1, x2, y2, z2);
	}

	/**
	 * The index counts states across blocks in registry iteration order, so the second state of
	 * the first block gives 1. An unknown state gives -1, whereas Minecraft gives 0.
	 */
	public static int m_49956_(BlockState state) {
		int i = 0;
		for (Block b : BuiltInRegistries.BLOCK) {
			for (BlockState s : b.f_49792_.m_61056_()) {
				if (s == state)
					return i;
				i++;
			}
		}
		return -1;
	}

	public static int getId(BlockState state) {
		return m_49956_(state);
	}

	public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
		net.minecraft.resources.ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(state.m_60734_());
		if (level.f_46443_ || id == null)
			return;
		java.net.URL table = Block.class.getClassLoader().getResource("data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json");
		if (table == null)
			return;
		try (java.io.Reader in = new java.io.InputStreamReader(table.openStream(), java.nio.charset.StandardCharsets.UTF_8)) {
			for (com.google.gson.JsonElement pool : com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("pools"))
				if (holds(pool.getAsJsonObject(), state, tool))
					for (com.google.gson.JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
						if (entry.getAsJsonObject().get("type").getAsString().equals("minecraft:item") && holds(entry.getAsJsonObject(), state, tool)) {
							Item item = BuiltInRegistries.ITEM.m_7745_(new net.minecraft.resources.ResourceLocation(entry.getAsJsonObject().get("name").getAsString()));
							int count = 1;
							if (entry.getAsJsonObject().has("functions"))
								for (com.google.gson.JsonElement f : entry.getAsJsonObject().getAsJsonArray("functions"))
									if (f.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count") && holds(f.getAsJsonObject(), state, tool))
										count = f.getAsJsonObject().get("count").getAsInt();
							// The drop sits exactly at the block's centre with no random offset or
							// motion, unlike Minecraft's popResource. The doTileDrops game rule is
							// not checked.
							net.minecraft.world.entity.item.ItemEntity drop = new net.minecraft.world.entity.item.ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, new ItemStack(item, count));
							drop.m_32060_();
							level.m_7967_(drop);
						}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	private static boolean holds(com.google.gson.JsonObject owner, BlockState state, ItemStack tool) {
		if (owner.has("conditions"))
			for (com.google.gson.JsonElement c : owner.getAsJsonArray("conditions"))
				if (!holds(c.getAsJsonObject(), state, tool, c.getAsJsonObject().get("condition").getAsString()))
					return false;
		return true;
	}

	private static boolean holds(com.google.gson.JsonObject c, BlockState state, ItemStack tool, String kind) {
		switch (kind) {
		case "minecraft:any_of":
			for (com.google.gson.JsonElement term : c.getAsJsonArray("terms"))
				if (holds(term.getAsJsonObject(), state, tool, term.getAsJsonObject().get("condition").getAsString()))
					return true;
			return false;
		case "minecraft:block_state_property":
			for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : c.getAsJsonObject("properties").entrySet()) {
				String value = null;
				for (net.minecraft.world.level.block.state.properties.Property<?> p : state.m_61147_())
					if (p.m_61708_().equals(e.getKey()))
						value = name(p, state);
				if (!e.getValue().getAsString().equals(value))
					return false;
			}
			return true;
		case "minecraft:match_tool":
			com.google.gson.JsonObject predicate = c.getAsJsonObject("predicate");
			if (predicate.has("items") && !predicate.getAsJsonArray("items").contains(new com.google.gson.JsonPrimitive(String.valueOf(BuiltInRegistries.ITEM.m_7981_(tool.m_41720_())))))
				return false;
			if (predicate.has("enchantments"))
				for (com.google.gson.JsonElement e : predicate.getAsJsonArray("enchantments")) {
					net.minecraft.world.item.enchantment.Enchantment ench = BuiltInRegistries.ENCHANTMENT.m_7745_(new net.minecraft.resources.ResourceLocation(e.getAsJsonObject().get("enchantment").getAsString()));
					if (ench == null || net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(ench, tool) < e.getAsJsonObject().getAsJsonObject("levels").get("min").getAsInt())
						return false;
				}
			return true;
		default:
			return false;
		}
	}

	private static <T extends Comparable<T>> String name(net.minecraft.world.level.block.state.properties.Property<T> p, BlockState state) {
		return p.m_6940_(state.m_61143_(p));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final BlockState m_152465_(BlockState from) {
		BlockState s = m_49966_();
		for (net.minecraft.world.level.block.state.properties.Property p : from.m_60734_().m_49965_().m_61092_())
			if (s.m_61138_(p))
				s = s.m_61124_(p, from.m_61143_(p));
		return s;
	}

	public Holder<Block> m_204297_() {
		return holder;
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		createBlockStateDefinition(builder);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	public StateDefinition<Block, BlockState> m_49965_() {
		return f_49792_;
	}

	public StateDefinition<Block, BlockState> getStateDefinition() {
		return m_49965_();
	}

	protected final void m_49959_(BlockState state) {
		this.defaultBlockState = state;
	}

	public final BlockState m_49966_() {
		return defaultBlockState;
	}

	public final BlockState defaultBlockState() {
		return m_49966_();
	}

	public BlockState m_5573_(BlockPlaceContext ctx) {
		return getStateForPlacement(ctx);
	}

	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		return m_49966_();
	}

	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		setPlacedBy(level, pos, state, placer, stack);
	}

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
	}

	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		playerWillDestroy(level, pos, state, player);
	}

	public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
	}

	public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
		destroy(level, pos, state);
	}

	public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {
	}

	public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity be, ItemStack tool) {
		playerDestroy(level, player, pos, state, be, tool);
	}

	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity be, ItemStack tool) {
		m_49881_(state, level, pos, be, player, tool);
	}

	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		animateTick(state, level, pos, random);
	}

	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
	}

	public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
		return propagatesSkylightDown(state, level, pos);
	}

	public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
		return !state.m_60815_() && state.m_60819_().m_76178_();
	}

	public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
		appendHoverText(stack, level, tooltip, flag);
	}

	public void appendHoverText(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
	}

	public SoundType m_49962_(BlockState state) {
		return f_60446_;
	}

	public float m_49958_() {
		return f_60444_;
	}

	public float getExplosionResistance() {
		return m_49958_();
	}

	public String m_7705_() {
		net.minecraft.resources.ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
		return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
	}

	public String getDescriptionId() {
		return m_7705_();
	}

	public net.minecraft.network.chat.MutableComponent m_49954_() {
		return Component.m_237115_(m_7705_());
	}

	public net.minecraft.network.chat.MutableComponent getName() {
		return m_49954_();
	}

	@Override
	public Item m_5456_() {
		if (item == null)
			item = Item.m_41439_(this);
		return item;
	}

	@Override
	public Item asItem() {
		return m_5456_();
	}

	public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
		m_5707_(level, pos, state, player);
		return level.m_7731_(pos, fluid.m_76188_(), level.f_46443_ ? 11 : 3);
	}

	/**
	 * Forge shows the overlay for half-transparent and leaves blocks; this stub never does.
	 */
	public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluid) {
		return false;
	}

	/**
	 * Forge gives bookshelves a bonus of 1; here every block gives 0.
	 */
	public float getEnchantPowerBonus(BlockState state, LevelReader level, BlockPos pos) {
		return 0.0F;
	}

	/**
	 * Forge returns the beam colour for beacon-beam blocks; this stub always returns null.
	 */
	public float[] getBeaconColorMultiplier(BlockState state, LevelReader level, BlockPos pos, BlockPos beacon) {
		return null;
	}

	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
		return state.m_60803_() && dir != null;
	}

	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
		return state.m_60791_();
	}

	public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
		return m_49962_(state);
	}

	@Override
	public String toString() {
		net.minecraft.resources.ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
		return "Block{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
	}
}
