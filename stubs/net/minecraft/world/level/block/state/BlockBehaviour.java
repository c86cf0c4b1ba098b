// Stand-in for Minecraft's BlockBehaviour (not the real one): a block's properties and the calls the game makes to it; each SRG method is what the stand-in calls and defaults to its official name.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final boolean f_60443_;
	protected final float f_60444_;
	protected final boolean f_60445_;
	protected final SoundType f_60446_;
	protected final float f_60447_;
	protected final float f_60448_;
	protected final float f_60449_;
	protected final boolean f_60451_;
	protected final BlockBehaviour.Properties f_60439_;

	public BlockBehaviour(BlockBehaviour.Properties p) {
		this.f_60439_ = p;
		this.f_60443_ = p.hasCollision;
		this.f_60444_ = p.explosionResistance;
		this.f_60445_ = p.isRandomlyTicking;
		this.f_60446_ = p.soundType;
		this.f_60447_ = p.friction;
		this.f_60448_ = p.speedFactor;
		this.f_60449_ = p.jumpFactor;
		this.f_60451_ = p.canOcclude;
	}

	public BlockBehaviour.Properties properties() {
		return f_60439_;
	}

	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return use(state, level, pos, player, hand, hit);
	}

	public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	public void attack(BlockState state, Level level, BlockPos pos, Player player) {
	}

	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
		entityInside(state, level, pos, entity);
	}

	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
	}

	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
		onPlace(state, level, pos, old, moving);
	}

	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
	}

	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
		onRemove(state, level, pos, newState, moving);
	}

	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
		if (state.m_155947_() && (!state.m_60713_(newState.m_60734_()) || !newState.m_155947_()))
			level.m_46747_(pos);
	}

	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		tick(state, level, pos, random);
	}

	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		randomTick(state, level, pos, random);
	}

	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		m_213897_(state, level, pos, random);
	}

	public boolean m_6724_(BlockState state) {
		return isRandomlyTicking(state);
	}

	public boolean isRandomlyTicking(BlockState state) {
		return f_60445_;
	}

	public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moving) {
		neighborChanged(state, level, pos, neighbor, from, moving);
	}

	public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moving) {
	}

	public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return updateShape(state, dir, neighbor, level, pos, neighborPos);
	}

	public BlockState updateShape(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		return canSurvive(state, level, pos);
	}

	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return true;
	}

	public boolean m_6864_(BlockState state, BlockPlaceContext ctx) {
		return canBeReplaced(state, ctx);
	}

	public boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
		return f_60439_.replaceable && (ctx.m_43722_().m_41619_() || !ctx.m_43722_().m_150930_(asItemOf()));
	}

	private net.minecraft.world.item.Item asItemOf() {
		return this instanceof Block b ? b.m_5456_() : null;
	}

	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return getShape(state, level, pos, ctx);
	}

	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return Shapes.m_83144_();
	}

	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return getCollisionShape(state, level, pos, ctx);
	}

	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return f_60443_ ? state.m_60808_(level, pos) : Shapes.m_83040_();
	}

	public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return getVisualShape(state, level, pos, ctx);
	}

	public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return m_5939_(state, level, pos, ctx);
	}

	public RenderShape m_7514_(BlockState state) {
		return getRenderShape(state);
	}

	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return getLightBlock(state, level, pos);
	}

	public int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		// Gives 15 for a redstone conductor and 0 otherwise in this stub; Minecraft gives the
		// level's maximum light level for a solid-render state, 0 when skylight passes down
		// through it, and 1 otherwise.
		return state.m_60804_(level, pos) ? 15 : 0;
	}

	public boolean m_7278_(BlockState state) {
		return hasAnalogOutputSignal(state);
	}

	public boolean hasAnalogOutputSignal(BlockState state) {
		return false;
	}

	public int m_6782_(BlockState state, Level level, BlockPos pos) {
		return getAnalogOutputSignal(state, level, pos);
	}

	public int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
		return 0;
	}

	public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
		return getMenuProvider(state, level, pos);
	}

	public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		return null;
	}

	public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
		return triggerEvent(state, level, pos, id, param);
	}

	public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
		return false;
	}

	public BlockState m_6843_(BlockState state, Rotation rot) {
		return rotate(state, rot);
	}

	public BlockState rotate(BlockState state, Rotation rot) {
		return state;
	}

	public BlockState m_6943_(BlockState state, Mirror mirror) {
		return mirror(state, mirror);
	}

	public BlockState mirror(BlockState state, Mirror mirror) {
		return state;
	}

	public FluidState m_5888_(BlockState state) {
		return getFluidState(state);
	}

	public FluidState getFluidState(BlockState state) {
		return Fluids.f_76191_.m_76145_();
	}

	public boolean m_7899_(BlockState state) {
		return isSignalSource(state);
	}

	public boolean isSignalSource(BlockState state) {
		return false;
	}

	public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
		return getSignal(state, level, pos, dir);
	}

	public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
		return 0;
	}

	/**
	 * Always empty in this stub; Minecraft rolls the block's loot table with these parameters and
	 * gives an empty list only when the block has no loot table.
	 */
	public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		return Collections.emptyList();
	}

	public abstract net.minecraft.world.item.Item m_5456_();

	public interface StatePredicate {
		boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
	}

	public interface StateArgumentPredicate<A> {
		boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A arg);
	}

	public enum OffsetType {
		NONE, XZ, XYZ
	}

	public static class Properties {
		SoundType soundType = SoundType.f_56740_;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		float explosionResistance;
		float destroyTime;
		boolean requiresCorrectToolForDrops;
		boolean isRandomlyTicking;
		boolean hasCollision = true;
		boolean canOcclude = true;
		boolean isAir;
		boolean ignitedByLava;
		boolean replaceable;
		boolean noLootTable;
		boolean dynamicShape;
		boolean liquid;
		boolean forceSolidOn;
		float friction = 0.6F;
		float speedFactor = 1.0F;
		float jumpFactor = 1.0F;
		Function<BlockState, MapColor> mapColor = s -> MapColor.f_283808_;
		PushReaction pushReaction = PushReaction.NORMAL;
		NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
		OffsetType offsetType = OffsetType.NONE;
		/**
		 * These three defaults test only canOcclude in this stub; Minecraft tests whether the
		 * collision shape is a full block, and for suffocation and view blocking also requires
		 * that the state blocks motion.
		 */
		StatePredicate isRedstoneConductor = (s, l, p) -> s.m_60815_();
		StatePredicate isSuffocating = (s, l, p) -> s.m_60815_();
		StatePredicate isViewBlocking = (s, l, p) -> s.m_60815_();
		StatePredicate hasPostProcess = (s, l, p) -> false;
		StatePredicate emissiveRendering = (s, l, p) -> false;
		/**
		 * Allows every spawn in this stub; Minecraft's default needs the block's top face to be
		 * sturdy and its light emission at that position to be below 14.
		 */
		StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, l, p, e) -> true;

		private Properties() {
		}

		public static Properties m_284310_() {
			return new Properties();
		}

		public static Properties of() {
			return m_284310_();
		}

		/**
		 * dynamicShape, forceSolidOn and emissiveRendering are not carried over in this stub,
		 * though Minecraft's copy keeps them.
		 */
		public static Properties m_60926_(BlockBehaviour b) {
			Properties o = b.f_60439_, p = new Properties();
			p.soundType = o.soundType;
			p.lightEmission = o.lightEmission;
			p.explosionResistance = o.explosionResistance;
			p.destroyTime = o.destroyTime;
			p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
			p.isRandomlyTicking = o.isRandomlyTicking;
			p.hasCollision = o.hasCollision;
			p.canOcclude = o.canOcclude;
			p.isAir = o.isAir;
			p.ignitedByLava = o.ignitedByLava;
			p.replaceable = o.replaceable;
			p.liquid = o.liquid;
			p.friction = o.friction;
			p.speedFactor = o.speedFactor;
			p.jumpFactor = o.jumpFactor;
			p.mapColor = o.mapColor;
			p.pushReaction = o.pushReaction;
			p.instrument = o.instrument;
			p.offsetType = o.offsetType;
			p.isRedstoneConductor = o.isRedstoneConductor;
			p.isSuffocating = o.isSuffocating;
			p.isViewBlocking = o.isViewBlocking;
			return p;
		}

		public static Properties copy(BlockBehaviour b) {
			return m_60926_(b);
		}

		public Properties m_284180_(MapColor c) {
			this.mapColor = s -> c;
			return this;
		}

		public Properties mapColor(MapColor c) {
			return m_284180_(c);
		}

		public Properties m_60910_() {
			this.hasCollision = false;
			this.canOcclude = false;
			return this;
		}

		public Properties noCollission() {
			return m_60910_();
		}

		public Properties m_60955_() {
			this.canOcclude = false;
			return this;
		}

		public Properties noOcclusion() {
			return m_60955_();
		}

		public Properties m_60911_(float f) {
			this.friction = f;
			return this;
		}

		public Properties friction(float f) {
			return m_60911_(f);
		}

		public Properties m_60956_(float f) {
			this.speedFactor = f;
			return this;
		}

		public Properties speedFactor(float f) {
			return m_60956_(f);
		}

		public Properties m_60967_(float f) {
			this.jumpFactor = f;
			return this;
		}

		public Properties jumpFactor(float f) {
			return m_60967_(f);
		}

		public Properties m_60918_(SoundType s) {
			this.soundType = s;
			return this;
		}

		public Properties sound(SoundType s) {
			return m_60918_(s);
		}

		public Properties m_60953_(ToIntFunction<BlockState> f) {
			this.lightEmission = f;
			return this;
		}

		public Properties m_60913_(float destroy, float resist) {
			this.destroyTime = destroy;
			this.explosionResistance = Math.max(0.0F, resist);
			return this;
		}

		public Properties strength(float destroy, float resist) {
			return m_60913_(destroy, resist);
		}

		public Properties m_60966_() {
			return m_60978_(0.0F);
		}

		public Properties m_60978_(float f) {
			return m_60913_(f, f);
		}

		public Properties strength(float f) {
			return m_60978_(f);
		}

		public Properties m_60977_() {
			this.isRandomlyTicking = true;
			return this;
		}

		public Properties m_60988_() {
			this.dynamicShape = true;
			return this;
		}

		public Properties dynamicShape() {
			return m_60988_();
		}

		public Properties m_222994_() {
			this.noLootTable = true;
			return this;
		}

		public Properties noLootTable() {
			return m_222994_();
		}

		public Properties m_60996_() {
			this.isAir = true;
			return this;
		}

		public Properties air() {
			return m_60996_();
		}

		public Properties m_60922_(StateArgumentPredicate<EntityType<?>> p) {
			this.isValidSpawn = p;
			return this;
		}

		public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> p) {
			return m_60922_(p);
		}

		public Properties m_60924_(StatePredicate p) {
			this.isRedstoneConductor = p;
			return this;
		}

		public Properties isRedstoneConductor(StatePredicate p) {
			return m_60924_(p);
		}

		public Properties m_60960_(StatePredicate p) {
			this.isSuffocating = p;
			return this;
		}

		public Properties isSuffocating(StatePredicate p) {
			return m_60960_(p);
		}

		public Properties m_60971_(StatePredicate p) {
			this.isViewBlocking = p;
			return this;
		}

		public Properties isViewBlocking(StatePredicate p) {
			return m_60971_(p);
		}

		public Properties m_60982_(StatePredicate p) {
			this.hasPostProcess = p;
			return this;
		}

		public Properties hasPostProcess(StatePredicate p) {
			return m_60982_(p);
		}

		public Properties m_60991_(StatePredicate p) {
			this.emissiveRendering = p;
			return this;
		}

		public Properties emissiveRendering(StatePredicate p) {
			return m_60991_(p);
		}

		public Properties m_60999_() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		public Properties requiresCorrectToolForDrops() {
			return m_60999_();
		}

		public Properties m_155954_(float f) {
			this.destroyTime = f;
			return this;
		}

		public Properties destroyTime(float f) {
			return m_155954_(f);
		}

		public Properties m_155956_(float f) {
			this.explosionResistance = Math.max(0.0F, f);
			return this;
		}

		public Properties explosionResistance(float f) {
			return m_155956_(f);
		}

		public Properties m_222979_(OffsetType t) {
			this.offsetType = t;
			return this;
		}

		public Properties offsetType(OffsetType t) {
			return m_222979_(t);
		}

		public Properties m_278166_(PushReaction r) {
			this.pushReaction = r;
			return this;
		}

		public Properties pushReaction(PushReaction r) {
			return m_278166_(r);
		}

		public Properties m_280606_() {
			this.ignitedByLava = true;
			return this;
		}

		public Properties ignitedByLava() {
			return m_280606_();
		}

		public Properties m_280574_() {
			this.replaceable = true;
			return this;
		}

		public Properties replaceable() {
			return m_280574_();
		}

		public Properties m_280170_() {
			this.forceSolidOn = true;
			return this;
		}

		public Properties forceSolidOn() {
			return m_280170_();
		}

		public Properties m_278183_(NoteBlockInstrument i) {
			this.instrument = i;
			return this;
		}

		public Properties instrument(NoteBlockInstrument i) {
			return m_278183_(i);
		}

		public Properties m_278788_() {
			this.liquid = true;
			return this;
		}

		public Properties liquid() {
			return m_278788_();
		}
	}

	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		protected BlockStateBase(Block owner, java.util.Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
			super(owner, values);
		}

		protected abstract BlockState m_7160_();

		public Block m_60734_() {
			return f_61112_;
		}

		public Block getBlock() {
			return m_60734_();
		}

		public boolean m_60713_(Block b) {
			return f_61112_ == b;
		}

		public boolean is(Block b) {
			return m_60713_(b);
		}

		public boolean m_204336_(net.minecraft.tags.TagKey<Block> tag) {
			return f_61112_.m_204297_().m_203656_(tag);
		}

		public boolean is(net.minecraft.tags.TagKey<Block> tag) {
			return m_204336_(tag);
		}

		public boolean m_60795_() {
			return f_61112_.f_60439_.isAir;
		}

		public boolean isAir() {
			return m_60795_();
		}

		public FluidState m_60819_() {
			return f_61112_.m_5888_(m_7160_());
		}

		public FluidState getFluidState() {
			return m_60819_();
		}

		/**
		 * Any block with collision counts as solid here; unless forceSolidOn is set, Minecraft
		 * also needs the collision shape to be large enough and can force a block not solid.
		 */
		public boolean m_280296_() {
			return f_61112_.f_60439_.forceSolidOn || f_61112_.f_60443_;
		}

		public boolean m_247087_() {
			return f_61112_.f_60439_.replaceable;
		}

		public boolean canBeReplaced() {
			return m_247087_();
		}

		public boolean m_60629_(BlockPlaceContext ctx) {
			return f_61112_.m_6864_(m_7160_(), ctx);
		}

		public boolean canBeReplaced(BlockPlaceContext ctx) {
			return m_60629_(ctx);
		}

		public PushReaction m_60811_() {
			return f_61112_.f_60439_.pushReaction;
		}

		public SoundType m_60827_() {
			return f_61112_.m_49962_(m_7160_());
		}

		public SoundType getSoundType() {
			return m_60827_();
		}

		public int m_60791_() {
			return f_61112_.f_60439_.lightEmission.applyAsInt(m_7160_());
		}

		public int getLightEmission() {
			return m_60791_();
		}

		public int getLightEmission(BlockGetter level, BlockPos pos) {
			return f_61112_.getLightEmission(m_7160_(), level, pos);
		}

		public float m_60800_(BlockGetter level, BlockPos pos) {
			return f_61112_.f_60439_.destroyTime;
		}

		public boolean m_60834_() {
			return f_61112_.f_60439_.requiresCorrectToolForDrops;
		}

		public boolean requiresCorrectToolForDrops() {
			return m_60834_();
		}

		public boolean m_60815_() {
			return f_61112_.f_60451_;
		}

		public boolean canOcclude() {
			return m_60815_();
		}

		public boolean m_60804_(BlockGetter level, BlockPos pos) {
			return f_61112_.f_60439_.isRedstoneConductor.m_61035_(m_7160_(), level, pos);
		}

		/**
		 * Uses canOcclude and collision in this stub; Minecraft needs canOcclude and an occlusion
		 * shape that fills the whole block.
		 */
		public boolean m_60838_(BlockGetter level, BlockPos pos) {
			return m_60815_() && f_61112_.f_60443_;
		}

		/**
		 * The direction is ignored in this stub and the answer is isSolidRender; Minecraft checks
		 * the shape of that one face for full support.
		 */
		public boolean m_60783_(BlockGetter level, BlockPos pos, Direction dir) {
			return m_60838_(level, pos);
		}

		public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction dir) {
			return m_60783_(level, pos, dir);
		}

		public boolean m_60823_() {
			return f_61112_.m_6724_(m_7160_());
		}

		public boolean isRandomlyTicking() {
			return m_60823_();
		}

		public boolean m_155947_() {
			return f_61112_ instanceof net.minecraft.world.level.block.EntityBlock;
		}

		public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
			return m_60651_(level, pos, CollisionContext.m_82749_());
		}

		public VoxelShape getShape(BlockGetter level, BlockPos pos) {
			return m_60808_(level, pos);
		}

		public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) {
			return f_61112_.m_5940_(m_7160_(), level, pos, ctx);
		}

		public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
			return m_60651_(level, pos, ctx);
		}

		public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
			return m_60742_(level, pos, CollisionContext.m_82749_());
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
			return m_60812_(level, pos);
		}

		public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) {
			return f_61112_.m_5939_(m_7160_(), level, pos, ctx);
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
			return m_60742_(level, pos, ctx);
		}

		public VoxelShape m_60771_(BlockGetter level, BlockPos pos, CollisionContext ctx) {
			return f_61112_.m_5909_(m_7160_(), level, pos, ctx);
		}

		public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
			return f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
		}

		public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
			return m_60664_(level, player, hand, hit);
		}

		public void m_60682_(Level level, BlockPos pos, Entity entity) {
			f_61112_.m_7892_(m_7160_(), level, pos, entity);
		}

		public void entityInside(Level level, BlockPos pos, Entity entity) {
			m_60682_(level, pos, entity);
		}

		public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) {
			f_61112_.m_213897_(m_7160_(), level, pos, random);
		}

		public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
			m_222963_(level, pos, random);
		}

		public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
			f_61112_.m_213898_(m_7160_(), level, pos, random);
		}

		public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
			m_222972_(level, pos, random);
		}

		public void m_60696_(Level level, BlockPos pos, BlockState old, boolean moving) {
			f_61112_.m_6807_(m_7160_(), level, pos, old, moving);
		}

		public void onPlace(Level level, BlockPos pos, BlockState old, boolean moving) {
			m_60696_(level, pos, old, moving);
		}

		public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moving) {
			f_61112_.m_6810_(m_7160_(), level, pos, newState, moving);
		}

		public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moving) {
			m_60753_(level, pos, newState, moving);
		}

		public void m_60690_(Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moving) {
			f_61112_.m_6861_(m_7160_(), level, pos, neighbor, from, moving);
		}

		public void neighborChanged(Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moving) {
			m_60690_(level, pos, neighbor, from, moving);
		}

		public BlockState m_60705_(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
			return f_61112_.m_7417_(m_7160_(), dir, neighbor, level, pos, neighborPos);
		}

		public BlockState updateShape(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
			return m_60705_(dir, neighbor, level, pos, neighborPos);
		}

		public boolean m_60710_(LevelReader level, BlockPos pos) {
			return f_61112_.m_7898_(m_7160_(), level, pos);
		}

		public boolean canSurvive(LevelReader level, BlockPos pos) {
			return m_60710_(level, pos);
		}

		public BlockState m_60717_(Rotation rot) {
			return f_61112_.m_6843_(m_7160_(), rot);
		}

		public BlockState rotate(Rotation rot) {
			return m_60717_(rot);
		}

		public BlockState m_60715_(Mirror mirror) {
			return f_61112_.m_6943_(m_7160_(), mirror);
		}

		public BlockState mirror(Mirror mirror) {
			return m_60715_(mirror);
		}

		public boolean m_60803_() {
			return f_61112_.m_7899_(m_7160_());
		}

		public boolean isSignalSource() {
			return m_60803_();
		}

		public int m_60746_(BlockGetter level, BlockPos pos, Direction dir) {
			return f_61112_.m_6378_(m_7160_(), level, pos, dir);
		}

		public int getSignal(BlockGetter level, BlockPos pos, Direction dir) {
			return m_60746_(level, pos, dir);
		}

		public boolean onDestroyedByPlayer(Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
			return f_61112_.onDestroyedByPlayer(m_7160_(), level, pos, player, willHarvest, fluid);
		}
	}
}
