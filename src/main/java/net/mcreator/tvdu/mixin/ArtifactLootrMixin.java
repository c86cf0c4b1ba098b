/*
 * Cancels RandomizableContainerBlockEntity.unpackLootTable at its head whenever
 * LootrCompatibility.managed returns true for the block entity, so the vanilla unpack for the
 * given player never runs. For any other container the original method proceeds unchanged.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.artifact.LootrCompatibility;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RandomizableContainerBlockEntity.class)
public abstract class ArtifactLootrMixin {
    @Inject(method = "unpackLootTable", at = @At("HEAD"), cancellable = true)
    private void tvdu$personalLoot(Player player, CallbackInfo ci) {
        if (LootrCompatibility.managed((RandomizableContainerBlockEntity) (Object) this)) {
            ci.cancel();
        }
    }
}
