// Stand-in for Minecraft's CollisionGetter (not the real one): collision questions answered from block collision shapes and the world border.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface CollisionGetter extends BlockGetter {
	WorldBorder m_6857_();

	default WorldBorder getWorldBorder() {
		return m_6857_();
	}

	default Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
		List<VoxelShape> l = new ArrayList<>();
		CollisionContext ctx = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
		for (BlockPos p : BlockPos.m_121976_((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ), (int) Math.floor(box.maxX), (int) Math.floor(box.maxY), (int) Math.floor(box.maxZ))) {
			BlockPos q = p.m_7949_();
			VoxelShape s = m_8055_(q).m_60742_(this, q, ctx).m_83216_(q.m_123341_(), q.m_123342_(), q.m_123343_());
			for (AABB b : s.m_83299_())
				if (b.m_82381_(box)) {
					l.add(s);
					break;
				}
		}
		return l;
	}

	/**
	 * Only block shapes count here; the game's noCollision also fails on colliding entities such
	 * as boats and, for a given entity, on the world border.
	 */
	default boolean m_45756_(Entity entity, AABB box) {
		return !m_186434_(entity, box).iterator().hasNext();
	}

	default boolean noCollision(Entity entity, AABB box) {
		return m_45756_(entity, box);
	}

	default boolean m_45772_(AABB box) {
		return m_45756_(null, box);
	}

	default boolean noCollision(AABB box) {
		return m_45772_(box);
	}

	default boolean m_45786_(Entity entity) {
		return m_45756_(entity, entity.m_20191_());
	}

	default boolean noCollision(Entity entity) {
		return m_45786_(entity);
	}
}
