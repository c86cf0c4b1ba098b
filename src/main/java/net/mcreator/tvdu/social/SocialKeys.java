/*
 * Adds client key bindings for scent tracking and the witches' shared-spell actions, each sent to
 * the server as a GroupNetwork.Action code. Registration adds the three mappings on the mod bus.
 * Events polls them each client tick and clears Groups.CLIENT_NAMES when the player logs out.
 */
package net.mcreator.tvdu.social;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Social/power key bindings. */
public final class SocialKeys {
    /**
     * Key code -1 leaves each mapping unbound until the player assigns a key.
     */
    private static final KeyMapping SCENT = new KeyMapping("key.tvdu.scent_tracking",
        InputConstants.Type.KEYSYM, -1, "key.categories.werewolves");
    private static final KeyMapping JOIN = new KeyMapping("key.tvdu.join_shared_spell",
        InputConstants.Type.KEYSYM, -1, "key.categories.witches");
    private static final KeyMapping TOGGLE = new KeyMapping("key.tvdu.toggle_shared_casting",
        InputConstants.Type.KEYSYM, -1, "key.categories.witches");

    @Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Registration {
        @SubscribeEvent public static void register(RegisterKeyMappingsEvent e) {
            e.register(SCENT); e.register(JOIN); e.register(TOGGLE);
        }
    }

    @Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
    public static final class Events {
        @SubscribeEvent public static void tick(TickEvent.ClientTickEvent e) {
            // Presses are ignored while there is no player or a screen is open. Each while loop
            // sends one action per queued click, so quick repeated presses all reach the server.
            // The codes are 0 for scent, 1 for join and 2 for toggle.
            if (e.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null
                    || Minecraft.m_91087_().f_91080_ != null) return;
            while (SCENT.m_90859_()) GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.Action(0));
            while (TOGGLE.m_90859_()) GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.Action(2));
            while (JOIN.m_90859_()) GroupNetwork.CHANNEL.sendToServer(new GroupNetwork.Action(1));
        }
        /**
         * Names cached on the client are dropped at logout, so they do not carry into the next
         * server joined.
         */
        @SubscribeEvent public static void logout(ClientPlayerNetworkEvent.LoggingOut e) { Groups.CLIENT_NAMES.clear(); }
    }
}
