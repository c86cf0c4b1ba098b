// Stand-in for Minecraft's SaplingBlock (not the real one): a sapling with STAGE; advanceTree moves stage 0 to 1 (trees are not generated).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SaplingBlock extends BushBlock implements BonemealableBlock {
	public static final IntegerProperty STAGE = BlockStateProperties.STAGE;
	/**
	 * This is typed Object and never used: at stage 1 Minecraft grows the tree through it, but
	 * here nothing happens.
	 */
	private final Object treeGrower;

	public SaplingBlock(Object treeGrower, BlockBehaviour.Properties p) {
		super(p);
		this.treeGrower = treeGrower;
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(STAGE);
	}

	public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
		if (state.m_61143_(STAGE) == 0)
			level.m_7731_(pos, state.m_61122_(STAGE), 4);
	}

	public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
		m_222000_(level, pos, state, random);
	}

	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Minecraft also needs a light level of 9 or more above the sapling; here only the 1-in-7
		// chance is checked.
		if (random.m_188503_(7) == 0)
			m_222000_(level, pos, state, random);
	}

	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean client) {
		return true;
	}

	@Override
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return level.f_46441_.m_188501_() < 0.45F;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		m_222000_(level, pos, state, random);
	}
}
