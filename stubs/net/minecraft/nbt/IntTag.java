// Stand-in for Minecraft's IntTag (not the real one): one int value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
	private final int data;

	IntTag(int data) {
		this.data = data;
	}

	public static IntTag valueOf(int v) {
		return new IntTag(v);
	}

	public static IntTag m_128679_(int v) {
		return valueOf(v);
	}

	public byte m_7060_() {
		return TAG_INT;
	}

	public IntTag m_6426_() {
		return this;
	}

	public IntTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeInt(data);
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
		return data + "";
	}
}
