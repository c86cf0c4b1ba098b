/*
 * Records each mob despawner's position in the server level's WorldUtilityData, adding it when the
 * block appears and removing it when a different block takes its place.
 */
package net.mcreator.tvdu.block;

import java.util.List;

import net.mcreator.tvdu.utility.WorldUtilityData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MobDespawnerBlock extends Block {

	public MobDespawnerBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(3.5f, 1200).m_60918_(SoundType.f_56742_));
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos blockpos, BlockState oldBlock, boolean moving) {
		super.m_6807_(blockstate, world, blockpos, oldBlock, moving);
		// A state change from this same block is not a new despawner, so the position isn't added
		// again.
		if(oldBlock.m_60713_(this))
			return;
		// The data is fetched through a ServerLevel, so other Level kinds record nothing.
		if(world instanceof ServerLevel serverLevel)
			WorldUtilityData.get(serverLevel).addDespawner(blockpos);
	}

	@Override
	public void m_6810_(BlockState blockState, Level world, BlockPos blockpos, BlockState newState, boolean isMoving) {
		// Removal is recorded only when the new state is another block, and it runs before the
		// super call.
		if(!newState.m_60713_(this) && world instanceof ServerLevel serverLevel)
			WorldUtilityData.get(serverLevel).removeDespawner(blockpos);
		super.m_6810_(blockState, world, blockpos, newState, isMoving);
	}

	@Override
	public void m_5871_(ItemStack pStack, BlockGetter pLevel, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237115_("block.tvdu.mob_despawner.description_0"));
		tooltip.add(Component.m_237115_("block.tvdu.mob_despawner.description_1"));
	}
}
