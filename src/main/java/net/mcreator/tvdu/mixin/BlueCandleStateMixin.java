package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CandleBlock.class)
public abstract class BlueCandleStateMixin {
    /**
     * Added at TAIL after the vanilla properties; other AbstractCandleBlock subclasses never get
     * BLUE.
     */
    @Inject(method = "createBlockStateDefinition", at = @At("TAIL"))
    private void blue(StateDefinition.Builder<Block, BlockState> builder, CallbackInfo ci) {
        builder.m_61104_(ReworkVisuals.BLUE);
    }

    /**
     * A boolean property's first value is true, so the default state is set back to not blue.
     */
    @ModifyArg(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/CandleBlock;m_49959_(Lnet/minecraft/world/level/block/state/BlockState;)V"))
    private BlockState unblue(BlockState state) {
        return state.m_61124_(ReworkVisuals.BLUE, false);
    }
}
