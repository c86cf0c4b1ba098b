// Stand-in for Minecraft's DifficultyInstance (not the real one): the local difficulty worked out from the difficulty, time and moon as in the game.
package net.minecraft.world;

public class DifficultyInstance {
	private final Difficulty base;
	private final float effectiveDifficulty;

	public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
		this.base = base;
		this.effectiveDifficulty = calculateDifficulty(base, levelTime, chunkInhabitedTime, moonBrightness);
	}

	private static float calculateDifficulty(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
		if (base == Difficulty.PEACEFUL)
			return 0.0F;
		boolean hard = base == Difficulty.HARD;
		float scale = 0.75F;
		float time = Math.max(0.0F, Math.min(1.0F, (levelTime - 72000.0F) / 1440000.0F)) * 0.25F;
		scale += time;
		float local = 0.0F;
		local += Math.max(0.0F, Math.min(1.0F, chunkInhabitedTime / 3600000.0F)) * (hard ? 1.0F : 0.75F);
		local += Math.max(0.0F, Math.min(moonBrightness * 0.25F, time));
		if (base == Difficulty.EASY)
			local *= 0.5F;
		scale += local;
		return base.m_19028_() * scale;
	}
}
