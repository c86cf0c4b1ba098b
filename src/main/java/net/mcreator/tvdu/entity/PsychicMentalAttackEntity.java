/*
 * Implements a mental-attack shot. When it strikes an entity, the base arrow applies its hit
 * first, and then the struck entity and the shooter go to the psychic hit procedure. It has no
 * shooter constructor or shoot helper. It is removed in the tick it sticks in a block, so block
 * hits do nothing of their own.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.PsychicMentalAttackProjectileHitsLivingEntityProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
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
public class PsychicMentalAttackEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * The shot shows no item and leaves none behind: it is removed as soon as it sticks in a block.
	 */
	public static final ItemStack PROJECTILE_ITEM = ItemStack.f_41583_;

	public PsychicMentalAttackEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The spawn message's contents are not read; the type always comes from the mod's
		// registry.
		super(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), world);
	}

	public PsychicMentalAttackEntity(EntityType<? extends PsychicMentalAttackEntity> type, Level world) {
		super(type, world);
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
		// The owner handed on is null when the shot has no shooter.
		PsychicMentalAttackProjectileHitsLivingEntityProcedure.execute(entityHitResult.m_82443_(), this.m_19749_());
	}

	@Override
	public void m_8119_() {
		// Hits are handled inside the base tick, so a block hit earlier in this same tick has
		// already set the stuck flag checked next.
		super.m_8119_();
		// A shot that sticks in a block is removed at once.
		if (this.f_36703_)
			this.m_146870_();
	}
}
