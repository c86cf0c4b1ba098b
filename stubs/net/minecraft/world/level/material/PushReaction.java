// Stand-in for Minecraft's PushReaction (not the real one): how a piston treats a block.
package net.minecraft.world.level.material;

public enum PushReaction {
	NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
