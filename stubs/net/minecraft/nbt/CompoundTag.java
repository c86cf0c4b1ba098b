// Stand-in for Minecraft's CompoundTag (not the real one): a map of named tags with the host's typed get/put, contains, merge, copy and SNBT text.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags;

	protected CompoundTag(Map<String, Tag> tags) {
		this.tags = tags;
	}

	public CompoundTag() {
		this(new HashMap<>());
	}

	public byte m_7060_() {
		return TAG_COMPOUND;
	}

	public CompoundTag m_6426_() {
		Map<String, Tag> copy = new HashMap<>();
		tags.forEach((k, v) -> copy.put(k, v.m_6426_()));
		return new CompoundTag(copy);
	}

	public CompoundTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().m_7060_());
			if (e.getValue().m_7060_() != 0) {
				out.writeUTF(e.getKey());
				e.getValue().m_6434_(out);
			}
		}
		out.writeByte(0);
	}

	public Set<String> m_128431_() {
		return tags.keySet();
	}

	public Set<String> getAllKeys() {
		return m_128431_();
	}

	public int m_128440_() {
		return tags.size();
	}

	public int size() {
		return m_128440_();
	}

	public boolean m_128456_() {
		return tags.isEmpty();
	}

	public boolean isEmpty() {
		return m_128456_();
	}

	public Tag m_128365_(String key, Tag value) {
		if (value == null)
			throw new IllegalArgumentException("Invalid null NBT value with key " + key);
		return tags.put(key, value);
	}

	public Tag put(String key, Tag value) {
		return m_128365_(key, value);
	}

	public void m_128344_(String key, byte value) {
		tags.put(key, ByteTag.valueOf(value));
	}

	public void m_128376_(String key, short value) {
		tags.put(key, ShortTag.valueOf(value));
	}

	public void m_128405_(String key, int value) {
		tags.put(key, IntTag.valueOf(value));
	}

	public void putInt(String key, int value) {
		m_128405_(key, value);
	}

	public void m_128356_(String key, long value) {
		tags.put(key, LongTag.valueOf(value));
	}

	public void putLong(String key, long value) {
		m_128356_(key, value);
	}

	public void m_128350_(String key, float value) {
		tags.put(key, FloatTag.valueOf(value));
	}

	public void m_128347_(String key, double value) {
		tags.put(key, DoubleTag.valueOf(value));
	}

	public void putDouble(String key, double value) {
		m_128347_(key, value);
	}

	public void m_128359_(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	public void putString(String key, String value) {
		m_128359_(key, value);
	}

	public void m_128379_(String key, boolean value) {
		tags.put(key, ByteTag.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		m_128379_(key, value);
	}

	public void m_128385_(String key, int[] value) {
		tags.put(key, new IntArrayTag(value));
	}

	public void putIntArray(String key, int[] value) {
		m_128385_(key, value);
	}

	public void m_128408_(String key, List<Integer> value) {
		tags.put(key, new IntArrayTag(value));
	}

	public void putIntArray(String key, List<Integer> value) {
		m_128408_(key, value);
	}

	public void m_128388_(String key, long[] value) {
		tags.put(key, new LongArrayTag(value));
	}

	public void putLongArray(String key, long[] value) {
		m_128388_(key, value);
	}

	public void m_128428_(String key, List<Long> value) {
		tags.put(key, new LongArrayTag(value));
	}

	public void putLongArray(String key, List<Long> value) {
		m_128428_(key, value);
	}

	public void m_128362_(String key, UUID value) {
		tags.put(key, NbtUtils.createUUID(value));
	}

	public void putUUID(String key, UUID value) {
		m_128362_(key, value);
	}

	public UUID m_128342_(String key) {
		return NbtUtils.loadUUID(get(key));
	}

	public UUID getUUID(String key) {
		return m_128342_(key);
	}

	public boolean m_128403_(String key) {
		Tag t = get(key);
		return t != null && t.m_7060_() == TAG_INT_ARRAY && ((IntArrayTag) t).size() == 4;
	}

	public boolean hasUUID(String key) {
		return m_128403_(key);
	}

	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	public Tag get(String key) {
		return m_128423_(key);
	}

	public byte m_128435_(String key) {
		Tag t = tags.get(key);
		return t == null ? 0 : t.m_7060_();
	}

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key) {
		return m_128441_(key);
	}

	public boolean m_128425_(String key, int type) {
		int t = m_128435_(key);
		return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
	}

	public boolean contains(String key, int type) {
		return m_128425_(key, type);
	}

	public byte m_128445_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7063_() : 0;
	}

	public byte getByte(String key) {
		return m_128445_(key);
	}

	public short m_128448_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7053_() : 0;
	}

	public short getShort(String key) {
		return m_128448_(key);
	}

	public int m_128451_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7047_() : 0;
	}

	public int getInt(String key) {
		return m_128451_(key);
	}

	public long m_128454_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7046_() : 0L;
	}

	public long getLong(String key) {
		return m_128454_(key);
	}

	public float m_128457_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7057_() : 0.0F;
	}

	public float getFloat(String key) {
		return m_128457_(key);
	}

	public double m_128459_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7061_() : 0.0D;
	}

	public double getDouble(String key) {
		return m_128459_(key);
	}

	public String m_128461_(String key) {
		return m_128425_(key, TAG_STRING) ? tags.get(key).m_7916_() : "";
	}

	public String getString(String key) {
		return m_128461_(key);
	}

	/**
	 * The real class also has a byte-array getter and putter, which this stub does not have.
	 */
	public int[] m_128465_(String key) {
		return m_128425_(key, TAG_INT_ARRAY) ? ((IntArrayTag) tags.get(key)).getAsIntArray() : new int[0];
	}

	public int[] getIntArray(String key) {
		return m_128465_(key);
	}

	public long[] m_128467_(String key) {
		return m_128425_(key, TAG_LONG_ARRAY) ? ((LongArrayTag) tags.get(key)).getAsLongArray() : new long[0];
	}

	public long[] getLongArray(String key) {
		return m_128467_(key);
	}

	public CompoundTag m_128469_(String key) {
		return m_128425_(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
	}

	public CompoundTag getCompound(String key) {
		return m_128469_(key);
	}

	public ListTag m_128437_(String key, int type) {
		if (m_128435_(key) == TAG_LIST) {
			ListTag l = (ListTag) tags.get(key);
			if (l.isEmpty() || l.m_7264_() == type)
				return l;
		}
		return new ListTag();
	}

	public ListTag getList(String key, int type) {
		return m_128437_(key, type);
	}

	public boolean m_128471_(String key) {
		return m_128445_(key) != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	public void m_128473_(String key) {
		tags.remove(key);
	}

	public void remove(String key) {
		m_128473_(key);
	}

	public CompoundTag m_128391_(CompoundTag other) {
		for (String key : other.tags.keySet()) {
			Tag t = other.tags.get(key);
			if (t.m_7060_() == TAG_COMPOUND && m_128425_(key, TAG_COMPOUND))
				m_128469_(key).m_128391_((CompoundTag) t);
			else
				put(key, t.m_6426_());
		}
		return this;
	}

	public CompoundTag merge(CompoundTag other) {
		return m_128391_(other);
	}

	public boolean equals(Object o) {
		return this == o || o instanceof CompoundTag c && c.tags.equals(tags);
	}

	public int hashCode() {
		return tags.hashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		List<String> keys = new java.util.ArrayList<>(tags.keySet());
		java.util.Collections.sort(keys);
		for (String key : keys) {
			if (sb.length() != 1)
				sb.append(',');
			sb.append(handleEscape(key)).append(':').append(tags.get(key));
		}
		return sb.append('}').toString();
	}

	static String handleEscape(String key) {
		return key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quoteAndEscape(key);
	}
}
