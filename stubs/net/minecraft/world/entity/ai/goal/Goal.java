// Stand-in for Minecraft's Goal (not the real one): the goal hooks and flags; goals are run by their selectors.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

	public abstract boolean m_8036_();
	public boolean m_8045_() { return m_8036_(); }
	public boolean m_6767_() { return true; }
	public void m_8056_() {}
	public void m_8041_() {}
	public void m_8037_() {}
	public void m_7021_(EnumSet<Flag> flags) {
		this.flags.clear();
		this.flags.addAll(flags);
	}
	public EnumSet<Flag> m_7684_() { return flags; }

	@Override
	public String toString() { return getClass().getSimpleName(); }

	public static enum Flag {
		MOVE, LOOK, JUMP, TARGET;
	}
}
