/*
 * Swaps the DamageSource handed to LivingEntity.hurt for whatever DiscreetDamage.filter returns.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.magic.DiscreetDamage;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class DiscreetDamageMixin {
	/**
	 * Injected at HEAD with argsOnly, so the replacement source is the one the whole body of hurt
	 * sees.
	 */
	@ModifyVariable(method = "hurt", at = @At("HEAD"), argsOnly = true)
	private DamageSource tvdu$discreetSpell(DamageSource source) {
		return DiscreetDamage.filter((LivingEntity) (Object) this, source);
	}
}
