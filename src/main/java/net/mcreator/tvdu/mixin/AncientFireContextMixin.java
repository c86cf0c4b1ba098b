/*
 * Wraps Projectile.onHit so that ReworkVisuals holds a fire context built from the projectile's
 * m_19749_ value while the hit runs. The finally block ends the context even if onHit throws, so
 * it never stays open after the hit.
 */
package net.mcreator.tvdu.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Projectile.class)
public abstract class AncientFireContextMixin {
    @WrapMethod(method = "onHit")
    private void ignition(HitResult hit, Operation<Void> original) {
        ReworkVisuals.beginFire(((Projectile) (Object) this).m_19749_());
        try {
            original.call(hit);
        } finally {
            ReworkVisuals.endFire();
        }
    }
}
