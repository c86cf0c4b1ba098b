// Stand-in for Minecraft's AvoidEntityGoal (not the real one): kept with its mob, the class to avoid, distance, speeds and predicates; never starts (no pathfinding to flee by).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
	protected final PathfinderMob f_25015_;
	private final double walkSpeedModifier;
	private final double sprintSpeedModifier;
	protected T f_25016_;
	protected final float maxDist;
	protected final Class<T> avoidClass;
	protected final Predicate<LivingEntity> f_25020_;
	protected final Predicate<LivingEntity> f_25021_;

	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
		this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, e -> true);
	}

	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> onAvoidPredicate) {
		this.f_25015_ = mob;
		this.avoidClass = avoidClass;
		this.f_25020_ = avoidPredicate;
		this.maxDist = maxDist;
		this.walkSpeedModifier = walkSpeed;
		this.sprintSpeedModifier = sprintSpeed;
		this.f_25021_ = onAvoidPredicate;
		m_7021_(EnumSet.of(Flag.MOVE));
	}

	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> onAvoidPredicate) {
		this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, onAvoidPredicate);
	}

	/**
	 * This never starts, whereas Minecraft's goal looks for the nearest matching entity within
	 * maxDist and starts once it finds a path away from it.
	 */
	@Override
	public boolean m_8036_() { return false; }

	@Override
	public boolean m_8045_() { return false; }
}
