// Stand-in for Minecraft's FloatTag (not the real one): one float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
	private final float data;

	FloatTag(float data) {
		this.data = data;
	}

	/**
	 * Every call builds a new tag here, while the real class returns a shared ZERO for 0.0F.
	 */
	public static FloatTag valueOf(float v) {
		return new FloatTag(v);
	}

	public static FloatTag m_128566_(float v) {
		return valueOf(v);
	}

	public byte m_7060_() {
		return TAG_FLOAT;
	}

	public FloatTag m_6426_() {
		return this;
	}

	public FloatTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeFloat(data);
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
		return data + "f";
	}
}
