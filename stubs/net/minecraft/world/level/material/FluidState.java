// Stand-in for Minecraft's FluidState (not the real one): a fluid, its amount and whether it is a source.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
	private final Fluid type;
	private final int amount;
	private final boolean source;

	public FluidState(Fluid type, int amount, boolean source) {
		this.type = type;
		this.amount = amount;
		this.source = source;
	}

	public Fluid m_76152_() {
		return type;
	}

	public Fluid getType() {
		return m_76152_();
	}

	public boolean m_76178_() {
		return type == Fluids.f_76191_;
	}

	public boolean isEmpty() {
		return m_76178_();
	}

	public boolean m_76170_() {
		return source && !m_76178_();
	}

	public boolean isSource() {
		return m_76170_();
	}

	public int m_76186_() {
		return m_76178_() ? 0 : amount;
	}

	public int getAmount() {
		return m_76186_();
	}

	public boolean m_192917_(Fluid f) {
		return type == f;
	}

	public boolean is(Fluid f) {
		return m_192917_(f);
	}

	/**
	 * Always false in this stub, unlike Minecraft, which checks the fluid's tags, so water matches
	 * the water tag there.
	 */
	public boolean m_205070_(TagKey<Fluid> tag) {
		return false;
	}

	public boolean is(TagKey<Fluid> tag) {
		return m_205070_(tag);
	}

	public BlockState m_76188_() {
		return type.m_5804_(this);
	}
}
