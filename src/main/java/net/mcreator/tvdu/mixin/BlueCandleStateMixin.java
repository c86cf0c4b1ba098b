package net.mcreator.tvdu.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.mcreator.tvdu.rework.BlueFire;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.world.item.context.BlockPlaceContext;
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

    /**
     * A placed candle takes its colour from the state it replaces and the open fire context.
     */
    @ModifyReturnValue(method = "getStateForPlacement", at = @At("RETURN"))
    private BlockState ignition(BlockState placed, BlockPlaceContext context) {
        return BlueFire.ignition(context.m_43725_().m_8055_(context.m_8083_()), placed);
    }
}
