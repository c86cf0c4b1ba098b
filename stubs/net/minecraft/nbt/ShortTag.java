// Stand-in for Minecraft's ShortTag (not the real one): one short value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
	private final short data;

	ShortTag(short data) {
		this.data = data;
	}

	public static ShortTag valueOf(short v) {
		return new ShortTag(v);
	}

	public static ShortTag m_129258_(short v) {
		return valueOf(v);
	}

	public byte m_7060_() {
		return TAG_SHORT;
	}

	public ShortTag m_6426_() {
		return this;
	}

	public ShortTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeShort(data);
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
		return data + "s";
	}
}
