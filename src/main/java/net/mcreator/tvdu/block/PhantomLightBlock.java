/*
 * Adds tracking and visibility to the phantom light node: on the server each new light and each
 * removal is reported to WorldUtilities, and both the outline and the client particle appear only
 * for a player holding the phantom light item.
 */
package net.mcreator.tvdu.block;

import java.util.List;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.utility.WorldUtilities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// invisible light block; players holding a phantom light can target it and see it as particles
public class PhantomLightBlock extends PhantomLightNodeBlock {

	/**
	 * All properties come from the PhantomLightNodeBlock constructor.
	 */
	public PhantomLightBlock() {
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos blockpos, BlockState oldBlock, boolean moving) {
		super.m_6807_(blockstate, world, blockpos, oldBlock, moving);
		// A state change within this block is not a new light, so lightPlaced isn't repeated.
		if(oldBlock.m_60713_(this))
			return;
		if(world instanceof ServerLevel serverLevel)
			WorldUtilities.lightPlaced(serverLevel, blockpos);
	}

	@Override
	public void m_6810_(BlockState blockState, Level world, BlockPos blockpos, BlockState newState, boolean isMoving) {
		// Only a different block replacing this one counts, and it is reported before super runs.
		if(!newState.m_60713_(this) && world instanceof ServerLevel serverLevel)
			WorldUtilities.lightRemoved(serverLevel, blockpos);
		super.m_6810_(blockState, world, blockpos, newState, isMoving);
	}

	@Override
	public VoxelShape m_5940_(BlockState blockstate, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Holding the item gives a full-cube outline so the light can be targeted; otherwise the
		// outline stays empty like the parent's.
		return context.m_7142_((Item) TvduModItems.PHANTOM_LIGHT.get()) ? Shapes.m_83144_() : Shapes.m_83040_();
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void m_214162_(BlockState blockstate, Level level, BlockPos blockpos, RandomSource random) {
		// only show the indicator particles to players holding a phantom light
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// The client player may be null; when the check passes, one particle spawns at the block
		// centre with zero velocity, e.g. 3.5, 64.5, -1.5 for a block at 3, 64, -2.
		if(player != null && player.m_21055_((Item) TvduModItems.PHANTOM_LIGHT.get()))
			level.m_7106_(new BlockParticleOption(ParticleTypes.f_194652_, blockstate), blockpos.m_123341_() + 0.5, blockpos.m_123342_() + 0.5, blockpos.m_123343_() + 0.5, 0, 0, 0);
	}

	@Override
	public void m_5871_(ItemStack pStack, BlockGetter pLevel, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237115_("block.tvdu.phantom_light.description_0"));
		tooltip.add(Component.m_237115_("block.tvdu.phantom_light.description_1"));
	}
}
