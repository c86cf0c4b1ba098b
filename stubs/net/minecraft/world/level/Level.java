// Stand-in for Minecraft's Level (not the real one): block states in a map (air by default; the flat overworld's grass floor at the bottom of the world), block entities by position, entities by id, scheduled/random block ticks, time, weather, random, dimension and game rules; tick() runs block ticks, ticking block entities, entities and entityInside; no lighting, sound, particles or world generation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor, AutoCloseable {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	public static final ResourceKey<Level> OVERWORLD = f_46428_;
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
	public static final ResourceKey<Level> NETHER = f_46429_;
	public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
	public static final ResourceKey<Level> END = f_46430_;
	public final boolean f_46443_;
	public final boolean isClientSide;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	public final RandomSource random = f_46441_;
	private final ResourceKey<Level> dimension;
	private final DimensionType dimensionType;
	private final Map<Long, BlockState> blocks = new HashMap<>();
	private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final WorldBorder worldBorder = new WorldBorder();
	private final Map<Long, LevelChunk> chunks = new HashMap<>();
	private final LevelData levelData;
	protected long gameTime;
	protected long dayTime;
	protected boolean raining;
	protected boolean thundering;
	protected float rainLevel;
	protected float thunderLevel;
	public float f_46438_;
	public float f_46440_;
	private GameRules gameRules = new GameRules();
	private boolean ticking;
	public Difficulty difficulty = Difficulty.NORMAL;
	public boolean hardcore;
	private net.minecraft.world.scores.Scoreboard scoreboard;

	protected Level(ResourceKey<Level> dimension, DimensionType type, boolean clientSide) {
		this.dimension = dimension;
		this.dimensionType = type;
		this.f_46443_ = this.isClientSide = clientSide;
		this.levelData = new Data();
	}

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this(dimension, DimensionType.forDimension(dimension), clientSide);
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public ResourceKey<Level> dimension() {
		return m_46472_();
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public DimensionType m_6042_() {
		return dimensionType;
	}

	@Override
	public RegistryAccess m_9598_() {
		return RegistryAccess.BUILT_IN;
	}

	@Override
	public abstract MinecraftServer m_7654_();

	@Override
	public RandomSource m_213780_() {
		return f_46441_;
	}

	@Override
	public LevelData m_6106_() {
		return levelData;
	}

	public GameRules m_46469_() {
		return gameRules;
	}

	public GameRules getGameRules() {
		return m_46469_();
	}

	@Override
	public WorldBorder m_6857_() {
		return worldBorder;
	}

	// Time and weather.
	public long m_46467_() {
		return gameTime;
	}

	public long getGameTime() {
		return m_46467_();
	}

	public long m_46468_() {
		return dayTime;
	}

	public long getDayTime() {
		return m_46468_();
	}

	@Override
	public long m_8044_() {
		return dayTime;
	}

	public boolean m_46461_() {
		return !m_6042_().m_63967_() && m_7445_() < 4;
	}

	public boolean m_46462_() {
		return !m_6042_().m_63967_() && !m_46461_();
	}

	public boolean isNight() {
		return m_46462_();
	}

	public int m_7445_() {
		double rain = 1.0D - rainLevel * 5.0F / 16.0D;
		double thunder = 1.0D - thunderLevel * 5.0F / 16.0D;
		double sun = 0.5D + 2.0D * Math.max(-0.25D, Math.min(0.25D, Math.cos(m_46942_(1.0F) * Math.PI * 2.0D)));
		return (int) ((1.0D - sun * rain * thunder) * 11.0D);
	}

	/**
	 * The raining and thundering flags alone make these true here; the game goes only by the
	 * levels, rain above 0.2 and thunder (scaled by rain) above 0.9.
	 */
	public boolean m_46471_() {
		return raining || rainLevel > 0.2F;
	}

	public boolean isRaining() {
		return m_46471_();
	}

	public boolean m_46470_() {
		return thundering || thunderLevel > 0.9F;
	}

	public boolean isThundering() {
		return m_46470_();
	}

	public void m_46734_(float level) {
		this.rainLevel = Math.max(0.0F, Math.min(1.0F, level));
		this.f_46438_ = this.rainLevel;
	}

	public void m_46707_(float level) {
		this.thunderLevel = Math.max(0.0F, Math.min(1.0F, level));
		this.f_46440_ = this.thunderLevel;
	}

	public void setRainingFlags(boolean raining, boolean thundering) {
		this.raining = raining;
		this.thundering = thundering;
		m_46734_(raining ? 1.0F : 0.0F);
		m_46707_(thundering ? 1.0F : 0.0F);
	}

	/**
	 * Spawn is always the top surface at x 0, z 0, facing angle 0; the game reads both from the
	 * level data.
	 */
	public BlockPos m_220360_() {
		return new BlockPos(0, m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0);
	}

	public float m_220361_() {
		return 0.0F;
	}

	// Blocks.
	public boolean m_46739_(BlockPos pos) {
		return !m_151570_(pos) && pos.m_123341_() >= -30000000 && pos.m_123343_() >= -30000000 && pos.m_123341_() < 30000000 && pos.m_123343_() < 30000000;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState s = blocks.get(pos.m_121878_());
		return s == null ? (ground(pos) ? Blocks.f_50440_.m_49966_() : m_151570_(pos) ? Blocks.f_50626_.m_49966_() : Blocks.f_50016_.m_49966_()) : s;
	}

	// The flat overworld's floor: the bottom layer of the world and what lies under it.
	private boolean ground(BlockPos pos) {
		return dimension == f_46428_ && pos.m_123342_() <= m_141937_();
	}

	@Override
	public FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags, int recursion) {
		if (!m_46739_(pos))
			return false;
		pos = pos.m_7949_();
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		long key = pos.m_121878_();
		if (state.m_60795_() && !ground(pos))
			blocks.remove(key);
		else
			blocks.put(key, state);
		boolean moving = (flags & 64) != 0;
		if (!f_46443_)
			old.m_60753_(this, pos, state, moving);
		else if (!old.m_60713_(state.m_60734_()) && old.m_155947_())
			m_46747_(pos);
		if (m_8055_(pos) != state)
			return true;
		if (state.m_155947_()) {
			BlockEntity be = blockEntities.get(key);
			if (be == null) {
				be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
				if (be != null)
					m_151523_(be);
			} else
				be.m_155250_(state);
		}
		if (!f_46443_)
			state.m_60696_(this, pos, old, moving);
		if (m_8055_(pos) == state) {
			// Only neighborChanged on the six neighbours runs; the game here also updates
			// comparators beside a block with an analog output.
			if ((flags & 1) != 0)
				m_46672_(pos, old.m_60734_());
			if ((flags & 16) == 0 && recursion > 0) {
				int f = flags & -34;
				for (Direction d : Direction.values()) {
					BlockPos n = pos.m_121945_(d);
					BlockState ns = m_8055_(n);
					if (ns.m_60795_())
						continue;
					BlockState upd = ns.m_60705_(d.m_122424_(), state, this, n, pos);
					// A neighbour its update turns to air breaks, with its drops.
					if (upd != ns && upd.m_60795_() && !f_46443_)
						Block.m_49881_(ns, this, n, m_7702_(n), null, net.minecraft.world.item.ItemStack.f_41583_);
					if (upd != ns)
						m_7731_(n, upd, f, recursion - 1);
				}
			}
		}
		return true;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return m_46597_(pos, state);
	}

	@Override
	public boolean m_7471_(BlockPos pos, boolean moving) {
		return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (moving ? 64 : 0));
	}

	@Override
	public boolean m_7740_(BlockPos pos, boolean drop, Entity entity, int recursion) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		m_46796_(2001, pos, Block.m_49956_(state));
		if (drop)
			Block.m_49881_(state, this, pos, m_7702_(pos), entity, net.minecraft.world.item.ItemStack.f_41583_);
		return m_7731_(pos, m_6425_(pos).m_76188_(), 3, recursion);
	}

	public void m_46672_(BlockPos pos, Block from) {
		for (Direction d : Direction.values())
			m_46586_(pos.m_121945_(d), from, pos);
	}

	public void m_46586_(BlockPos pos, Block from, BlockPos fromPos) {
		if (!f_46443_) {
			BlockState s = m_8055_(pos);
			if (!s.m_60795_())
				s.m_60690_(this, pos, from, fromPos, false);
		}
	}

	public void neighborChanged(BlockPos pos, Block from, BlockPos fromPos) {
		m_46586_(pos, from, fromPos);
	}

	public void m_46717_(BlockPos pos, Block block) {
		for (Direction d : Direction.Plane.HORIZONTAL)
			m_46586_(pos.m_121945_(d), block, pos);
	}

	public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
	}

	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
		m_7260_(pos, old, now, flags);
	}

	public net.minecraft.world.scores.Scoreboard m_6188_() {
		if (scoreboard == null)
			scoreboard = new net.minecraft.world.scores.Scoreboard();
		return scoreboard;
	}

	public boolean m_7966_(Player player, BlockPos pos) {
		return true;
	}

	public boolean mayInteract(Player player, BlockPos pos) {
		return m_7966_(player, pos);
	}

	// Block entities.
	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		long key = pos.m_121878_();
		BlockEntity be = blockEntities.get(key);
		if (be == null) {
			BlockState state = m_8055_(pos);
			if (state.m_155947_()) {
				be = ((EntityBlock) state.m_60734_()).m_142194_(pos.m_7949_(), state);
				if (be != null)
					m_151523_(be);
			}
		}
		return be != null && be.m_58901_() ? null : be;
	}

	/**
	 * No check is made that the block at the position has a block entity; the game's chunk ignores
	 * a block entity set where the state has none.
	 */
	public void m_151523_(BlockEntity be) {
		be.m_142339_(this);
		be.m_6339_();
		BlockEntity old = blockEntities.put(be.m_58899_().m_121878_(), be);
		if (old != null && old != be)
			old.m_7651_();
		be.onLoad();
	}

	public void m_46747_(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos.m_121878_());
		if (be != null)
			be.m_7651_();
	}

	public java.util.Collection<BlockEntity> blockEntities() {
		return java.util.Collections.unmodifiableCollection(blockEntities.values());
	}

	public void m_151543_(BlockPos pos) {
	}

	// Scheduled ticks.
	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
		// A repeat is dropped only when position, block and due time all match; the game keeps one
		// pending tick per position and block regardless of delay.
		ScheduledTick t = new ScheduledTick(pos.m_7949_(), block, gameTime + Math.max(delay, 0));
		if (!scheduledTicks.contains(t))
			scheduledTicks.add(t);
	}

	// Entities.
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_())
			return false;
		// Duplicates are found by numeric id or identity; the game also rejects an entity whose
		// UUID is already in the level.
		if (entities.containsKey(entity.m_19879_()) || entities.containsValue(entity))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		if (entity.m_9236_() != this)
			entity.m_284535_(this);
		entities.put(entity.m_19879_(), entity);
		return true;
	}

	public void removeEntityFromLevel(Entity entity) {
		if (entities.remove(entity.m_19879_()) != null)
			MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityLeaveLevelEvent(entity, this));
	}

	public Entity m_6815_(int id) {
		return entities.get(id);
	}

	public Entity getEntity(int id) {
		return m_6815_(id);
	}

	public Iterable<Entity> allEntities() {
		return new ArrayList<>(entities.values());
	}

	@Override
	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		// Parts of multipart entities are never listed; the game also adds matching parts of
		// entities in the box.
		List<Entity> l = new ArrayList<>();
		for (Entity e : entities.values())
			if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && (filter == null || filter.test(e)))
				l.add(e);
		return l;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
		List<T> l = new ArrayList<>();
		for (Entity e : entities.values())
			if (clazz.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && (filter == null || filter.test(clazz.cast(e))))
				l.add(clazz.cast(e));
		return l;
	}

	@Override
	public List<? extends Player> m_6907_() {
		List<Player> l = new ArrayList<>();
		for (Entity e : entities.values())
			if (e instanceof Player p && !p.m_213877_())
				l.add(p);
		return l;
	}

	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		return m_255391_(source, null, null, x, y, z, radius, false, interaction);
	}

	public Explosion explode(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		return m_254849_(source, x, y, z, radius, interaction);
	}

	public Explosion m_255391_(Entity source, DamageSource damage, ExplosionDamageCalculator calc, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		// Every interaction but NONE destroys blocks; in the game a MOB explosion keeps blocks
		// when mob griefing is off.
		Explosion e = new Explosion(this, source, damage, calc, x, y, z, radius, fire, interaction == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
		if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ExplosionEvent.Start(this, e)))
			return e;
		e.m_46061_();
		e.m_46075_(true);
		return e;
	}

	public Explosion explode(Entity source, DamageSource damage, ExplosionDamageCalculator calc, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		return m_255391_(source, damage, calc, x, y, z, radius, fire, interaction);
	}

	public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		return m_255391_(source, null, null, x, y, z, radius, fire, interaction);
	}

	public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		return m_255391_(source, x, y, z, radius, fire, interaction);
	}

	// Sounds, particles and events: nothing is played or shown.
	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, x, y, z, sound, source, volume, pitch);
	}

	public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void playSound(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6269_(except, entity, sound, source, volume, pitch);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		m_7785_(x, y, z, sound, source, volume, pitch, delayed);
	}

	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
	}

	@Override
	public void m_5898_(Player except, int type, BlockPos pos, int data) {
	}

	// Chunks: one shell per chunk position over this level's maps.
	@Override
	public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean require) {
		return m_6325_(x, z);
	}

	@Override
	public LevelChunk m_6325_(int x, int z) {
		return chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
	}

	public LevelChunk getChunk(int x, int z) {
		return m_6325_(x, z);
	}

	public LevelChunk m_46745_(BlockPos pos) {
		return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	@Override
	public Holder<Biome> m_204166_(BlockPos pos) {
		// Every position is plains here; the game reads the biome stored in the chunk.
		return m_9598_().m_175515_(Registries.BIOME).m_246971_(Biome.PLAINS);
	}

	public net.minecraft.world.level.lighting.LevelLightEngine m_5518_() {
		return net.minecraft.world.level.lighting.LevelLightEngine.EMPTY;
	}

	// Ticking.
	public void tick() {
		if (ticking)
			return;
		ticking = true;
		try {
			// Weather never advances here; the game's server also runs the weather cycle each tick
			// while doWeatherCycle is on.
			gameTime++;
			if (m_46469_().m_46207_(GameRules.RULE_DAYLIGHT))
				dayTime++;
			tickBlocks();
			tickBlockEntities();
			tickEntities();
		} finally {
			ticking = false;
		}
	}

	protected void tickBlocks() {
		if (!(this instanceof net.minecraft.server.level.ServerLevel server))
			return;
		List<ScheduledTick> due = new ArrayList<>();
		for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext();) {
			ScheduledTick t = it.next();
			if (t.time <= gameTime) {
				due.add(t);
				it.remove();
			}
		}
		for (ScheduledTick t : due) {
			BlockState s = m_8055_(t.pos);
			if (s.m_60713_(t.block))
				s.m_222963_(server, t.pos, f_46441_);
		}
		int speed = m_46469_().m_46215_(GameRules.RULE_RANDOMTICKING);
		if (speed > 0) {
			// Only blocks stored in the map can get a random tick, so the unset floor layer never
			// does, and fluids get none; the game random-ticks any such block or fluid in ticked
			// chunks.
			for (Map.Entry<Long, BlockState> e : new ArrayList<>(blocks.entrySet())) {
				BlockState s = e.getValue();
				if (s.m_60823_() && f_46441_.m_188503_(4096) < speed) {
					BlockPos p = BlockPos.m_122022_(e.getKey());
					if (m_8055_(p) == s)
						s.m_222972_(server, p, f_46441_);
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void tickBlockEntities() {
		for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
			if (be.m_58901_())
				continue;
			BlockState s = be.m_58900_();
			if (s.m_60734_() instanceof EntityBlock eb) {
				BlockEntityTicker ticker = eb.m_142354_(this, s, be.m_58903_());
				if (ticker != null)
					ticker.m_155252_(this, be.m_58899_(), s, be);
			}
		}
	}

	protected void tickEntities() {
		for (Entity e : new ArrayList<>(entities.values())) {
			if (e.m_213877_()) {
				removeEntityFromLevel(e);
				continue;
			}
			// Passengers are skipped and nothing ticks them later; the game ticks each passenger
			// through its vehicle.
			if (e.m_20159_())
				continue;
			e.m_8119_();
			if (e.m_213877_())
				removeEntityFromLevel(e);
			else
				checkInsideBlocks(e);
		}
	}

	// What the host's Entity.checkInsideBlocks does after each move: every block the entity's box is in gets entityInside.
	protected void checkInsideBlocks(Entity e) {
		AABB box = e.m_20191_();
		for (BlockPos p : BlockPos.m_121976_((int) Math.floor(box.minX + 1.0E-7D), (int) Math.floor(box.minY + 1.0E-7D), (int) Math.floor(box.minZ + 1.0E-7D), (int) Math.floor(box.maxX - 1.0E-7D), (int) Math.floor(box.maxY - 1.0E-7D), (int) Math.floor(box.maxZ - 1.0E-7D))) {
			BlockState s = m_8055_(p);
			if (!s.m_60795_() && !e.m_213877_())
				s.m_60682_(this, p.m_7949_(), e);
		}
	}

	@Override
	public void close() {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]";
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}

	private class Data implements LevelData {
		@Override
		public long m_6793_() {
			return gameTime;
		}

		@Override
		public long m_6792_() {
			return dayTime;
		}

		@Override
		public boolean m_6533_() {
			return raining;
		}

		@Override
		public boolean m_6534_() {
			return thundering;
		}

		@Override
		public void m_5565_(boolean r) {
			raining = r;
		}

		@Override
		public boolean m_5466_() {
			return hardcore;
		}

		@Override
		public GameRules m_5470_() {
			return gameRules;
		}

		@Override
		public Difficulty m_5472_() {
			return difficulty;
		}

		@Override
		public boolean m_5474_() {
			return false;
		}
	}
}
