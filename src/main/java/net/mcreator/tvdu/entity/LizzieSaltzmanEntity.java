/*
 * A hostile Monster that switches between melee and ranged goals, shooting OssoxProjectileEntity
 * at its target. Whenever it is damaged, it calls BonnieBennettEntityIsHurtProcedure with its
 * level, position, itself and the attacking entity, and only then runs the normal damage handling.
 * createAttributes provides its base attribute values, which extend Mob's defaults.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.BonnieBennettEntityIsHurtProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class LizzieSaltzmanEntity extends Monster implements RangedAttackMob {
	/**
	 * Called for the packet produced by m_5654_, and forwards the registered LIZZIE_SALTZMAN type
	 * to the main constructor.
	 */
	public LizzieSaltzmanEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TvduModEntities.LIZZIE_SALTZMAN.get(), world);
	}

	public LizzieSaltzmanEntity(EntityType<LizzieSaltzmanEntity> type, Level world) {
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
		// Reach is m_20205_() squared for this mob plus the target's value, so 0.6 and 0.6 give
		// 0.96.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return (double) (this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_());
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
		// Added at priority 1 alongside the melee goal, with speed 1.25, 20 ticks between shots
		// and a 20-block radius. Its m_8045_ returns whatever the parent's m_8036_ returns.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25D, 20, 20f) {
			@Override
			public boolean m_8045_() {
				return super.m_8036_();
			}
		});
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		// Each call fetches the vanilla generic hurt or death sound from the Forge registry.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		damagesource.m_7640_();

		// The procedure runs ahead of super, so it fires whether or not super applies the damage.
		BonnieBennettEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity);
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6504_(LivingEntity target, float flval) {
		// Ranged attacks always go through OssoxProjectileEntity.shoot, and flval is ignored.
		OssoxProjectileEntity.shoot(this, target);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Five attributes are overridden on top of Mob's defaults, and the unbuilt builder is
		// returned for the caller.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 200);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 5);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
