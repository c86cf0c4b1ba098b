// Stand-in for Minecraft's DataSlot (not the real one): one synced int of a menu, with its changed flag.
package net.minecraft.world.inventory;

public abstract class DataSlot {
	private int prevValue;

	public static DataSlot m_39401_() {
		return new DataSlot() {
			private int value;

			@Override
			public int m_6501_() {
				return value;
			}

			@Override
			public void m_6422_(int value) {
				this.value = value;
			}
		};
	}

	public static DataSlot standalone() {
		return m_39401_();
	}

	public abstract int m_6501_();

	public abstract void m_6422_(int value);

	public int get() {
		return m_6501_();
	}

	public void set(int value) {
		m_6422_(value);
	}

	public boolean m_39409_() {
		int value = m_6501_();
		boolean changed = value != prevValue;
		prevValue = value;
		return changed;
	}
}
