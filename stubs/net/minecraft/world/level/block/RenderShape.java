// Stand-in for Minecraft's RenderShape (not the real one): how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
	INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
