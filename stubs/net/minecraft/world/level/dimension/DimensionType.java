// Stand-in for Minecraft's DimensionType (not the real one): the dimension traits the mod reads (sky light, fixed time, build range) and the moon phase.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Keeps only six of the fields Minecraft's dimension type record holds, and forDimension maps any
 * other key to OVERWORLD.
 */
public record DimensionType(OptionalLong f_63854_, boolean f_223549_, boolean f_63856_, boolean f_63857_, int f_156647_, int f_156648_) {
	public static final DimensionType OVERWORLD = new DimensionType(OptionalLong.empty(), true, false, false, -64, 384);
	public static final DimensionType NETHER = new DimensionType(OptionalLong.of(18000L), false, true, true, 0, 256);
	public static final DimensionType END = new DimensionType(OptionalLong.of(6000L), false, false, false, 0, 256);

	public static DimensionType forDimension(ResourceKey<Level> key) {
		return key == Level.f_46429_ ? NETHER : key == Level.f_46430_ ? END : OVERWORLD;
	}

	public int minY() {
		return f_156647_;
	}

	public int height() {
		return f_156648_;
	}

	public boolean m_63967_() {
		return f_63854_.isPresent();
	}

	public float m_63904_(long dayTime) {
		double d = frac(f_63854_.orElse(dayTime) / 24000.0D - 0.25D);
		double e = 0.5D - Math.cos(d * Math.PI) / 2.0D;
		return (float) (d * 2.0D + e) / 3.0F;
	}

	private static double frac(double v) {
		return v - Math.floor(v);
	}

	public int m_63936_(long dayTime) {
		return (int) (dayTime / 24000L % 8L + 8L) % 8;
	}
}
