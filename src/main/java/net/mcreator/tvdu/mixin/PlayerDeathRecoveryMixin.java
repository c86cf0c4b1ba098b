/*
 * Keeps server players from staying at zero health outside a finished death. If a Forge death
 * event is canceled while health is still zero, health is restored, and when die runs to its end a
 * persistent flag marks the player as awaiting respawn. Each tick, a living player clears that
 * flag, a zero-health player without it goes through die, and one with it gets the death-screen
 * packet once.
 */
package net.mcreator.tvdu.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class PlayerDeathRecoveryMixin {

	@Unique
	private static final String tvdu$AWAITING_RESPAWN = "tvdu_awaiting_respawn";

	@Unique
	private boolean tvdu$deathScreenSent;

	@ModifyExpressionValue(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraftforge/common/ForgeHooks;onLivingDeath(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;)Z", remap = false))
	private boolean tvdu$restoreHealthAfterCanceledDeath(boolean canceled) {
		ServerPlayer player = (ServerPlayer) (Object) this;
		// The flag check leaves players who already completed a death at zero health.
		if (canceled && player.getHealth() <= 0f && !player.isRemoved() && !player.getPersistentData().getBoolean(tvdu$AWAITING_RESPAWN)) {
			tvdu$restoreHealth(player);
		}
		return canceled;
	}

	@Inject(method = "die", at = @At("TAIL"))
	private void tvdu$recordCompletedDeath(DamageSource source, CallbackInfo ci) {
		((ServerPlayer) (Object) this).getPersistentData().putBoolean(tvdu$AWAITING_RESPAWN, true);
		tvdu$deathScreenSent = true;
	}

	@Inject(method = "doTick", at = @At("HEAD"))
	private void tvdu$recoverZeroHealth(CallbackInfo ci) {
		ServerPlayer player = (ServerPlayer) (Object) this;
		if (player.isRemoved() || player.connection == null)
			return;
		CompoundTag data = player.getPersistentData();
		if (player.getHealth() > 0f) {
			data.remove(tvdu$AWAITING_RESPAWN);
			tvdu$deathScreenSent = false;
		} else if (!data.getBoolean(tvdu$AWAITING_RESPAWN)) {
			// When die runs to its end, its tail sets the flag, so the next tick sends the screen
			// instead of killing again.
			player.die(player.damageSources().genericKill());
		} else if (!tvdu$deathScreenSent) {
			player.connection.send(new ClientboundPlayerCombatKillPacket(player.getId(), CommonComponents.EMPTY));
			tvdu$deathScreenSent = true;
		}
	}

	@Unique
	private static void tvdu$restoreHealth(ServerPlayer player) {
		// resetSentInfo makes the new health be sent to the client again.
		player.setHealth(2f);
		player.deathTime = 0;
		player.resetSentInfo();
	}
}
