/*
 * Keeps DiscreetDamage's fire-origin state in step with an entity's fire: each
 * setRemainingFireTicks call is reported first, the burning flag is written into saved data, and
 * it is handed back after loading.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.magic.DiscreetDamage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class DiscreetFireMixin {
	@Inject(method = "setRemainingFireTicks", at = @At("HEAD"))
	private void tvdu$fireOrigin(int ticks, CallbackInfo ci) { DiscreetDamage.fireTicks((Entity) (Object) this, ticks); }
	/**
	 * At RETURN, so vanilla fields are already in the tag; the key must match the one read in
	 * load.
	 */
	@Inject(method = "saveWithoutId", at = @At("RETURN"))
	private void tvdu$saveOrigin(CompoundTag tag, CallbackInfoReturnable<CompoundTag> ci) {
		tag.m_128379_("tvdu_discreet_burning", DiscreetDamage.burning((Entity) (Object) this));
	}
	/**
	 * At TAIL, so restoreFire runs after vanilla loading has finished.
	 */
	@Inject(method = "load", at = @At("TAIL"))
	private void tvdu$restoreOrigin(CompoundTag tag, CallbackInfo ci) {
		DiscreetDamage.restoreFire((Entity) (Object) this, tag.m_128471_("tvdu_discreet_burning"));
	}
}
