/*
 * A hostile melee mob with the same goals, sounds and attributes as SpiritEntity, plus three
 * synced values: a skin number and two flags. The values get their defaults in m_8097_ and are
 * rolled by VampireOnInitialEntitySpawnProcedure in m_6518_. They are written to the save tag in
 * m_7380_ and read back in m_7378_. Because reading only overwrites keys present in the tag, a tag
 * missing a key leaves that value at its default.
 */
package net.mcreator.tvdu.entity;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.VampireOnInitialEntitySpawnProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class VampireEntity extends Monster {
	/**
	 * Saved under "Dataskin", "DataHybrid" and "DataDaylightRing"; the skin defaults to 1 until the spawn procedure picks one.
	 */
	public static final EntityDataAccessor<Integer> DATA_skin = SynchedEntityData.m_135353_(VampireEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Both flags default to false and are synced to clients alongside the skin.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Hybrid = SynchedEntityData.m_135353_(VampireEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_DaylightRing = SynchedEntityData.m_135353_(VampireEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Client-side constructor for the spawn packet. It delegates so both paths share the
	 * constructor defaults.
	 */
	public VampireEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TvduModEntities.VAMPIRE.get(), world);
	}

	public VampireEntity(EntityType<VampireEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6F);
		this.f_21364_ = 100;
		this.m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers win when goals compete. Attacks move at 1.2 times base speed, and a target
		// that is out of sight is not pursued.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Reach squared is this mob's m_20205_() squared plus the target's m_20205_().
				// With 0.6 for each, that is 0.36 + 0.6 = 0.96.
				return (double) (this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_());
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	protected void m_8097_() {
		// The parent's entries are defined first. Each accessor needs an entry here before any
		// read or write of it, or the synced data has no slot for that key.
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_skin, 1);
		this.f_19804_.m_135372_(DATA_Hybrid, false);
		this.f_19804_.m_135372_(DATA_DaylightRing, false);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata,
			@Nullable CompoundTag tag) {
		// The parent's setup runs first and its result is kept. The procedure then sets the
		// values, and the parent's result is returned unchanged.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// Picks the skin (1 to 7), the daylight ring and the hybrid flag.
		VampireOnInitialEntitySpawnProcedure.execute(this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// Writes the values under the same three keys that m_7378_ reads. If the key names in the
		// two methods differ, values are lost on reload.
		super.m_7380_(compound);
		compound.m_128405_("Dataskin", this.f_19804_.m_135370_(DATA_skin));
		compound.m_128379_("DataHybrid", this.f_19804_.m_135370_(DATA_Hybrid));
		compound.m_128379_("DataDaylightRing", this.f_19804_.m_135370_(DATA_DaylightRing));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is applied only if the tag has it. For example, a tag without DataHybrid leaves
		// that flag false, while the other two still load.
		if (compound.m_128441_("Dataskin"))
			this.f_19804_.m_135381_(DATA_skin, compound.m_128451_("Dataskin"));
		if (compound.m_128441_("DataHybrid"))
			this.f_19804_.m_135381_(DATA_Hybrid, compound.m_128471_("DataHybrid"));
		if (compound.m_128441_("DataDaylightRing"))
			this.f_19804_.m_135381_(DATA_DaylightRing, compound.m_128471_("DataDaylightRing"));
	}

	public static void init() {
	}

	/**
	 * Five attributes on top of Mob.m_21552_(), each m_22268_ call returning the builder that is
	 * reassigned. The values match the other humanoid mobs.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 200);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 5);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
