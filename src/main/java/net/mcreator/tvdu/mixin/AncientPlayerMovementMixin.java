package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.magic.FlameCircle;
import net.mcreator.tvdu.magic.SpiritBubble;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class AncientPlayerMovementMixin {
    @Shadow
    public ServerPlayer f_9743_;
    @Shadow
    private Vec3 f_9766_;

    /**
     * A rejected move is answered with the player's current position and rotation, and the packet
     * is dropped.
     */
    @Inject(method = "handleMovePlayer", at = @At("HEAD"), cancellable = true)
    private void tvdu$solarMove(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
        // Checked only when m_18695_ holds and f_9766_ is null; the target point comes from the
        // packet, with the player's current coordinates passed in. The flame circle and the spirit
        // bubble hold players the same way.
        Vec3 to = new Vec3(packet.m_134129_(f_9743_.m_20185_()), packet.m_134140_(f_9743_.m_20186_()), packet.m_134146_(f_9743_.m_20189_()));
        if (f_9743_.f_8924_.m_18695_() && f_9766_ == null && (AncientBarrier.blocks(f_9743_, f_9743_.m_284548_(), to)
                || FlameCircle.blocks(f_9743_, f_9743_.m_284548_(), to) || SpiritBubble.blocks(f_9743_, f_9743_.m_284548_(), to))) {
            f_9743_.f_8906_.m_9774_(f_9743_.m_20185_(), f_9743_.m_20186_(), f_9743_.m_20189_(), f_9743_.m_146908_(), f_9743_.m_146909_());
            ci.cancel();
        }
    }
}
