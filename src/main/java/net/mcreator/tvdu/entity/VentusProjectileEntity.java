/*
 * Defines a projectile built on AbstractArrow, which the static shoot factory launches from a
 * living shooter along the shooter's m_20154_ vector. Every constructor calls m_20242_(true) after
 * the superclass setup. Entity hits, block hits and each tick hand off to the VentusProjectile
 * procedures. Where the level's m_5776_ is false, the projectile is removed after any entity or
 * block hit, or once f_19797_ reaches 100.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.VentusProjectileProjectileHitsBlockProcedure;
import net.mcreator.tvdu.procedures.VentusProjectileProjectileHitsLivingEntityProcedure;
import net.mcreator.tvdu.procedures.VentusProjectileWhileProjectileFlyingTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The _interface argument makes Forge strip ItemSupplier outside the client, so the client-only
 * m_7846_ is reached only there.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class VentusProjectileEntity extends AbstractArrow implements ItemSupplier {

    /**
     * Built once when the class loads, by reading the block registry object, so this class must
     * not be loaded before the blocks are registered; both item getters return this same stack.
     */
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(TvduModBlocks.WHITE_OAK_BUTTON.get());

    /**
     * The packet contents are ignored, and the entity type comes from the registry, so the
     * client-side copy gets the same type and the same m_20242_ setup as the server one.
     */
    public VentusProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(TvduModEntities.VENTUS_PROJECTILE.get(), world);
        this.m_20242_(true);
    }

    public VentusProjectileEntity(EntityType<? extends VentusProjectileEntity> type, Level world) {
        super(type, world);
        this.m_20242_(true);
    }

    public VentusProjectileEntity(EntityType<? extends VentusProjectileEntity> type, double x, double y,
            double z, Level world) {
        super(type, world);
        this.m_6034_(x, y, z);
        this.m_20242_(true);
    }

    public VentusProjectileEntity(EntityType<? extends VentusProjectileEntity> type, LivingEntity entity, Level world) {
        super(type, entity, world);
        this.m_20242_(true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet is what reaches the client and leads to the packet constructor
        // above being used.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public ItemStack m_7846_() {
        return PROJECTILE_ITEM;
    }

    @Override
    protected ItemStack m_7941_() {
        return PROJECTILE_ITEM;
    }

    @Override
    public void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Knockback, the procedure and removal all run only when m_5776_ is false, and only after
        // the superclass has processed the hit.
        if (!m_9236_().m_5776_()) {
            Entity entity = result.m_82443_();
            if (entity instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) entity;
                // The push is the horizontal offset times 0.8 plus a fixed 0.48 upward, so a
                // target 2 east and 1 south gets (1.6, 0.48, 0.8); the offset is not normalized,
                // so centres farther apart push harder.
                double power = 1.6;
                double dx = living.m_20185_() - this.m_20185_();
                double dz = living.m_20189_() - this.m_20189_();
                living.m_5997_(dx * 0.5 * power, 0.3 * power, dz * 0.5 * power);
                VentusProjectileProjectileHitsLivingEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        this.m_19749_(), this);
            }
            // This is outside the LivingEntity branch, so hitting a non-living entity also ends
            // the projectile.
            this.m_146870_();
        }
    }

    @Override
    public void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        BlockPos pos = result.m_82425_();
        // Unlike the removal below, this procedure runs on both sides and receives the block's
        // integer coordinates.
        VentusProjectileProjectileHitsBlockProcedure.execute(this.m_9236_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (!m_9236_().m_5776_()) {
            this.m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs every tick on both sides, after the superclass tick.
        VentusProjectileWhileProjectileFlyingTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(),
                this.m_20189_(), this);
        // Lifetime cap: once f_19797_ is 100 or more, the instance where m_5776_ is false is
        // removed even without a hit.
        if (!m_9236_().m_5776_() && this.f_19797_ >= 100) {
            this.m_146870_();
        }
    }

    public static VentusProjectileEntity shoot(Level world, LivingEntity entity, RandomSource source, float pullingPower) {
        VentusProjectileEntity projectileEntity = new VentusProjectileEntity(TvduModEntities.VENTUS_PROJECTILE.get(),
                entity, world);
        // The speed argument is twice pullingPower, so 1.0 gives 2.0.
        projectileEntity.m_6686_(
                entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_,
                pullingPower * 2, 0f);
        // All four setters run before m_7967_ adds the entity to the world, so it enters the level
        // already configured.
        projectileEntity.m_20225_(true);
        projectileEntity.m_36762_(false);
        projectileEntity.m_36781_(0.1);
        projectileEntity.m_36735_(2);

        world.m_7967_(projectileEntity);
        return projectileEntity;
    }
}
