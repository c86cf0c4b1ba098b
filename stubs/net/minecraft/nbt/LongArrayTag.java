// Stand-in for Minecraft's LongArrayTag (not the real one): a long array kept as a list of LongTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

public class LongArrayTag extends CollectionTag<LongTag> {
	private long[] data;

	public LongArrayTag(long[] data) {
		this.data = data;
	}

	public LongArrayTag(List<? extends Number> list) {
		this.data = new long[list.size()];
		for (int i = 0; i < data.length; i++)
			data[i] = list.get(i).longValue();
	}

	public long[] getAsLongArray() {
		return data;
	}

	public byte m_7060_() {
		return TAG_LONG_ARRAY;
	}

	public LongArrayTag m_6426_() {
		return new LongArrayTag(data.clone());
	}

	public LongArrayTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (long v : data)
			out.writeLong(v);
	}

	public int size() {
		return data.length;
	}

	public LongTag get(int i) {
		return LongTag.valueOf(data[i]);
	}

	public LongTag set(int i, LongTag tag) {
		long old = data[i];
		data[i] = tag.getAsLong();
		return LongTag.valueOf(old);
	}

	public void add(int i, LongTag tag) {
		long[] n = new long[data.length + 1];
		System.arraycopy(data, 0, n, 0, i);
		n[i] = tag.getAsLong();
		System.arraycopy(data, i, n, i + 1, data.length - i);
		data = n;
	}

	public LongTag remove(int i) {
		long old = data[i];
		long[] n = new long[data.length - 1];
		System.arraycopy(data, 0, n, 0, i);
		System.arraycopy(data, i + 1, n, i, data.length - i - 1);
		data = n;
		return LongTag.valueOf(old);
	}

	public boolean m_7615_(int i, Tag tag) {
		if (!(tag instanceof NumericTag n))
			return false;
		data[i] = n.getAsLong();
		return true;
	}

	public boolean m_7614_(int i, Tag tag) {
		if (!(tag instanceof NumericTag n))
			return false;
		add(i, LongTag.valueOf(n.getAsLong()));
		return true;
	}

	public byte m_7264_() {
		return TAG_LONG;
	}

	public void clear() {
		data = new long[0];
	}

	public boolean equals(Object o) {
		return o instanceof LongArrayTag a && java.util.Arrays.equals(a.data, data);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(data);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("[L;");
		for (int i = 0; i < data.length; i++)
			sb.append(i == 0 ? "" : ",").append(data[i]).append("L");
		return sb.append(']').toString();
	}
}
