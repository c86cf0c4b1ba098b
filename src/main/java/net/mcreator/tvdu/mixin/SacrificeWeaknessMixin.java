package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.procedures.VampBeastVenomInBodyProcProcedure;
import net.mcreator.tvdu.procedures.VampRingDaylightRingProcProcedure;
import net.mcreator.tvdu.procedures.VampVenomInBodyProcProcedure;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets mod procedures, so remapping is off. Each must keep a static execute with exactly this
 * signature.
 */
@Mixin(value = {VampRingDaylightRingProcProcedure.class, VampVenomInBodyProcProcedure.class, VampBeastVenomInBodyProcProcedure.class}, remap = false)
public abstract class SacrificeWeaknessMixin {
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true)
	private static void tvdu$borrowedProtection(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		// An empowered ServerPlayer skips these procedures entirely; every other entity runs them
		// as usual.
		if (entity instanceof ServerPlayer p && SacrificeSystem.empowered(p))
			ci.cancel();
	}
}
