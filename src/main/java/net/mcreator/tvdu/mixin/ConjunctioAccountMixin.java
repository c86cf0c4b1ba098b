/*
 * Runs ConjunctioMagic.observe on a TvduModVariables.PlayerVariables instance just before it is
 * marked for sync and just before it is serialized, so both paths first pass the current variables
 * through that hook.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TvduModVariables.PlayerVariables.class, remap = false)
public abstract class ConjunctioAccountMixin {
	@Inject(method = "markSyncDirty", at = @At("HEAD"))
	private void tvdu$sharedMagic(CallbackInfo ci) { ConjunctioMagic.observe((TvduModVariables.PlayerVariables) (Object) this); }
	/**
	 * Targeted by full descriptor and injected at HEAD, so observe runs before any field is
	 * written into the returned tag.
	 */
	@Inject(method = "serializeNBT()Lnet/minecraft/nbt/CompoundTag;", at = @At("HEAD"))
	private void tvdu$reconcileBeforeSave(CallbackInfoReturnable<CompoundTag> ci) {
		ConjunctioMagic.observe((TvduModVariables.PlayerVariables) (Object) this);
	}
}
