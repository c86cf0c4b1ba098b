// Stand-in for Minecraft's CollectionTag (not the real one): a list-shaped tag (lists and arrays).
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
	public abstract T set(int index, T tag);

	public abstract void add(int index, T tag);

	public abstract T remove(int index);

	public abstract boolean m_7615_(int index, Tag tag);

	public abstract boolean m_7614_(int index, Tag tag);

	public abstract byte m_7264_();

	public boolean setTag(int index, Tag tag) {
		return m_7615_(index, tag);
	}

	public boolean addTag(int index, Tag tag) {
		return m_7614_(index, tag);
	}
}
