package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.remains.RemainsData;
import net.mcreator.tvdu.remains.RemainsItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * A dead player's body (or bone and ash) lying in the world. It carries the public tag of its
 * remains/RemainsData record, which the renderer and remains/ResuscitationSystem read back.
 */
public class PlayerRemainsEntity extends Mob {
	public static final EntityDataAccessor<CompoundTag> DATA_remains = SynchedEntityData.m_135353_(PlayerRemainsEntity.class,
			EntityDataSerializers.f_135042_);

	public PlayerRemainsEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TvduModEntities.PLAYER_REMAINS.get(), world);
	}

	public PlayerRemainsEntity(EntityType<PlayerRemainsEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		// A body neither moves by itself nor despawns.
		this.m_21557_(true);
		this.m_21530_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_remains, new CompoundTag());
	}

	public CompoundTag remains() {
		return this.f_19804_.m_135370_(DATA_remains);
	}

	public void remains(CompoundTag tag) {
		this.f_19804_.m_135381_(DATA_remains, tag.m_6426_());
	}

	/**
	 * True when the record is marked "Ash" (remains/RemainsSystem sets it from the cause of death).
	 */
	public boolean ash() {
		return remains().m_128471_("Ash");
	}

	/**
	 * Picking the body up gives its remains item and removes the body. Only a body whose record is
	 * stored can be taken; the astral projection's body carries no death.
	 */
	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		if (m_9236_().m_5776_()) return InteractionResult.SUCCESS;
		if (RemainsData.get(m_9236_().m_7654_()).resolve(remains()) == null) return InteractionResult.PASS;
		ItemHandlerHelper.giveItemToPlayer(player, RemainsItem.stack(remains(), ash()));
		m_146870_();
		return InteractionResult.CONSUME;
	}

	/**
	 * The body goes once its owner is revived (OthersideSystem.revive and resuscitation mark the
	 * record revived).
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_9236_().m_5776_()) return;
		RemainsData.Death death = RemainsData.get(m_9236_().m_7654_()).resolve(remains());
		if (death != null && death.revived) m_146870_();
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128365_("Remains", remains().m_6426_());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Remains"))
			remains(compound.m_128469_("Remains"));
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
