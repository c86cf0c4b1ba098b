/*
 * Replaces a candle's animateTick with f_123745_ particles when its state has the
 * ReworkVisuals.BLUE property set to true and f_61443_ is also true. A state without the property,
 * or with either value false, falls through to the vanilla animation.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractCandleBlock.class)
public abstract class BlueCandleFlamesMixin {
    @Shadow
    protected abstract Iterable<Vec3> m_142199_(BlockState state);

    @Inject(method = "animateTick", at = @At("HEAD"), cancellable = true)
    private void blue(BlockState state, Level level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (!state.m_61138_(ReworkVisuals.BLUE) || !state.m_61143_(ReworkVisuals.BLUE)
                || !state.m_61143_(BlockStateProperties.f_61443_))
            return;
        // One particle is spawned with zero velocity at each offset that m_142199_ yields, added
        // to the block position's coordinates.
        for (Vec3 offset : m_142199_(state)) {
            level.m_7106_(ParticleTypes.f_123745_, pos.m_123341_() + offset.f_82479_, pos.m_123342_() + offset.f_82480_,
                    pos.m_123343_() + offset.f_82481_, 0, 0, 0);
        }
        // Cancelling the call keeps the vanilla flame particles from also being spawned for a blue
        // candle.
        ci.cancel();
    }
}
