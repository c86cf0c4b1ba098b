// Stand-in for Minecraft's Position (not the real one): a read-only double triple.
package net.minecraft.core;

public interface Position {
	double m_7096_();

	double m_7098_();

	double m_7094_();
}
