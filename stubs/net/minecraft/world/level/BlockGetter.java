// Stand-in for Minecraft's BlockGetter (not the real one): reads block states and block entities, and clips rays through block shapes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
	BlockEntity m_7702_(BlockPos pos);

	default BlockEntity getBlockEntity(BlockPos pos) {
		return m_7702_(pos);
	}

	BlockState m_8055_(BlockPos pos);

	default BlockState getBlockState(BlockPos pos) {
		return m_8055_(pos);
	}

	FluidState m_6425_(BlockPos pos);

	default FluidState getFluidState(BlockPos pos) {
		return m_6425_(pos);
	}

	default BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
		Vec3 d = to.m_82546_(from);
		if (from.equals(to))
			return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
		int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
		int ex = (int) Math.floor(to.x), ey = (int) Math.floor(to.y), ez = (int) Math.floor(to.z);
		int sx = d.x > 0 ? 1 : -1, sy = d.y > 0 ? 1 : -1, sz = d.z > 0 ? 1 : -1;
		double tdx = d.x == 0 ? Double.MAX_VALUE : Math.abs(1 / d.x), tdy = d.y == 0 ? Double.MAX_VALUE : Math.abs(1 / d.y), tdz = d.z == 0 ? Double.MAX_VALUE : Math.abs(1 / d.z);
		double tx = d.x == 0 ? Double.MAX_VALUE : ((sx > 0 ? x + 1 - from.x : from.x - x) * tdx);
		double ty = d.y == 0 ? Double.MAX_VALUE : ((sy > 0 ? y + 1 - from.y : from.y - y) * tdy);
		double tz = d.z == 0 ? Double.MAX_VALUE : ((sz > 0 ? z + 1 - from.z : from.z - z) * tdz);
		// The walk stops after 4096 cells with a miss; the game walks the whole segment.
		for (int n = 0; n < 4096; n++) {
			BlockPos p = new BlockPos(x, y, z);
			// Only block shapes are tested and the context's fluid mode is unused; the game also
			// clips fluid shapes, keeping the nearer hit.
			VoxelShape shape = ctx.m_45694_(m_8055_(p), this, p);
			BlockHitResult hit = shape.m_83220_(from, to, p);
			if (hit != null)
				return hit;
			if (x == ex && y == ey && z == ez)
				break;
			if (tx <= ty && tx <= tz) {
				x += sx;
				tx += tdx;
			} else if (ty <= tz) {
				y += sy;
				ty += tdy;
			} else {
				z += sz;
				tz += tdz;
			}
		}
		return BlockHitResult.m_82426_(to, Direction.m_122372_(-d.x, -d.y, -d.z), BlockPos.m_274446_(to));
	}

	default BlockHitResult clip(ClipContext ctx) {
		return m_45547_(ctx);
	}
}
