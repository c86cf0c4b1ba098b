/*
 * Stops a player from touching other entities while OthersideSystem.isGhost holds for that player.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class GhostPlayerMixin {
	/**
	 * Cancelling at HEAD means none of the vanilla touch body runs for that call.
	 */
	@Inject(method = "touch", at = @At("HEAD"), cancellable = true)
	private void tvdu$noPhysicalPickup(Entity other, CallbackInfo ci) {
		if (OthersideSystem.isGhost((Entity) (Object) this)) ci.cancel();
	}
}
