package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.magic.FlameCircle;
import net.mcreator.tvdu.magic.SpiritBubble;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Entity.class)
public abstract class AncientMovementMixin {
    /**
     * Every entity's requested motion passes through AncientBarrier, then Hope's flame circle and
     * Parlor's spirit bubble; the last return value is what vanilla moves by.
     */
    @ModifyVariable(method = "move", at = @At("HEAD"), argsOnly = true)
    private Vec3 tvdu$solarMovement(Vec3 movement) {
        Entity entity = (Entity) (Object) this;
        return SpiritBubble.movement(entity, FlameCircle.movement(entity, AncientBarrier.movement(entity, movement)));
    }
}
