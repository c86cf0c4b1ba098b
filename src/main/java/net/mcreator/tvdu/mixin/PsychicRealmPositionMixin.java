/*
 * Applies psychic realm rules at two points in Entity. Every move call has its delta passed
 * through PsychicRealms.limitMove before the original logic sees it. setPos is cancelled for
 * server players whose target position allowedPosition rejects.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class PsychicRealmPositionMixin {
	@ModifyVariable(method = "move", at = @At("HEAD"), argsOnly = true)
	private Vec3 tvdu$roomMovement(Vec3 delta) {
		return PsychicRealms.limitMove((Entity) (Object) this, delta);
	}

	@Inject(method = "setPos(DDD)V", at = @At("HEAD"), cancellable = true)
	private void tvdu$roomPosition(double x, double y, double z, CallbackInfo ci) {
		// Only a ServerPlayer with a non-null f_8924_ is checked; other entities, and players
		// while that field is null, always reach the original setPos.
		if ((Object) this instanceof ServerPlayer p && p.f_8924_ != null && !PsychicRealms.allowedPosition(p, new Vec3(x, y, z)))
			ci.cancel();
	}
}
