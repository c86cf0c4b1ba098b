/*
 * Turns away player movement packets that WardMovement would cut short, and records accepted
 * positions. At the head of handleMovePlayer, the requested delta is built from the packet and the
 * player's current position, then passed to WardMovement.limit. If the allowed delta differs, the
 * current position goes back through f_8906_ and the packet is dropped. After each call that
 * completes normally, WardMovement.observe sees the player again, keeping its record current.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ward.WardMovement;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class SaltPlayerMovementMixin {
	@Shadow
	public ServerPlayer f_9743_;

	@Shadow
	private Vec3 f_9766_;

	@Inject(method = "handleMovePlayer", at = @At("HEAD"), cancellable = true)
	private void tvdu$guardSaltBoundary(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
		// The check is skipped, leaving vanilla handling in place, when m_18695_ on f_8924_ is
		// false, while f_9766_ is non-null, or when m_20159_ is true.
		if (!f_9743_.f_8924_.m_18695_() || f_9766_ != null || f_9743_.m_20159_())
			return;

		Vec3 desired = new Vec3(packet.m_134129_(f_9743_.m_20185_()), packet.m_134140_(f_9743_.m_20186_()), packet.m_134146_(f_9743_.m_20189_()));
		// Non-finite coordinates and angles are left for the original handler to deal with.
		if (!Double.isFinite(desired.f_82479_) || !Double.isFinite(desired.f_82480_) || !Double.isFinite(desired.f_82481_))
			return;

		float yaw = packet.m_134131_(f_9743_.m_146908_());
		float pitch = packet.m_134142_(f_9743_.m_146909_());
		if (!Float.isFinite(yaw) || !Float.isFinite(pitch))
			return;

		Vec3 requested = desired.m_82546_(f_9743_.m_20182_());
		Vec3 allowed = WardMovement.limit(f_9743_, f_9743_.m_20182_(), requested);
		// Gaps whose m_82556_ is at most 1e-12 count as equal, so tiny floating-point error does
		// not bounce the player.
		if (allowed.m_82546_(requested).m_82556_() > 1e-12) {
			// Sends the current coordinates with the packet's yaw and a pitch bounded to -90 to
			// 90, records the position, then cancels so the rest of handleMovePlayer never applies
			// the rejected move.
			f_9743_.f_8906_.m_9774_(f_9743_.m_20185_(), f_9743_.m_20186_(), f_9743_.m_20189_(), yaw, Mth.m_14036_(pitch, -90.0F, 90.0F));
			WardMovement.observe(f_9743_);
			ci.cancel();
		}
	}

	@Inject(method = "handleMovePlayer", at = @At("RETURN"))
	private void tvdu$observeAcceptedMove(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
		// Cancelled calls never reach this return injection, which is why the head injection calls
		// observe itself before cancelling.
		if (f_9743_.f_8924_.m_18695_())
			WardMovement.observe(f_9743_);
	}
}
