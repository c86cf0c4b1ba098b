package net.mcreator.tvdu.artifact;

import net.minecraft.core.Direction;

/** Positions and sizes of the five items displayed on a sigil table. */
public final class SigilTableDisplay {
	public static final int SLOTS = 5;
	/**
	 * Sits just above the top face of a full block.
	 */
	public static final double SURFACE = 1.02D;
	/* Slot 0 is centred; slots 1-4 sit at the sides. */
	private static final double[] X = {0.5D, -0.4D, 1.4D, -0.4D, 1.4D};
	private static final double[] Z = {0.5D, 0.22D, 0.22D, 0.78D, 0.78D};
	private SigilTableDisplay() {}
	public static double x(int slot) {return X[slot];}
	public static double z(int slot) {return Z[slot];}
	public static float size(int slot) {return slot == 0 ? 0.9F : 0.45F;}
	public static float rotation(Direction facing) {return 180.0F - facing.m_122435_();}
}
