/*
 * Stops server-side player teleports to coordinates that PsychicRealms rejects. The injection runs
 * at the head of the packet listener's teleport. When allowedPosition returns false for the
 * target, it cancels the call so the original teleport body never runs.
 */
package net.mcreator.tvdu.mixin;

import java.util.Set;

import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class PsychicRealmConnectionMixin {
	@Shadow
	public ServerPlayer f_9743_;

	@Inject(method = "teleport(DDDFFLjava/util/Set;)V", at = @At("HEAD"), cancellable = true)
	private void tvdu$roomConnection(double x, double y, double z, float yaw, float pitch, Set<RelativeMovement> relative, CallbackInfo ci) {
		// The check uses x, y and z exactly as passed, building a Vec3 from them without
		// consulting the relative set.
		if (!PsychicRealms.allowedPosition(f_9743_, new Vec3(x, y, z)))
			ci.cancel();
	}
}
