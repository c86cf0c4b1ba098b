// Stand-in for Minecraft's IntArrayTag (not the real one): a int array kept as a list of IntTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

public class IntArrayTag extends CollectionTag<IntTag> {
	private int[] data;

	public IntArrayTag(int[] data) {
		this.data = data;
	}

	/**
	 * This takes any Number list and truncates each value with intValue (2.9 becomes 2), whereas
	 * the real constructor accepts only a List of Integer.
	 */
	public IntArrayTag(List<? extends Number> list) {
		this.data = new int[list.size()];
		for (int i = 0; i < data.length; i++)
			data[i] = list.get(i).intValue();
	}

	public int[] getAsIntArray() {
		return data;
	}

	public byte m_7060_() {
		return TAG_INT_ARRAY;
	}

	public IntArrayTag m_6426_() {
		return new IntArrayTag(data.clone());
	}

	public IntArrayTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (int v : data)
			out.writeInt(v);
	}

	public int size() {
		return data.length;
	}

	public IntTag get(int i) {
		return IntTag.valueOf(data[i]);
	}

	public IntTag set(int i, IntTag tag) {
		int old = data[i];
		data[i] = tag.getAsInt();
		return IntTag.valueOf(old);
	}

	public void add(int i, IntTag tag) {
		int[] n = new int[data.length + 1];
		System.arraycopy(data, 0, n, 0, i);
		n[i] = tag.getAsInt();
		System.arraycopy(data, i, n, i + 1, data.length - i);
		data = n;
	}

	public IntTag remove(int i) {
		int old = data[i];
		int[] n = new int[data.length - 1];
		System.arraycopy(data, 0, n, 0, i);
		System.arraycopy(data, i + 1, n, i, data.length - i - 1);
		data = n;
		return IntTag.valueOf(old);
	}

	public boolean m_7615_(int i, Tag tag) {
		if (!(tag instanceof NumericTag n))
			return false;
		data[i] = n.getAsInt();
		return true;
	}

	public boolean m_7614_(int i, Tag tag) {
		if (!(tag instanceof NumericTag n))
			return false;
		add(i, IntTag.valueOf(n.getAsInt()));
		return true;
	}

	public byte m_7264_() {
		return TAG_INT;
	}

	public void clear() {
		data = new int[0];
	}

	public boolean equals(Object o) {
		return o instanceof IntArrayTag a && java.util.Arrays.equals(a.data, data);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(data);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("[I;");
		for (int i = 0; i < data.length; i++)
			sb.append(i == 0 ? "" : ",").append(data[i]);
		return sb.append(']').toString();
	}
}
