/*
 * Keeps a server-wide, in-memory map from each caster to the player whose skin they copy. Entries
 * are added by apply and removed by clear, by the logout handler and by a guard that runs every
 * fifth server tick. Each add or removal also updates the caster's persistent data, and for online
 * casters the glamoured capability flag. Each add or removal is then broadcast to all clients as
 * an apply or clear packet. A joining client is sent one apply packet for each entry already in
 * the map.
 */
package net.mcreator.tvdu.glamour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.GlamourNetwork;
import net.mcreator.tvdu.network.GlamourStateS2CPacket;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Tracks which caster is copying which online player's skin on the logical
 * server and keeps clients informed through glamour state packets.
 */
@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GlamourManager {
    /**
     * Key in the caster's persistent data that mirrors the map entry; clearInternal removes it,
     * while clearOfflineCaster leaves it untouched.
     */
    private static final String TARGET_DATA_KEY = "tvdu_glamour_target_uuid";

    /** caster UUID -> target player UUID whose skin should be rendered. */
    private static final Map<UUID, UUID> ACTIVE_GLAMOURS = new HashMap<>();

    /**
     * Counts END-phase ticks and is reset to 0 on reaching 5, so the guard body runs on ticks 5,
     * 10, 15 and so on.
     */
    private static int monitorTicker = 0;

    private GlamourManager() {
    }

    /** Validates the target player, then lets the caster render that player's skin. */
    public static boolean apply(ServerPlayer caster, UUID targetUuid) {
        // A null caster or target is rejected without sending any chat message.
        if (caster == null || targetUuid == null) return false;
        MinecraftServer server = caster.m_20194_();
        if (server == null) return false;

        // The target must be an online player; an unknown or offline UUID is rejected with a chat
        // message naming it.
        ServerPlayer target = server.m_6846_().m_11259_(targetUuid);
        if (target == null) {
            caster.m_5661_(Localization.format("The blood owner UUID does not match an online player: %s", targetUuid), false);
            return false;
        }
        // Copying yourself is rejected because the rendered skin would not change.
        if (target.m_20148_().equals(caster.m_20148_())) {
            caster.m_5661_(Localization.component("The blood owner is your own UUID, so your skin would not change."), false);
            return false;
        }

        // The map is keyed by caster, so applying again with a new target replaces the old entry,
        // and clients get a fresh apply packet.
        ACTIVE_GLAMOURS.put(caster.m_20148_(), targetUuid);
        caster.getPersistentData().m_128362_(TARGET_DATA_KEY, targetUuid);
        // The flag must be true here, because the tick guard clears any entry whose flag reads
        // false.
        setGlamouredVariable(caster, true);
        GlamourNetwork.sendToAll(GlamourStateS2CPacket.apply(caster.m_20148_(), targetUuid));
        caster.m_5661_(Localization.format("Glamour accepted: copying %s (%s).", target.m_36316_().getName(), targetUuid), false);
        TvduMod.LOGGER.info("TVDU glamour applied: caster={} target={} ({})", caster.m_20148_(), targetUuid, target.m_36316_().getName());
        return true;
    }

    /** Removes this caster's active glamour and restores normal rendering. */
    public static void clear(ServerPlayer caster) {
        // Passing true also resets the glamoured flag; every call to clearInternal in this class
        // passes true.
        clearInternal(caster, true);
    }

    /** True while this caster has an active glamour. */
    public static boolean isActive(ServerPlayer caster) {
        return caster != null && ACTIVE_GLAMOURS.containsKey(caster.m_20148_());
    }

    /**
     * Removes the caster's entry and stored target UUID, optionally resets the
     * glamoured variable, and broadcasts a clear packet.
     */
    private static void clearInternal(ServerPlayer caster, boolean setVariableFalse) {
        if (caster == null) return;
        // With no active entry, the key is still removed and a clear packet is still broadcast.
        ACTIVE_GLAMOURS.remove(caster.m_20148_());
        caster.getPersistentData().m_128473_(TARGET_DATA_KEY);
        if (setVariableFalse) setGlamouredVariable(caster, false);
        GlamourNetwork.sendToAll(GlamourStateS2CPacket.clear(caster.m_20148_()));
    }

    /** Drops the entry of a caster who is no longer online and tells clients to clear it. */
    private static void clearOfflineCaster(UUID casterUuid) {
        // No ServerPlayer is available here, so the persistent key and the glamoured flag are left
        // as they are.
        ACTIVE_GLAMOURS.remove(casterUuid);
        GlamourNetwork.sendToAll(GlamourStateS2CPacket.clear(casterUuid));
    }

    private static boolean getGlamouredVariable(ServerPlayer player) {
        // A player without the capability reads as false, which the tick guard treats as a reason
        // to clear.
        return player.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .map(vars -> vars.glamoured)
                .orElse(false);
    }

    private static void setGlamouredVariable(ServerPlayer player, boolean value) {
        // If the capability is absent, nothing is set; otherwise the change is marked for sync.
        player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(vars -> {
            vars.glamoured = value;
            vars.markSyncDirty();
        });
    }

    /**
     * Automatic cleanup guard. Runs every 5 server ticks and clears glamours whose
     * glamoured variable went false or whose copied player left.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is counted, so the ticker advances once per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        monitorTicker++;
        if (monitorTicker < 5) return;
        monitorTicker = 0;

        // The empty check comes after the ticker reset, so the five-tick cadence holds even while
        // no glamour is active.
        if (ACTIVE_GLAMOURS.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // Clearing is deferred to these lists because both clear helpers remove from
        // ACTIVE_GLAMOURS, and removing from a HashMap during its entry iteration would throw
        // ConcurrentModificationException.
        List<UUID> offlineCasters = new ArrayList<>();
        List<ServerPlayer> castersToClear = new ArrayList<>();

        for (Map.Entry<UUID, UUID> entry : ACTIVE_GLAMOURS.entrySet()) {
            ServerPlayer caster = server.m_6846_().m_11259_(entry.getKey());
            if (caster == null) {
                offlineCasters.add(entry.getKey());
                continue;
            }

            boolean variableStillActive = getGlamouredVariable(caster);
            boolean targetStillOnline = server.m_6846_().m_11259_(entry.getValue()) != null;

            // If the flag is true but the target has left, the caster is told the copied player
            // left; if both checks fail, the flag message is the one shown.
            if (!variableStillActive || !targetStillOnline) {
                TvduMod.LOGGER.warn(
                        "TVDU glamour auto-clearing caster={}: glamouredVariable={}, targetStillOnline={}",
                        caster.m_20148_(),
                        variableStillActive,
                        targetStillOnline
                );
                caster.m_5661_(Localization.component(
                        !variableStillActive
                                ? "Glamour cleared because glamoured became false."
                                : "Glamour cleared because the copied player left."
                ), false);
                castersToClear.add(caster);
            }
        }

        // Offline casters are removed and broadcast as cleared, with no chat message.
        for (UUID casterUuid : offlineCasters) {
            clearOfflineCaster(casterUuid);
        }

        for (ServerPlayer caster : castersToClear) {
            clearInternal(caster, true);
        }
    }

    /** Resend existing glamours to a joining client. */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Non-server players are ignored; the current entries are sent only to the joiner, not
        // broadcast.
        if (!(event.getEntity() instanceof ServerPlayer joiningPlayer)) return;
        for (Map.Entry<UUID, UUID> entry : ACTIVE_GLAMOURS.entrySet()) {
            GlamourNetwork.sendToPlayer(joiningPlayer, GlamourStateS2CPacket.apply(entry.getKey(), entry.getValue()));
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer leavingPlayer)) return;
        UUID leavingUuid = leavingPlayer.m_20148_();
        // Removing the leaving caster first means the loop below only finds entries where the
        // leaving player is the target.
        if (ACTIVE_GLAMOURS.containsKey(leavingUuid)) {
            // The leaving player was a caster: drop its entry right away.
            clearOfflineCaster(leavingUuid);
        }
        MinecraftServer server = leavingPlayer.m_20194_();
        if (server == null) return;

        // Affected casters are collected before clearing for the same iteration reason as in
        // onServerTick; a caster not found online is skipped here and left to the tick guard.
        List<ServerPlayer> affectedCasters = new ArrayList<>();
        for (Map.Entry<UUID, UUID> entry : ACTIVE_GLAMOURS.entrySet()) {
            if (entry.getValue().equals(leavingUuid)) {
                ServerPlayer caster = server.m_6846_().m_11259_(entry.getKey());
                if (caster != null) affectedCasters.add(caster);
            }
        }
        for (ServerPlayer caster : affectedCasters) {
            clearInternal(caster, true);
        }
    }
}
