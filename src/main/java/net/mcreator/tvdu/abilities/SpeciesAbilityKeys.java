/*
 * Registers four client key mappings and, at the end of each client tick, sends one Use packet per
 * queued press. The array index is the ability number, so the order eye_gouge, heretic_pull,
 * tribrid_scream, tenebris must match abilities 0 to 3 in SpeciesAbilities.use.
 */
package net.mcreator.tvdu.abilities;

import java.util.stream.Stream;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class SpeciesAbilityKeys {
    /**
     * Key code -1 leaves each mapping unbound until the player assigns one.
     */
    private static final KeyMapping[] KEYS = Stream.of("eye_gouge", "heretic_pull", "tribrid_scream", "tenebris")
            .map(name -> new KeyMapping("key.tvdu." + name, -1, "key.categories.vampires")).toArray(KeyMapping[]::new);

    @Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void keys(RegisterKeyMappingsEvent event) {for (var key : KEYS) event.register(key);}
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The while loop drains every pending press; presses drained while f_91074_ is null or
        // f_91080_ is set send nothing.
        for (int i = 0; i < KEYS.length; i++) while (KEYS[i].m_90859_())
            if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91080_ == null)
                TvduMod.PACKET_HANDLER.sendToServer(new SpeciesAbilityNetwork.Use(i));
    }
}
