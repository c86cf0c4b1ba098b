// Stand-in for Minecraft's LivingEntity (not the real one): keeps health, absorption, attributes, effects (ticked and expired), equipment, combat memory and death (kill hurts with the generic-kill source); posts Forge's attack/hurt/damage/death/heal/effect events. No armour maths or animation; a mob's travel is its delta movement with gravity and drag.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final CombatTracker combatTracker = new CombatTracker(this);
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	private boolean effectsDirty = true;
	private float health;
	private float absorption;
	protected boolean f_20890_;
	// deathTime, yBodyRot, yBodyRotO, yHeadRot and yHeadRotO are the official names of f_20919_, f_20883_, f_20884_, f_20885_ and f_20886_: kept in step where the stand-in writes them.
	public int f_20919_, deathTime;
	private int deathTimeSynced;
	public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
	public final WalkAnimationState f_267362_ = new WalkAnimationState();
	public final WalkAnimationState walkAnimation = f_267362_;
	public int f_20916_;
	public int f_20917_;
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	protected float f_20898_;
	public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
	public boolean f_20911_;
	protected Player f_20888_;
	protected int f_20889_;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private LivingEntity lastHurtMob;
	private int lastHurtMobTimestamp;
	protected ItemStack f_20935_ = ItemStack.f_41583_;
	protected int f_20936_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
		this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
		this.health = m_21233_();
	}

	@Override
	protected void m_8097_() {}

	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
	}

	// health
	public float m_21223_() { return health; }
	public float getHealth() { return m_21223_(); }
	public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
	public void setHealth(float health) { m_21153_(health); }
	public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
	public final float getMaxHealth() { return m_21233_(); }
	public float m_6103_() { return absorption; }
	public void m_7911_(float amount) { this.absorption = Math.max(0.0F, amount); }
	public boolean m_21224_() { return m_21223_() <= 0.0F; }
	@Override
	public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
	public void m_5634_(float amount) {
		LivingHealEvent event = new LivingHealEvent(this, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		amount = event.getAmount();
		if (amount <= 0)
			return;
		float h = m_21223_();
		if (h > 0.0F)
			m_21153_(h + amount);
	}
	public void heal(float amount) { m_5634_(amount); }

	// damage
	@Override
	public boolean m_6469_(DamageSource source, float amount) { return hurt(source, amount); }
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (m_6673_(source) || m_9236_().m_5776_() || m_21224_())
			return false;
		if (isFire(source) && m_21023_(MobEffects.f_19607_))
			return false;
		if (amount < 0)
			amount = 0;
		if (f_19802_ > 10) {
			if (amount <= f_20898_)
				return false;
			m_6475_(source, amount - f_20898_);
			f_20898_ = amount;
		} else {
			f_20898_ = amount;
			f_19802_ = 20;
			m_6475_(source, amount);
			f_20917_ = 10;
			f_20916_ = f_20917_;
		}
		Entity attacker = source.m_7639_();
		if (attacker != null) {
			if (attacker instanceof LivingEntity living)
				m_6703_(living);
			if (attacker instanceof Player player) {
				f_20889_ = 100;
				f_20888_ = player;
			}
		}
		// Death follows straight away in this stub. The game first lets a held totem of undying
		// cancel it, and it also handles shield blocking, knockback from the attacker and hurt
		// sounds, none of which happen here.
		if (m_21224_())
			m_6667_(source);
		// A hit inside the cooldown that outdoes the last one still lands the difference and counts as a hit.
		return true;
	}
	private static boolean isFire(DamageSource source) {
		return source.m_276093_(DamageTypes.IN_FIRE) || source.m_276093_(DamageTypes.ON_FIRE) || source.m_276093_(DamageTypes.LAVA) || source.m_276093_(DamageTypes.HOT_FLOOR)
				|| source.m_276093_(DamageTypes.FIREBALL) || source.m_276093_(DamageTypes.UNATTRIBUTED_FIREBALL);
	}
	@Override
	public boolean m_6087_() { return !m_213877_(); }
	public boolean m_21222_() { return m_6336_() == MobType.f_21641_; }
	protected void m_6475_(DamageSource source, float amount) {
		if (m_6673_(source))
			return;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0 : hurt.getAmount();
		if (amount <= 0)
			return;
		float after = Math.max(amount - m_6103_(), 0.0F);
		m_7911_(m_6103_() - (amount - after));
		LivingDamageEvent damage = new LivingDamageEvent(this, source, after);
		after = MinecraftForge.EVENT_BUS.post(damage) ? 0 : damage.getAmount();
		if (after != 0.0F) {
			combatTracker.m_289194_(source, after);
			m_21153_(m_21223_() - after);
		}
	}
	@Override
	public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }
	public void m_6667_(DamageSource source) { die(source); }
	public void die(DamageSource source) {
		if (net.minecraftforge.common.ForgeHooks.onLivingDeath(this, source))
			return;
		// Unlike the game, no kill score goes to the killer, the killer's wasKilled can't stop the
		// drops, and no wither rose or death entity event follows.
		if (!m_213877_() && !f_20890_) {
			f_20890_ = true;
			combatTracker.m_19296_();
			if (m_9236_() instanceof ServerLevel)
				m_6668_(source);
		}
		m_20124_(Pose.DYING);
	}
	protected void m_6668_(DamageSource source) {
		captureDrops(new ArrayList<>());
		boolean recent = f_20889_ > 0;
		// Looting is always 0 in this stub, and no loot table, mob-loot game rule or experience is
		// used, unlike the game's dropAllDeathLoot.
		m_7472_(source, 0, recent);
		m_5907_();
		Collection<ItemEntity> drops = captureDrops(null);
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recent)))
			drops.forEach(e -> m_9236_().m_7967_(e));
	}
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}
	protected void m_5907_() {}
	public CombatTracker m_21231_() { return combatTracker; }
	public LivingEntity m_21232_() {
		if (f_20888_ != null)
			return f_20888_;
		return lastHurtByMob;
	}
	public LivingEntity m_21188_() { return lastHurtByMob; }
	public int m_21213_() { return lastHurtByMobTimestamp; }
	public void m_6703_(LivingEntity mob) {
		this.lastHurtByMob = mob;
		this.lastHurtByMobTimestamp = this.f_19797_;
	}
	public void m_21335_(Entity mob) {
		// A target that isn't living leaves the previous lastHurtMob in place in this stub; the
		// game sets it to null.
		if (mob instanceof LivingEntity living)
			this.lastHurtMob = living;
		this.lastHurtMobTimestamp = this.f_19797_;
	}
	public boolean m_7327_(Entity target) {
		m_21335_(target);
		return false;
	}
	public MobType m_6336_() { return MobType.f_21640_; }
	public MobType getMobType() { return m_6336_(); }
	/**
	 * Only the level and a 128-block distance between positions are checked. The game measures
	 * between the eyes and ray-traces the blocks in between, so walls never block sight in this
	 * stub.
	 */
	public boolean m_142582_(Entity other) { return other.m_9236_() == m_9236_() && m_20280_(other) < 128.0 * 128.0; }
	public boolean hasLineOfSight(Entity other) { return m_142582_(other); }
	/**
	 * No LivingKnockBackEvent is posted, so listeners can't change or cancel knockback as they can
	 * in the game.
	 */
	public void m_147240_(double strength, double x, double z) {
		strength *= 1.0D - m_21133_(Attributes.f_22278_);
		if (strength <= 0.0D)
			return;
		net.minecraft.world.phys.Vec3 v = m_20184_();
		net.minecraft.world.phys.Vec3 push = new net.minecraft.world.phys.Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
		m_20334_(v.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, v.f_82480_ / 2.0D + strength) : v.f_82480_, v.f_82481_ / 2.0D - push.f_82481_);
	}
	public void knockback(double strength, double x, double z) { m_147240_(strength, x, z); }
	/**
	 * Both sounds are null in this stub; the game's LivingEntity gives the generic hurt and death
	 * sounds.
	 */
	public net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) { return null; }
	public net.minecraft.sounds.SoundEvent m_5592_() { return null; }

	// attributes
	public AttributeMap m_21204_() { return attributes; }
	public AttributeMap getAttributes() { return m_21204_(); }
	public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
	public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }
	public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }
	public double getAttributeValue(Attribute attribute) { return m_21133_(attribute); }

	// effects
	public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
	public Collection<MobEffectInstance> getActiveEffects() { return m_21220_(); }
	public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
	public boolean hasEffect(MobEffect effect) { return m_21023_(effect); }
	public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
	public MobEffectInstance getEffect(MobEffect effect) { return m_21124_(effect); }
	public final boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }
	public final boolean addEffect(MobEffectInstance instance) { return m_7292_(instance); }
	public boolean m_147207_(MobEffectInstance instance, Entity source) {
		if (!m_7301_(instance))
			return false;
		MobEffectInstance old = activeEffects.get(instance.m_19544_());
		MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, source));
		if (old == null) {
			activeEffects.put(instance.m_19544_(), instance);
			m_147225_(instance, source);
			return true;
		} else if (old.m_19558_(instance)) {
			m_141973_(old, true, source);
			return true;
		}
		return false;
	}
	public boolean addEffect(MobEffectInstance instance, Entity source) { return m_147207_(instance, source); }
	public void m_147215_(MobEffectInstance instance, Entity source) {
		if (!m_7301_(instance))
			return;
		MobEffectInstance old = activeEffects.put(instance.m_19544_(), instance);
		if (old == null)
			m_147225_(instance, source);
		else
			m_141973_(instance, true, source);
	}
	public void forceAddEffect(MobEffectInstance instance, Entity source) { m_147215_(instance, source); }
	public boolean m_7301_(MobEffectInstance instance) {
		MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() != Event.Result.DEFAULT)
			return event.getResult() == Event.Result.ALLOW;
		if (m_6336_() == MobType.f_21641_) {
			MobEffect effect = instance.m_19544_();
			return effect != MobEffects.f_19605_ && effect != MobEffects.f_19614_;
		}
		return true;
	}
	public boolean m_21195_(MobEffect effect) {
		if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect)))
			return false;
		MobEffectInstance removed = m_6234_(effect);
		if (removed != null) {
			m_7285_(removed);
			return true;
		}
		return false;
	}
	public boolean removeEffect(MobEffect effect) { return m_21195_(effect); }
	public MobEffectInstance m_6234_(MobEffect effect) { return activeEffects.remove(effect); }
	public boolean m_21219_() {
		if (m_9236_().m_5776_())
			return false;
		boolean any = false;
		Iterator<MobEffectInstance> it = activeEffects.values().iterator();
		while (it.hasNext()) {
			MobEffectInstance instance = it.next();
			if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)))
				continue;
			it.remove();
			m_7285_(instance);
			any = true;
		}
		return any;
	}
	protected void m_147225_(MobEffectInstance instance, Entity source) {
		effectsDirty = true;
		if (!m_9236_().m_5776_())
			instance.m_19544_().m_6385_(this, m_21204_(), instance.m_19564_());
	}
	protected void m_141973_(MobEffectInstance instance, boolean reapply, Entity source) {
		effectsDirty = true;
		if (reapply && !m_9236_().m_5776_()) {
			MobEffect effect = instance.m_19544_();
			effect.m_6386_(this, m_21204_(), instance.m_19564_());
			effect.m_6385_(this, m_21204_(), instance.m_19564_());
		}
	}
	protected void m_7285_(MobEffectInstance instance) {
		effectsDirty = true;
		if (!m_9236_().m_5776_())
			instance.m_19544_().m_6386_(this, m_21204_(), instance.m_19564_());
	}
	/**
	 * Unlike the game, an effect is not refreshed each time its duration reaches a multiple of 600
	 * ticks, the glowing flag is not set from the glowing effect, and no effect particles are
	 * made.
	 */
	protected void m_21217_() {
		Iterator<MobEffect> it = activeEffects.keySet().iterator();
		// As the game: an effect added by another effect's tick ends this pass (the exception is dropped).
		try {
			while (it.hasNext()) {
				MobEffect effect = it.next();
				MobEffectInstance instance = activeEffects.get(effect);
				if (!instance.m_19552_(this, () -> m_141973_(instance, true, null))) {
					if (!m_9236_().m_5776_() && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
						it.remove();
						m_7285_(instance);
					}
				}
			}
		} catch (java.util.ConcurrentModificationException ignored) {
		}
		// As the game's updateInvisibilityStatus: the invisibility effect sets the invisible flag once effects changed.
		if (effectsDirty) {
			if (!m_9236_().m_5776_())
				m_6842_(m_21023_(MobEffects.f_19609_));
			effectsDirty = false;
		}
	}

	// equipment
	public abstract Iterable<ItemStack> m_6168_();
	public abstract ItemStack m_6844_(EquipmentSlot slot);
	public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
	/**
	 * Always right-handed in this stub; in the game this method is abstract and each entity type
	 * decides.
	 */
	public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}
	public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
	public ItemStack getMainHandItem() { return m_21205_(); }
	public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
	public ItemStack getOffhandItem() { return m_21206_(); }
	public boolean m_21055_(Item item) { return m_21205_().m_150930_(item) || m_21206_().m_150930_(item); }
	/**
	 * The update flag is ignored and no swing timer or animation packet is handled, unlike the
	 * game, which restarts the swing and sends it to clients.
	 */
	public void m_21011_(InteractionHand hand, boolean update) {
		this.f_20911_ = true;
		this.f_20912_ = hand;
	}
	public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
	public void swing(InteractionHand hand) { m_6674_(hand); }
	/**
	 * Empty in this stub; the game sends clients a pickup packet for an item, arrow or experience
	 * orb.
	 */
	public void m_7938_(Entity entity, int count) {}
	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || m_6117_())
			return;
		net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Start event = new net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Start(this, stack, stack.m_41720_().m_8105_(stack));
		if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() < 0)
			return;
		f_20935_ = stack;
		f_20936_ = event.getDuration();
		f_20912_ = hand;
	}
	protected void m_21329_() {
		if (!m_6117_())
			return;
		ItemStack held = m_21120_(f_20912_);
		if (held != f_20935_ && !ItemStack.m_150942_(held, f_20935_)) {
			m_5810_();
			return;
		}
		f_20935_ = held;
		// No LivingEntityUseItemEvent.Tick is posted and the item's onUseTick never runs. Items
		// that act on release, such as bows, also finish here when the count reaches zero, which
		// the game skips.
		if (--f_20936_ <= 0 && !m_9236_().m_5776_())
			m_8095_();
	}
	protected void m_8095_() {
		if (f_20935_.m_41619_())
			return;
		ItemStack copy = f_20935_.m_41777_();
		ItemStack result = f_20935_.m_41671_(m_9236_(), this);
		net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish event = new net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish(this, copy, f_20936_, result);
		MinecraftForge.EVENT_BUS.post(event);
		result = event.getResultItem();
		if (result != f_20935_)
			m_21008_(f_20912_, result);
		m_5810_();
	}
	public boolean m_6117_() { return !f_20935_.m_41619_(); }
	public ItemStack m_21211_() { return f_20935_; }
	public ItemStack getUseItem() { return m_21211_(); }
	public void m_5810_() {
		f_20935_ = ItemStack.f_41583_;
		f_20936_ = 0;
	}
	public void stopUsingItem() { m_5810_(); }
	/**
	 * Never sleeping in this stub; the game reports sleeping whenever a sleeping position is set.
	 */
	public boolean m_5803_() { return false; }
	public boolean m_21525_() { return false; }
	public float m_6080_() { return f_20885_; }
	@Override
	public void m_5616_(float rot) { this.f_20885_ = this.yHeadRot = rot; }
	@Override
	public void m_5618_(float rot) { this.f_20883_ = this.yBodyRot = rot; }
	public boolean m_6162_() { return false; }
	public boolean isBaby() { return m_6162_(); }
	public void m_21190_(InteractionHand hand) {}
	public ItemStack m_5584_(Level level, ItemStack food) {
		if (food.m_41614_()) {
			net.minecraft.world.food.FoodProperties properties = food.getFoodProperties(this);
			if (properties != null && !level.m_5776_())
				for (com.mojang.datafixers.util.Pair<MobEffectInstance, Float> pair : properties.m_38749_())
					if (pair.getFirst() != null && level.m_213780_().m_188501_() < pair.getSecond())
						m_7292_(new MobEffectInstance(pair.getFirst()));
			if (!(this instanceof Player player) || !player.m_150110_().f_35937_)
				food.m_41774_(1);
		}
		return food;
	}
	public float m_21324_(float partial) { return 0.0F; }

	// ticking
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		m_8107_();
	}
	@Override
	public void m_6075_() {
		this.f_20884_ = this.yBodyRotO = this.f_20883_;
		this.f_20886_ = this.yHeadRotO = this.f_20885_;
		super.m_6075_();
		if (f_20916_ > 0)
			f_20916_--;
		if (f_19802_ > 0)
			f_19802_--;
		// The last attacker is never forgotten in this stub. The game's baseTick clears it 100
		// ticks after the hit or once it dies, and also clears a last target that is no longer
		// alive.
		if (f_20889_ > 0)
			f_20889_--;
		else
			f_20888_ = null;
		if (m_21224_() && m_9236_() != null)
			m_6153_();
		m_21217_();
		m_21329_();
	}
	// As the game's travel: a mob moves by its delta movement (a landing stops its fall), then gravity pulls it and drag slows it: 0.98
	// vertically; horizontally 0.91 in the air, on the ground times the block's friction 0.6. A player is moved by its client, which
	// the stand-in doesn't run, and a mob without AI doesn't travel.
	public void m_8107_() {
		if (this instanceof Player || m_21525_())
			return;
		m_6478_(MoverType.SELF, m_20184_());
		net.minecraft.world.phys.Vec3 v = m_20184_();
		double y = m_20096_() ? 0.0D : v.f_82480_;
		double drag = m_20096_() ? 0.6D * 0.91D : 0.91D;
		m_20334_(v.f_82479_ * drag, (m_20068_() ? y : y - 0.08D) * 0.98D, v.f_82481_ * drag);
	}
	// deathTime written under its official name since the stand-in last wrote both (as the mod's mixin resets it) wins.
	private void syncDeathTime() {
		if (deathTime != deathTimeSynced)
			f_20919_ = deathTime;
		this.deathTime = this.deathTimeSynced = f_20919_;
	}
	protected void m_6153_() {
		syncDeathTime();
		this.deathTime = this.deathTimeSynced = ++f_20919_;
		if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_())
			m_142687_(RemovalReason.KILLED);
	}

	// save and load
	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128350_("Health", m_21223_());
		tag.m_128376_("HurtTime", (short) f_20916_);
		syncDeathTime();
		tag.m_128376_("DeathTime", (short) f_20919_);
		tag.m_128350_("AbsorptionAmount", m_6103_());
		tag.m_128365_("Attributes", attributes.m_22180_());
		if (!activeEffects.isEmpty()) {
			ListTag list = new ListTag();
			for (MobEffectInstance instance : activeEffects.values())
				list.add(instance.m_19555_(new CompoundTag()));
			tag.m_128365_("ActiveEffects", list);
		}
	}
	@Override
	protected void m_7378_(CompoundTag tag) {
		m_7911_(tag.m_128457_("AbsorptionAmount"));
		if (tag.m_128425_("Attributes", Tag.TAG_LIST))
			attributes.m_22168_(tag.m_128437_("Attributes", Tag.TAG_COMPOUND));
		if (tag.m_128425_("ActiveEffects", Tag.TAG_LIST)) {
			ListTag list = tag.m_128437_("ActiveEffects", Tag.TAG_COMPOUND);
			for (int i = 0; i < list.size(); i++) {
				MobEffectInstance instance = MobEffectInstance.m_19560_(list.m_128728_(i));
				if (instance != null)
					activeEffects.put(instance.m_19544_(), instance);
			}
		}
		if (tag.m_128425_("Health", Tag.TAG_ANY_NUMERIC))
			m_21153_(tag.m_128457_("Health"));
		f_20916_ = tag.m_128448_("HurtTime");
		f_20919_ = deathTime = deathTimeSynced = tag.m_128448_("DeathTime");
	}
}
