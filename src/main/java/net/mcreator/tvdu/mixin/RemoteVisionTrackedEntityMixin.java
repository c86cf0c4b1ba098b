/*
 * Changes the distance that ChunkMap$TrackedEntity.updatePlayer works with for an observer. When
 * updatePlayer stores its first Vec3 local, the value is replaced with what
 * RemoteVisionTracking.distance returns for the observer, the tracked entity f_140472_ and the
 * original value.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.vision.RemoteVisionTracking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.server.level.ChunkMap$TrackedEntity")
public abstract class RemoteVisionTrackedEntityMixin {
	@Shadow
	@Final
	Entity f_140472_;

	@ModifyVariable(method = "updatePlayer", at = @At("STORE"), ordinal = 0)
	private Vec3 tvdu$cameraDistance(Vec3 bodyDistance, ServerPlayer observer) {
		return RemoteVisionTracking.distance(observer, f_140472_, bodyDistance);
	}
}
