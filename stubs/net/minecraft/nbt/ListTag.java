// Stand-in for Minecraft's ListTag (not the real one): a typed list of tags with the host's typed getters.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
	private final List<Tag> list;
	private byte type;

	ListTag(List<Tag> list, byte type) {
		this.list = list;
		this.type = type;
	}

	public ListTag() {
		this(new ArrayList<>(), (byte) 0);
	}

	public byte m_7060_() {
		return TAG_LIST;
	}

	public ListTag m_6426_() {
		List<Tag> copy = new ArrayList<>();
		for (Tag t : list)
			copy.add(t.m_6426_());
		return new ListTag(copy, type);
	}

	public ListTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		type = list.isEmpty() ? 0 : list.get(0).m_7060_();
		out.writeByte(type);
		out.writeInt(list.size());
		for (Tag t : list)
			t.m_6434_(out);
	}

	public int size() {
		return list.size();
	}

	public Tag get(int i) {
		return list.get(i);
	}

	public Tag set(int i, Tag tag) {
		Tag old = get(i);
		if (!m_7615_(i, tag))
			throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.m_7060_(), type));
		return old;
	}

	public void add(int i, Tag tag) {
		if (!m_7614_(i, tag))
			throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.m_7060_(), type));
	}

	public Tag remove(int i) {
		Tag old = list.remove(i);
		if (list.isEmpty())
			type = 0;
		return old;
	}

	private boolean accepts(Tag tag) {
		if (tag.m_7060_() == 0)
			return false;
		if (type == 0) {
			type = tag.m_7060_();
			return true;
		}
		return type == tag.m_7060_();
	}

	public boolean m_7615_(int i, Tag tag) {
		if (!accepts(tag))
			return false;
		list.set(i, tag);
		return true;
	}

	public boolean m_7614_(int i, Tag tag) {
		if (!accepts(tag))
			return false;
		list.add(i, tag);
		return true;
	}

	public byte m_7264_() {
		return type;
	}

	public void clear() {
		list.clear();
		type = 0;
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public CompoundTag m_128728_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public CompoundTag getCompound(int i) {
		return m_128728_(i);
	}

	public ListTag m_128744_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof ListTag l ? l : new ListTag();
	}

	public ListTag getList(int i) {
		return m_128744_(i);
	}

	public short m_128757_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof ShortTag t ? t.m_7053_() : 0;
	}

	public short getShort(int i) {
		return m_128757_(i);
	}

	public int m_128763_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof IntTag t ? t.m_7047_() : 0;
	}

	public int getInt(int i) {
		return m_128763_(i);
	}

	public int[] m_128767_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0];
	}

	public int[] getIntArray(int i) {
		return m_128767_(i);
	}

	public long[] m_177991_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof LongArrayTag t ? t.getAsLongArray() : new long[0];
	}

	public long[] getLongArray(int i) {
		return m_177991_(i);
	}

	public double m_128772_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof DoubleTag t ? t.m_7061_() : 0.0D;
	}

	public double getDouble(int i) {
		return m_128772_(i);
	}

	public float m_128775_(int i) {
		return i >= 0 && i < size() && list.get(i) instanceof FloatTag t ? t.m_7057_() : 0.0F;
	}

	public float getFloat(int i) {
		return m_128775_(i);
	}

	public String m_128778_(int i) {
		if (i < 0 || i >= size())
			return "";
		Tag t = list.get(i);
		return t.m_7060_() == TAG_STRING ? t.m_7916_() : t.toString();
	}

	public String getString(int i) {
		return m_128778_(i);
	}

	public boolean equals(Object o) {
		return o instanceof ListTag l && l.list.equals(list);
	}

	public int hashCode() {
		return list.hashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < list.size(); i++)
			sb.append(i == 0 ? "" : ",").append(list.get(i));
		return sb.append(']').toString();
	}
}
