// Stand-in for Minecraft's DoorBlock (not the real one): a two-high door with FACING, OPEN, HINGE, POWERED and HALF; setOpen writes OPEN;
// placing the lower half puts the upper half above it, and a half whose other half is gone goes too.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	public static final BooleanProperty f_52727_ = BlockStateProperties.OPEN;
	public static final BooleanProperty OPEN = f_52727_;
	public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
	private final BlockSetType type;

	public DoorBlock(BlockBehaviour.Properties p, BlockSetType type) {
		super(p);
		this.type = type;
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HINGE, DoorHingeSide.LEFT).m_61124_(POWERED, false).m_61124_(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
		b.m_61104_(HALF, FACING, OPEN, HINGE, POWERED);
	}

	public BlockSetType type() {
		return type;
	}

	/**
	 * Vanilla writes only this half and plays the door sound, leaving updateShape to copy OPEN to
	 * the other half. This stub's updateShape does not copy it, so both halves are written here.
	 */
	public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		if (state.m_60713_(this) && state.m_61143_(OPEN) != open) {
			level.m_7731_(pos, state.m_61124_(OPEN, open), 10);
			BlockPos other = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
			BlockState o = level.m_8055_(other);
			if (o.m_60713_(this))
				level.m_7731_(other, o.m_61124_(OPEN, open), 10);
		}
	}

	public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		m_153165_(entity, level, state, pos, open);
	}

	@Override
	public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (!type.canOpenByHand())
			return InteractionResult.PASS;
		m_153165_(player, level, state, pos, !state.m_61143_(OPEN));
		return InteractionResult.m_19078_(level.f_46443_);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Unlike vanilla, a lower half stays when the block below cannot hold it, and a matching
		// other half's properties are not copied over.
		if (dir == (state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN) && !neighbor.m_60713_(this))
			return Blocks.f_50016_.m_49966_();
		return state;
	}
}
