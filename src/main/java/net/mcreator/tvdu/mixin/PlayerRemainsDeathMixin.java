/*
 * Leaves remains when a server player dies by splitting the work around ServerPlayer.die. A
 * snapshot from RemainsSystem.capture is taken at the head of the call and handed to
 * RemainsSystem.finish after it returns. The snapshot is held in a per-player field between the
 * two injections.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.remains.RemainsData;
import net.mcreator.tvdu.remains.RemainsSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class PlayerRemainsDeathMixin {
	@Unique
	private RemainsData.Death tvdu$deathSnapshot;

	@Inject(method = "die", at = @At("HEAD"))
	private void tvdu$captureRemains(DamageSource damage, CallbackInfo ci) {
		tvdu$deathSnapshot = RemainsSystem.capture((ServerPlayer) (Object) this, damage);
	}

	@Inject(method = "die", at = @At("RETURN"))
	private void tvdu$leaveRemains(DamageSource damage, CallbackInfo ci) {
		RemainsData.Death snapshot = tvdu$deathSnapshot;
		// Cleared before finish runs, so a later death can never pick up this snapshot, even if
		// finish throws.
		tvdu$deathSnapshot = null;
		RemainsSystem.finish((ServerPlayer) (Object) this, snapshot);
	}
}
