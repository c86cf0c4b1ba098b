// Stand-in for Forge's BlockEvent (not the real one): block break (by a player) and placement (by an entity), both cancelable.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
	private final LevelAccessor level;
	private final BlockPos pos;
	private final BlockState state;

	public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
		this.pos = pos;
		this.level = level;
		this.state = state;
	}

	public LevelAccessor getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockState getState() {
		return state;
	}

	@Cancelable
	public static class BreakEvent extends BlockEvent {
		/**
		 * Forge's BreakEvent also carries experience to drop, through getExpToDrop and
		 * setExpToDrop; this stub has neither.
		 */
		private final Player player;

		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
			super(level, pos, state);
			this.player = player;
		}

		public Player getPlayer() {
			return player;
		}
	}

	@Cancelable
	public static class EntityPlaceEvent extends BlockEvent {
		private final Entity entity;
		private final BlockSnapshot blockSnapshot;
		/**
		 * These and blockSnapshot have no getters here, unlike Forge's getPlacedBlock,
		 * getPlacedAgainst and getBlockSnapshot.
		 */
		private final BlockState placedBlock;
		private final BlockState placedAgainst;

		public EntityPlaceEvent(BlockSnapshot blockSnapshot, BlockState placedAgainst, Entity entity) {
			super(blockSnapshot.getLevel(), blockSnapshot.getPos(), placedAgainst);
			this.entity = entity;
			this.blockSnapshot = blockSnapshot;
			this.placedBlock = blockSnapshot.getCurrentBlock();
			this.placedAgainst = placedAgainst;
		}

		public Entity getEntity() {
			return entity;
		}
	}
}
