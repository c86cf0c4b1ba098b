/*
 * A block whose state carries one horizontal FACING value, starting as NORTH, set from the
 * placement context and remapped by the rotation and mirror overrides. The shape override picks
 * its boxes from FACING. The other overrides return fixed values for every state.
 */
package net.mcreator.tvdu.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TableBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public TableBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> false));
		// The chained m_61124_ needs FACING to be in the definition held by f_49792_, and m_7926_
		// below is what adds it.
		this.m_49959_((BlockState) ((BlockState) this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
		// Returns true for every state, position and getter.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns zero for every state, position and getter.
		return 0;
	}

	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState blockstate, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		VoxelShape shape;
		// Only NORTH, EAST and WEST are listed, so SOUTH and any other value take the default
		// branch.
		switch ((Direction) blockstate.m_61143_(FACING)) {
			// NORTH and the default case pass the same three boxes, all spanning x from -16 to 32
			// at most, in reverse order. EAST and WEST do the same with boxes spanning z instead.
			case NORTH -> shape = Shapes.m_83124_(this.m_49796_(-16, 0, 0, 0, 16, 16), this.m_49796_(-16, 0, 0, 32, 16, 16),
					this.m_49796_(16, 0, 0, 32, 16, 16));
			case EAST -> shape = Shapes.m_83124_(this.m_49796_(0, 0, -16, 16, 16, 0), this.m_49796_(0, 0, -16, 16, 16, 32),
					this.m_49796_(0, 0, 16, 16, 16, 32));
			case WEST -> shape = Shapes.m_83124_(this.m_49796_(0, 0, 16, 16, 16, 32), this.m_49796_(0, 0, -16, 16, 16, 32),
					this.m_49796_(0, 0, -16, 16, 16, 0));
			default -> shape = Shapes.m_83124_(this.m_49796_(16, 0, 0, 32, 16, 16), this.m_49796_(-16, 0, 0, 32, 16, 16),
					this.m_49796_(-16, 0, 0, 0, 16, 16));
		}
		return shape;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The state from super is kept, and only FACING is replaced by the context direction
		// passed through m_122424_.
		return (BlockState) super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING changes, to the value rot.m_55954_ gives for the stored direction.
		return (BlockState) state.m_61124_(FACING, rot.m_55954_((Direction) state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// The mirror turns the stored FACING into a Rotation, and m_60717_ applies it to the whole
		// state.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}
}
