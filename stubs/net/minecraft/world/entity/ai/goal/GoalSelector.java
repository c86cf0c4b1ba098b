// Stand-in for Minecraft's GoalSelector (not the real one): keeps the goals added with their priorities and runs them on the mob's server tick: stops each running goal that can't continue, starts, by priority, each goal that can be used and whose flags are free (or held by an interruptable goal of a lower priority, which is stopped), then ticks the running goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
	public void m_25363_(Goal goal) {
		availableGoals.stream().filter(w -> w.m_26015_() == goal).filter(WrappedGoal::m_7620_).forEach(WrappedGoal::m_8041_);
		availableGoals.removeIf(w -> w.m_26015_() == goal);
	}
	public Set<WrappedGoal> m_148105_() { return availableGoals; }
	public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }

	public void m_25373_() {
		List<WrappedGoal> goals = new ArrayList<>(availableGoals);
		for (WrappedGoal goal : goals)
			if (goal.m_7620_() && !goal.m_8045_())
				goal.m_8041_();
		lockedFlags.values().removeIf(goal -> !goal.m_7620_());
		goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
		for (WrappedGoal goal : goals) {
			if (goal.m_7620_() || !availableGoals.contains(goal) || !goal.m_7684_().stream().allMatch(flag -> free(flag, goal)) || !goal.m_8036_())
				continue;
			for (Goal.Flag flag : goal.m_7684_()) {
				WrappedGoal holder = lockedFlags.put(flag, goal);
				if (holder != null)
					holder.m_8041_();
			}
			goal.m_8056_();
		}
		for (WrappedGoal goal : new ArrayList<>(availableGoals))
			if (goal.m_7620_())
				goal.m_8037_();
	}

	private boolean free(Goal.Flag flag, WrappedGoal goal) {
		WrappedGoal holder = lockedFlags.get(flag);
		return holder == null || !holder.m_7620_() || holder.m_6767_() && goal.m_26012_() < holder.m_26012_();
	}
}
