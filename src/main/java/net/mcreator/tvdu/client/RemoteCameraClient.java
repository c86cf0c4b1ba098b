/*
 * Shows the client's view from a fixed point through an invisible armor stand for a set number of
 * ticks, then hands the view back to the local player. start saves all settings in static fields
 * that the tick and overlay handlers read. Each end-phase client tick re-applies the stand's
 * rotation, may freeze movement input, counts down and calls stop when time runs out or when the
 * player, the level or a key press ends the session. When fading is on, the overlay handler dims
 * the screen to black near the start and the end. stop resets the shared state, and start calls it
 * first if a session is already running.
 */
package net.mcreator.tvdu.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class RemoteCameraClient {
    /**
     * Length of each fade in ticks, at the start and at the end.
     */
    private static final int FADE_TICKS = 8;

    private static ArmorStand cameraEntity;
    private static int ticksRemaining;
    private static int totalDuration;
    private static boolean active;
    private static boolean freezeMovement;
    private static boolean allowLooking;
    private static boolean useFade;
    private static float fixedYaw;
    private static float fixedPitch;

    private RemoteCameraClient() {
    }

    /**
     * Does nothing if the client has no level or player. A duration of 0 or less is raised to 1
     * tick.
     */
    public static void start(double x, double y, double z, float yaw, float pitch, int durationTicks, boolean shouldFreezeMovement, boolean shouldAllowLooking, boolean shouldUseFade) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null)
            return;
        if (active)
            stop();

        cameraEntity = new ArmorStand(minecraft.f_91073_, x, y, z);
        cameraEntity.m_20242_(true);
        cameraEntity.m_6842_(true);
        cameraEntity.m_20331_(true);
        // The pitch is clamped once here so that fixedPitch stays within -90 to 90 for the rest of
        // the session.
        cameraEntity.m_6034_(x, y, z);
        fixedYaw = yaw;
        fixedPitch = clampPitch(pitch);
        setCameraRotation(cameraEntity, fixedYaw, fixedPitch);
        ticksRemaining = Math.max(1, durationTicks);
        totalDuration = ticksRemaining;
        freezeMovement = shouldFreezeMovement;
        allowLooking = shouldAllowLooking;
        useFade = shouldUseFade;
        active = true;
        minecraft.m_91118_(cameraEntity);
    }

    /**
     * Also safe to call when no session is running: it points the view back at the player if one
     * exists and clears every flag.
     */
    public static void stop() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null)
            minecraft.m_91118_(minecraft.f_91074_);
        cameraEntity = null;
        ticksRemaining = 0;
        totalDuration = 0;
        active = false;
        freezeMovement = false;
        allowLooking = false;
        useFade = false;
    }

    public static boolean isActive() {
        return active;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !active)
            return;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null || cameraEntity == null) {
            stop();
            return;
        }
        // Ends the session when the stand belongs to a level other than the current one.
        if (cameraEntity.m_9236_() != minecraft.f_91073_) {
            stop();
            return;
        }
        // A press reported by the f_92090_ key mapping in the options ends the view early.
        if (minecraft.f_91066_.f_92090_.m_90857_()) {
            stop();
            return;
        }

        // Each tick, clears the two movement values and the two flags on the player's f_108618_
        // input and calls m_6858_(false), so the player does not move while the view is away.
        if (freezeMovement && player.f_108618_ != null) {
            player.f_108618_.f_108566_ = 0.0F;
            player.f_108618_.f_108567_ = 0.0F;
            player.f_108618_.f_108572_ = false;
            player.f_108618_.f_108573_ = false;
            player.m_6858_(false);
        }

        // With looking allowed, the stand copies the player's own yaw and pitch each tick.
        // Otherwise it is pinned to the angles saved by start.
        if (allowLooking)
            setCameraRotation(cameraEntity, player.m_146908_(), player.m_146909_());
        else
            setCameraRotation(cameraEntity, fixedYaw, fixedPitch);

        // If something else has taken over the camera, it is pointed back at the stand.
        if (minecraft.m_91288_() != cameraEntity)
            minecraft.m_91118_(cameraEntity);

        // The countdown runs after the rotation is applied. A 1-tick session therefore shows a
        // single tick before stop.
        ticksRemaining--;
        if (ticksRemaining <= 0 || !player.m_6084_())
            stop();
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (!active || !useFade || totalDuration <= 0)
            return;
        // Drawn once per frame, after a single overlay.
        if (!VanillaGuiOverlay.PLAYER_LIST.id().equals(event.getOverlay().id()))
            return;

        // Example with totalDuration 60: at ticksRemaining 56, elapsed is 4, fadeInRemaining is 4
        // and alpha is 0.5. At ticksRemaining 2, fadeOutRemaining is 6 and alpha is 0.75. Where
        // the two fades overlap, the darker value wins through Math.max.
        int elapsed = totalDuration - ticksRemaining;
        int fadeInRemaining = FADE_TICKS - elapsed;
        int fadeOutRemaining = FADE_TICKS - ticksRemaining;
        float alpha = 0.0F;

        if (fadeInRemaining > 0)
            alpha = Math.max(alpha, fadeInRemaining / (float) FADE_TICKS);
        if (fadeOutRemaining > 0)
            alpha = Math.max(alpha, fadeOutRemaining / (float) FADE_TICKS);
        if (alpha <= 0.0F)
            return;

        alpha = Math.min(1.0F, alpha);
        int alphaByte = Math.round(alpha * 255.0F);
        // The alpha goes into the top byte and the colour bits stay 0, so the fill is black at
        // that opacity. An alpha of 255 makes the int negative, which is still the intended ARGB
        // value.
        int argb = alphaByte << 24;
        GuiGraphics graphics = event.getGuiGraphics();
        RenderSystem.enableBlend();
        graphics.m_280509_(0, 0, event.getWindow().m_85445_(), event.getWindow().m_85446_(), argb);
        RenderSystem.disableBlend();
    }

    /**
     * Writes the same yaw and clamped pitch into every rotation field and setter of the stand, so
     * no part of it keeps an older angle.
     */
    private static void setCameraRotation(ArmorStand camera, float yaw, float pitch) {
        float clampedPitch = clampPitch(pitch);
        camera.m_146922_(yaw);
        camera.m_146926_(clampedPitch);
        camera.f_19859_ = yaw;
        camera.f_19860_ = clampedPitch;
        camera.m_5618_(yaw);
        camera.f_20884_ = yaw;
        camera.m_5616_(yaw);
        camera.f_20886_ = yaw;
    }

    /**
     * Limits pitch to -90 to 90: for example, 120 becomes 90 and -100 becomes -90.
     */
    private static float clampPitch(float pitch) {
        return Math.max(-90.0F, Math.min(90.0F, pitch));
    }
}
