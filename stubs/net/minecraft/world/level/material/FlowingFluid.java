// Stand-in for Minecraft's FlowingFluid (not the real one): a fluid with a source and a flowing form (flow is not simulated).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
	public abstract Fluid m_5615_();

	public Fluid getSource() {
		return m_5615_();
	}

	public abstract Fluid m_5613_();

	public FluidState m_76068_(boolean falling) {
		return m_5615_().m_76145_();
	}

	public FluidState getSource(boolean falling) {
		return m_76068_(falling);
	}
}
