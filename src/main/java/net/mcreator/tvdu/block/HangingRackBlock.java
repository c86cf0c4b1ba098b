/*
 * Pairs a four-facing rack with a HangingRackBlockEntity that holds its items. A main-hand click
 * turns the hit point into a preferred slot through RackLayout, lets the entity's items pick the
 * real slot, and moves one item between player and rack. Replacing the block with a different one
 * drops the stored contents.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.HangingRackBlockEntity;
import net.mcreator.tvdu.rack.RackLayout;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// hanging rack with four facings. Click with an empty hand to take an item from the clicked slot,
// click with an item to hang one of it in the clicked slot
public class HangingRackBlock extends Block implements EntityBlock {

	/**
	 * Reused horizontal property, so rotation and mirroring stay within the four facings.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public HangingRackBlock() {
		super(BlockBehaviour.Properties.m_284310_()
		 .m_60918_(SoundType.f_56740_)
		 .m_60913_(1f, 10f)
		 .m_60910_()
		 .m_60955_()
		 .m_60924_((bs, br, bp) -> false));

		m_49959_((BlockState)(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)));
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

	// outline shape per facing; the collision shape is empty
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Units are sixteenths of a block, and each facing turns the NORTH set about the vertical
		// axis. For example, the panel spans z 2 to 16 for NORTH and x 0 to 14 for EAST, and the
		// default branch serves SOUTH.
		return switch (state.m_61143_(FACING)) {
			case NORTH -> Shapes.m_83124_(
			 Block.m_49796_(-0.08447, 15, 15, 3.91553, 16, 16),
			 Block.m_49796_(12, 15, 15, 16, 16, 16),
			 Block.m_49796_(3.45776, 13.69867, 15, 12.45776, 14.69867, 16),
			 Block.m_49796_(0, 1, 2, 16, 15, 16));
			case EAST -> Shapes.m_83124_(
			 Block.m_49796_(0, 15, -0.08447, 1, 16, 3.91553),
			 Block.m_49796_(0, 15, 12, 1, 16, 16),
			 Block.m_49796_(0, 13.69867, 3.45776, 1, 14.69867, 12.45776),
			 Block.m_49796_(0, 1, 0, 14, 15, 16));
			case WEST -> Shapes.m_83124_(
			 Block.m_49796_(15, 15, 12.08447, 16, 16, 16.08447),
			 Block.m_49796_(15, 15, 0, 16, 16, 4),
			 Block.m_49796_(15, 13.69867, 3.54224, 16, 14.69867, 12.54224),
			 Block.m_49796_(2, 1, 0, 16, 15, 16));
			default -> Shapes.m_83124_(
			 Block.m_49796_(12.08447, 15, 0, 16.08447, 16, 1),
			 Block.m_49796_(0, 15, 0, 4, 16, 1),
			 Block.m_49796_(3.54224, 13.69867, 0, 12.54224, 14.69867, 1),
			 Block.m_49796_(0, 1, 0, 16, 15, 14));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction side = context.m_43719_();
		// A horizontal clicked face becomes the facing; vertical faces can't be stored in FACING,
		// so they fall back to m_8125_ passed through m_122424_.
		return (BlockState)(m_49966_().m_61124_(FACING, side.m_122434_().m_122479_()
		 ? side : context.m_8125_().m_122424_()));
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return (BlockState)(state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING))));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The click and removal handlers below find this entity again by pos.
		return new HangingRackBlockEntity(pos, state);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
	 InteractionHand hand, BlockHitResult hit) {
		// Off-hand clicks change nothing; only the main hand moves items.
		if(hand != InteractionHand.MAIN_HAND) // ignore the off hand
			return InteractionResult.CONSUME;

		// Failing the m_5833_ or m_36326_ check returns PASS with the rack untouched.
		if(player.m_5833_() || !player.m_36326_())
			return InteractionResult.PASS;

		if(!(level.m_7702_(pos) instanceof HangingRackBlockEntity rack))
			return InteractionResult.PASS;

		// With f_46443_ set, the click reports SUCCESS without touching a slot; items move only
		// when it is false.
		if(level.f_46443_)
			return InteractionResult.SUCCESS;

		// slot under the clicked point
		int preferred = RackLayout.slot(state.m_61143_(FACING), hit.m_82450_().f_82479_ - pos.m_123341_(), hit.m_82450_().f_82481_ - pos.m_123343_());

		// The preferred slot uses the hit's offset within the block, e.g. a hit at x 10.25, z 4.75
		// on a rack at 10, 4 passes 0.25 and 0.75 with the facing.
		ItemStack held = player.m_21120_(hand);
		if(held.m_41619_()) { // empty hand - take an item out of the rack
			// A negative slot skips removal, and the click still ends in CONSUME.
			int slot = rack.items().removalSlot(preferred);
			if(slot >= 0) {
				ItemStack taken = rack.items().extractItem(slot, 1, false);
				// Only one item is extracted; if the m_36054_ call on the inventory returns false,
				// it goes to m_36176_ instead of being lost.
				if(!player.m_150109_().m_36054_(taken))
					player.m_36176_(taken, false);
			}
		} else { // hang one of the held item on the rack
			int slot = rack.items().insertionSlot(preferred);
			// An empty remainder from the one-item copy means it was accepted; only then does the
			// held stack shrink by one, unless f_35937_ is set.
			if(slot >= 0 && rack.items().insertItem(slot, held.m_255036_(1), false).m_41619_()) {
				if(!player.m_150110_().f_35937_)
					held.m_41774_(1);
			}
		}
		return InteractionResult.CONSUME;
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean isMoving) {
		// Checking the replacement's block keeps the contents through state changes such as a new
		// facing; dropping runs before super so the entity is still found at pos.
		if(!state.m_60713_(replacement.m_60734_())) { // the block was removed - don't lose the contents
			if(level.m_7702_(pos) instanceof HangingRackBlockEntity rack)
				rack.dropContents();
		}
		super.m_6810_(state, level, pos, replacement, isMoving);
	}
}
