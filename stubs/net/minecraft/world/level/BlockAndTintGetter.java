// Stand-in for Minecraft's BlockAndTintGetter (not the real one): a block reader that also gives light and tint; lighting is not simulated (full light).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
	default boolean m_45527_(BlockPos pos) {
		for (BlockPos p = pos.m_7494_(); p.m_123342_() < m_151558_(); p = p.m_7494_())
			if (!m_8055_(p).m_60795_() && m_8055_(p).m_60815_())
				return false;
		return true;
	}
}
