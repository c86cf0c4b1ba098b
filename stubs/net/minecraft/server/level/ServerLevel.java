// Stand-in for Minecraft's ServerLevel (not the real one): a server-side level with its server, chunk source and entity tracking, saved-data storage, entities by id and UUID, players, weather and day time; sent particles and found structures are neutral.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.end.EndDragonFight;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final StructureManager structureManager = new StructureManager();
	private final StructureTemplateManager templateManager = new StructureTemplateManager();
	private final long seed;
	private static final java.util.Map<MinecraftServer, net.minecraft.world.scores.Scoreboard> SCOREBOARDS = new java.util.WeakHashMap<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		this(server, dimension, DimensionType.forDimension(dimension), 0L);
	}

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, long seed) {
		super(dimension, type, false);
		this.server = server;
		this.seed = seed;
		this.chunkSource = new ServerChunkCache(this);
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public MinecraftServer getServer() {
		return m_7654_();
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	@Override
	public long m_7328_() {
		return seed;
	}

	public void m_8615_(long time) {
		this.dayTime = time;
	}

	public ServerChunkCache m_7726_() {
		return chunkSource;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	public StructureManager m_215010_() {
		return structureManager;
	}

	public StructureManager structureManager() {
		return m_215010_();
	}

	public StructureTemplateManager m_215082_() {
		return templateManager;
	}

	public StructureTemplateManager getStructureManager() {
		return m_215082_();
	}

	public BlockPos m_215011_(TagKey<Structure> tag, BlockPos from, int radius, boolean skipKnown) {
		return null;
	}

	public EndDragonFight m_8586_() {
		// Always null, even in the End, unlike Minecraft, where the End level holds its dragon
		// fight.
		return null;
	}

	@Override
	public boolean m_7967_(Entity entity) {
		boolean added = super.m_7967_(entity);
		if (added)
			chunkSource.f_8325_.m_140199_(entity);
		return added;
	}

	@Override
	public void removeEntityFromLevel(Entity entity) {
		super.removeEntityFromLevel(entity);
		chunkSource.f_8325_.m_140331_(entity);
	}

	public void m_8834_(ServerPlayer player) {
		m_7967_(player);
	}

	public void m_8817_(ServerPlayer player) {
		m_7967_(player);
	}

	public void m_8845_(ServerPlayer player) {
		m_7967_(player);
	}

	public void m_143261_(ServerPlayer player, Entity.RemovalReason reason) {
		player.m_142467_(reason);
		removeEntityFromLevel(player);
	}

	public Entity m_8791_(UUID id) {
		for (Entity e : allEntities())
			if (id.equals(e.m_20148_()))
				return e;
		return null;
	}

	public Entity getEntity(UUID id) {
		return m_8791_(id);
	}

	public Iterable<Entity> m_8583_() {
		return allEntities();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ServerPlayer> m_6907_() {
		return (List<ServerPlayer>) super.m_6907_();
	}

	@Override
	public List<ServerPlayer> players() {
		return m_6907_();
	}

	public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
		List<ServerPlayer> l = new ArrayList<>();
		for (ServerPlayer p : m_6907_())
			if (filter.test(p))
				l.add(p);
		return l;
	}

	public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
		return m_8795_(filter);
	}

	public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
		// The clear and rain durations are ignored, unlike Minecraft, which stores them as the
		// weather timers.
		setRainingFlags(raining, thundering);
	}

	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
	}

	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Counts every player in the level, unlike Minecraft, which counts only the players the
		// packet reached, within 32 blocks of the point.
		return m_6907_().size();
	}

	public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return sendParticles(player, particle, force, x, y, z, count, dx, dy, dz, speed);
	}

	public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Only the level is checked, while Minecraft also needs the player within 32 blocks of the
		// point, or 512 when force is set.
		return player.m_9236_() == this;
	}

	@Override
	public net.minecraft.world.scores.Scoreboard m_6188_() {
		return SCOREBOARDS.computeIfAbsent(server, s -> new net.minecraft.world.scores.Scoreboard());
	}

	public void m_8793_(java.util.function.BooleanSupplier haveTime) {
		tick();
	}

	public void save() {
		dataStorage.m_78151_();
	}
}
