package net.mcreator.tvdu.procedures;

import net.minecraft.world.level.LevelAccessor;

/**
 * Runs where the disruption effect starts. It is given only the place, and nothing in the code
 * says what happens there, so it changes nothing.
 */
public class DisruptionEffectStartedappliedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
	}
}
