// Stand-in for Minecraft's LevelData (not the real one): a level's time, weather, rules and difficulty.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public interface LevelData {
	long m_6793_();

	default long getGameTime() {
		return m_6793_();
	}

	long m_6792_();

	default long getDayTime() {
		return m_6792_();
	}

	boolean m_6533_();

	default boolean isRaining() {
		return m_6533_();
	}

	boolean m_6534_();

	default boolean isThundering() {
		return m_6534_();
	}

	void m_5565_(boolean raining);

	boolean m_5466_();

	GameRules m_5470_();

	default GameRules getGameRules() {
		return m_5470_();
	}

	Difficulty m_5472_();

	default Difficulty getDifficulty() {
		return m_5472_();
	}

	boolean m_5474_();
}
