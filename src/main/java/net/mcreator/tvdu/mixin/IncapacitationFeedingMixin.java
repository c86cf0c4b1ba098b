/*
 * Blocks the type-0 key action of VampireFeedingMessage for a player who is knocked out, under
 * compulsion control or held by SacrificeSystem; other types and a null player pass through.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.network.VampireFeedingMessage;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = VampireFeedingMessage.class, remap = false)
public abstract class IncapacitationFeedingMixin {
	/**
	 * Static target with remap=false because VampireFeedingMessage is a mod class; cancelling
	 * skips pressAction.
	 */
	@Inject(method = "pressAction", at = @At("HEAD"), cancellable = true, remap = false)
	private static void tvdu$feeding(Player player, int type, int pressedms, CallbackInfo ci) {
		if (player != null && type == 0 && (Incapacitation.knockedOut(player) || CompulsionSystem.controlled(player) || SacrificeSystem.held(player)))
			ci.cancel();
	}
}
