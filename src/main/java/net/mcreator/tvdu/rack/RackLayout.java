package net.mcreator.tvdu.rack;

import net.minecraft.core.Direction;

/** Shared geometry for the three-hook rack. */
public final class RackLayout {
	private RackLayout() {
	}

	// Hook centres at 3, 8 and 13 pixels.
	public static double x(int slot) {
		// Slots 0, 1 and 2 give 0.1875, 0.5 and 0.8125.
		return (3 + 5 * slot) / 16.0;
	}

	// Hook anchor height in block units; the middle hook hangs lower.
	public static double anchorY(int slot) {
		return (slot == 1 ? 13.95 : 14.65) / 16.0;
	}

	// The item centre sits six pixels below the hook's anchor.
	public static double centerY(int slot) {
		return anchorY(slot) - 0.375;
	}

	// Yaw that turns the rack model towards the given facing.
	public static float rotation(Direction facing) {
		return 180.0F - facing.m_122435_();
	}

	// Maps the horizontal hit position along the rack's face to one of the three hooks;
	// a non-finite position falls back to the middle hook.
	public static int slot(Direction facing, double hitX, double hitZ) {
		// Turns the hit into a 0 to 1 position along the face; facings other than the four sides
		// use hitX.
		double x = switch (facing) {
			case NORTH -> hitX;
			case SOUTH -> 1.0D - hitX;
			case WEST -> 1.0D - hitZ;
			case EAST -> hitZ;
			default -> hitX;
		};
		if (!Double.isFinite(x))
			return 1;
		// Clamped so edge hits stay in range, e.g. x = 1.0 gives 3, kept at 2; x = 0.5 gives hook
		// 1.
		return Math.max(0, Math.min(2, (int) Math.floor(x * 3.0D)));
	}

	public static final float ITEM_SCALE = 0.75F;
}
