// Stand-in for Minecraft's BlockItem (not the real one): an item that places its block (the block's placement state, set with level.setBlock) and copies BlockEntityTag into the placed block entity.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		f_41373_.put(block, this);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		InteractionResult placed = m_40576_(new BlockPlaceContext(context));
		if (!placed.m_19077_() && m_41472_() && context.m_43723_() != null) {
			InteractionResult used = m_7203_(context.m_43725_(), context.m_43723_(), context.m_43724_()).m_19089_();
			return used == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : used;
		}
		return placed;
	}

	public InteractionResult m_40576_(BlockPlaceContext context) {
		if (!context.m_7059_())
			return InteractionResult.FAIL;
		BlockState state = m_5965_(context);
		if (state == null || !m_7429_(context, state))
			return InteractionResult.FAIL;
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();
		Player player = context.m_43723_();
		ItemStack stack = context.m_43722_();
		// Unlike Minecraft, this stub reads no BlockStateTag, plays no sound and sends no game
		// event.
		BlockState placed = level.m_8055_(pos);
		if (placed.m_60713_(state.m_60734_())) {
			m_40582_(level, player, pos, stack);
			placed.m_60734_().m_6402_(level, pos, placed, player, stack);
		}
		if (player == null || !player.m_150110_().f_35937_)
			stack.m_41774_(1);
		return InteractionResult.m_19078_(level.m_5776_());
	}

	protected BlockState m_5965_(BlockPlaceContext context) {
		BlockState state = block.m_5573_(context);
		return state != null && m_40610_(context, state) ? state : null;
	}

	protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
		return state.m_60710_(context.m_43725_(), context.m_8083_());
	}

	protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
		return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
	}

	/**
	 * Minecraft also refuses op-only block entities for players who can't use game-master blocks,
	 * and returns false when the merge changes nothing; this stub does neither.
	 */
	public static boolean m_40582_(Level level, Player player, BlockPos pos, ItemStack stack) {
		CompoundTag data = stack.m_41737_("BlockEntityTag");
		if (data == null || level.m_5776_())
			return false;
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity == null)
			return false;
		CompoundTag merged = blockEntity.m_187482_();
		merged.m_128391_(data);
		blockEntity.m_142466_(merged);
		blockEntity.m_6596_();
		return true;
	}

	@Override
	public String m_5524_() {
		return block.m_7705_();
	}

	public Block m_40614_() {
		return block;
	}

	public Block getBlock() {
		return m_40614_();
	}
}
