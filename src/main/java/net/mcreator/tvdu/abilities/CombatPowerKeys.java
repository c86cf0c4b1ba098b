/*
 * Declares five client key bindings for the combat powers and registers them on the mod bus. At
 * the end of each client tick it sends one CombatPowerMessage per queued press, carrying the key's
 * array index. That index is the action number CombatPowers switches on, so the name order here
 * must stay aligned with its HELLFIRE..EXTRACT constants, 0 to 4.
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

/*
 * Client-side key bindings for the combat powers. Keys are unbound by default.
 */
@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CombatPowerKeys {
    /**
     * Sized to the five names below; adding a power means growing both, or the loop writes past
     * the end.
     */
    public static final KeyMapping[] KEYS = new KeyMapping[5];

    static {
        String[] names = {"hellfire", "psychic_pyro", "organ_melting",
                "wolf_scratch", "tribrid_blood_extraction"};
        for (int i = 0; i < names.length; i++) {
            KEYS[i] = new KeyMapping("key.tvdu." + names[i],
                    InputConstants.f_84822_.m_84873_(), "key.categories.tvdu");
        }
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        for (KeyMapping key : KEYS) event.register(key);
    }

    @Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
    public static final class Input {
        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent event) {
            // Only the END phase sends, so each press is handled once per tick rather than twice.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            for (int i = 0; i < KEYS.length; i++) {
                // Repeating the check until it is false drains every press queued since the last
                // tick. A press skipped below is still consumed, so presses made with no player or
                // with a screen open are dropped rather than sent later.
                while (KEYS[i].m_90859_()) {
                    if (mc.f_91074_ == null || mc.f_91080_ != null) continue;
                    TvduMod.PACKET_HANDLER.sendToServer(new CombatPowerMessage(i));
                }
            }
        }
    }
}
