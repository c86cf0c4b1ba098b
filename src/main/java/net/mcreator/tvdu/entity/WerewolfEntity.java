/*
 * Defines a hostile mob whose behaviour is a set of AI goals plus calls into werewolf procedures
 * at spawn and when a player interacts with it. Two synced integers, skin and venom, start at 1
 * and are written to and read from the save tag under fixed keys; their public accessors let other
 * code change them. Player targeting is gated by ShowVampireInfoProcedure, while skeletons and
 * witches are targeted with no extra check. The static init registers the ground spawn rule, and
 * createAttributes supplies the base attribute values.
 */
package net.mcreator.tvdu.entity;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.ShowVampireInfoProcedure;
import net.mcreator.tvdu.procedures.WerewolfOnInitialEntitySpawnProcedure;
import net.mcreator.tvdu.procedures.WerewolfRightclickedOnEntityProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class WerewolfEntity extends Monster {
    /**
     * Both accessors are registered against WerewolfEntity, and their public visibility lets
     * procedures read or set the values; the save keys "Dataskin" and "Datavenom" mirror them.
     */
    public static final EntityDataAccessor<Integer> DATA_skin = SynchedEntityData.m_135353_(WerewolfEntity.class,
            EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> DATA_venom = SynchedEntityData.m_135353_(WerewolfEntity.class,
            EntityDataSerializers.f_135028_);

    /**
     * Delegates to the typed constructor, so client copies receive the same setup as server
     * spawns.
     */
    public WerewolfEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TvduModEntities.WEREWOLF.get(), world);
    }

    public WerewolfEntity(EntityType<WerewolfEntity> type, Level world) {
        super(type, world);
        this.m_274367_(0.6f);
        this.f_21364_ = 0;
        this.m_21557_(false);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults of 1 hold for every new werewolf until a procedure or a loaded tag
        // changes them; the accessors must be defined here before any get or set uses them.
        this.f_19804_.m_135372_(DATA_skin, 1);
        this.f_19804_.m_135372_(DATA_venom, 1);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers are tried first, so attacking (1) outranks strolling (2), looking around
        // (4) and floating (5).
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {

            @Override
            protected double m_6639_(LivingEntity entity) {
                // Reach is the square of this mob's m_20205_ plus the target's m_20205_, so 0.6
                // and 0.6 give 0.36 + 0.6 = 0.96.
                return (f_25540_.m_20205_() * f_25540_.m_20205_() + entity.m_20205_());
            }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
        // Retaliates against whatever hurt it; the empty class arrays exclude no attacker types.
        this.f_21346_.m_25352_(3,
                new HurtByTargetGoal(this, new Class[0]).m_26044_(new Class[0]));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        this.f_21346_.m_25352_(6,
                new NearestAttackableTargetGoal(this, Player.class, true, false) {

                    @Override
                    public boolean m_8036_() {
                        double x = WerewolfEntity.this.m_20185_();
                        double y = WerewolfEntity.this.m_20186_();
                        double z = WerewolfEntity.this.m_20189_();
                        Entity entity = WerewolfEntity.this;
                        Level world = WerewolfEntity.this.m_9236_();
                        return super.m_8036_() && ShowVampireInfoProcedure.execute(entity);
                    }

                    @Override
                    public boolean m_8045_() {
                        double x = WerewolfEntity.this.m_20185_();
                        double y = WerewolfEntity.this.m_20186_();
                        double z = WerewolfEntity.this.m_20189_();
                        Entity entity = WerewolfEntity.this;
                        Level world = WerewolfEntity.this.m_9236_();
                        return super.m_8045_() && ShowVampireInfoProcedure.execute(entity);
                    }
                });
        // Skeletons and witches are hunted with no extra condition and are ranked after players.
        this.f_21346_.m_25352_(7,
                new NearestAttackableTargetGoal(this, Skeleton.class, true, false));
        this.f_21346_.m_25352_(8,
                new NearestAttackableTargetGoal(this, Witch.class, true, false));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        // Looked up by its vanilla id in the Forge sound registry on every call.
        return (SoundEvent) ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("entity.generic.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return (SoundEvent) ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("entity.generic.death"));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                    MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The base spawn setup runs first and the procedure runs afterwards, so it can adjust the
        // freshly prepared mob; the base result is returned unchanged.
        SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
        WerewolfOnInitialEntitySpawnProcedure.execute(this);
        return retval;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // These keys must match the ones read in m_7378_.
        compound.m_128405_("Dataskin", this.f_19804_.m_135370_(DATA_skin));
        compound.m_128405_("Datavenom", this.f_19804_.m_135370_(DATA_venom));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is read only when it is present, so a tag without it leaves the default of 1
        // set in m_8097_.
        if (compound.m_128441_("Dataskin"))
            this.f_19804_.m_135381_(DATA_skin, compound.m_128451_("Dataskin"));
        if (compound.m_128441_("Datavenom"))
            this.f_19804_.m_135381_(DATA_venom, compound.m_128451_("Datavenom"));
    }

    @Override
    public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
        ItemStack itemstack = sourceentity.m_21120_(hand);
        // The result depends only on m_5776_ of the level and is fixed before the other calls run;
        // the superclass result is discarded.
        InteractionResult retval = InteractionResult.m_19078_(m_9236_().m_5776_());
        super.m_6071_(sourceentity, hand);
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        Entity entity = this;
        Level world = this.m_9236_();
        // The procedure receives the werewolf and the player; the held itemstack is not passed to
        // it.
        WerewolfRightclickedOnEntityProcedure.execute(entity, sourceentity);
        return retval;
    }

    public static void init() {
        // A natural spawn needs a non-peaceful difficulty and both the Monster and the Mob checks
        // to pass; the first false check skips the rest.
        SpawnPlacements.m_21754_(TvduModEntities.WEREWOLF.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) -> (world.m_46791_() != Difficulty.PEACEFUL
                        && Monster.m_219009_(world, pos, random)
                        && Mob.m_217057_(entityType, world, reason, pos, random)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob.m_21552_ defaults and overrides five attributes with fixed values;
        // each m_22268_ result is reassigned, so the chain always holds the latest builder.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.5);
        builder = builder.m_22268_(Attributes.f_22276_, 250);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 10);
        builder = builder.m_22268_(Attributes.f_22277_, 30);
        return builder;
    }
}
