package net.mcreator.tvdu.mob;

public final class MobRules {
	public static final int VENOM_LIFETIME = 24000;
	public static final double VILLAGER_WOLF_CHANCE = 0.05;

	private MobRules() {}

	/*
	 * Returns whether a vampire rank must ignore venom damage.
	 */
	public static boolean venomImmune(double vampire, double wolf, int venom) {
		// Rank below 1 or 8 and above is always immune. With venom 1, ranks 4 to 7 and wolf values
		// 2 to 4 are also immune.
		return vampire < 1 || vampire >= 8 || venom == 1 && (vampire >= 4 || wolf >= 2 && wolf <= 4);
	}

	/*
	 * Returns whether it is night under a full moon with open sky.
	 */
	public static boolean fullMoon(boolean skylight, int phase, long time) {
		// floorMod keeps negative times in 0..23999. The moon window is 13000 up to, but not
		// including, 23000.
		long dayTime = Math.floorMod(time, 24000);
		return skylight && phase == 0 && dayTime >= 13000 && dayTime < 23000;
	}

	/*
	 * Derives witch health from level and difficulty.
	 */
	public static double witchHealth(int level, int difficulty) {
		// Level is raised to at least 1 and difficulty to at least 0. Level 2 at difficulty 3
		// gives 30 + 24 + 15 = 69.
		return 30 + Math.max(1, level) * 12 + Math.max(0, difficulty) * 5;
	}
}
