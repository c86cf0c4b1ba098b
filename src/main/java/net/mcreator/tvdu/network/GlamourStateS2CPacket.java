package net.mcreator.tvdu.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.tvdu.client.GlamourClientState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to clients when a player applies or clears a
 * glamour disguise. Pure data: the caster's UUID and the target UUID (or
 * {@link #EMPTY_UUID} when cleared).
 *
 * <p>Handler only touches {@code tvdu.client.*} through
 * {@link DistExecutor#unsafeRunWhenOn(Dist, java.util.function.Supplier)}, so
 * loading this class on a dedicated server is safe.
 */
public final class GlamourStateS2CPacket {
    /**
     * Sentinel meaning "no target". It is sent when a glamour is cleared.
     */
    private static final UUID EMPTY_UUID = new UUID(0L, 0L);

    private final UUID casterUuid;
    private final UUID targetUuid;
    private final boolean active;

    public GlamourStateS2CPacket(UUID casterUuid, UUID targetUuid, boolean active) {
        this.casterUuid = casterUuid;
        // A null target is replaced with the sentinel, so encoding always writes two UUIDs.
        this.targetUuid = targetUuid == null ? EMPTY_UUID : targetUuid;
        this.active = active;
    }

    public static GlamourStateS2CPacket apply(UUID caster, UUID target) {
        return new GlamourStateS2CPacket(caster, target, true);
    }

    public static GlamourStateS2CPacket clear(UUID caster) {
        return new GlamourStateS2CPacket(caster, EMPTY_UUID, false);
    }

    // ─── Encoding ──────────────────────────────────────────────────────────

    public static void encode(GlamourStateS2CPacket packet, FriendlyByteBuf buf) {
        // Field order here must match decode: caster, target, then the active flag.
        buf.m_130077_(packet.casterUuid);
        buf.m_130077_(packet.targetUuid);
        buf.writeBoolean(packet.active);
    }

    public static GlamourStateS2CPacket decode(FriendlyByteBuf buf) {
        // Reads in exactly the order encode wrote.
        UUID caster = buf.m_130259_();
        UUID target = buf.m_130259_();
        boolean active = buf.readBoolean();
        return new GlamourStateS2CPacket(caster, target, active);
    }

    // ─── Handler ───────────────────────────────────────────────────────────

    public static void handle(GlamourStateS2CPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The handler runs on the main thread through the work queue. Client state is touched only
        // on the client dist.
        context.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GlamourClientState.handle(packet)));
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }

    // ─── Accessors ─────────────────────────────────────────────────────────

    public UUID getCasterUuid() {
        return casterUuid;
    }

    public UUID getTargetUuid() {
        return targetUuid;
    }

    public boolean isActive() {
        return active;
    }
}
