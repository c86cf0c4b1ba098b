// Stand-in for Minecraft's LongTag (not the real one): one long value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
	private final long data;

	LongTag(long data) {
		this.data = data;
	}

	public static LongTag valueOf(long v) {
		return new LongTag(v);
	}

	public static LongTag m_128882_(long v) {
		return valueOf(v);
	}

	public byte m_7060_() {
		return TAG_LONG;
	}

	public LongTag m_6426_() {
		return this;
	}

	public LongTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeLong(data);
	}

	public long m_7046_() {
		return (long) data;
	}

	public int m_7047_() {
		return (int) data;
	}

	public short m_7053_() {
		return (short) data;
	}

	public byte m_7063_() {
		return (byte) data;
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
		return data + "L";
	}
}
