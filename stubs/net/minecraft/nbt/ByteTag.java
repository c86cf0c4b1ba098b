// Stand-in for Minecraft's ByteTag (not the real one): one byte value (booleans are 0b/1b).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
	public static final ByteTag ZERO = new ByteTag((byte) 0);
	public static final ByteTag ONE = new ByteTag((byte) 1);
	private final byte data;

	ByteTag(byte data) {
		this.data = data;
	}

	public static ByteTag valueOf(byte v) {
		// Only 0 and 1 are shared instances here, while the real class caches all 256 byte values.
		return v == 0 ? ZERO : v == 1 ? ONE : new ByteTag(v);
	}

	public static ByteTag valueOf(boolean v) {
		return v ? ONE : ZERO;
	}

	public static ByteTag m_128266_(byte v) {
		return valueOf(v);
	}

	public static ByteTag m_128273_(boolean v) {
		return valueOf(v);
	}

	public byte m_7060_() {
		return TAG_BYTE;
	}

	public ByteTag m_6426_() {
		return this;
	}

	public ByteTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeByte(data);
	}

	public long m_7046_() {
		return data;
	}

	public int m_7047_() {
		return data;
	}

	public short m_7053_() {
		return data;
	}

	public byte m_7063_() {
		return data;
	}

	public double m_7061_() {
		return data;
	}

	public float m_7057_() {
		return data;
	}

	public Number m_8103_() {
		return data;
	}

	public String toString() {
		return data + "b";
	}
}
