// Stand-in for Minecraft's TamableAnimal (not the real one): keeps tame flag, owner UUID and sitting, saved as Owner/Sitting.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
	private boolean tame;
	private boolean orderedToSit;
	private boolean inSittingPose;
	private UUID owner;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public boolean m_21824_() { return tame; }
	public void m_7105_(boolean tame) { this.tame = tame; }
	@Override
	public UUID m_21805_() { return owner; }
	public void m_21816_(UUID owner) { this.owner = owner; }
	/**
	 * The real method also fires the tame-animal advancement trigger for a server player.
	 */
	public void m_21828_(Player player) {
		m_7105_(true);
		m_21816_(player.m_20148_());
	}
	public void tame(Player player) { m_21828_(player); }

	@Override
	public boolean m_7307_(Entity other) {
		if (m_21824_()) {
			LivingEntity owner = m_269323_();
			if (other == owner)
				return true;
			if (owner != null)
				return owner.m_7307_(other);
		}
		return super.m_7307_(other);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		if (owner != null)
			tag.m_128362_("Owner", owner);
		tag.m_128379_("Sitting", orderedToSit);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128403_("Owner")) {
			m_21816_(tag.m_128342_("Owner"));
			m_7105_(true);
		}
		orderedToSit = tag.m_128471_("Sitting");
		inSittingPose = orderedToSit;
	}
}
