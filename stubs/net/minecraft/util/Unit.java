// Stand-in for Minecraft's Unit (not the real one): the single empty value.
package net.minecraft.util;

public enum Unit {
	INSTANCE
}
