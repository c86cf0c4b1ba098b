/*
 * An item-less arrow-like shot with separate procedures for entity and block hits. When it strikes
 * an entity, VadosPprojectileProjectileHitsLivingEntityProcedure gets the level and the shot's own
 * coordinates. When it strikes a block, VadosPprojectileProjectileHitsBlockProcedure gets the
 * level and that block's integer coordinates. Like the other spell shots, it removes itself once
 * lodged in a block.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.procedures.VadosPprojectileProjectileHitsBlockProcedure;
import net.mcreator.tvdu.procedures.VadosPprojectileProjectileHitsLivingEntityProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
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
 * Nothing in the mod spawns this shot: PhasmatosVadosProcedure casts the spell without it.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class VadosPprojectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * The shot shows no item and leaves none behind: it is removed as soon as it sticks in a block.
	 */
	public static final ItemStack PROJECTILE_ITEM = ItemStack.f_41583_;

	/**
	 * Client-side constructor for the spawn packet, using the registered VADOS_PPROJECTILE type.
	 */
	public VadosPprojectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TvduModEntities.VADOS_PPROJECTILE.get(), world);
	}

	public VadosPprojectileEntity(EntityType<? extends VadosPprojectileEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * Forge's spawning packet carries this modded entity type to clients.
	 */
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
		// The procedure is given the shot's m_20185_(), m_20186_() and m_20189_() rather than the
		// struck entity, so it acts around where the shot was when it hit.
		VadosPprojectileProjectileHitsLivingEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
	}

	@Override
	public void m_8060_(BlockHitResult blockHitResult) {
		super.m_8060_(blockHitResult);
		// The block position is taken from the hit result, so the block procedure works on the
		// struck block and not on the shot's fractional position.
		BlockPos pos = blockHitResult.m_82425_();
		VadosPprojectileProjectileHitsBlockProcedure.execute(this.m_9236_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}

	@Override
	public void m_8119_() {
		// Removal runs after super.m_8119_() returns, so a block hit handled during that call has
		// already run its procedure.
		super.m_8119_();
		// A shot that sticks in a block is removed at once.
		if (this.f_36703_)
			this.m_146870_();
	}
}
