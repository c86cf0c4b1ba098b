// Stand-in for Minecraft's LevelLightEngine (not the real one): lighting is not simulated.
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
	public static final LevelLightEngine EMPTY = new LevelLightEngine();
}
