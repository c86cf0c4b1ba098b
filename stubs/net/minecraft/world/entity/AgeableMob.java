// Stand-in for Minecraft's AgeableMob (not the real one): keeps the age (baby below zero), saved as Age.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	protected int f_146733_;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob other);

	public int m_146764_() { return f_146733_; }
	public int getAge() { return m_146764_(); }
	/**
	 * Only the field is set here. Minecraft also syncs the baby flag to clients when the age
	 * crosses zero.
	 */
	public void m_146762_(int age) { this.f_146733_ = age; }
	@Override
	public boolean m_6162_() { return f_146733_ < 0; }

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Only Age is saved; Minecraft also saves ForcedAge.
		tag.m_128405_("Age", f_146733_);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		m_146762_(tag.m_128451_("Age"));
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (m_6084_() && !m_9236_().m_5776_()) {
			if (f_146733_ < 0)
				m_146762_(f_146733_ + 1);
			else if (f_146733_ > 0)
				m_146762_(f_146733_ - 1);
		}
	}
}
