// Stand-in for Forge's PistonEvent (not the real one): before (cancelable) and after a piston moves.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class PistonEvent extends BlockEvent {
	private final Direction direction;
	/**
	 * Only getStructureHelper reads this here; Forge also exposes it through getPistonMoveType.
	 */
	private final PistonMoveType moveType;

	public PistonEvent(Level level, BlockPos pos, Direction direction, PistonMoveType moveType) {
		super(level, pos, level.m_8055_(pos));
		this.direction = direction;
		this.moveType = moveType;
	}

	public Direction getDirection() {
		return direction;
	}

	public BlockPos getFaceOffsetPos() {
		return getPos().m_121945_(direction);
	}

	public PistonStructureResolver getStructureHelper() {
		return new PistonStructureResolver((Level) getLevel(), getPos(), getDirection(), moveType == PistonMoveType.EXTEND);
	}

	@Cancelable
	public static class Pre extends PistonEvent {
		public Pre(Level level, BlockPos pos, Direction direction, PistonMoveType moveType) {
			super(level, pos, direction, moveType);
		}
	}

	public static class Post extends PistonEvent {
		public Post(Level level, BlockPos pos, Direction direction, PistonMoveType moveType) {
			super(level, pos, direction, moveType);
		}
	}

	public enum PistonMoveType {
		EXTEND, RETRACT
	}
}
