// Stand-in for Minecraft's LeverBlock (not the real one): a lever: FACING, FACE and POWERED (no redstone is simulated).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * There is no use override, so using the lever doesn't flip POWERED as Minecraft's lever does.
 */
public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	public LeverBlock(BlockBehaviour.Properties p) {
		super(p);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, false).m_61124_(FACE, AttachFace.WALL));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(FACE, FACING, POWERED);
	}
}
