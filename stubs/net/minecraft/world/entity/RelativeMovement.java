// Stand-in for Minecraft's RelativeMovement (not the real one): the relative teleport flags.
package net.minecraft.world.entity;

import java.util.Set;

public enum RelativeMovement {
	X, Y, Z, Y_ROT, X_ROT;

	public static final Set<RelativeMovement> f_263744_ = Set.of(values());
	public static final Set<RelativeMovement> ALL = f_263744_;

}
