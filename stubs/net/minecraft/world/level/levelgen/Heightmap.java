// Stand-in for Minecraft's Heightmap (not the real one): the heightmap kinds, each a test on the block state; heights are found by scanning the level's blocks.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	public enum Types {
		WORLD_SURFACE_WG(s -> !s.m_60795_()), WORLD_SURFACE(s -> !s.m_60795_()), OCEAN_FLOOR_WG(s -> s.m_280296_()), OCEAN_FLOOR(s -> s.m_280296_()), MOTION_BLOCKING(s -> s.m_280296_() || !s.m_60819_().m_76178_()), MOTION_BLOCKING_NO_LEAVES(s -> s.m_280296_() || !s.m_60819_().m_76178_());

		private final Predicate<BlockState> test;

		Types(Predicate<BlockState> test) {
			this.test = test;
		}

		public Predicate<BlockState> m_64299_() {
			return test;
		}
	}
}
