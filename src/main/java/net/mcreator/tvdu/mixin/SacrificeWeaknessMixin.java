/*
 * Suspends three vampire weakness procedures for server players that SacrificeSystem reports as
 * empowered. Both injections cancel the procedure's static execute at its head. require = 0 lets
 * either injection find no match in a class without failing the mixin, so a procedure needs only
 * one matching signature.
 */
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
 * Targets mod procedures, so remapping is off. Each must keep a static execute with one of the two
 * signatures below.
 */
@Mixin(value = {VampRingDaylightRingProcProcedure.class, VampVenomInBodyProcProcedure.class, VampBeastVenomInBodyProcProcedure.class}, remap = false)
public abstract class SacrificeWeaknessMixin {
	@Inject(method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true, require = 0)
	private static void tvdu$borrowedProtection(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		// Entities that are not server players, and players that are not empowered, run the
		// procedure unchanged.
		if (entity instanceof ServerPlayer p && SacrificeSystem.empowered(p))
			ci.cancel();
	}

	// The same check for procedures whose execute takes no coordinates.
	@Inject(method = "execute(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true, require = 0)
	private static void tvdu$borrowedProtectionNoPosition(LevelAccessor world, Entity entity, CallbackInfo ci) {
		if (entity instanceof ServerPlayer p && SacrificeSystem.empowered(p))
			ci.cancel();
	}
}
