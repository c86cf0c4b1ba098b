// Stand-in for Minecraft's HurtByTargetGoal (not the real one): targets the last mob that hurt its mob (once per hurt, unless of a class it ignores); when told to alert, the same class's mobs within the follow range that have no target take it too.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
	private final Class<?>[] toIgnoreDamage;
	private boolean alertSameType;
	private Class<?>[] toIgnoreAlert;
	private int timestamp = -1;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity attacker = f_26135_.m_21188_();
		return f_26135_.m_21213_() != timestamp && m_26150_(attacker) && Arrays.stream(toIgnoreDamage).noneMatch(c -> c.isInstance(attacker));
	}

	@Override
	public void m_8056_() {
		LivingEntity attacker = f_26135_.m_21188_();
		f_26135_.m_6710_(attacker);
		timestamp = f_26135_.m_21213_();
		if (alertSameType) {
			double range = m_7623_();
			for (Mob other : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), f_26135_.m_20191_().m_82377_(range, 10.0D, range),
					m -> m != f_26135_ && m.m_5448_() == null && Arrays.stream(toIgnoreAlert).noneMatch(c -> c.isInstance(m))))
				other.m_6710_(attacker);
		}
	}

	public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
		this.alertSameType = true;
		this.toIgnoreAlert = toIgnoreAlert;
		return this;
	}
}
