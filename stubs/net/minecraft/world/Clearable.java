// Stand-in for Minecraft's Clearable (not the real one): something whose content can be cleared.
package net.minecraft.world;

public interface Clearable {
	void m_6211_();
}
