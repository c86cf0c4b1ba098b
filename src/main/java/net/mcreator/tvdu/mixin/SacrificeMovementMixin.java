/*
 * Pins players that SacrificeSystem reports as held. Each move vector becomes zero in the first
 * and third components, and its second component becomes min(0, f_82480_). So 0.42 becomes 0,
 * while -0.5 stays -0.5, and downward motion is kept.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Entity.class)
public abstract class SacrificeMovementMixin {
	@ModifyVariable(method = "move", at = @At("HEAD"), argsOnly = true)
	private Vec3 tvdu$bound(Vec3 movement) {
		return (Object) this instanceof Player player && SacrificeSystem.held(player) ? new Vec3(0, Math.min(0, movement.f_82480_), 0) : movement;
	}
}
