/*
 * Implements a projectile used as a ranged attack. shoot aims it from a shooter at a target and
 * raises the aim with distance. It is spawned silent, without a critical trail, and with the
 * arrow's default damage. When it strikes an entity, the base arrow applies its hit, and the
 * struck entity and shooter then go to the ossox hit procedure. It is removed in the tick it
 * sticks in a block.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.OssoxProjectileProjectileHitsLivingEntityProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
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
public class OssoxProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * The shot shows no item and leaves none behind: it is removed as soon as it sticks in a block.
	 */
	public static final ItemStack PROJECTILE_ITEM = ItemStack.f_41583_;

	public OssoxProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TvduModEntities.OSSOX_PROJECTILE.get(), world);
	}

	public OssoxProjectileEntity(EntityType<? extends OssoxProjectileEntity> type, Level world) {
		super(type, world);
	}

	public OssoxProjectileEntity(EntityType<? extends OssoxProjectileEntity> type, LivingEntity entity, Level world) {
		// Sets the shooter as owner and starts the shot at the shooter's position; shoot measures
		// its vertical aim from there.
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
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
		super.m_5790_(entityHitResult);
		// The base arrow deals its damage first. The owner handed on is null when the shot has no
		// shooter.
		OssoxProjectileProjectileHitsLivingEntityProcedure.execute(entityHitResult.m_82443_(), this.m_19749_());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// A shot that sticks in a block is removed at once.
		if (this.f_36703_)
			this.m_146870_();
	}

	/**
	 * The witch NPCs' ranged attack: aimed from the shooter at the target's eyes, a little above
	 * the straight line for longer shots.
	 */
	public static OssoxProjectileEntity shoot(LivingEntity entity, LivingEntity target) {
		OssoxProjectileEntity entityarrow = new OssoxProjectileEntity(TvduModEntities.OSSOX_PROJECTILE.get(), entity, entity.m_9236_());
		// Horizontal offsets from shooter to target.
		double dx = target.m_20185_() - entity.m_20185_();
		// This is an absolute height rather than a difference: the target's eye level minus 1.1.
		// The shot's own height is subtracted below.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// Adds a fifth of the horizontal distance to the aim height, so a target 10 blocks away is
		// aimed 2 blocks higher. Speed is 2, and the spread of 12 scatters shots widely.
		entityarrow.m_6686_(dx, dy - entityarrow.m_20186_() + Math.hypot(dx, dz) * 0.2F, dz, 2f, 12.0F);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entity.m_9236_().m_7967_(entityarrow);
		return entityarrow;
	}
}
