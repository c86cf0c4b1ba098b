// Stand-in for Forge's MobSpawnEvent (not the real one): FinalizeSpawn (cancelable, or the spawn canceled) and SpawnPlacementCheck (a result).
package net.minecraftforge.event.entity.living;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.HasResult;

public class MobSpawnEvent extends EntityEvent {
	private final ServerLevelAccessor level;
	private final double x, y, z;

	protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z) {
		super(mob);
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Mob getEntity() {
		return (Mob) super.getEntity();
	}

	public ServerLevelAccessor getLevel() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	@Cancelable
	public static class FinalizeSpawn extends MobSpawnEvent {
		private final MobSpawnType spawnType;
		/**
		 * Nothing here reads this flag back, while Forge's FinalizeSpawn also has isSpawnCancelled
		 * to return it.
		 */
		private boolean spawnCancelled;

		public FinalizeSpawn(Mob entity, ServerLevelAccessor level, double x, double y, double z, MobSpawnType spawnType) {
			super(entity, level, x, y, z);
			this.spawnType = spawnType;
		}

		public MobSpawnType getSpawnType() {
			return spawnType;
		}

		public void setSpawnCancelled(boolean cancel) {
			spawnCancelled = cancel;
		}
	}

	@HasResult
	public static class SpawnPlacementCheck extends Event {
		private final EntityType<?> entityType;
		private final ServerLevelAccessor level;
		private final MobSpawnType spawnType;
		private final BlockPos pos;
		private final RandomSource random;
		/**
		 * Stored with no getter here, unlike Forge, where getDefaultResult returns it.
		 */
		private final boolean defaultResult;

		public SpawnPlacementCheck(EntityType<?> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random, boolean defaultResult) {
			this.entityType = entityType;
			this.level = level;
			this.spawnType = spawnType;
			this.pos = pos;
			this.random = random;
			this.defaultResult = defaultResult;
		}

		public EntityType<?> getEntityType() {
			return entityType;
		}

		public ServerLevelAccessor getLevel() {
			return level;
		}

		public MobSpawnType getSpawnType() {
			return spawnType;
		}

		public BlockPos getPos() {
			return pos;
		}

		public RandomSource getRandom() {
			return random;
		}
	}
}
