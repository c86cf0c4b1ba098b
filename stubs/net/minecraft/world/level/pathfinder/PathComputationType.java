// Stand-in for Minecraft's PathComputationType (not the real one): the kinds of path a mob may look for (pathfinding is not rebuilt).
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
	LAND, WATER, AIR
}
