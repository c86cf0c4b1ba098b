// Stand-in for Minecraft's LookControl (not the real one): keeps where the mob wants to look; no turning.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob f_24937_;
	protected double f_24941_, f_24942_, f_24943_;
	protected boolean lookAtCooldown;

	public LookControl(Mob mob) {
		this.f_24937_ = mob;
	}

	public void m_24960_(Entity entity, float yMax, float xMax) {
		this.f_24941_ = entity.m_20185_();
		this.f_24942_ = entity.m_20188_();
		this.f_24943_ = entity.m_20189_();
		this.lookAtCooldown = true;
	}
}
