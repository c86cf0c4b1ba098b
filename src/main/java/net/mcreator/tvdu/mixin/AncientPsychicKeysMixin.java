/*
 * Guards the pressAction handler of four psychic keybind messages at its head, cancelling it when
 * AncientMagic.psychicBound is true for the pressing player.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.network.KEYBINDPsychicMentallAttackMessage;
import net.mcreator.tvdu.network.KeybindPsychicPainInflictionMessage;
import net.mcreator.tvdu.network.KeybindPsychicSightMessage;
import net.mcreator.tvdu.network.KeybindpsychicmentalshutdownMessage;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {KEYBINDPsychicMentallAttackMessage.class, KeybindpsychicmentalshutdownMessage.class,
        KeybindPsychicPainInflictionMessage.class, KeybindPsychicSightMessage.class}, remap = false)
public abstract class AncientPsychicKeysMixin {
    @Inject(method = "pressAction", at = @At("HEAD"), cancellable = true, remap = false)
    private static void tvdu$sealedPsychic(Player entity, int type, int pressedms, CallbackInfo ci) {
        // Only type 0 can be cancelled. Every other type reaches the original handler, and for
        // those types psychicBound is never evaluated because && short-circuits.
        if (type == 0 && AncientMagic.psychicBound(entity))
            ci.cancel();
    }
}
