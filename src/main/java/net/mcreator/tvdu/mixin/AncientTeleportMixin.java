/*
 * Cancels a ServerPlayer teleportTo to a level and coordinates whenever AncientBarrier.blocks bars
 * that destination, unless PsychicRealms.authorized() is true.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class AncientTeleportMixin {
    @Inject(method = "teleportTo(Lnet/minecraft/server/level/ServerLevel;DDDFF)V", at = @At("HEAD"),
            cancellable = true)
    private void tvdu$solarTeleport(ServerLevel level, double x, double y, double z,
            float yaw, float pitch, CallbackInfo ci) {
        // authorized() is checked first, so while it holds the barrier is never consulted and the
        // teleport goes ahead. A cancelled call leaves the player where they were.
        if (!PsychicRealms.authorized()
                && AncientBarrier.blocks((ServerPlayer) (Object) this, level, new Vec3(x, y, z))) {
            ci.cancel();
        }
    }
}
