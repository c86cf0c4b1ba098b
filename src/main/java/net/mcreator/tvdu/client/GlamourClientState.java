/*
 * Keeps the client's map from a caster's UUID to the UUID of the player whose look they borrow,
 * filled and emptied by server glamour packets. An active packet stores the pair, then checks
 * whether this client has player info for the target, logs that result and, only when the local
 * player is the caster, shows it on their screen. An inactive packet removes the caster's entry.
 * The whole map is cleared on logout so no pair carries over to the next server.
 */
package net.mcreator.tvdu.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.GlamourStateS2CPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class GlamourClientState {
    /**
     * Holds at most one target per caster; a later active packet for the same caster replaces the
     * earlier target.
     */
    private static final Map<UUID, UUID> GLAMOUR_TARGETS = new HashMap<>();

    private GlamourClientState() {
    }

    public static void handle(GlamourStateS2CPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (packet.isActive()) {
            GLAMOUR_TARGETS.put(packet.getCasterUuid(), packet.getTargetUuid());
            boolean targetProfileFound = false;
            ClientPacketListener connection = minecraft.m_91403_();
            // Without a connection the profile counts as missing.
            if (connection != null) {
                PlayerInfo targetInfo = connection.m_104949_(packet.getTargetUuid());
                targetProfileFound = targetInfo != null;
            }
            TvduMod.LOGGER.info("TVDU glamour packet received: caster={}, target={}, targetPlayerInfoFound={}",
                    packet.getCasterUuid(), packet.getTargetUuid(), targetProfileFound);
            if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(packet.getCasterUuid())) {
                // The false argument sends the text to chat rather than the action bar.
                minecraft.f_91074_.m_5661_(Localization.component(
                        targetProfileFound
                                ? "Glamour visual received; target skin profile found."
                                : "Glamour visual received, but the target skin profile is missing on this client."),
                        false);
            }
        } else {
            GLAMOUR_TARGETS.remove(packet.getCasterUuid());
            TvduMod.LOGGER.info("TVDU glamour cleared for caster={}", packet.getCasterUuid());
        }
    }

    public static UUID getTargetUuid(UUID casterUuid) {
        // Returns null when the caster has no active glamour.
        return GLAMOUR_TARGETS.get(casterUuid);
    }

    public static void clearAll() {
        GLAMOUR_TARGETS.clear();
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        clearAll();
    }
}
