// Stand-in for Minecraft's PistonStructureResolver (not the real one): collects the blocks a piston would push in a straight line (up to 12; no sticky blocks).
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class PistonStructureResolver {
	private final Level level;
	private final BlockPos pistonPos;
	private final boolean extending;
	private final BlockPos startPos;
	private final Direction pushDirection;
	private final List<BlockPos> toPush = new ArrayList<>();
	private final List<BlockPos> toDestroy = new ArrayList<>();

	public PistonStructureResolver(Level level, BlockPos pistonPos, Direction facing, boolean extending) {
		this.level = level;
		this.pistonPos = pistonPos;
		this.extending = extending;
		this.pushDirection = extending ? facing : facing.m_122424_();
		this.startPos = extending ? pistonPos.m_121945_(facing) : pistonPos.m_5484_(facing, 2);
	}

	public boolean m_60422_() {
		toPush.clear();
		toDestroy.clear();
		BlockPos p = startPos;
		for (int i = 0; i <= 12; i++) {
			BlockState s = level.m_8055_(p);
			if (s.m_60795_() || p.equals(pistonPos))
				return true;
			PushReaction r = s.m_60811_();
			if (r == PushReaction.DESTROY) {
				toDestroy.add(p);
				return true;
			}
			// Only a BLOCK reaction stops the push in this stub; Minecraft's pushability check
			// also refuses obsidian, unbreakable blocks, blocks with block entities and positions
			// outside the build height.
			if (r == PushReaction.BLOCK || i == 12)
				return false;
			toPush.add(p);
			p = p.m_121945_(pushDirection);
		}
		return false;
	}

	public boolean resolve() {
		return m_60422_();
	}

	public List<BlockPos> m_60436_() {
		return toPush;
	}

	public List<BlockPos> getToPush() {
		return m_60436_();
	}

	public List<BlockPos> m_60437_() {
		return toDestroy;
	}

	public List<BlockPos> getToDestroy() {
		return m_60437_();
	}

	public Direction m_155937_() {
		return pushDirection;
	}

	public Direction getPushDirection() {
		return m_155937_();
	}
}
