// Stand-in for Minecraft's SurfaceRules (not the real one): rule sources for world-generation surfaces (nothing is generated).
package net.minecraft.world.level.levelgen;

public class SurfaceRules {
	public interface RuleSource {
	}
}
