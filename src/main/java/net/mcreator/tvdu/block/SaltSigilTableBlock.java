/*
 * Defines a three-cell table block that faces one of the directions in
 * HorizontalDirectionalBlock's property and stores items in a SaltSigilTableBlockEntity. Placement
 * starts a loop of scheduled ticks, each one tick apart. On the server, each tick runs
 * SaltSigilTableOnTickUpdateProcedure, then has the block entity sync its displayed items, then
 * schedules the next tick. Menus, block events, drops when the block is replaced and the m_6782_
 * output value all read that same block entity. The outline comes from per-facing box unions that
 * reach one cell beyond each end.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.SaltSigilTableBlockEntity;
import net.mcreator.tvdu.procedures.SaltSigilTableOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SaltSigilTableBlock extends Block implements EntityBlock {
	/**
	 * This one property drives placement, rotation, mirroring and the choice of outline boxes.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	/**
	 * The default state can set FACING to NORTH only because m_7926_ has added FACING to the
	 * block's states.
	 */
	public SaltSigilTableBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> false));
		this.m_49959_((BlockState) ((BlockState) this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter world, BlockPos pos, FluidState fluidstate) {
		return true;
	}

	@Override
	public boolean m_7420_(BlockState blockstate, BlockGetter worldIn, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState blockstate, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	/**
	 * Gives the same Shapes value no matter the facing, while the outline in m_5940_ turns with
	 * FACING.
	 */
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * Eleven boxes per facing, in units of 16 per cell: four legs up to y 14, six rails at y 13 to
	 * 14 under the top, and a slab from y 14 to 16.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape;

		// The table spans three blocks along its long axis, so the boxes reach outside 0..16
		switch ((Direction) state.m_61143_(FACING)) {
			// Long axis on x. The slab spans -16 to 32, one full cell on each side of this one.
			// The legs sit at x -14..-12 and x 28..30.
			case NORTH -> shape = Shapes.m_83124_(m_49796_(-14, 0, 2, -12, 14, 4),
					m_49796_(-14, 0, 12, -12, 14, 14), m_49796_(28, 0, 12, 30, 14, 14),
					m_49796_(28, 0, 2, 30, 14, 4), m_49796_(-16, 14, 0, 32, 16, 16),
					m_49796_(-15, 13, 1, 31, 14, 2), m_49796_(-15, 13, 14, 31, 14, 15),
					m_49796_(30, 13, 2, 31, 14, 14), m_49796_(14, 13, 2, 15, 14, 14),
					m_49796_(-15, 13, 2, -14, 14, 14), m_49796_(1, 13, 2, 2, 14, 14));
			// NORTH's boxes with x and z exchanged: the slab spans z -16 to 32, while x stays
			// within 0..16.
			case EAST -> shape = Shapes.m_83124_(m_49796_(12, 0, -14, 14, 14, -12),
					m_49796_(2, 0, -14, 4, 14, -12), m_49796_(2, 0, 28, 4, 14, 30),
					m_49796_(12, 0, 28, 14, 14, 30), m_49796_(0, 14, -16, 16, 16, 32),
					m_49796_(14, 13, -15, 15, 14, 31), m_49796_(1, 13, -15, 2, 14, 31),
					m_49796_(2, 13, 30, 14, 14, 31), m_49796_(2, 13, 14, 14, 14, 15),
					m_49796_(2, 13, -15, 14, 14, -14), m_49796_(2, 13, 1, 14, 14, 2));
			// Holds exactly EAST's boxes in a different order, so these two facings share one
			// outline.
			case WEST -> shape = Shapes.m_83124_(m_49796_(2, 0, 28, 4, 14, 30),
					m_49796_(12, 0, 28, 14, 14, 30), m_49796_(12, 0, -14, 14, 14, -12),
					m_49796_(2, 0, -14, 4, 14, -12), m_49796_(0, 14, -16, 16, 16, 32),
					m_49796_(1, 13, -15, 2, 14, 31), m_49796_(14, 13, -15, 15, 14, 31),
					m_49796_(2, 13, -15, 14, 14, -14), m_49796_(2, 13, 1, 14, 14, 2),
					m_49796_(2, 13, 30, 14, 14, 31), m_49796_(2, 13, 14, 14, 14, 15));
			// Used for SOUTH. It reorders NORTH's boxes, since the table looks the same from
			// either end.
			default -> shape = Shapes.m_83124_(m_49796_(28, 0, 12, 30, 14, 14),
					m_49796_(28, 0, 2, 30, 14, 4), m_49796_(-14, 0, 2, -12, 14, 4),
					m_49796_(-14, 0, 12, -12, 14, 14), m_49796_(-16, 14, 0, 32, 16, 16),
					m_49796_(-15, 13, 14, 31, 14, 15), m_49796_(-15, 13, 1, 31, 14, 2),
					m_49796_(-15, 13, 2, -14, 14, 14), m_49796_(1, 13, 2, 2, 14, 14),
					m_49796_(30, 13, 2, 31, 14, 14), m_49796_(14, 13, 2, 15, 14, 14));
		}
		return shape;
	}

	/**
	 * FACING is added on top of the parent's properties. Without it, FACING could be neither set
	 * nor read on this block's states.
	 */
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(new Property[] { FACING });
	}

	/**
	 * Keeps the parent's placement state and replaces only FACING, using the context's direction
	 * passed through Direction's m_122424_.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return (BlockState) super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	/**
	 * Turns only FACING. The outline needs no update, because m_5940_ reads FACING each time it is
	 * asked.
	 */
	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return (BlockState) state.m_61124_(FACING, rot.m_55954_((Direction) state.m_61143_(FACING)));
	}

	/**
	 * Gets a transform of the current facing from the mirror and applies it through the state's
	 * m_60717_, instead of writing FACING itself.
	 */
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_((Direction) state.m_61143_(FACING)));
	}

	/**
	 * Scheduling with delay 1 here, after the parent's placement handling, is what first starts
	 * the m_213897_ loop.
	 */
	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		world.m_186460_(pos, this, 1);
	}

	/**
	 * The procedure receives plain integer coordinates taken from pos.
	 */
	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		{
			SaltSigilTableOnTickUpdateProcedure.execute(world, x, y, z);
		}
		// Clients see the items on the table once its contents changed.
		if (world.m_7702_(pos) instanceof SaltSigilTableBlockEntity table)
			table.syncDisplayedItems();
		// Scheduling again keeps the procedure and the sync running every tick. Without it both
		// would stop after the first run.
		world.m_186460_(pos, this, 1);
	}

	/**
	 * A block entity that is a MenuProvider is returned as is. Otherwise the result is null.
	 */
	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	/**
	 * A fresh block entity per placed table, which the other methods look up again through
	 * m_7702_.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new SaltSigilTableBlockEntity(pos, state);
	}

	/**
	 * The parent's answer is dropped. The result is true only when a block entity exists and
	 * accepts the event id and parameter.
	 */
	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a change to a different block enters here. A rotation or other same-block state
		// change keeps the items where they are.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof SaltSigilTableBlockEntity be) {
				Containers.m_19002_(world, pos, be);
				// Comes after the drop, so the notice goes out once the container's items are
				// already out.
				world.m_46717_(pos, this);
			}
			// The parent removal is inside the branch, so it is skipped when the block stays the
			// same.
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	@Override
	public boolean m_7278_(BlockState state) {
		return true;
	}

	/**
	 * AbstractContainerMenu derives the value from the table's container. The result is 0 if no
	 * SaltSigilTableBlockEntity is found at pos.
	 */
	@Override
	public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
		BlockEntity tileentity = world.m_7702_(pos);
		if (tileentity instanceof SaltSigilTableBlockEntity be)
			return AbstractContainerMenu.m_38938_(be);
		else
			return 0;
	}
}
