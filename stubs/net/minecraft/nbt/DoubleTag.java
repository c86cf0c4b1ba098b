// Stand-in for Minecraft's DoubleTag (not the real one): one double value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	private final double data;

	DoubleTag(double data) {
		this.data = data;
	}

	public static DoubleTag valueOf(double v) {
		// Every call builds a new tag here, while the real class returns a shared ZERO for 0.0.
		return new DoubleTag(v);
	}

	public static DoubleTag m_128500_(double v) {
		return valueOf(v);
	}

	public byte m_7060_() {
		return TAG_DOUBLE;
	}

	public DoubleTag m_6426_() {
		return this;
	}

	public DoubleTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeDouble(data);
	}

	public long m_7046_() {
		return (long) Math.floor(data);
	}

	public int m_7047_() {
		return (int) Math.floor(data);
	}

	public short m_7053_() {
		return (short) (int) Math.floor(data);
	}

	public byte m_7063_() {
		return (byte) (int) Math.floor(data);
	}

	public double m_7061_() {
		return data;
	}

	public float m_7057_() {
		return (float) data;
	}

	public Number m_8103_() {
		return data;
	}

	public String toString() {
		return data + "d";
	}
}
