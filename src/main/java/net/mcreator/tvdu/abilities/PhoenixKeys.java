/*
 * Registers six client key mappings, all unbound by default, and turns their presses into action
 * numbers sent to the server in PhoenixMessage packets. The registration handler runs on the mod
 * bus. The Input tick handler runs on the game bus once per client tick. Keys 0 to 4 send their
 * own index on each click. Key 5 is read as held or released, and the charging flag carries that
 * state from one tick to the next, so only the edges are sent.
 */
package net.mcreator.tvdu.abilities;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PhoenixKeys {
    /**
     * The array index is the action number Input sends, so the order of the names below must match
     * the server's action cases.
     */
    public static final KeyMapping[] KEYS = new KeyMapping[6];

    static {
        String[] names = {"muse_inspiration", "phoenix_punch", "phoenix_heal", "phoenix_wings",
                "phoenix_wing_mode", "phoenix_blast"};
        for (int index = 0; index < names.length; index++) {
            // Translation key "key.tvdu.<name>" with no default key; only index 0 goes in the muse
            // category.
            KEYS[index] = new KeyMapping("key.tvdu." + names[index], InputConstants.UNKNOWN.getValue(),
                    index == 0 ? "key.categories.muse" : "key.categories.phoenix");
        }
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        for (KeyMapping mapping : KEYS) event.register(mapping);
    }

    @Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
    public static final class Input {
        /**
         * Whether the blast key counted as held on the previous tick, used to send a packet only
         * when that state changes.
         */
        private static boolean charging;

        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft minecraft = Minecraft.getInstance();
            // Input is ignored while no player or connection exists or any screen is open.
            boolean active = minecraft.player != null && minecraft.getConnection() != null && minecraft.screen == null;
            // Queued clicks are drained even when inactive, so presses made in a menu do not fire
            // later.
            for (int action = 0; action < 5; action++) {
                while (KEYS[action].consumeClick()) if (active) send(action);
            }
            // The blast key works by held state, so its click queue is emptied to stop clicks
            // piling up.
            while (KEYS[5].consumeClick()) {}
            // Because down needs active, opening a screen while holding the key counts as a
            // release; active is then false, so 7 (cancel) is sent instead of 6.
            boolean down = active && KEYS[5].isDown();
            // 5 starts charging the blast, 6 releases it, 7 cancels it
            if (down && !charging) send(5);
            else if (!down && charging && minecraft.getConnection() != null) send(active ? 6 : 7);
            charging = down;
        }

        private static void send(int action) {
            TvduMod.PACKET_HANDLER.sendToServer(new PhoenixMessage(action));
        }
    }
}
