/*
 * Prevents despawning of mobs that HarvestMobs.protectedParticipant flags by cancelling
 * checkDespawn at HEAD; the check is repeated on each call, so a mob loses protection once it
 * returns false.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.harvest.HarvestMobs;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class HarvestMobMixin {
	@Inject(method = "checkDespawn", at = @At("HEAD"), cancellable = true)
	private void tvdu$keepHarvestParticipant(CallbackInfo ci) {
		if (HarvestMobs.protectedParticipant((Mob) (Object) this)) ci.cancel();
	}
}
