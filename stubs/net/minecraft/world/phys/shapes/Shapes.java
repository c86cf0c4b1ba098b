// Stand-in for Minecraft's Shapes (not the real one): builds shapes as box lists; joins keep every box (no voxel merge).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of());
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
	public static final VoxelShape f_83036_ = new VoxelShape(List.of(new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY)));

	public static VoxelShape m_83040_() {
		return EMPTY;
	}

	public static VoxelShape empty() {
		return m_83040_();
	}

	public static VoxelShape m_83144_() {
		return BLOCK;
	}

	public static VoxelShape block() {
		return m_83144_();
	}

	public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
		if (x1 > x2 || y1 > y2 || z1 > z2)
			throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
		return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
	}

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return m_83048_(x1, y1, z1, x2, y2, z2);
	}

	/**
	 * Keeps any box, even a flat one, where Minecraft returns the empty shape when a side is under
	 * 1.0E-7.
	 */
	public static VoxelShape m_83064_(AABB b) {
		return new VoxelShape(List.of(b));
	}

	public static VoxelShape create(AABB b) {
		return m_83064_(b);
	}

	public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
		return m_83124_(a, b);
	}

	public static VoxelShape or(VoxelShape a, VoxelShape b) {
		return m_83110_(a, b);
	}

	public static VoxelShape m_83124_(VoxelShape a, VoxelShape... more) {
		List<AABB> l = new ArrayList<>(a.boxes);
		for (VoxelShape s : more)
			l.addAll(s.boxes);
		return new VoxelShape(l);
	}

	public static VoxelShape or(VoxelShape a, VoxelShape... more) {
		return m_83124_(a, more);
	}

	public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
		// AND, ONLY_FIRST and any other op give a back unchanged here, where Minecraft computes
		// the joined shape.
		return op == BooleanOp.f_82695_ ? m_83110_(a, b) : op == BooleanOp.f_82683_ ? b : a;
	}

	public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
		return m_83113_(a, b, op);
	}

	public interface DoubleLineConsumer {
	}
}
