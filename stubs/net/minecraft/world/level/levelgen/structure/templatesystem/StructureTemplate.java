// Stand-in for Minecraft's StructureTemplate (not the real one): blocks relative to a corner, placed rotated and mirrored; templates are not loaded from data, so one from the manager is empty (size 0).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
	private final List<Placed> blocks = new ArrayList<>();
	private Vec3i size = Vec3i.f_123288_;

	public Vec3i m_163801_() {
		return size;
	}

	public Vec3i getSize() {
		return m_163801_();
	}

	/**
	 * Only blocks are placed, with no processors or entities, and it rotates about pivot minus
	 * pos, where Minecraft takes the pivot from the place settings.
	 */
	public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		if (blocks.isEmpty())
			return false;
		for (Placed p : blocks) {
			BlockPos rel = p.pos;
			if (settings.m_74401_() == net.minecraft.world.level.block.Mirror.LEFT_RIGHT)
				rel = new BlockPos(rel.m_123341_(), rel.m_123342_(), -rel.m_123343_());
			else if (settings.m_74401_() == net.minecraft.world.level.block.Mirror.FRONT_BACK)
				rel = new BlockPos(-rel.m_123341_(), rel.m_123342_(), rel.m_123343_());
			rel = rel.m_121996_(pivot.m_121996_(pos)).m_7954_(settings.m_74404_()).m_121955_(pivot.m_121996_(pos));
			BlockState s = p.state.m_60715_(settings.m_74401_()).m_60717_(settings.m_74404_());
			level.m_7731_(pos.m_121955_(rel), s, flags);
		}
		return true;
	}

	public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		return m_230328_(level, pos, pivot, settings, random, flags);
	}

	private record Placed(BlockPos pos, BlockState state) {
	}
}
