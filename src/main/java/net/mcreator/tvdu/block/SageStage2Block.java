/*
 * A later growth-stage flower built like stage 1: it has a SageStage2BlockEntity, a grass-style
 * tint on the client, and BonemealableBlock support. Both BonemealableBlock checks accept every
 * position and state, and m_214148_ passes the server level and coordinates to
 * SageStage2OnBoneMealSuccessProcedure, which decides the outcome. Block events go to the entity.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.SageStage2BlockEntity;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.procedures.SageStage2OnBoneMealSuccessProcedure;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

public class SageStage2Block extends FlowerBlock implements EntityBlock, BonemealableBlock {
	public SageStage2Block() {
		super(() -> MobEffects.f_19596_, 100, BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ).m_278166_(PushReaction.DESTROY));
	}

	/**
	 * Requires the client colour-registration event and reads TvduModBlocks.SAGE_STAGE_2.get(), so
	 * that block must be registered first; the state and tint index are ignored.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		// tinted like grass: the biome's grass colour in the world, a fixed one elsewhere
		event.register((bs, world, pos, index) -> world != null && pos != null ? BiomeColors.m_108793_(world, pos) : GrassColor.m_46415_(0.5D, 1.0D),
				TvduModBlocks.SAGE_STAGE_2.get());
	}

	/**
	 * Returns true for any position and state, on client and server alike; clientSide is not read.
	 */
	@Override
	public boolean m_7370_(LevelReader worldIn, BlockPos pos, BlockState blockstate, boolean clientSide) {
		return true;
	}

	/**
	 * Returns true every time without touching random, leaving any chance to the procedure.
	 */
	@Override
	public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState blockstate) {
		return true;
	}

	/**
	 * Runs on the server with a ServerLevel; only the three coordinates of pos are passed on, not
	 * random or the state.
	 */
	@Override
	public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState blockstate) {
		// the procedure rolls its own chance of growing into the next stage
		SageStage2OnBoneMealSuccessProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}

	/**
	 * Each placement gets a new SageStage2BlockEntity.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new SageStage2BlockEntity(pos, state);
	}

	/**
	 * Returns the block entity's answer to the event, or false if pos holds none; the superclass
	 * answer is discarded.
	 */
	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}
}
