// Stand-in for Minecraft's NearestAttackableTargetGoal (not the real one): once in its interval (a 1-in-interval roll a tick), targets the nearest entity of its class that passes its predicate, is within the mob's follow range (4 blocks up or down) and, if it must see, in the mob's sight.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> f_26048_;
	protected final int f_26049_;
	private final Predicate<LivingEntity> selector;
	private LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
		this(mob, targetType, 10, mustSee, false, selector);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this(mob, targetType, 10, mustSee, mustReach, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob, mustSee, mustReach);
		this.f_26048_ = targetType;
		this.f_26049_ = interval;
		this.selector = selector;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0)
			return false;
		double range = m_7623_();
		target = f_26135_.m_9236_().m_6443_(f_26048_, f_26135_.m_20191_().m_82377_(range, 4.0D, range),
				e -> m_26150_(e) && f_26135_.m_20280_(e) <= range * range && (selector == null || selector.test(e)) && (!f_26136_ || f_26135_.m_142582_(e)))
				.stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
		return target != null;
	}

	@Override
	public void m_8056_() { f_26135_.m_6710_(target); }
}
