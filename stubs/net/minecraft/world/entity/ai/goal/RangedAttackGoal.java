// Stand-in for Minecraft's RangedAttackGoal (not the real one): runs while its mob has a live target; with no pathfinding the mob does not move, and once its interval has passed (from the minimum at no distance to the maximum at the radius) it calls the mob's performRangedAttack on a target it sees within its radius, with a power of the distance over the radius (at least 0.1).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
	private final Mob mob;
	private final RangedAttackMob rangedAttackMob;
	private final double speedModifier;
	private final int attackIntervalMin;
	private final int attackIntervalMax;
	private final float attackRadius;
	private int attackTime = -1;

	public RangedAttackGoal(RangedAttackMob mob, double speed, int interval, float radius) {
		this(mob, speed, interval, interval, radius);
	}

	public RangedAttackGoal(RangedAttackMob mob, double speed, int intervalMin, int intervalMax, float radius) {
		if (!(mob instanceof Mob))
			throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
		this.rangedAttackMob = mob;
		this.mob = (Mob) mob;
		this.speedModifier = speed;
		this.attackIntervalMin = intervalMin;
		this.attackIntervalMax = intervalMax;
		this.attackRadius = radius;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = mob.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public void m_8041_() { attackTime = -1; }

	@Override
	public void m_8037_() {
		LivingEntity target = mob.m_5448_();
		if (target == null)
			return;
		mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		float ratio = (float) Math.sqrt(mob.m_20280_(target)) / attackRadius;
		if (attackTime < 0)
			attackTime = (int) (attackIntervalMin + Math.min(ratio, 1.0F) * (attackIntervalMax - attackIntervalMin));
		else if (--attackTime <= 0 && ratio <= 1.0F && mob.m_142582_(target)) {
			rangedAttackMob.m_6504_(target, Mth.m_14036_(ratio, 0.1F, 1.0F));
			attackTime = (int) (attackIntervalMin + ratio * (attackIntervalMax - attackIntervalMin));
		}
	}
}
