package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Entity.class)
public abstract class AncientMovementMixin {
    /**
     * Every entity's requested motion passes through AncientBarrier first; its return value is
     * what vanilla moves by.
     */
    @ModifyVariable(method = "move", at = @At("HEAD"), argsOnly = true)
    private Vec3 tvdu$solarMovement(Vec3 movement) {
        return AncientBarrier.movement((Entity) (Object) this, movement);
    }
}
