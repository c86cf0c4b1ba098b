/*
 * Defines a block that stores a horizontal FACING and an AttachFace FACE and owns an
 * InfusedSkullBlockEntity. It runs InfusedSkullOnTickUpdateProcedure on a repeating schedule.
 * Placement derives FACE and FACING from the context, and the outline shape is chosen from both
 * values. The block entity also serves as the menu provider, the handler of block events, the
 * source of the m_6782_ value and the container that is emptied when the block is replaced. Light,
 * side output, enchanting bonus and beacon tint are fixed values that do not depend on state.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.InfusedSkullBlockEntity;
import net.mcreator.tvdu.procedures.InfusedSkullOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class InfusedSkullBlock extends Block implements EntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final EnumProperty<AttachFace> FACE = FaceAttachedHorizontalDirectionalBlock.f_53179_;

	public InfusedSkullBlock() {
		// The light lambda returns 15 for every state. PushReaction.DESTROY makes a piston push
		// break the block instead of moving it.
		super(BlockBehaviour.Properties.m_284310_().m_60913_(1f, 10f).m_60953_(s -> 15).m_60955_().m_278166_(PushReaction.DESTROY).m_60982_((bs, br, bp) -> true)
				.m_60991_((bs, br, bp) -> true).m_60924_((state, reader, pos) -> false));
		// The default state is a wall-mounted block facing NORTH, and placement overwrites both
		// values.
		this.m_49959_((this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH).m_61124_(FACE, AttachFace.WALL));
	}

	@Override
	public float[] getBeaconColorMultiplier(BlockState state, LevelReader world, BlockPos pos, BlockPos beaconPos) {
		// The multipliers are red, green and blue in that order. A beam passing through this block
		// keeps its red and blue and has its green scaled to 0.6.
		return new float[]{1f, 0.6f, 1f};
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
		// FLOOR and CEILING use the same boxes for every facing, so only WALL moves the shape
		// against one side. Each case joins an 8-wide cube with a 9-wide box that reaches one unit
		// past the block's edge. For example, NORTH on a WALL spans z 8 to 16 and z 8 to 17. The
		// inner default arms cannot be reached, because all three AttachFace values are handled.
		switch ((Direction) state.m_61143_(FACING)) {
			case NORTH -> {
				switch ((AttachFace) state.m_61143_(FACE)) {
					case FLOOR -> shape = Shapes.m_83110_(m_49796_(4, 0, 4, 12, 8, 12), m_49796_(3.5, -1, 3.5, 12.5, 8, 12.5));
					case WALL -> shape = Shapes.m_83110_(m_49796_(4, 4, 8, 12, 12, 16), m_49796_(3.5, 3.5, 8, 12.5, 12.5, 17));
					case CEILING -> shape = Shapes.m_83110_(m_49796_(4, 8, 4, 12, 16, 12), m_49796_(3.5, 8, 3.5, 12.5, 17, 12.5));
					default -> throw new IncompatibleClassChangeError();
				}
			}
			case EAST -> {
				switch ((AttachFace) state.m_61143_(FACE)) {
					case FLOOR -> shape = Shapes.m_83110_(m_49796_(4, 0, 4, 12, 8, 12), m_49796_(3.5, -1, 3.5, 12.5, 8, 12.5));
					case WALL -> shape = Shapes.m_83110_(m_49796_(0, 4, 4, 8, 12, 12), m_49796_(-1, 3.5, 3.5, 8, 12.5, 12.5));
					case CEILING -> shape = Shapes.m_83110_(m_49796_(4, 8, 4, 12, 16, 12), m_49796_(3.5, 8, 3.5, 12.5, 17, 12.5));
					default -> throw new IncompatibleClassChangeError();
				}
			}
			case WEST -> {
				switch ((AttachFace) state.m_61143_(FACE)) {
					case FLOOR -> shape = Shapes.m_83110_(m_49796_(4, 0, 4, 12, 8, 12), m_49796_(3.5, -1, 3.5, 12.5, 8, 12.5));
					case WALL -> shape = Shapes.m_83110_(m_49796_(8, 4, 4, 16, 12, 12), m_49796_(8, 3.5, 3.5, 17, 12.5, 12.5));
					case CEILING -> shape = Shapes.m_83110_(m_49796_(4, 8, 4, 12, 16, 12), m_49796_(3.5, 8, 3.5, 12.5, 17, 12.5));
					default -> throw new IncompatibleClassChangeError();
				}
			}
			default -> {
				switch ((AttachFace) state.m_61143_(FACE)) {
					case FLOOR -> shape = Shapes.m_83110_(m_49796_(4, 0, 4, 12, 8, 12), m_49796_(3.5, -1, 3.5, 12.5, 8, 12.5));
					case WALL -> shape = Shapes.m_83110_(m_49796_(4, 4, 0, 12, 12, 8), m_49796_(3.5, 3.5, -1, 12.5, 12.5, 8));
					case CEILING -> shape = Shapes.m_83110_(m_49796_(4, 8, 4, 12, 16, 12), m_49796_(3.5, 8, 3.5, 12.5, 17, 12.5));
					default -> throw new IncompatibleClassChangeError();
				}
			}
		}
		return shape;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(new Property[]{FACING, FACE});
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// When m_43719_ lies on the vertical axis, FACE becomes CEILING if its m_122424_ is UP and
		// FLOOR otherwise, and FACING takes m_8125_. Otherwise FACE is WALL and FACING takes
		// m_43719_ itself. That value is horizontal in this branch, so it fits the horizontal-only
		// FACING property.
		if (context.m_43719_().m_122434_() == Direction.Axis.Y) {
			return super.m_5573_(context).m_61124_(FACE, context.m_43719_().m_122424_() == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).m_61124_(FACING, context.m_8125_());
		} else {
			return super.m_5573_(context).m_61124_(FACE, AttachFace.WALL).m_61124_(FACING, context.m_43719_());
		}
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING is rotated, and FACE stays the same because a floor, wall or ceiling
		// attachment does not change under a horizontal rotation.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public float getEnchantPowerBonus(BlockState blockState, LevelReader world, BlockPos pos) {
		// Adds 1 to the enchanting power counted around an enchanting table.
		return 1;
	}

	@Override
	public boolean m_7899_(BlockState blockstate) {
		return true;
	}

	@Override
	public int m_6378_(BlockState blockstate, BlockGetter blockAccess, BlockPos pos, Direction direction) {
		// Returns 15 on every side, whatever the state or direction; m_7899_ above reports true
		// for all states.
		return 15;
	}

	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
		return true;
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		// This call starts a cycle with m_213897_, which runs the procedure and then repeats this
		// same call. Without this line, the procedure would never begin running for a newly placed
		// block.
		world.m_186460_(pos, this, 1);
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		// The procedure only receives the server world and the integer block coordinates.
		InfusedSkullOnTickUpdateProcedure.execute(world, x, y, z);
		// Requeueing after the procedure keeps the cycle going for as long as the block remains.
		// If the procedure throws, this line is skipped and the cycle stops.
		world.m_186460_(pos, this, 1);
	}

	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Returns null when there is no block entity or when it is not a MenuProvider.
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new InfusedSkullBlockEntity(pos, state);
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		// Returns false when no block entity exists; otherwise the block entity's own handling of
		// the event decides the result. The superclass result is discarded.
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Runs only when a different block replaces this one, not for a state change such as a new
		// FACING. Rotating therefore keeps the block entity and its contents, and in that case
		// super is not called either.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof InfusedSkullBlockEntity be) {
				// Containers.m_19002_ gets the block entity as a container at pos, and then
				// m_46717_ is called for this block, both while the block entity can still be
				// fetched.
				Containers.m_19002_(world, pos, be);
				world.m_46717_(pos, this);
			}
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	@Override
	public boolean m_7278_(BlockState state) {
		return true;
	}

	@Override
	public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
		BlockEntity tileentity = world.m_7702_(pos);
		if (tileentity instanceof InfusedSkullBlockEntity be) {
			// Derives the value from the block entity viewed as a container. The method returns 0
			// when the block entity is missing or of another type.
			return AbstractContainerMenu.m_38938_(be);
		}
		return 0;
	}
}
