// Stand-in for Minecraft's PressurePlateBlock (not the real one): a pressure plate with POWERED (no redstone is simulated).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PressurePlateBlock extends Block {
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	/**
	 * This is never read, while Minecraft counts entities by it; the BlockSetType and its sounds
	 * are ignored too.
	 */
	private final Sensitivity sensitivity;

	public PressurePlateBlock(Sensitivity sensitivity, BlockBehaviour.Properties p, BlockSetType type) {
		super(p);
		this.sensitivity = sensitivity;
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(POWERED);
	}

	public enum Sensitivity {
		EVERYTHING, MOBS
	}
}
