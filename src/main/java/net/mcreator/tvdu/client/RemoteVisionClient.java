/*
 * Lets the server put the local player's view at a fixed eye point for a time. A start packet
 * spawns an invisible, silent, gravity-free armor stand on the client, aims it and the player
 * toward the target and makes it the camera entity. Each client tick re-snaps the stand to the eye
 * point using the player's current rotation, so the mouse still turns the view, while three key
 * mappings and all movement input are held off. The view returns to the player on a stop packet,
 * when the world or player vanishes, or when a failsafe counter set from the duration runs out.
 */
package net.mcreator.tvdu.client;

import net.mcreator.tvdu.network.RemoteVisionS2CPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class RemoteVisionClient {
    private static boolean active = false;
    private static ArmorStand cameraEntity = null;
    private static double cameraEyeX = 0.0;
    private static double cameraEyeY = 0.0;
    private static double cameraEyeZ = 0.0;
    private static int failsafeTicks = 0;
    private static float savedPlayerYaw = 0.0f;
    private static float savedPlayerPitch = 0.0f;

    private RemoteVisionClient() {
    }

    public static void handle(RemoteVisionS2CPacket packet) {
        if (packet.isStart()) {
            start(packet.getCameraX(), packet.getCameraY(), packet.getCameraZ(),
                    packet.getTargetX(), packet.getTargetY(), packet.getTargetZ(),
                    packet.getDurationTicks());
        } else {
            stop();
        }
    }

    private static void start(double eyeX, double eyeY, double eyeZ,
            double targetX, double targetY, double targetZ, int durationTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        LocalPlayer player = minecraft.f_91074_;
        if (level == null || player == null) {
            return;
        }

        // Ends any earlier session without restoring rotation; the rotation saved next is the
        // player's rotation at this moment.
        stopInternal(false);

        savedPlayerYaw = player.m_146908_();
        savedPlayerPitch = player.m_146909_();
        cameraEyeX = eyeX;
        cameraEyeY = eyeY;
        cameraEyeZ = eyeZ;

        ArmorStand newCamera = EntityType.f_20529_.m_20615_(level);
        if (newCamera == null) {
            return;
        }
        newCamera.m_20242_(true);
        newCamera.m_20225_(true);
        newCamera.m_6842_(true);
        newCamera.f_19794_ = true;

        // The aim is written to the player, not just the stand, because each tick copies the
        // player's yaw and pitch onto the stand.
        float[] rotation = calculateLookRotation(cameraEyeX, cameraEyeY, cameraEyeZ, targetX, targetY, targetZ);
        player.m_146922_(rotation[0]);
        player.m_146926_(rotation[1]);
        snapCameraTransform(newCamera, cameraEyeX, cameraEyeY, cameraEyeZ, rotation[0], rotation[1]);

        cameraEntity = newCamera;
        active = true;
        // The counter outlasts the duration by 40 ticks: a duration of 100 gives 140, and a
        // duration of 0 or less gives 41.
        failsafeTicks = Math.max(1, durationTicks) + 40;

        minecraft.m_91118_(cameraEntity);
        minecraft.f_91060_.m_109818_();
        minecraft.f_91060_.m_109826_();
    }

    public static void stop() {
        stopInternal(true);
    }

    private static void stopInternal(boolean restoreRotation) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.m_91118_(minecraft.f_91074_);
            minecraft.f_91060_.m_109818_();
            minecraft.f_91060_.m_109826_();
            if (restoreRotation) {
                minecraft.f_91074_.m_146922_(savedPlayerYaw);
                minecraft.f_91074_.m_146926_(savedPlayerPitch);
            }
        }
        active = false;
        cameraEntity = null;
        failsafeTicks = 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!active) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // If the world, player or stand is gone, the session ends without restoring rotation.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || cameraEntity == null) {
            stopInternal(false);
            return;
        }

        snapCameraTransform(cameraEntity, cameraEyeX, cameraEyeY, cameraEyeZ,
                minecraft.f_91074_.m_146908_(), minecraft.f_91074_.m_146909_());

        minecraft.f_91066_.f_92096_.m_7249_(false);
        minecraft.f_91066_.f_92095_.m_7249_(false);
        minecraft.f_91066_.f_92097_.m_7249_(false);

        failsafeTicks--;
        // Reaching zero ends the session and restores the rotation saved at start.
        if (failsafeTicks <= 0) {
            stopInternal(true);
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!active) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // Only the local player's input is touched.
        if (minecraft.f_91074_ == null || event.getEntity() != minecraft.f_91074_) {
            return;
        }

        // Zeroing both impulses and clearing the jump and sneak flags keeps the player's body
        // still while the view is away.
        event.getInput().f_108566_ = 0.0f;
        event.getInput().f_108567_ = 0.0f;
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;
    }

    private static void snapCameraTransform(ArmorStand camera, double eyeX, double eyeY, double eyeZ, float yaw, float pitch) {
        // The stand's position is at its feet, so its eye height is subtracted to put its eyes
        // exactly at the requested point.
        double baseY = eyeY - camera.m_20192_();
        camera.m_7678_(eyeX, baseY, eyeZ, yaw, pitch);
        camera.m_5616_(yaw);
        camera.m_146867_();
    }

    private static float[] calculateLookRotation(double fromX, double fromY, double fromZ, double toX, double toY, double toZ) {
        double deltaX = toX - fromX;
        double deltaY = toY - fromY;
        double deltaZ = toZ - fromZ;
        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
        // The constant converts radians to degrees; 90 is subtracted because Minecraft yaw 0 faces
        // +Z. A target straight along +Z gives atan2(1, 0) = 90°, so yaw 0.
        float yaw = (float) (Mth.m_14136_(deltaZ, deltaX) * 57.2957763671875) - 90.0f;
        // Negated so a target above gives negative pitch, which looks up: one block up over one
        // block away gives -45°.
        float pitch = (float) (-Mth.m_14136_(deltaY, horizontalDistance) * 57.2957763671875);
        // Yaw is wrapped into the -180 to 180 range and pitch clamped to straight up or down.
        return new float[] { Mth.m_14177_(yaw), Mth.m_14036_(pitch, -90.0f, 90.0f) };
    }
}
