/*
 * Client-side enforcement of the incapacitation rules for the local player. While frozen, movement
 * input is zeroed and the attack and pick-block keys are cancelled, as is the use key unless
 * canUse allows the held stack. While knocked out, container, chat, grimoire-package and
 * SpellWheelScreen screens are refused when they open. Any such screen already open is closed at
 * the end of each client tick, which covers screens opened before the knock-out began.
 */
package net.mcreator.tvdu.incapacitation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "tvdu")
public final class IncapacitationClient {
    @SubscribeEvent
    public static void movement(MovementInputUpdateEvent event) {
        if (!Incapacitation.frozen(event.getEntity())) return;
        Input input = event.getInput();
        // Clears both impulse axes and all six key flags, so no directional or key input from this
        // update reaches the player.
        input.f_108567_ = 0;
        input.f_108566_ = 0;
        input.f_108568_ = false;
        input.f_108569_ = false;
        input.f_108570_ = false;
        input.f_108571_ = false;
        input.f_108572_ = false;
        input.f_108573_ = false;
        event.getEntity().m_6858_(false);
    }

    @SubscribeEvent
    public static void interaction(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        if (Incapacitation.frozen(player) && (event.isAttack() || event.isPickBlock() || (event.isUseItem() && !Incapacitation.canUse(player, player.m_21120_(event.getHand()))))) {
            event.setCanceled(true);
            // Also stops the arm swing, so a cancelled input shows no animation.
            event.setSwingHand(false);
        }
    }

    @SubscribeEvent
    public static void opening(ScreenEvent.Opening event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !Incapacitation.knockedOut(player)) return;
        if (gameplayScreen(event.getNewScreen())) event.setCanceled(true);
    }

    private static boolean gameplayScreen(Screen screen) {
        // Grimoire and spell-wheel screens are matched by class name rather than by type. A null
        // screen, as when closing, matches none of the tests, so closing is never blocked.
        return screen instanceof AbstractContainerScreen || screen instanceof ChatScreen || screen != null
                && (screen.getClass().getName().startsWith("net.mcreator.tvdu.grimoire.client.") || screen.getClass().getSimpleName().equals("SpellWheelScreen"));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        // Runs every tick, so a screen opened just before knock-out is still caught; m_6915_ runs
        // before m_91152_(null) clears the current screen.
        if (minecraft.f_91074_ != null && Incapacitation.knockedOut(minecraft.f_91074_) && gameplayScreen(minecraft.f_91080_)) {
            minecraft.f_91074_.m_6915_();
            minecraft.m_91152_(null);
        }
    }
}
