// Stand-in for Minecraft's FlintAndSteelItem (not the real one): used on an unlit campfire, candle (the candles tag) or candle cake it lights it;
// on another block it sets fire on the clicked face where fire can stand; each use wears it by 1. No sound or game event.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FlintAndSteelItem extends Item {
	public FlintAndSteelItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState state = level.m_8055_(pos);
		boolean lightable = (state.m_60734_() instanceof CampfireBlock || state.m_204336_(BlockTags.CANDLES) || state.m_60734_() instanceof CandleCakeBlock)
				&& state.m_61138_(BlockStateProperties.f_61443_) && !state.m_61143_(BlockStateProperties.f_61443_)
				&& !(state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_));
		if (lightable) {
			state = state.m_61124_(BlockStateProperties.f_61443_, true);
		} else {
			pos = pos.m_121945_(context.m_43719_());
			if (!BaseFireBlock.m_49255_(level, pos, context.m_8125_()))
				return InteractionResult.FAIL;
			state = BaseFireBlock.m_49245_(level, pos);
		}
		level.m_7731_(pos, state, 11);
		if (player != null)
			context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
		return InteractionResult.m_19078_(level.m_5776_());
	}
}
