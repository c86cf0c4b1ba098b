// Stand-in for Minecraft's BoneMealItem (not the real one): grows a bonemealable block as the game does; water plants are not grown.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
	public BoneMealItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		if (m_40627_(context.m_43722_(), level, pos)) {
			if (!level.m_5776_())
				level.m_46796_(1505, pos, 0);
			return InteractionResult.m_19078_(level.m_5776_());
		}
		return InteractionResult.PASS;
	}

	public static boolean m_40627_(ItemStack stack, Level level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		if (state.m_60734_() instanceof BonemealableBlock growable && growable.m_7370_(level, pos, state, level.m_5776_())) {
			if (level instanceof ServerLevel server) {
				if (growable.m_214167_(level, level.f_46441_, pos, state))
					growable.m_214148_(server, level.f_46441_, pos, state);
				stack.m_41774_(1);
			}
			return true;
		}
		return false;
	}

	public static boolean growCrop(ItemStack stack, Level level, BlockPos pos) {
		return m_40627_(stack, level, pos);
	}

	/**
	 * Always false in this stub, and m_6225_ never calls it; Minecraft grows seagrass or coral in
	 * water through this when the crop check fails.
	 */
	public static boolean m_40631_(ItemStack stack, Level level, BlockPos pos, Direction side) {
		return false;
	}

	public static boolean growWaterPlant(ItemStack stack, Level level, BlockPos pos, Direction side) {
		return m_40631_(stack, level, pos, side);
	}
}
