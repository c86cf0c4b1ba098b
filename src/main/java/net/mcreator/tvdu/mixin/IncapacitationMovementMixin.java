package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Entity.class)
public abstract class IncapacitationMovementMixin {
	/**
	 * While frozen, only downward vertical motion survives. A delta of (2, -0.5, 1) becomes (0,
	 * -0.5, 0), and (2, 0.5, 1) becomes (0, 0, 0). A target under a STOP compulsion keeps only its
	 * vertical motion.
	 */
	@ModifyVariable(method = "move", at = @At("HEAD"), argsOnly = true)
	private Vec3 tvdu$immobile(Vec3 delta) {
		Entity entity = (Entity) (Object) this;
		return Incapacitation.frozen(entity) ? new Vec3(0, Math.min(0, delta.f_82480_), 0) : CompulsionSystem.constrainMovement(entity, delta);
	}
}
