/*
 * Server-side gate on vanilla player packets for incapacitated players: each handler checks an
 * Incapacitation state at HEAD and cancels when it applies. Being frozen blocks interaction,
 * player commands, abilities, container buttons, upward or sideways movement and most player
 * actions; being knocked out blocks recipe placement and creative slots; container clicks stop
 * when knocked out or desiccated, and use packets stop unless canUse allows the stack. Each check
 * is gated on f_9743_.f_8924_.m_18695_() and does nothing when that returns false.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class IncapacitationPacketMixin {
	@Shadow public ServerPlayer f_9743_;

	@Inject(method = "handleInteract", at = @At("HEAD"), cancellable = true)
	private void tvdu$interact(ServerboundInteractPacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && Incapacitation.frozen(f_9743_)) ci.cancel();
	}
	@Inject(method = "handleUseItem", at = @At("HEAD"), cancellable = true)
	private void tvdu$use(ServerboundUseItemPacket packet, CallbackInfo ci) {
		// The stack tested is the one f_9743_.m_21120_ returns for the value the packet carries,
		// so canUse judges the item being used; a true result leaves handling to vanilla.
		if (f_9743_.f_8924_.m_18695_() && !Incapacitation.canUse(f_9743_, f_9743_.m_21120_(packet.m_134717_()))) ci.cancel();
	}
	@Inject(method = "handleUseItemOn", at = @At("HEAD"), cancellable = true)
	private void tvdu$useOn(ServerboundUseItemOnPacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && !Incapacitation.canUse(f_9743_, f_9743_.m_21120_(packet.m_134703_()))) ci.cancel();
	}
	@Inject(method = "handlePlayerCommand", at = @At("HEAD"), cancellable = true)
	private void tvdu$command(ServerboundPlayerCommandPacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && Incapacitation.frozen(f_9743_)) ci.cancel();
	}
	@Inject(method = "handlePlayerAbilities", at = @At("HEAD"), cancellable = true)
	private void tvdu$abilities(ServerboundPlayerAbilitiesPacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && Incapacitation.frozen(f_9743_)) ci.cancel();
	}
	@Inject(method = "handleContainerButtonClick", at = @At("HEAD"), cancellable = true)
	private void tvdu$button(ServerboundContainerButtonClickPacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && Incapacitation.frozen(f_9743_)) ci.cancel();
	}
	@Inject(method = "handlePlaceRecipe", at = @At("HEAD"), cancellable = true)
	private void tvdu$recipe(ServerboundPlaceRecipePacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && Incapacitation.knockedOut(f_9743_)) ci.cancel();
	}
	@Inject(method = "handleMovePlayer", at = @At("HEAD"), cancellable = true)
	private void tvdu$movement(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
		// Only packets from a frozen player for which m_179683_ returns true are checked; all
		// others go to vanilla.
		if (!(f_9743_.f_8924_.m_18695_() && Incapacitation.frozen(f_9743_) && packet.m_179683_())) return;
		double dx = Math.abs(packet.m_134129_(f_9743_.m_20185_()) - f_9743_.m_20185_());
		double dz = Math.abs(packet.m_134146_(f_9743_.m_20189_()) - f_9743_.m_20189_());
		// dy keeps its sign, so only an upward change counts: from y 64 to 63.5 with x and z
		// unchanged, dy is -0.5 and the packet passes, letting the player fall, while a 0.3 shift
		// in x gives dx 0.3 and is refused.
		double dy = packet.m_134140_(f_9743_.m_20186_()) - f_9743_.m_20186_();
		if (dx > 1.0E-4 || dz > 1.0E-4 || dy > 1.0E-4) {
			// m_9774_ is called with the player's current coordinates and the rotation values read
			// from the packet, then vanilla handling is cancelled.
			f_9743_.f_8906_.m_9774_(f_9743_.m_20185_(), f_9743_.m_20186_(), f_9743_.m_20189_(), packet.m_134131_(f_9743_.m_146908_()), packet.m_134142_(f_9743_.m_146909_()));
			ci.cancel();
		}
	}
	@Inject(method = "handleContainerClick", at = @At("HEAD"), cancellable = true)
	private void tvdu$inventory(ServerboundContainerClickPacket packet, CallbackInfo ci) {
		if (!f_9743_.f_8924_.m_18695_()) return;
		// The && binds tighter than ||, so being knocked out alone blocks the click, while
		// desiccation blocks it only when f_36096_ and f_36095_ differ; m_182423_ is called on
		// f_36096_ before cancelling.
		if (Incapacitation.knockedOut(f_9743_) || Incapacitation.desiccated(f_9743_) && f_9743_.f_36096_ != f_9743_.f_36095_) {
			f_9743_.f_36096_.m_182423_(); ci.cancel();
		}
	}
	@Inject(method = "handleSetCreativeModeSlot", at = @At("HEAD"), cancellable = true)
	private void tvdu$creative(ServerboundSetCreativeModeSlotPacket packet, CallbackInfo ci) {
		if (f_9743_.f_8924_.m_18695_() && Incapacitation.knockedOut(f_9743_)) ci.cancel();
	}
	@Inject(method = "handlePlayerAction", at = @At("HEAD"), cancellable = true)
	private void tvdu$action(ServerboundPlayerActionPacket packet, CallbackInfo ci) {
		if (!(f_9743_.f_8924_.m_18695_() && Incapacitation.frozen(f_9743_))) return;
		// Reached only when frozen: a knocked-out player has every action refused, while a player
		// who is only frozen may still send RELEASE_USE_ITEM and SWAP_ITEM_WITH_OFFHAND.
		if (Incapacitation.knockedOut(f_9743_) || packet.m_134285_() != ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM && packet.m_134285_() != ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND)
			ci.cancel();
	}
}
