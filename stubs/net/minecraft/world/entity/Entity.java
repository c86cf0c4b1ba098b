// Stand-in for Minecraft's Entity (not the real one): keeps id, UUID, names, position, rotation, motion, tags, persistent data, passengers, fire and NBT save/load; no physics or collisions beyond a move down stopping on a block with collision.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> implements net.minecraft.commands.CommandSource {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid;
	protected String stringUUID;
	private Component customName;
	private boolean customNameVisible;
	private Vec3 position = Vec3.f_82478_;
	private BlockPos blockPosition = BlockPos.f_121853_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot, xRot;
	public float f_19859_, f_19860_;
	public double f_19854_, f_19855_, f_19856_;
	public double f_19790_, f_19791_, f_19792_;
	private AABB bb;
	protected EntityDimensions dimensions;
	private final Set<String> tags = new HashSet<>();
	private CompoundTag persistentData;
	private RemovalReason removalReason;
	private boolean noGravity, silent, invulnerable, glowingTag, invisible, shiftKeyDown, sprinting, onGround;
	private int remainingFireTicks;
	private int airSupply = 300;
	// tickCount, fallDistance, hurtMarked and xRotO are the official names of f_19797_, f_19789_, f_19864_ and f_19860_: kept in step where the stand-in writes them.
	public int f_19797_, tickCount;
	public int f_19802_;
	public float f_19789_, fallDistance;
	public boolean f_19864_, hurtMarked;
	public boolean f_19812_;
	public boolean f_19794_;
	public boolean f_19862_;
	public float xRotO;
	private float maxUpStep = 0.6F;
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	protected final SynchedEntityData f_19804_;
	private final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;
	private Pose pose = Pose.STANDING;
	private DamageSources damageSources;
	private Level damageSourcesLevel;
	private java.util.Collection<net.minecraft.world.entity.item.ItemEntity> captureDrops;

	/**
	 * A null type gets a 0.6 by 1.8 box here, and no Forge constructing event is posted, unlike
	 * Minecraft with Forge.
	 */
	public Entity(EntityType<?> type, Level level) {
		super(Entity.class);
		this.type = type;
		this.level = level;
		this.uuid = UUID.randomUUID();
		this.stringUUID = uuid.toString();
		this.dimensions = type == null ? EntityDimensions.m_20395_(0.6F, 1.8F) : type.m_20680_();
		this.bb = makeBoundingBox();
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
		this.m_6034_(0, 0, 0);
		this.gatherCapabilities();
	}

	protected abstract void m_8097_();

	protected abstract void m_7378_(CompoundTag tag);

	protected abstract void m_7380_(CompoundTag tag);

	public EntityType<?> m_6095_() { return type; }
	public EntityType<?> getType() { return m_6095_(); }
	public Level m_9236_() { return level; }
	public Level level() { return m_9236_(); }
	public void m_284535_(Level level) { this.level = level; }
	public void setLevel(Level level) { m_284535_(level); }
	public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }
	public MinecraftServer getServer() { return m_20194_(); }
	/**
	 * Each entity here builds its own copy from the level's registry access and rebuilds it when
	 * the level changes. Minecraft hands back the level's shared instance.
	 */
	public DamageSources m_269291_() {
		if (damageSources == null || damageSourcesLevel != level) {
			damageSources = new DamageSources(level.m_9598_());
			damageSourcesLevel = level;
		}
		return damageSources;
	}
	public DamageSources damageSources() { return m_269291_(); }
	public SynchedEntityData m_20088_() { return f_19804_; }
	public RandomSource m_217043_() { return f_19796_; }
	public RandomSource getRandom() { return m_217043_(); }

	public int m_19879_() { return id; }
	public int getId() { return m_19879_(); }
	public void m_20234_(int id) { this.id = id; }
	public UUID m_20148_() { return uuid; }
	public UUID getUUID() { return m_20148_(); }
	public String m_20149_() { return stringUUID; }
	public String getStringUUID() { return m_20149_(); }
	public void m_20084_(UUID uuid) { this.uuid = uuid; this.stringUUID = uuid.toString(); }

	// names
	public Component m_7755_() { return customName != null ? customName : m_6095_().m_20676_(); }
	public Component getName() { return m_7755_(); }
	public Component m_5446_() { return m_7755_(); }
	public Component getDisplayName() { return m_5446_(); }
	public Component m_7770_() { return customName; }
	public boolean m_8077_() { return customName != null; }
	public void m_6593_(Component name) { this.customName = name; }
	public void setCustomName(Component name) { m_6593_(name); }
	public void m_20340_(boolean visible) { this.customNameVisible = visible; }
	public boolean m_20151_() { return customNameVisible; }
	/**
	 * Teams are looked up by this display name here. For entities other than players, Minecraft
	 * uses the UUID string instead, so a team joined by UUID is not found here.
	 */
	public String m_6302_() { return m_7755_().getString(); }

	// position
	public double m_20185_() { return position.f_82479_; }
	public double m_20186_() { return position.f_82480_; }
	public double m_20189_() { return position.f_82481_; }
	public double getX() { return m_20185_(); }
	public double getY() { return m_20186_(); }
	public double getZ() { return m_20189_(); }
	public Vec3 m_20182_() { return position; }
	public Vec3 position() { return m_20182_(); }
	public BlockPos m_20183_() { return blockPosition; }
	public BlockPos blockPosition() { return m_20183_(); }
	public int m_146903_() { return blockPosition.m_123341_(); }
	public int m_146907_() { return blockPosition.m_123343_(); }
	public net.minecraft.world.level.ChunkPos m_146902_() { return new net.minecraft.world.level.ChunkPos(blockPosition); }
	public float m_20192_() { return dimensions.f_20378_ * 0.85F; }
	public double m_20188_() { return position.f_82480_ + m_20192_(); }
	public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
	public Vec3 getEyePosition() { return m_146892_(); }
	/**
	 * The partial tick is ignored, so this returns the current eye position. Minecraft
	 * interpolates from the previous position.
	 */
	public Vec3 m_20299_(float partial) { return m_146892_(); }
	public Vec3 getEyePosition(float partial) { return m_20299_(partial); }

	public void m_6034_(double x, double y, double z) { setPos(x, y, z); }
	public void setPos(double x, double y, double z) { m_20343_(x, y, z); }
	public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
	public void setPos(Vec3 pos) { m_146884_(pos); }
	public final void m_20343_(double x, double y, double z) {
		if (position.f_82479_ != x || position.f_82480_ != y || position.f_82481_ != z) {
			position = new Vec3(x, y, z);
			blockPosition = BlockPos.m_274561_(x, y, z);
		}
		this.bb = makeBoundingBox();
	}
	/**
	 * In Minecraft this only acts on a server level and also repositions passengers. Here it moves
	 * on any side and leaves passengers where they were.
	 */
	public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
	public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.f_19854_ = this.f_19790_ = x;
		this.f_19855_ = this.f_19791_ = y;
		this.f_19856_ = this.f_19792_ = z;
		m_146922_(yRot);
		m_146926_(xRot);
		this.f_19859_ = yRot;
		this.f_19860_ = this.xRotO = xRot;
		m_6034_(x, y, z);
	}
	public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
	public void m_20219_(Vec3 pos) { m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot); }
	public void moveTo(Vec3 pos) { m_20219_(pos); }
	public void m_19890_(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
	public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
	public void m_146867_() {
		this.f_19854_ = this.f_19790_ = m_20185_();
		this.f_19855_ = this.f_19791_ = m_20186_();
		this.f_19856_ = this.f_19792_ = m_20189_();
		this.f_19859_ = yRot;
		this.f_19860_ = this.xRotO = xRot;
	}
	public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() { return null; }
	public Entity m_5489_(net.minecraft.server.level.ServerLevel destination) { return changeDimension(destination, new net.minecraftforge.common.util.ITeleporter() {}); }
	public Entity changeDimension(net.minecraft.server.level.ServerLevel destination, net.minecraftforge.common.util.ITeleporter teleporter) {
		if (!(level instanceof net.minecraft.server.level.ServerLevel from) || m_213877_())
			return null;
		m_8127_();
		m_20153_();
		net.minecraft.world.level.portal.PortalInfo info = teleporter.getPortalInfo(this, destination, l -> new net.minecraft.world.level.portal.PortalInfo(m_20182_(), m_20184_(), yRot, xRot));
		if (info == null)
			return null;
		Entity moved = teleporter.placeEntity(this, from, destination, yRot, portal -> {
			Entity copy = m_6095_().m_20615_(destination);
			if (copy != null) {
				copy.m_20258_(m_20240_(new CompoundTag()));
				copy.m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, copy.m_146909_());
				copy.m_20256_(info.f_77677_);
				destination.m_7967_(copy);
			}
			return copy;
		});
		m_142687_(RemovalReason.CHANGED_DIMENSION);
		return moved;
	}

	// movement stays with the caller; no collisions
	public void m_6478_(MoverType type, Vec3 movement) { move(type, movement); }
	public void move(MoverType type, Vec3 movement) {
		double x = m_20185_() + movement.f_82479_, y = m_20186_() + movement.f_82480_, z = m_20189_() + movement.f_82481_;
		// A move down ends on top of a block that has collision, and the entity then stands on the ground.
		BlockPos below = BlockPos.m_274561_(x, y, z);
		if (movement.f_82480_ < 0 && level.m_8055_(below).m_280296_() && !level.m_8055_(below).m_60795_())
			y = below.m_123342_() + 1;
		// A purely horizontal move keeps the old onGround value here, whereas Minecraft clears it.
		// Example: falling by -0.5 from y 64.2 onto a solid block at 63 gives y 64 and onGround
		// true.
		if (movement.f_82480_ != 0)
			onGround = movement.f_82480_ < 0 && y > m_20186_() + movement.f_82480_;
		m_6034_(x, y, z);
	}
	/**
	 * Returns the movement unchanged. Minecraft clips it against block and entity shapes.
	 */
	public static Vec3 m_198894_(Entity entity, Vec3 movement, AABB box, Level level, List<?> shapes) { return movement; }

	// rotation
	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public float getYRot() { return m_146908_(); }
	public float getXRot() { return m_146909_(); }
	public void m_146922_(float yRot) { this.yRot = yRot; }
	public void m_146926_(float xRot) { this.xRot = xRot; }
	public float m_6080_() { return 0.0F; }
	public void m_5616_(float rot) {}
	public void m_5618_(float rot) {}
	public net.minecraft.world.phys.Vec2 m_20155_() { return new net.minecraft.world.phys.Vec2(xRot, yRot); }
	public net.minecraft.world.phys.Vec2 getRotationVector() { return m_20155_(); }
	public net.minecraft.core.Direction m_6350_() { return net.minecraft.core.Direction.m_122364_(yRot); }
	public Vec3 m_20154_() { return m_20252_(1.0F); }
	public Vec3 getLookAngle() { return m_20154_(); }
	/**
	 * As with the eye position, the partial tick is ignored. Minecraft interpolates the pitch and
	 * yaw.
	 */
	public Vec3 m_20252_(float partial) { return m_20171_(xRot, yRot); }
	protected final Vec3 m_20171_(float xRot, float yRot) {
		float f = xRot * ((float) Math.PI / 180F);
		float f1 = -yRot * ((float) Math.PI / 180F);
		float f2 = (float) Math.cos(f1), f3 = (float) Math.sin(f1), f4 = (float) Math.cos(f), f5 = (float) Math.sin(f);
		return new Vec3(f3 * f4, -f5, f2 * f4);
	}

	// motion
	public Vec3 m_20184_() { return deltaMovement; }
	public Vec3 getDeltaMovement() { return m_20184_(); }
	public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
	public void setDeltaMovement(Vec3 motion) { m_20256_(motion); }
	public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
	public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }
	public void m_5997_(double x, double y, double z) { m_20256_(deltaMovement.m_82520_(x, y, z)); }
	public void push(double x, double y, double z) { m_5997_(x, y, z); }
	public boolean m_20096_() { return onGround; }
	public boolean onGround() { return m_20096_(); }
	public void m_6853_(boolean onGround) { this.onGround = onGround; }
	public void m_274367_(float step) { this.maxUpStep = step; }
	public void setMaxUpStep(float step) { m_274367_(step); }
	public void m_183634_() { this.f_19789_ = this.fallDistance = 0; }
	/**
	 * Only the fall distance is reset. The speed multiplier that Minecraft stores to slow the
	 * entity is dropped.
	 */
	public void m_7601_(net.minecraft.world.level.block.state.BlockState state, Vec3 multiplier) { m_183634_(); }

	// bounding box and size
	public AABB m_20191_() { return bb; }
	public AABB getBoundingBox() { return m_20191_(); }
	protected AABB makeBoundingBox() {
		float w = dimensions.f_20377_ / 2.0F;
		double x = position.f_82479_, y = position.f_82480_, z = position.f_82481_;
		return new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
	}
	public float m_20205_() { return dimensions.f_20377_; }
	public float m_20206_() { return dimensions.f_20378_; }
	public float getBbWidth() { return m_20205_(); }
	public float getBbHeight() { return m_20206_(); }
	public EntityDimensions m_6972_(Pose pose) { return type == null ? dimensions : type.m_20680_(); }
	public EntityDimensions getDimensions(Pose pose) { return m_6972_(pose); }
	public void m_6210_() { this.dimensions = m_6972_(pose); this.bb = makeBoundingBox(); }
	public Pose m_20089_() { return pose; }
	public void m_20124_(Pose pose) { this.pose = pose; }
	public Pose getPose() { return m_20089_(); }
	public void setPose(Pose pose) { m_20124_(pose); }

	// distance
	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}
	public float distanceTo(Entity other) { return m_20270_(other); }
	public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }
	public double distanceToSqr(Entity other) { return m_20280_(other); }
	public double m_20275_(double x, double y, double z) {
		double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
		return dx * dx + dy * dy + dz * dz;
	}
	public double distanceToSqr(double x, double y, double z) { return m_20275_(x, y, z); }
	public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
	public double distanceToSqr(Vec3 pos) { return m_20238_(pos); }
	public boolean m_19950_(Entity other, double dist) { return m_20280_(other) < dist * dist; }
	public boolean closerThan(Entity other, double dist) { return m_19950_(other, dist); }

	// tags and data
	public Set<String> m_19880_() { return tags; }
	public boolean m_20137_(String tag) { return tags.size() < 1024 && tags.add(tag); }
	public boolean addTag(String tag) { return m_20137_(tag); }
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	// removal
	public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
	public void discard() { m_146870_(); }
	public void m_142687_(RemovalReason reason) {
		m_142467_(reason);
		this.invalidateCaps();
	}
	public void remove(RemovalReason reason) { m_142687_(reason); }
	/**
	 * Minecraft also tells the level's entity callback here, which takes the entity out of the
	 * level. Nothing here does that.
	 */
	public final void m_142467_(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
		if (removalReason.m_146965_())
			m_8127_();
		m_20197_().forEach(Entity::m_8127_);
	}
	public void m_146912_() { this.removalReason = null; }
	public void revive() {
		m_146912_();
		this.reviveCaps();
	}
	public boolean m_213877_() { return removalReason != null; }
	public boolean isRemoved() { return m_213877_(); }
	public RemovalReason m_146911_() { return removalReason; }
	public boolean m_6084_() { return !m_213877_(); }
	public boolean isAlive() { return m_6084_(); }
	public void m_6074_() { m_142687_(RemovalReason.KILLED); }
	public void kill() { m_6074_(); }
	public boolean m_6469_(DamageSource source, float amount) {
		if (!m_6673_(source))
			this.f_19864_ = this.hurtMarked = true;
		return false;
	}
	public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
	public boolean m_6673_(DamageSource source) {
		return m_213877_() || invulnerable && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_) && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_)
				|| m_5825_() && source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268745_);
	}

	// flags
	public boolean m_20068_() { return noGravity; }
	public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
	public boolean m_20067_() { return silent; }
	public void m_20225_(boolean silent) { this.silent = silent; }
	public boolean m_20147_() { return invulnerable; }
	public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean m_20145_() { return invisible; }
	public void m_6842_(boolean invisible) { this.invisible = invisible; }
	public boolean m_142038_() { return glowingTag; }
	public void m_146915_(boolean glowing) { this.glowingTag = glowing; }
	public boolean m_6144_() { return shiftKeyDown; }
	public boolean isShiftKeyDown() { return m_6144_(); }
	public void m_20260_(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
	public boolean m_20142_() { return sprinting; }
	public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
	/**
	 * Always false here, so the water-or-rain check below only follows the rain check, which is
	 * also false.
	 */
	public boolean m_20069_() { return false; }
	public boolean isInWater() { return m_20069_(); }
	public boolean m_20077_() { return false; }
	public boolean m_20071_() { return m_20069_() || m_20070_(); }
	public boolean m_20070_() { return false; }
	public void m_20301_(int air) { this.airSupply = air; }
	public int m_6062_() { return 300; }
	public boolean m_6087_() { return false; }
	public float m_6143_() { return 0.0F; }
	public boolean m_5833_() { return false; }
	public boolean isSpectator() { return m_5833_(); }
	public boolean m_6097_() { return true; }

	// fire
	public int m_20094_() { return remainingFireTicks; }
	public void m_7311_(int ticks) { setRemainingFireTicks(ticks); }
	public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }
	/**
	 * Fire protection armour does not shorten the burn here, as it does for living entities in
	 * Minecraft.
	 */
	public void m_20254_(int seconds) {
		int ticks = seconds * 20;
		if (remainingFireTicks < ticks)
			m_7311_(ticks);
	}
	public void setSecondsOnFire(int seconds) { m_20254_(seconds); }
	public void m_20095_() { m_7311_(0); }
	/**
	 * A fire-immune entity still counts as burning here while ticks remain. Minecraft reports
	 * false for it.
	 */
	public boolean m_6060_() { return remainingFireTicks > 0; }
	public boolean m_5825_() { return m_6095_().m_20672_(); }

	// riding
	public boolean m_20159_() { return vehicle != null; }
	public boolean m_20160_() { return !passengers.isEmpty(); }
	public Entity m_20202_() { return vehicle; }
	public Entity m_20201_() {
		Entity e = this;
		while (e.m_20159_())
			e = e.m_20202_();
		return e;
	}
	public List<Entity> m_20197_() { return List.copyOf(passengers); }
	public boolean m_7998_(Entity vehicle, boolean force) {
		if (vehicle == this || vehicle.m_20201_() == this || this.vehicle == vehicle)
			return false;
		if (m_20159_())
			m_8127_();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}
	public void m_8127_() {
		if (vehicle != null) {
			Entity old = vehicle;
			vehicle = null;
			old.passengers.remove(this);
		}
	}
	public void stopRiding() { m_8127_(); }
	public void m_20153_() {
		for (Entity e : m_20197_())
			e.m_8127_();
	}
	public Iterable<Entity> getIndirectPassengers() {
		List<Entity> all = new ArrayList<>();
		for (Entity e : passengers) {
			all.add(e);
			for (Entity p : e.getIndirectPassengers())
				all.add(p);
		}
		return all;
	}
	public Iterable<net.minecraft.world.item.ItemStack> m_6167_() { return List.of(); }
	public Iterable<net.minecraft.world.item.ItemStack> m_6168_() { return List.of(); }
	public Iterable<net.minecraft.world.item.ItemStack> m_20158_() { return com.google.common.collect.Iterables.concat(m_6167_(), m_6168_()); }

	// drops
	public java.util.Collection<net.minecraft.world.entity.item.ItemEntity> captureDrops() { return captureDrops; }
	public java.util.Collection<net.minecraft.world.entity.item.ItemEntity> captureDrops(java.util.Collection<net.minecraft.world.entity.item.ItemEntity> value) {
		java.util.Collection<net.minecraft.world.entity.item.ItemEntity> old = captureDrops;
		captureDrops = value;
		return old;
	}
	public net.minecraft.world.entity.item.ItemEntity m_19983_(net.minecraft.world.item.ItemStack stack) { return m_5552_(stack, 0.0F); }
	public net.minecraft.world.entity.item.ItemEntity m_5552_(net.minecraft.world.item.ItemStack stack, float yOffset) {
		if (stack.m_41619_() || level == null || level.m_5776_())
			return null;
		net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
		item.m_32060_();
		if (captureDrops != null)
			captureDrops.add(item);
		else
			level.m_7967_(item);
		return item;
	}

	public void m_8038_(net.minecraft.server.level.ServerLevel level, LightningBolt bolt) {
		m_7311_(remainingFireTicks + 1);
		if (remainingFireTicks == 0)
			m_20254_(8);
		m_6469_(m_269291_().lightningBolt(), bolt.getDamage());
	}

	// teams, messages, sounds
	public net.minecraft.world.scores.Team m_5647_() {
		return level == null ? null : level.m_6188_().m_83500_(m_6302_());
	}
	public boolean m_7307_(Entity other) { return m_20031_(other.m_5647_()); }
	public boolean isAlliedTo(Entity other) { return m_7307_(other); }
	public boolean m_20031_(net.minecraft.world.scores.Team team) { return m_5647_() != null && m_5647_() == team; }
	@Override
	public void m_213846_(Component message) {}
	@Override
	public void sendSystemMessage(Component message) { m_213846_(message); }
	@Override
	public boolean m_6999_() { return true; }
	@Override
	public boolean m_7028_() { return true; }
	@Override
	public boolean m_6102_() { return true; }
	protected int m_8088_() { return 0; }
	public boolean m_20310_(int level) { return m_8088_() >= level; }
	public net.minecraft.commands.CommandSourceStack m_20203_() {
		return new net.minecraft.commands.CommandSourceStack(this, m_20182_(), m_20155_(), level instanceof net.minecraft.server.level.ServerLevel server ? server : null, m_8088_(), m_7755_().getString(), m_5446_(), m_20194_(), this);
	}
	public net.minecraft.commands.CommandSourceStack createCommandSourceStack() { return m_20203_(); }
	public net.minecraft.world.phys.HitResult m_19907_(double distance, float partial, boolean fluids) {
		Vec3 from = m_20299_(partial);
		Vec3 to = from.m_82549_(m_20252_(partial).m_82490_(distance));
		return level.m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.OUTLINE, fluids ? net.minecraft.world.level.ClipContext.Fluid.ANY : net.minecraft.world.level.ClipContext.Fluid.NONE, this));
	}
	public net.minecraft.world.phys.HitResult pick(double distance, float partial, boolean fluids) { return m_19907_(distance, partial, fluids); }
	public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {}
	public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) { m_5496_(sound, volume, pitch); }
	public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }
	public net.minecraft.world.InteractionResult m_7111_(net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.Vec3 localPos, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }
	public boolean m_7313_(Entity attacker) { return false; }
	public void m_6123_(net.minecraft.world.entity.player.Player player) {}
	public void playerTouch(net.minecraft.world.entity.player.Player player) { m_6123_(player); }
	public boolean m_20365_(Entity other) { return m_20201_() == other.m_20201_(); }

	// ticking
	public void m_8119_() { m_6075_(); }
	public void tick() { m_8119_(); }
	public void m_6075_() {
		this.f_19854_ = m_20185_();
		this.f_19855_ = m_20186_();
		this.f_19856_ = m_20189_();
		this.f_19859_ = yRot;
		this.f_19860_ = this.xRotO = xRot;
		// Burning: a fire-immune entity puts the fire out four times as fast; any other takes fire damage once a second.
		if (remainingFireTicks > 0 && level != null && !level.m_5776_()) {
			if (m_5825_()) {
				m_7311_(Math.max(0, remainingFireTicks - 4));
			} else {
				if (remainingFireTicks % 20 == 0 && !m_20077_())
					m_6469_(m_269291_().onFire(), 1.0F);
				m_7311_(remainingFireTicks - 1);
			}
		} else if (remainingFireTicks > 0)
			m_7311_(remainingFireTicks - 1);
		// Minecraft increments the tick count in the level's entity tick, not here, so an entity
		// ticked by both gains two per tick.
		this.tickCount = ++this.f_19797_;
	}

	// save and load
	public CompoundTag m_20240_(CompoundTag tag) { return saveWithoutId(tag); }
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.m_128365_("Pos", newDoubleList(m_20185_(), m_20186_(), m_20189_()));
		tag.m_128365_("Motion", newDoubleList(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
		ListTag rot = new ListTag();
		rot.add(net.minecraft.nbt.FloatTag.m_128566_(yRot));
		rot.add(net.minecraft.nbt.FloatTag.m_128566_(xRot));
		tag.m_128365_("Rotation", rot);
		tag.m_128350_("FallDistance", f_19789_);
		tag.m_128376_("Fire", (short) remainingFireTicks);
		tag.m_128376_("Air", (short) airSupply);
		tag.m_128379_("OnGround", onGround);
		tag.m_128379_("Invulnerable", invulnerable);
		tag.m_128362_("UUID", uuid);
		if (customName != null)
			tag.m_128359_("CustomName", Component.Serializer.m_130703_(customName));
		if (customNameVisible)
			tag.m_128379_("CustomNameVisible", true);
		if (silent)
			tag.m_128379_("Silent", true);
		if (noGravity)
			tag.m_128379_("NoGravity", true);
		if (glowingTag)
			tag.m_128379_("Glowing", true);
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData.m_6426_());
		CompoundTag caps = serializeCaps();
		if (caps != null)
			tag.m_128365_("ForgeCaps", caps);
		if (!tags.isEmpty()) {
			ListTag list = new ListTag();
			for (String t : tags)
				list.add(StringTag.m_129297_(t));
			tag.m_128365_("Tags", list);
		}
		// Passengers are not written here, unlike Minecraft's Passengers list, so riders are lost
		// on save and load.
		m_7380_(tag);
		return tag;
	}
	/**
	 * Unlike Minecraft, a passenger is still saved here. Also, the check on the removal reason
	 * sits in this method rather than in the one it calls.
	 */
	public boolean m_20223_(CompoundTag tag) {
		if (m_213877_() && !m_146911_().m_146966_())
			return false;
		return m_20086_(tag);
	}
	public boolean save(CompoundTag tag) { return m_20223_(tag); }
	public boolean m_20086_(CompoundTag tag) {
		String id = m_20078_();
		if (id == null)
			return false;
		tag.m_128359_("id", id);
		m_20240_(tag);
		return true;
	}
	protected final String m_20078_() {
		net.minecraft.resources.ResourceLocation key = EntityType.m_20613_(type);
		return type != null && type.m_20584_() && key != null ? key.toString() : null;
	}
	public void m_20258_(CompoundTag tag) { load(tag); }
	public void load(CompoundTag tag) {
		ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE);
		ListTag motion = tag.m_128437_("Motion", Tag.TAG_DOUBLE);
		ListTag rot = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
		// Motion is taken as stored. Minecraft zeroes any axis above 10 in size and keeps the
		// position within the world border range.
		if (motion.size() == 3)
			m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
		if (pos.size() == 3)
			m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), yRot, xRot);
		if (rot.size() == 2) {
			m_146922_(rot.m_128775_(0));
			m_146926_(rot.m_128775_(1));
			this.f_19859_ = yRot;
			this.f_19860_ = this.xRotO = xRot;
		}
		this.f_19789_ = this.fallDistance = tag.m_128457_("FallDistance");
		this.remainingFireTicks = tag.m_128448_("Fire");
		if (tag.m_128441_("Air"))
			this.airSupply = tag.m_128448_("Air");
		this.onGround = tag.m_128471_("OnGround");
		this.invulnerable = tag.m_128471_("Invulnerable");
		if (tag.m_128403_("UUID"))
			m_20084_(tag.m_128342_("UUID"));
		if (tag.m_128425_("CustomName", Tag.TAG_STRING))
			this.customName = Component.Serializer.fromJson(tag.m_128461_("CustomName"));
		this.customNameVisible = tag.m_128471_("CustomNameVisible");
		this.silent = tag.m_128471_("Silent");
		this.noGravity = tag.m_128471_("NoGravity");
		this.glowingTag = tag.m_128471_("Glowing");
		if (tag.m_128425_("ForgeData", Tag.TAG_COMPOUND))
			this.persistentData = tag.m_128469_("ForgeData");
		if (tag.m_128425_("ForgeCaps", Tag.TAG_COMPOUND))
			deserializeCaps(tag.m_128469_("ForgeCaps"));
		if (tag.m_128425_("Tags", Tag.TAG_LIST)) {
			tags.clear();
			ListTag list = tag.m_128437_("Tags", Tag.TAG_STRING);
			for (int i = 0; i < Math.min(list.size(), 1024); i++)
				tags.add(list.m_128778_(i));
		}
		m_7378_(tag);
	}
	protected ListTag newDoubleList(double... values) {
		ListTag list = new ListTag();
		for (double v : values)
			list.add(net.minecraft.nbt.DoubleTag.m_128500_(v));
		return list;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
	}

	public static enum RemovalReason {
		KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

		private final boolean destroy;
		private final boolean save;

		private RemovalReason(boolean destroy, boolean save) {
			this.destroy = destroy;
			this.save = save;
		}

		public boolean m_146965_() { return destroy; }
		public boolean m_146966_() { return save; }
	}
}
