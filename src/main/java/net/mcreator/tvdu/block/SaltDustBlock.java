/*
 * A thin dust layer that needs a solid top face below it and records, in four boolean properties,
 * which neighbours are also salt dust. The flags are set on placement and recomputed on every
 * neighbour update, which also swaps the dust for Blocks.f_50016_ once its support fails. Removing
 * the dust clears any SaltWardData ward found at its position.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.ward.SaltWardData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SaltDustBlock extends Block {

	/**
	 * Shared side properties; all four start false in the default state.
	 */
	public static final BooleanProperty NORTH = BlockStateProperties.f_61368_;
	public static final BooleanProperty SOUTH = BlockStateProperties.f_61370_;
	public static final BooleanProperty EAST = BlockStateProperties.f_61369_;
	public static final BooleanProperty WEST = BlockStateProperties.f_61371_;

	public SaltDustBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_60978_(0).m_60910_().m_60955_().m_280606_());

		m_49959_((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)(f_49792_.m_61090_()
		 .m_61124_(NORTH, Boolean.FALSE))
		 .m_61124_(SOUTH, Boolean.FALSE))
		 .m_61124_(EAST, Boolean.FALSE))
		 .m_61124_(WEST, Boolean.FALSE))));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Only the four side flags are registered, so a state holds nothing else.
		builder.m_61104_(NORTH, SOUTH, EAST, WEST);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// A single box one sixteenth high across the full footprint, the same for every state.
		return Block.m_49796_(0, 0, 0, 16, 1, 16);
	}

	// survives when there is solid ground below, like a carpet
	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		return world.m_8055_(pos.m_7495_()).m_60783_(world, pos.m_7495_(), Direction.UP);
	}

	/**
	 * Each flag is true exactly when the neighbour read by its call is salt dust. For example,
	 * with dust only at m_122029_ of pos, EAST is true and the rest are false.
	 */
	private BlockState connections(BlockState state, LevelAccessor world, BlockPos pos) {
		return (BlockState)((BlockState)((BlockState)((BlockState)state
		 .m_61124_(NORTH, world.m_8055_(pos.m_122012_()).m_60713_(this))
		 .m_61124_(SOUTH, world.m_8055_(pos.m_122019_()).m_60713_(this)))
		 .m_61124_(EAST, world.m_8055_(pos.m_122029_()).m_60713_(this)))
		 .m_61124_(WEST, world.m_8055_(pos.m_122024_()).m_60713_(this)));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Placement computes the flags from neighbours already in the world.
		return connections(m_49966_(), context.m_43725_(), context.m_8083_());
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos pos, BlockPos facingPos) {
		// Any neighbour change re-runs the support check and, if it still holds, recomputes all
		// four flags, not just the side that changed; otherwise the dust is replaced.
		return m_7898_(state, world, pos) ? connections(state, world, pos) : Blocks.f_50016_.m_49966_();
	}

	// clear the ward at this position when the dust is removed
	@Override
	public void m_6810_(BlockState oldBlock, Level level, BlockPos pos, BlockState newBlock, boolean moving) {
		// Same-block state changes such as a flag update keep the ward; only a different block on
		// the server removes it.
		if(!oldBlock.m_60713_(newBlock.m_60734_()) && level instanceof ServerLevel serverLevel) {
			SaltWardData data = SaltWardData.get(serverLevel);
			SaltWardData.Ward ward = data.at(pos);
			// When at finds no ward for pos, it returns null and nothing is removed.
			if(ward != null)
				data.remove(ward);
		}
		super.m_6810_(oldBlock, level, pos, newBlock, moving);
	}
}
