// Stand-in for Minecraft's EntityGetter (not the real one): finds entities and players by box, class, predicate and distance.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
	List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);

	default List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6249_(except, box, filter);
	}

	default List<Entity> m_45933_(Entity except, AABB box) {
		return m_6249_(except, box, e -> !e.m_5833_());
	}

	default List<Entity> getEntities(Entity except, AABB box) {
		return m_45933_(except, box);
	}

	<T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter);

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
		return m_6443_(clazz, box, filter);
	}

	default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
		return m_6443_(clazz, box, e -> !e.m_5833_());
	}

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) {
		return m_45976_(clazz, box);
	}

	List<? extends Player> m_6907_();

	default List<? extends Player> players() {
		return m_6907_();
	}

	default Player m_5788_(double x, double y, double z, double dist, Predicate<Entity> filter) {
		Player best = null;
		double bestD = -1.0D;
		for (Player p : m_6907_()) {
			if (filter != null && !filter.test(p))
				continue;
			double d = p.m_20275_(x, y, z);
			if ((dist < 0.0D || d < dist * dist) && (bestD == -1.0D || d < bestD)) {
				bestD = d;
				best = p;
			}
		}
		return best;
	}

	default Player m_45924_(double x, double y, double z, double dist, boolean creativeToo) {
		// Here true keeps creative players and false drops them, so m_45930_ skips creative
		// players; in the game true drops creative players and false keeps them.
		Predicate<Entity> f = creativeToo ? e -> !e.m_5833_() : e -> !e.m_5833_() && !(e instanceof Player p && p.m_7500_());
		return m_5788_(x, y, z, dist, f);
	}

	default Player getNearestPlayer(double x, double y, double z, double dist, boolean creativeToo) {
		return m_45924_(x, y, z, dist, creativeToo);
	}

	default Player m_45930_(Entity e, double dist) {
		return m_45924_(e.m_20185_(), e.m_20186_(), e.m_20189_(), dist, false);
	}

	default Player getNearestPlayer(Entity e, double dist) {
		return m_45930_(e, dist);
	}

	default Player m_46003_(UUID id) {
		for (Player p : m_6907_())
			if (id.equals(p.m_20148_()))
				return p;
		return null;
	}
}
