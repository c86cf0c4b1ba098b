// Stand-in for Minecraft's GoalSelector (not the real one): keeps the goals added with their priorities; nothing selects or runs them.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
	public void m_25363_(Goal goal) {
		availableGoals.stream().filter(w -> w.m_26015_() == goal).filter(WrappedGoal::m_7620_).forEach(WrappedGoal::m_8041_);
		availableGoals.removeIf(w -> w.m_26015_() == goal);
	}
	public Set<WrappedGoal> m_148105_() { return availableGoals; }
	public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }
}
