/*
 * Lets the daylight ring procedure treat a living entity under the SOLARIS_PROTECTION effect as if
 * its data held a true daylightring flag.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.procedures.VampRingDaylightRingProcProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = VampRingDaylightRingProcProcedure.class, remap = false)
public abstract class AncientSunMixin {
    @Redirect(method = "execute", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/nbt/CompoundTag;m_128471_(Ljava/lang/String;)Z", remap = true), remap = false)
    private static boolean tvdu$sunBlessing(CompoundTag data, String key, LevelAccessor world, double x,
            double y, double z, Entity entity) {
        // Every m_128471_ call in execute passes through here. A true stored value always wins,
        // and the effect only stands in for the key daylightring. For example, a false
        // daylightring plus the effect gives true, while other keys keep their stored answer.
        return data.m_128471_(key) || key.equals("daylightring") && entity instanceof LivingEntity living
                && living.m_21023_(TvduModMobEffects.SOLARIS_PROTECTION.get());
    }
}
