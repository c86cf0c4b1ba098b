// Stand-in for Minecraft's ByteArrayTag (not the real one): a byte array kept as a list of ByteTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

public class ByteArrayTag extends CollectionTag<ByteTag> {
	private byte[] data;

	public ByteArrayTag(byte[] data) {
		this.data = data;
	}

	/**
	 * This takes any Number list and narrows each value with byteValue (300 becomes 44), whereas
	 * the real constructor accepts only a List of Byte.
	 */
	public ByteArrayTag(List<? extends Number> list) {
		this.data = new byte[list.size()];
		for (int i = 0; i < data.length; i++)
			data[i] = list.get(i).byteValue();
	}

	public byte m_7060_() {
		return TAG_BYTE_ARRAY;
	}

	public ByteArrayTag m_6426_() {
		return new ByteArrayTag(data.clone());
	}

	public ByteArrayTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (byte v : data)
			out.writeByte(v);
	}

	public int size() {
		return data.length;
	}

	public ByteTag get(int i) {
		return ByteTag.valueOf(data[i]);
	}

	public ByteTag set(int i, ByteTag tag) {
		byte old = data[i];
		data[i] = tag.getAsByte();
		return ByteTag.valueOf(old);
	}

	public void add(int i, ByteTag tag) {
		byte[] n = new byte[data.length + 1];
		System.arraycopy(data, 0, n, 0, i);
		n[i] = tag.getAsByte();
		System.arraycopy(data, i, n, i + 1, data.length - i);
		data = n;
	}

	public ByteTag remove(int i) {
		byte old = data[i];
		byte[] n = new byte[data.length - 1];
		System.arraycopy(data, 0, n, 0, i);
		System.arraycopy(data, i + 1, n, i, data.length - i - 1);
		data = n;
		return ByteTag.valueOf(old);
	}

	public boolean m_7615_(int i, Tag tag) {
		if (!(tag instanceof NumericTag n))
			return false;
		data[i] = n.getAsByte();
		return true;
	}

	public boolean m_7614_(int i, Tag tag) {
		if (!(tag instanceof NumericTag n))
			return false;
		add(i, ByteTag.valueOf(n.getAsByte()));
		return true;
	}

	public byte m_7264_() {
		return TAG_BYTE;
	}

	public void clear() {
		data = new byte[0];
	}

	public boolean equals(Object o) {
		return o instanceof ByteArrayTag a && java.util.Arrays.equals(a.data, data);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(data);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("[B;");
		for (int i = 0; i < data.length; i++)
			sb.append(i == 0 ? "" : ",").append(data[i]).append("B");
		return sb.append(']').toString();
	}
}
