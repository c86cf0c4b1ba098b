/*
 * Implements a hellfire bolt as an arrow-based projectile. shoot fires it straight along a living
 * shooter's look direction, silent and without the critical trail, using the damage and knockback
 * the caller supplies. When it strikes an entity, the base arrow applies its hit first. The shot's
 * position, the struck entity and the shooter then go to the hellfire hit procedure. Block hits
 * have no effect of their own, because the tick removes the shot once it has stuck.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.HellfireProjectileProjectileHitsLivingEntityProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * On a dedicated server the item interface is stripped, because the item is only needed for
 * drawing the shot.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class HellfireProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * The shot shows no item and leaves none behind: it is removed as soon as it sticks in a block.
	 */
	public static final ItemStack PROJECTILE_ITEM = ItemStack.f_41583_;

	public HellfireProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The spawn message's contents are not read. The type always comes from the mod's
		// registry, which must be filled before a client spawn arrives.
		super(TvduModEntities.HELLFIRE_PROJECTILE.get(), world);
	}

	public HellfireProjectileEntity(EntityType<? extends HellfireProjectileEntity> type, Level world) {
		super(type, world);
	}

	public HellfireProjectileEntity(EntityType<? extends HellfireProjectileEntity> type, LivingEntity entity, Level world) {
		// Sets the shooter as owner and places the shot at the shooter, as the base arrow does.
		// shoot depends on this constructor for its starting point.
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawn packet is used so that the client can build its own copy of this modded
		// entity type.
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
	public void m_5790_(EntityHitResult entityHitResult) {
		// The base arrow deals its damage before the procedure runs. The owner handed on is null
		// when the shot has no shooter.
		super.m_5790_(entityHitResult);
		HellfireProjectileProjectileHitsLivingEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), entityHitResult.m_82443_(),
				this.m_19749_());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// A shot that sticks in a block is removed at once.
		if (this.f_36703_)
			this.m_146870_();
	}

	/**
	 * Fired along the shooter's look vector, as VentusProjectileEntity.shoot is.
	 */
	public static HellfireProjectileEntity shoot(Level world, LivingEntity entity, RandomSource source, float power, double damage, int knockback) {
		HellfireProjectileEntity entityarrow = new HellfireProjectileEntity(TvduModEntities.HELLFIRE_PROJECTILE.get(), entity, world);
		// Power is doubled into speed with zero spread, so a power of 1.5 flies at speed 3 exactly
		// along the look vector.
		entityarrow.m_6686_(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_, power * 2, 0);
		// Silent and not critical, so the shot makes no sound and has no critical particle trail.
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		// The returned entity is the one now live in the world.
		world.m_7967_(entityarrow);
		return entityarrow;
	}
}
