// Stand-in for Minecraft's InteractionHand (not the real one): the two hands.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
