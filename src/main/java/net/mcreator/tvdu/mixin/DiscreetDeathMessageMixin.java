/*
 * Overrides CombatTracker's death message with the generic death text whenever
 * DiscreetDamage.concealedDeath judges the tracked entity's recorded combat entries as concealed.
 */
package net.mcreator.tvdu.mixin;

import java.util.List;

import net.mcreator.tvdu.magic.DiscreetDamage;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.CombatEntry;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CombatTracker.class)
public abstract class DiscreetDeathMessageMixin {
	/**
	 * Shadowed tracker state: the recorded combat entries and the entity they belong to, both
	 * handed to concealedDeath.
	 */
	@Shadow @Final private List<CombatEntry> f_19276_;
	@Shadow @Final private LivingEntity f_19277_;

	/**
	 * Setting a return value at HEAD skips vanilla message building entirely; when concealedDeath
	 * is false the vanilla method runs unchanged.
	 */
	@Inject(method = "getDeathMessage", at = @At("HEAD"), cancellable = true)
	private void tvdu$concealCause(CallbackInfoReturnable<Component> ci) {
		if (DiscreetDamage.concealedDeath(f_19277_, f_19276_))
			ci.setReturnValue(Component.m_237110_("death.attack.generic", f_19277_.m_5446_()));
	}
}
