/*
 * Halves food exhaustion for players whose vampire level is above zero while MuseMagic reports
 * them inspired, by rewriting the causeFoodExhaustion argument at its head.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.magic.MuseMagic;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Player.class)
public abstract class MuseHungerMixin {

	@ModifyVariable(method = "causeFoodExhaustion", at = @At("HEAD"), argsOnly = true)
	private float tvdu$inspiredBlood(float exhaustion) {
		Player player = (Player) (Object) this;
		// For example, 0.1 becomes 0.05; for any other player the value passes through unchanged.
		return OthersideSystem.vars(player).vampire > 0 && MuseMagic.inspired(player) ? exhaustion * .5f : exhaustion;
	}
}
