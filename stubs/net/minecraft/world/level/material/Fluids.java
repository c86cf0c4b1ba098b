// Stand-in for Minecraft's Fluids (not the real one): empty, water and lava; water and lava stand as their vanilla blocks.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Fluids {
	public static final Fluid f_76191_ = new Fluid() {
		protected BlockState m_5804_(FluidState s) {
			return Blocks.f_50016_.m_49966_();
		}
	};
	public static final Fluid EMPTY = f_76191_;
	public static final FlowingFluid f_76193_ = new Simple(true);
	public static final FlowingFluid WATER = f_76193_;
	public static final FlowingFluid f_76195_ = new Simple(false);
	public static final FlowingFluid LAVA = f_76195_;

	private static final class Simple extends FlowingFluid {
		private final boolean water;

		Simple(boolean water) {
			this.water = water;
		}

		public Fluid m_5615_() {
			return this;
		}

		public Fluid m_5613_() {
			return this;
		}

		protected BlockState m_5804_(FluidState s) {
			return water ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
		}
	}
}
