// Stand-in for Minecraft's LevelHeightAccessor (not the real one): the build height range (-64..320, as the overworld).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	default int m_141928_() {
		return 384;
	}

	default int m_141937_() {
		return -64;
	}

	default int getMinBuildHeight() {
		return m_141937_();
	}

	default int m_151558_() {
		return m_141937_() + m_141928_();
	}

	default int getMaxBuildHeight() {
		return m_151558_();
	}

	default int m_151560_() {
		return m_141937_() >> 4;
	}

	default int m_151568_(int index) {
		return index + m_151560_();
	}

	default boolean m_151570_(net.minecraft.core.BlockPos pos) {
		return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
	}
}
