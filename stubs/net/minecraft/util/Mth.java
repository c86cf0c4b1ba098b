// Stand-in for Minecraft's Mth (not the real one): the host's math helpers the mod calls (table sine/cosine, clamps, lerps, angle wrapping, random ranges).
package net.minecraft.util;

public class Mth {
	public static final float PI = (float) Math.PI;
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;
	private static final float[] SIN = new float[65536];

	static {
		for (int i = 0; i < SIN.length; i++)
			SIN[i] = (float) Math.sin((double) i * Math.PI * 2.0 / 65536.0);
	}

	public static float sin(float x) {
		return SIN[(int) (x * 10430.378F) & 65535];
	}

	public static float cos(float x) {
		return SIN[(int) (x * 10430.378F + 16384.0F) & 65535];
	}

	public static float m_14089_(float x) {
		return cos(x);
	}

	public static float sqrt(float x) {
		return (float) Math.sqrt(x);
	}

	public static float m_14116_(float x) {
		return sqrt(x);
	}

	public static float clamp(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static float m_14036_(float v, float min, float max) {
		return clamp(v, min, max);
	}

	public static double clamp(double v, double min, double max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double m_14008_(double v, double min, double max) {
		return clamp(v, min, max);
	}

	public static int nextInt(RandomSource r, int min, int max) {
		return min >= max ? min : r.m_188503_(max - min + 1) + min;
	}

	public static int m_216271_(RandomSource r, int min, int max) {
		return nextInt(r, min, max);
	}

	public static double nextDouble(RandomSource r, double min, double max) {
		return min >= max ? min : r.m_188500_() * (max - min) + min;
	}

	public static double m_216263_(RandomSource r, double min, double max) {
		return nextDouble(r, min, max);
	}

	public static float wrapDegrees(float d) {
		float f = d % 360.0F;
		if (f >= 180.0F)
			f -= 360.0F;
		if (f < -180.0F)
			f += 360.0F;
		return f;
	}

	public static float m_14177_(float d) {
		return wrapDegrees(d);
	}

	public static float lerp(float t, float a, float b) {
		return a + t * (b - a);
	}

	public static float m_14179_(float t, float a, float b) {
		return lerp(t, a, b);
	}

	public static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	public static float rotLerp(float t, float a, float b) {
		return a + t * wrapDegrees(b - a);
	}

	public static float m_14189_(float t, float a, float b) {
		return rotLerp(t, a, b);
	}

	public static double atan2(double y, double x) {
		// Exact Math.atan2 here; Minecraft's Mth.atan2 uses its own table-based approximation, so
		// results may differ slightly.
		return Math.atan2(y, x);
	}

	public static double m_14136_(double y, double x) {
		return atan2(y, x);
	}
}
