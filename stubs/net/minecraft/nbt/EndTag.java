// Stand-in for Minecraft's EndTag (not the real one): the end marker of binary NBT.
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
	public static final EndTag INSTANCE = new EndTag();

	private EndTag() {
	}

	public byte m_7060_() {
		return TAG_END;
	}

	public EndTag m_6426_() {
		return this;
	}

	public EndTag copy() {
		return m_6426_();
	}

	public void m_6434_(DataOutput out) {
	}

	public String toString() {
		return "END";
	}
}
