// Stand-in for Minecraft's TargetGoal (not the real one): a targeting goal with its mob; it keeps running while the mob's target is alive, not a creative or spectator player, within the mob's follow range and (if it must see) in its sight, and clears the mob's target when it stops.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
	protected final Mob f_26135_;
	protected final boolean f_26136_;
	private final boolean mustReach;

	public TargetGoal(Mob mob, boolean mustSee) {
		this(mob, mustSee, false);
	}

	public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
		this.f_26135_ = mob;
		this.f_26136_ = mustSee;
		this.mustReach = mustReach;
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = f_26135_.m_5448_();
		double range = m_7623_();
		return m_26150_(target) && f_26135_.m_20280_(target) <= range * range && (!f_26136_ || f_26135_.m_142582_(target));
	}

	@Override
	public void m_8041_() { f_26135_.m_6710_(null); }

	protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

	protected boolean m_26150_(LivingEntity target) {
		return target != null && target != f_26135_ && target.m_6084_() && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()));
	}
}
