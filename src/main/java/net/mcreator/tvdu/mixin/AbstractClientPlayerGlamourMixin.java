/*
 * Makes a client player who has a glamour target in GlamourClientState borrow another player's
 * values from two AbstractClientPlayer getters. Both injections run at the head of the getter and
 * call tvdu$getGlamourTargetInfo. That helper maps the caster's UUID to a target UUID and looks up
 * the target's PlayerInfo on the current client connection. A non-null result cancels the vanilla
 * getter and returns the target's value in its place.
 */
package net.mcreator.tvdu.mixin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.client.GlamourClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerGlamourMixin {

    /**
     * Holds one UUID per distinct caster and is never cleared here, so each caster is logged once
     * for as long as the class is loaded.
     */
    @Unique
    private static final Set<UUID> TVDU$PRINTED_GLAMOURS = new HashSet<>();

    @Inject(method = "getSkinTextureLocation", at = @At("HEAD"), cancellable = true)
    private void tvdu$useGlamourSkin(CallbackInfoReturnable<ResourceLocation> cir) {
        AbstractClientPlayer caster = (AbstractClientPlayer) (Object) this;
        PlayerInfo target = tvdu$getGlamourTargetInfo(caster);
        if (target == null)
            return;

        // add returns true only when the UUID was not already present, and that is what gates the
        // log line.
        if (TVDU$PRINTED_GLAMOURS.add(caster.m_20148_())) {
            TvduMod.LOGGER.info("TVDU glamour renderer is replacing the skin of caster={} with profile={}", caster.m_20148_(),
                    target.m_105312_().getName());
        }
        // The value from the target's m_105337_ replaces the caster's own skin location.
        cir.setReturnValue(target.m_105337_());
    }

    @Inject(method = "getModelName", at = @At("HEAD"), cancellable = true)
    private void tvdu$useGlamourModel(CallbackInfoReturnable<String> cir) {
        AbstractClientPlayer caster = (AbstractClientPlayer) (Object) this;
        PlayerInfo target = tvdu$getGlamourTargetInfo(caster);
        if (target != null)
            cir.setReturnValue(target.m_105336_());
    }

    @Unique
    private static PlayerInfo tvdu$getGlamourTargetInfo(AbstractClientPlayer caster) {
        UUID targetUuid = GlamourClientState.getTargetUuid(caster.m_20148_());
        // A null at any step, whether no glamour, no connection or an unknown target, leaves the
        // vanilla getter running.
        if (targetUuid == null)
            return null;
        Minecraft minecraft = Minecraft.m_91087_();
        ClientPacketListener connection = minecraft.m_91403_();
        return connection == null ? null : connection.m_104949_(targetUuid);
    }
}
