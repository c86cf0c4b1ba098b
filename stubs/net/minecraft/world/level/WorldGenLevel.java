// Stand-in for Minecraft's WorldGenLevel (not the real one): a server level seen by world generation.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
	long m_7328_();
}
