/*
 * Defines a block whose state holds a single horizontal FACING value, starting at NORTH.
 * Placement, rotation and mirroring each change only FACING. The outline-shape method reads FACING
 * to pick one of four sets of boxes that together stand two blocks tall. Using the block runs
 * HumanoidMudGolemOnBlockRightclickedProcedure with the world, the block coordinates and the
 * player.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.procedures.HumanoidMudGolemOnBlockRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HumanoidMudGolemBlock extends Block {
	/**
	 * Reuses the horizontal direction property from HorizontalDirectionalBlock, so it only accepts
	 * horizontal directions. It must also be registered in m_7926_, or the m_61124_ calls that set
	 * it would fail.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public HumanoidMudGolemBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56739_).m_60913_(1f, 10f).m_60955_().m_60924_((state, reader, pos) -> false));
		this.m_49959_((this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape;
		// Each branch joins a head box through Shapes.m_83124_ with a torso, two arms beside it
		// and two legs below it. The head spans y 24 to 32, while x and z stay within 0 to 16.
		// NORTH and the default branch list the same boxes in a different order, and so do EAST
		// and WEST, where x and z are swapped to turn the body a quarter. The legs overlap by 0.2
		// in the middle, one spanning 4.1 to 8.1 and the other 7.9 to 11.9.
		switch ((Direction) state.m_61143_(FACING)) {
			case NORTH -> {
				shape = Shapes.m_83124_(m_49796_(4, 24, 4, 12, 32, 12),
						new VoxelShape[]{m_49796_(4, 12, 6, 12, 24, 10), m_49796_(12, 12, 6, 16, 24, 10), m_49796_(0, 12, 6, 4, 24, 10), m_49796_(7.9, 0, 6, 11.9, 12, 10), m_49796_(4.1, 0, 6, 8.1, 12, 10)});
			}
			case EAST -> {
				shape = Shapes.m_83124_(m_49796_(4, 24, 4, 12, 32, 12),
						new VoxelShape[]{m_49796_(6, 12, 4, 10, 24, 12), m_49796_(6, 12, 12, 10, 24, 16), m_49796_(6, 12, 0, 10, 24, 4), m_49796_(6, 0, 7.9, 10, 12, 11.9), m_49796_(6, 0, 4.1, 10, 12, 8.1)});
			}
			case WEST -> {
				shape = Shapes.m_83124_(m_49796_(4, 24, 4, 12, 32, 12),
						new VoxelShape[]{m_49796_(6, 12, 4, 10, 24, 12), m_49796_(6, 12, 0, 10, 24, 4), m_49796_(6, 12, 12, 10, 24, 16), m_49796_(6, 0, 4.1, 10, 12, 8.1), m_49796_(6, 0, 7.9, 10, 12, 11.9)});
			}
			default -> {
				shape = Shapes.m_83124_(m_49796_(4, 24, 4, 12, 32, 12),
						new VoxelShape[]{m_49796_(4, 12, 6, 12, 24, 10), m_49796_(0, 12, 6, 4, 24, 10), m_49796_(12, 12, 6, 16, 24, 10), m_49796_(4.1, 0, 6, 8.1, 12, 10), m_49796_(7.9, 0, 6, 11.9, 12, 10)});
			}
		}
		return shape;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(new Property[]{FACING});
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING is set from the placement context's m_8125_ direction passed through m_122424_.
		// Only FACING changes on the state the superclass returns.
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// FACING is mapped through rot, and no other part of the state needs rotating.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		double hitX = hit.m_82450_().f_82479_;
		double hitY = hit.m_82450_().f_82480_;
		double hitZ = hit.m_82450_().f_82481_;
		Direction direction = hit.m_82434_();
		// The procedure runs on every use, with the player passed as entity. The method returns
		// SUCCESS whatever the procedure does, and the superclass result from the first line is
		// discarded.
		HumanoidMudGolemOnBlockRightclickedProcedure.execute(world, x, y, z, entity);
		return InteractionResult.SUCCESS;
	}
}
