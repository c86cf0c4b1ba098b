// Stand-in for Minecraft's Fluid (not the real one): a fluid with its source state and the block it stands as.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
	private final FluidState source = new FluidState(this, 8, true);

	public FluidState m_76145_() {
		return source;
	}

	protected abstract BlockState m_5804_(FluidState state);
}
