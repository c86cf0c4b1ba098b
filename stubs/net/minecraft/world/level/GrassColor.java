// Stand-in for Minecraft's GrassColor (not the real one): no colour map is loaded (rendering is not rebuilt), so every lookup gives -1, "no tint".
package net.minecraft.world.level;

public class GrassColor {
	public static int m_46415_(double temperature, double downfall) {
		return -1;
	}
}
