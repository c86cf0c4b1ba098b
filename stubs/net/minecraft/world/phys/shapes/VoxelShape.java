// Stand-in for Minecraft's VoxelShape (not the real one): a shape kept as a list of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
	final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
	}

	public boolean m_83281_() {
		return boxes.isEmpty();
	}

	public boolean isEmpty() {
		return m_83281_();
	}

	public AABB m_83215_() {
		if (boxes.isEmpty())
			throw new UnsupportedOperationException("No bounds for empty shape.");
		AABB b = boxes.get(0);
		for (AABB o : boxes)
			b = b.m_82367_(o);
		return b;
	}

	public AABB bounds() {
		return m_83215_();
	}

	public double m_83297_(Direction.Axis a) {
		return boxes.isEmpty() ? Double.NEGATIVE_INFINITY : m_83215_().m_82374_(a);
	}

	public List<AABB> m_83299_() {
		return boxes;
	}

	public VoxelShape m_83216_(double dx, double dy, double dz) {
		List<AABB> l = new ArrayList<>();
		for (AABB b : boxes)
			l.add(b.m_82386_(dx, dy, dz));
		return new VoxelShape(l);
	}

	public VoxelShape move(double dx, double dy, double dz) {
		return m_83216_(dx, dy, dz);
	}

	public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
		BlockHitResult best = null;
		double bestD = Double.MAX_VALUE;
		for (AABB b : boxes) {
			var hit = b.m_82338_(pos).m_82371_(from, to);
			if (hit.isPresent() && hit.get().m_82557_(from) < bestD) {
				bestD = hit.get().m_82557_(from);
				Vec3 d = to.m_82546_(from);
				// Reports the face nearest the reversed ray direction rather than the face struck,
				// and never marks the hit as inside, unlike Minecraft.
				best = new BlockHitResult(hit.get(), Direction.m_122372_(-d.x, -d.y, -d.z), pos, false);
			}
		}
		return best;
	}

	@Override
	public String toString() {
		return "VoxelShape" + boxes;
	}
}
