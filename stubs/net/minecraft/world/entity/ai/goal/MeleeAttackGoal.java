// Stand-in for Minecraft's MeleeAttackGoal (not the real one): starts (checked at most once in 20 ticks) when its mob has a live target that is not a creative or spectator player; with no pathfinding the mob walks straight toward the target over the ground (at its movement speed times the goal's speed) until within the goal's reach, and there (from the tick it gets there) hits it (the mob's doHurtTarget) once every 20 ticks. Unless it follows a target it can't see, the goal ends once the mob has got there, as a finished path ends it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob f_25540_;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private long lastCanUseCheck = -20;
	private int ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
		this.f_25540_ = mob;
		this.speedModifier = speed;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		long time = f_25540_.m_9236_().m_46467_();
		if (time - lastCanUseCheck < 20)
			return false;
		lastCanUseCheck = time;
		return attackable(f_25540_.m_5448_());
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = f_25540_.m_5448_();
		return attackable(target) && (followingTargetEvenIfNotSeen || f_25540_.m_20280_(target) > m_6639_(target));
	}

	@Override
	public void m_8056_() { ticksUntilNextAttack = 0; }

	@Override
	public void m_8037_() {
		LivingEntity target = f_25540_.m_5448_();
		if (target == null)
			return;
		f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		if (f_25540_.m_20280_(target) > m_6639_(target)) {
			Vec3 way = new Vec3(target.m_20185_() - f_25540_.m_20185_(), 0.0D, target.m_20189_() - f_25540_.m_20189_());
			double step = Math.min(f_25540_.m_21133_(Attributes.f_22279_) * speedModifier, way.m_82553_());
			if (step > 0.0D)
				f_25540_.m_6478_(MoverType.SELF, way.m_82541_().m_82490_(step));
		}
		if (f_25540_.m_20280_(target) <= m_6639_(target) && ticksUntilNextAttack <= 0) {
			ticksUntilNextAttack = 20;
			f_25540_.m_6674_(InteractionHand.MAIN_HAND);
			f_25540_.m_7327_(target);
		}
	}

	private static boolean attackable(LivingEntity target) {
		return target != null && target.m_6084_() && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()));
	}

	protected double m_6639_(LivingEntity target) {
		return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
	}
}
