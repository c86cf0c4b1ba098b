/*
 * Sends every Entity.move call through WardMovement.physicalMovement, and the original method then
 * uses the vector it returns in place of the requested one.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ward.WardMovement;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Entity.class)
public abstract class SaltMovementMixin {
	@ModifyVariable(method = "move", at = @At("HEAD"), argsOnly = true)
	private Vec3 tvdu$saltCollision(Vec3 movement) {
		return WardMovement.physicalMovement((Entity) (Object) this, movement);
	}
}
