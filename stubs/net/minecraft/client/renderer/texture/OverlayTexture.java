// Stand-in for Minecraft's OverlayTexture (not the real one): the packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public static final int NO_OVERLAY = pack(0, 10);
	public static final int f_118083_ = NO_OVERLAY;

	public static int u(float value) {
		return (int) (value * 15.0F);
	}

	public static int v(boolean hurt) {
		return hurt ? 3 : 10;
	}

	public static int pack(int u, int v) {
		return u | v << 16;
	}
}
