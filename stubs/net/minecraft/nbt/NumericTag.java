// Stand-in for Minecraft's NumericTag (not the real one): numeric views of a number tag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract long m_7046_();

	public abstract int m_7047_();

	public abstract short m_7053_();

	public abstract byte m_7063_();

	public abstract double m_7061_();

	public abstract float m_7057_();

	public abstract Number m_8103_();

	public long getAsLong() {
		return m_7046_();
	}

	public int getAsInt() {
		return m_7047_();
	}

	public byte getAsByte() {
		return m_7063_();
	}

	public double getAsDouble() {
		return m_7061_();
	}

	public float getAsFloat() {
		return m_7057_();
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
	}

	public int hashCode() {
		return m_8103_().hashCode();
	}
}
