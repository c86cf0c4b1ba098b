// Stand-in for Minecraft's LevelReader (not the real one): what can be read from a level: blocks, chunks, heights, biomes, light (full) and registries.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Unlike Minecraft, every chunk counts as present, because m_7232_ and m_46832_ return true.
 * m_6924_ also scans blocks down from the top rather than reading a heightmap: a highest match at
 * y 63 gives 64, and no match gives the minimum build height.
 */
public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
	boolean m_5776_();

	default boolean isClientSide() {
		return m_5776_();
	}

	DimensionType m_6042_();

	default DimensionType dimensionType() {
		return m_6042_();
	}

	RegistryAccess m_9598_();

	default RegistryAccess registryAccess() {
		return m_9598_();
	}

	ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean require);

	default ChunkAccess m_46819_(int x, int z, ChunkStatus status) {
		return m_6522_(x, z, status, true);
	}

	default ChunkAccess m_6325_(int x, int z) {
		return m_6522_(x, z, ChunkStatus.f_62326_, true);
	}

	default ChunkAccess m_46865_(BlockPos pos) {
		return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	default boolean m_7232_(int x, int z) {
		return true;
	}

	default boolean m_46805_(BlockPos pos) {
		return m_46749_(pos);
	}

	default boolean isLoaded(BlockPos pos) {
		return m_46805_(pos);
	}

	default boolean m_46749_(BlockPos pos) {
		return m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	default boolean hasChunkAt(BlockPos pos) {
		return m_46749_(pos);
	}

	default boolean m_46832_(BlockPos a, BlockPos b) {
		return true;
	}

	default boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	default boolean isEmptyBlock(BlockPos pos) {
		return m_46859_(pos);
	}

	default boolean m_46855_(AABB box) {
		for (BlockPos p : BlockPos.m_121976_((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ), (int) Math.ceil(box.maxX) - 1, (int) Math.ceil(box.maxY) - 1, (int) Math.ceil(box.maxZ) - 1))
			if (!m_8055_(p).m_60819_().m_76178_())
				return true;
		return false;
	}

	default int m_6924_(Heightmap.Types type, int x, int z) {
		for (int y = m_151558_() - 1; y >= m_141937_(); y--)
			if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z))))
				return y + 1;
		return m_141937_();
	}

	default int getHeight(Heightmap.Types type, int x, int z) {
		return m_6924_(type, x, z);
	}

	default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
	}

	Holder<Biome> m_204166_(BlockPos pos);

	default Holder<Biome> getBiome(BlockPos pos) {
		return m_204166_(pos);
	}

	default boolean m_46861_(BlockPos pos) {
		return m_45527_(pos);
	}
}
