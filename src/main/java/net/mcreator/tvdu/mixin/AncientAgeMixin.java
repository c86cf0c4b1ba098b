/*
 * Cuts off both ageing procedures at their head and resets the entity's agetimer to 0 in three
 * cases: SirenFeeding pauses its age, AncientMagic stops its age, or the entity's
 * m_9236_().m_46472_() equals PsychicRealms.LEVEL while it is not immortal.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.ImmortalAgeingProcedure;
import net.mcreator.tvdu.procedures.RegularAgeingProcedure;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.siren.SirenFeeding;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {RegularAgeingProcedure.class, ImmortalAgeingProcedure.class}, remap = false)
public abstract class AncientAgeMixin {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void tvdu$stillYears(Entity entity, CallbackInfo ci) {
        // && binds tighter than ||, so the immortality check applies only to the PsychicRealms
        // case, and a null entity always runs the original procedure.
        if (entity == null || !(SirenFeeding.agePaused(entity) || AncientMagic.ageStopped(entity)
                || entity.m_9236_().m_46472_() == PsychicRealms.LEVEL && !Immortality.isImmortal(entity)))
            return;
        OthersideSystem.vars(entity).agetimer = 0;
        ci.cancel();
    }
}
