// Stand-in for Minecraft's LightLayer (not the real one): sky or block light.
package net.minecraft.world.level;

public enum LightLayer {
	SKY, BLOCK
}
