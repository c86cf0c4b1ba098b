package net.mcreator.tvdu.block;

import java.util.List;

import net.mcreator.tvdu.grimoire.CommitmentReset;
import net.mcreator.tvdu.ritual.RitualCandleBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Candle block with a single position passed to RitualCandleBlock. Using it offers the grimoire
 * commitment reset.
 */
public final class HandOfGloryBlock extends RitualCandleBlock {

    public HandOfGloryBlock() {
        // The one position sits at the horizontal centre, 0.77 of a block up.
        super(List.of(new Vec3(0.5, 0.77, 0.5)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // The candle's own result is kept, so an item such as flint and steel still lights it.
        InteractionResult result = super.m_6227_(state, world, pos, entity, hand, hit);
        if (hand == InteractionHand.MAIN_HAND && entity instanceof ServerPlayer player)
            CommitmentReset.open(player, pos);
        return result;
    }
}
