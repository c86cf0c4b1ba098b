/*
 * Defines a block that attaches to a floor, wall or ceiling and faces one of four horizontal
 * directions, held in the FACE and FACING state properties. Placement picks both properties from
 * the clicked face, and the outline shape is chosen from the same pair. It also schedules a tick
 * one tick ahead; each tick runs CrystalClusterOnTickUpdateProcedure at the block's coordinates
 * and schedules the next, so the procedure repeats while the block stays. A
 * CrystalClusterBlockEntity backs each block and supplies its menu, its event handling, the
 * contents dropped on removal and a signal value computed from those contents.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.CrystalClusterBlockEntity;
import net.mcreator.tvdu.procedures.CrystalClusterOnTickUpdateProcedure;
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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CrystalClusterBlock extends Block implements EntityBlock {
	/**
	 * Reusing the properties from these shared block classes lets states of this block use the
	 * same property objects as other face-attached blocks.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final EnumProperty<AttachFace> FACE = FaceAttachedHorizontalDirectionalBlock.f_53179_;

	public CrystalClusterBlock() {
		// The lambdas ignore their state, level and position arguments, so each of those settings
		// is the same everywhere the block stands.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_)
				.m_60913_(1f, 10f).m_60953_(s -> 15).m_60955_().m_278166_(PushReaction.DESTROY)
				.m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60924_((bs, br, bp) -> false));
		// The default state is a north-facing wall cluster; placement overwrites both properties,
		// so this mainly applies to states created without a placement context.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(FACE, AttachFace.WALL));
	}

	@Override
	public float[] getBeaconColorMultiplier(BlockState state, LevelReader world, BlockPos pos, BlockPos beaconPos) {
		// Three multipliers, with only the middle component lowered to 0.6 while the other two
		// stay at full strength.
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
		// FACING only ever holds horizontal values, so default stands for SOUTH. Box coordinates
		// run from 0 to 16 across the cell, so 7 to 9 is the two-unit centre column. The five
		// boxes are unioned, and each orientation is the same cluster turned so that its base
		// touches the attached side.
		switch (state.m_61143_(FACING)) {
			case NORTH -> {
				switch (state.m_61143_(FACE)) {
					case FLOOR -> {
						return Shapes.m_83124_(m_49796_(7, 0, 7, 9, 10, 9), m_49796_(7, 0.34876, 6.42526, 9, 8.34876, 8.42526),
								m_49796_(7, 3, 7.5, 9, 11, 9.5), m_49796_(6.30609, 0.38069, 7, 8.30609, 8.38069, 9), m_49796_(7.51631, 0.32893, 7, 9.51631, 5.32893, 9));
					}
					case WALL -> {
						// The wall boxes reach z = 16, so a north-facing wall cluster hugs the
						// south side of its cell, where the supporting block sits behind it.
						return Shapes.m_83124_(m_49796_(7, 7, 6, 9, 9, 16), m_49796_(7, 6.42526, 7.65124, 9, 8.42526, 15.65124), m_49796_(7, 7.5, 5,
										9, 9.5, 13), m_49796_(6.30609, 7, 7.61931, 8.30609, 9, 15.61931),
								m_49796_(7.51631, 7, 10.67107, 9.51631, 9, 15.67107));
					}
					case CEILING -> {
						return Shapes.m_83124_(m_49796_(7, 6, 7, 9, 16, 9), m_49796_(7, 7.65124, 6.42526, 9, 15.65124, 8.42526), m_49796_(7, 5,
										7.5, 9, 13, 9.5), m_49796_(7.69391, 7.61931, 7, 9.69391, 15.61931, 9),
								m_49796_(6.48369, 10.67107, 7, 8.48369, 15.67107, 9));
					}
				}
			}
			case EAST -> {
				switch (state.m_61143_(FACE)) {
					case FLOOR -> {
						return Shapes.m_83124_(m_49796_(7, 0, 7, 9, 10, 9), m_49796_(7.57474, 0.34876, 7, 9.57474, 8.34876, 9),
								m_49796_(6.5, 3, 7, 8.5, 11, 9), m_49796_(7, 0.38069, 6.30609, 9, 8.38069, 8.30609), m_49796_(7, 0.32893, 7.51631, 9, 5.32893, 9.51631));
					}
					case WALL -> {
						return Shapes.m_83124_(m_49796_(0, 7, 7, 10, 9, 9), m_49796_(0.34876, 6.42526, 7, 8.34876, 8.42526, 9), m_49796_(3, 7.5,
										7, 11, 9.5, 9), m_49796_(0.38069, 7, 6.30609, 8.38069, 9, 8.30609),
								m_49796_(0.32893, 7, 7.51631, 5.32893, 9, 9.51631));
					}
					case CEILING -> {
						return Shapes.m_83124_(m_49796_(7, 6, 7, 9, 16, 9), m_49796_(7.57474, 7.65124, 7, 9.57474, 15.65124, 9), m_49796_(6.5, 5,
										7, 8.5, 13, 9), m_49796_(7, 7.61931, 7.69391, 9, 15.61931, 9.69391),
								m_49796_(7, 10.67107, 6.48369, 9, 15.67107, 8.48369));
					}
				}
			}
			case WEST -> {
				switch (state.m_61143_(FACE)) {
					case FLOOR -> {
						return Shapes.m_83124_(m_49796_(7, 0, 7, 9, 10, 9), m_49796_(6.42526, 0.34876, 7, 8.42526, 8.34876, 9),
								m_49796_(7.5, 3, 7, 9.5, 11, 9), m_49796_(7, 0.38069, 7.69391, 9, 8.38069, 9.69391), m_49796_(7, 0.32893, 6.48369, 9, 5.32893, 8.48369));
					}
					case WALL -> {
						return Shapes.m_83124_(m_49796_(6, 7, 7, 16, 9, 9), m_49796_(7.65124, 6.42526, 7, 15.65124, 8.42526, 9), m_49796_(5, 7.5,
										7, 13, 9.5, 9), m_49796_(7.61931, 7, 7.69391, 15.61931, 9, 9.69391),
								m_49796_(10.67107, 7, 6.48369, 15.67107, 9, 8.48369));
					}
					case CEILING -> {
						return Shapes.m_83124_(m_49796_(7, 6, 7, 9, 16, 9), m_49796_(6.42526, 7.65124, 7, 8.42526, 15.65124, 9), m_49796_(7.5,
										5, 7, 9.5, 13, 9), m_49796_(7, 7.61931, 6.30609, 9, 15.61931, 8.30609),
								m_49796_(7, 10.67107, 7.51631, 9, 15.67107, 9.51631));
					}
				}
			}
			default -> {
				switch (state.m_61143_(FACE)) {
					case FLOOR -> {
						return Shapes.m_83124_(m_49796_(7, 0, 7, 9, 10, 9), m_49796_(7, 0.34876, 7.57474, 9, 8.34876, 9.57474), m_49796_(7,
										3, 6.5, 9, 11, 8.5), m_49796_(7.69391, 0.38069, 7, 9.69391, 8.38069, 9),
								m_49796_(6.48369, 0.32893, 7, 8.48369, 5.32893, 9));
					}
					case WALL -> {
						return Shapes.m_83124_(m_49796_(7, 7, 0, 9, 9, 10), m_49796_(7, 6.42526, 0.34876, 9, 8.42526, 8.34876),
								m_49796_(7, 7.5, 3, 9, 9.5, 11), m_49796_(7.69391, 7, 0.38069, 9.69391, 9, 8.38069),
								m_49796_(6.48369, 7, 0.32893, 8.48369, 9, 5.32893));
					}
					case CEILING -> {
						return Shapes.m_83124_(m_49796_(7, 6, 7, 9, 16, 9), m_49796_(7, 7.65124, 7.57474, 9, 15.65124, 9.57474),
								m_49796_(7, 5, 6.5, 9, 13, 8.5), m_49796_(6.30609, 7.61931, 7, 8.30609, 15.61931, 9),
								m_49796_(7.51631, 10.67107, 7, 9.51631, 15.67107, 9));
					}
				}
			}
		}
		// Returned only if FACE holds none of the three values handled above.
		return Shapes.m_83040_();
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Both properties must be registered here before the constructor's default state and
		// placement can set them.
		builder.m_61104_(FACING, FACE);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// A vertical clicked face means floor or ceiling. Clicking the underside of a block gives
		// DOWN, whose opposite is UP, so the cluster becomes CEILING; clicking a top face gives
		// FLOOR. FACING then comes from the context rather than from the face.
		if (context.m_43719_().m_122434_() == Direction.Axis.Y)
			return super.m_5573_(context).m_61124_(FACE, context.m_43719_().m_122424_() == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR)
					.m_61124_(FACING, context.m_8125_());
		// For a side click, FACING is the clicked face itself; clicking a block's east side yields
		// WALL facing EAST, which puts the wall shape against the cell's west side.
		return super.m_5573_(context).m_61124_(FACE, AttachFace.WALL).m_61124_(FACING, context.m_43719_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING is rotated; FACE is left alone, so a ceiling cluster stays on the ceiling
		// after rotation.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring is carried out as the rotation the mirror gives for the current FACING,
		// applied to the whole state.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public float getEnchantPowerBonus(BlockState state, LevelReader world, BlockPos pos) {
		// Each cluster adds a bonus of 1 wherever it stands.
		return 1;
	}

	@Override
	public boolean m_7899_(BlockState state) {
		return true;
	}

	@Override
	public int m_6378_(BlockState blockstate, BlockGetter blockAccess, BlockPos pos, Direction direction) {
		// The value 15 is returned for every direction and state, with no dependence on the tick
		// procedure.
		return 15;
	}

	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
		// Redstone may connect from any side, including up and down.
		return true;
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		// Placement starts the tick chain; without this first schedule the tick method below would
		// never run, since it is what keeps rescheduling.
		world.m_186460_(pos, this, 1);
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		// The procedure takes separate integer coordinates, hence the position is unpacked first.
		CrystalClusterOnTickUpdateProcedure.execute(world, x, y, z);
		// keeps the block ticking every game tick
		world.m_186460_(pos, this, 1);
	}

	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Returns null when the position has no block entity or its block entity offers no menu.
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CrystalClusterBlockEntity(pos, state);
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		// The super result is ignored; the event counts as handled only if the block entity
		// accepts it, and is false when none is present.
		return blockEntity != null ? blockEntity.m_7531_(eventID, eventParam) : false;
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Runs only when a different block replaces this one, so a change of FACING or FACE on the
		// same block keeps the block entity and its contents. The super call also sits inside this
		// check.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof CrystalClusterBlockEntity be) {
				// The contents are given to Containers before super runs, while the block entity
				// can still be read at this position.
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
		// Gives 0 when the block entity is missing or of another type, and otherwise a value that
		// AbstractContainerMenu derives from its contents.
		if (tileentity instanceof CrystalClusterBlockEntity be)
			return AbstractContainerMenu.m_38938_(be);
		else
			return 0;
	}
}
