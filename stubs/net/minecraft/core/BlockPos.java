// Stand-in for Minecraft's BlockPos (not the real one): an integer block position with its arithmetic, long packing and box iteration.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
	public static final BlockPos ZERO = f_121853_;

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(Vec3i v) {
		this(v.m_123341_(), v.m_123342_(), v.m_123343_());
	}

	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static BlockPos containing(double x, double y, double z) {
		return m_274561_(x, y, z);
	}

	public static BlockPos m_274446_(Position p) {
		return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_());
	}

	public static BlockPos containing(Position p) {
		return m_274446_(p);
	}

	public static long m_121882_(int x, int y, int z) {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
	}

	public static long asLong(int x, int y, int z) {
		return m_121882_(x, y, z);
	}

	public long m_121878_() {
		return m_121882_(x, y, z);
	}

	public long asLong() {
		return m_121878_();
	}

	public static int m_121983_(long l) {
		return (int) (l >> 38);
	}

	public static int m_122008_(long l) {
		return (int) (l << 52 >> 52);
	}

	public static int m_122015_(long l) {
		return (int) (l << 26 >> 38);
	}

	public static BlockPos m_122022_(long l) {
		return new BlockPos(m_121983_(l), m_122008_(l), m_122015_(l));
	}

	public static BlockPos of(long l) {
		return m_122022_(l);
	}

	public Vec3 m_252807_() {
		return Vec3.m_82512_(this);
	}

	public Vec3 getCenter() {
		return m_252807_();
	}

	@Override
	public BlockPos m_7918_(int dx, int dy, int dz) {
		// On a MutableBlockPos a zero offset returns that same mutable object, which later set or
		// move calls still change, unlike Minecraft, whose MutableBlockPos returns an immutable
		// copy.
		return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
	}

	@Override
	public BlockPos offset(int dx, int dy, int dz) {
		return m_7918_(dx, dy, dz);
	}

	public BlockPos m_121955_(Vec3i v) {
		return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_());
	}

	public BlockPos offset(Vec3i v) {
		return m_121955_(v);
	}

	public BlockPos m_121996_(Vec3i v) {
		return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_());
	}

	public BlockPos subtract(Vec3i v) {
		return m_121996_(v);
	}

	public BlockPos m_7494_() {
		return m_121945_(Direction.UP);
	}

	public BlockPos above() {
		return m_7494_();
	}

	public BlockPos m_6630_(int n) {
		return m_5484_(Direction.UP, n);
	}

	public BlockPos above(int n) {
		return m_6630_(n);
	}

	public BlockPos m_7495_() {
		return m_121945_(Direction.DOWN);
	}

	public BlockPos below() {
		return m_7495_();
	}

	public BlockPos m_6625_(int n) {
		return m_5484_(Direction.DOWN, n);
	}

	public BlockPos below(int n) {
		return m_6625_(n);
	}

	public BlockPos m_122012_() {
		return m_121945_(Direction.NORTH);
	}

	public BlockPos north() {
		return m_122012_();
	}

	public BlockPos m_122019_() {
		return m_121945_(Direction.SOUTH);
	}

	public BlockPos south() {
		return m_122019_();
	}

	public BlockPos m_122024_() {
		return m_121945_(Direction.WEST);
	}

	public BlockPos west() {
		return m_122024_();
	}

	public BlockPos m_122029_() {
		return m_121945_(Direction.EAST);
	}

	public BlockPos east() {
		return m_122029_();
	}

	public BlockPos m_121945_(Direction d) {
		return new BlockPos(x + d.m_122429_(), y + d.m_122430_(), z + d.m_122431_());
	}

	public BlockPos relative(Direction d) {
		return m_121945_(d);
	}

	@Override
	public BlockPos m_5484_(Direction d, int n) {
		// Likewise, n of 0 returns a MutableBlockPos itself, where Minecraft's MutableBlockPos
		// gives an immutable copy.
		return n == 0 ? this : new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
	}

	public BlockPos relative(Direction d, int n) {
		return m_5484_(d, n);
	}

	public BlockPos m_7954_(Rotation r) {
		switch (r) {
			case CLOCKWISE_90:
				return new BlockPos(-z, y, x);
			case CLOCKWISE_180:
				return new BlockPos(-x, y, -z);
			case COUNTERCLOCKWISE_90:
				return new BlockPos(z, y, -x);
			default:
				return this;
		}
	}

	public BlockPos m_7949_() {
		return this;
	}

	public BlockPos m_175288_(int y) {
		return new BlockPos(x, y, z);
	}

	public BlockPos immutable() {
		return m_7949_();
	}

	public BlockPos.MutableBlockPos m_122032_() {
		return new MutableBlockPos(x, y, z);
	}

	public BlockPos.MutableBlockPos mutable() {
		return m_122032_();
	}

	public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
		return m_121976_(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
	}

	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		return m_121940_(a, b);
	}

	public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1) {
		return () -> new Iterator<BlockPos>() {
			final MutableBlockPos cur = new MutableBlockPos();
			int i = 0;
			final int sx = x1 - x0 + 1, sy = y1 - y0 + 1, sz = z1 - z0 + 1;
			final long total = (long) sx * sy * sz;

			public boolean hasNext() {
				return sx > 0 && sy > 0 && sz > 0 && i < total;
			}

			public BlockPos next() {
				if (!hasNext())
					throw new NoSuchElementException();
				int ix = i % sx, iy = (i / sx) % sy, iz = i / sx / sy;
				i++;
				return cur.m_122178_(x0 + ix, y0 + iy, z0 + iz);
			}
		};
	}

	public static Iterable<BlockPos> betweenClosed(int x0, int y0, int z0, int x1, int y1, int z1) {
		return m_121976_(x0, y0, z0, x1, y1, z1);
	}

	public static Iterable<BlockPos> m_121925_(BlockPos c, int rx, int ry, int rz) {
		return m_121940_(c.m_7918_(-rx, -ry, -rz), c.m_7918_(rx, ry, rz));
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			this(0, 0, 0);
		}

		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}

		public MutableBlockPos(double x, double y, double z) {
			this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
		}

		public BlockPos.MutableBlockPos m_122178_(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public BlockPos.MutableBlockPos set(int x, int y, int z) {
			return m_122178_(x, y, z);
		}

		public BlockPos.MutableBlockPos m_122169_(double x, double y, double z) {
			return m_122178_((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
		}

		public BlockPos.MutableBlockPos set(double x, double y, double z) {
			return m_122169_(x, y, z);
		}

		public BlockPos.MutableBlockPos m_122190_(Vec3i v) {
			return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_());
		}

		public BlockPos.MutableBlockPos set(Vec3i v) {
			return m_122190_(v);
		}

		public BlockPos.MutableBlockPos m_122173_(Direction d) {
			return m_122178_(x + d.m_122429_(), y + d.m_122430_(), z + d.m_122431_());
		}

		public BlockPos.MutableBlockPos move(Direction d) {
			return m_122173_(d);
		}

		public BlockPos.MutableBlockPos m_122184_(int dx, int dy, int dz) {
			return m_122178_(x + dx, y + dy, z + dz);
		}

		public BlockPos.MutableBlockPos move(int dx, int dy, int dz) {
			return m_122184_(dx, dy, dz);
		}

		@Override
		public BlockPos m_7949_() {
			return new BlockPos(x, y, z);
		}
	}
}
