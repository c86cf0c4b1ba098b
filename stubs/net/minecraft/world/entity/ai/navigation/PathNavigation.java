// Stand-in for Minecraft's PathNavigation (not the real one): no pathfinding, so no path is ever made and the navigation is always done.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
	protected final Mob f_26494_;
	protected final Level f_26495_;

	public PathNavigation(Mob mob, Level level) {
		this.f_26494_ = mob;
		this.f_26495_ = level;
	}

	public boolean m_26519_(double x, double y, double z, double speed) { return false; }
	public boolean m_5624_(Entity entity, double speed) { return false; }
	public void m_26573_() {}
	public void stop() { m_26573_(); }
}
