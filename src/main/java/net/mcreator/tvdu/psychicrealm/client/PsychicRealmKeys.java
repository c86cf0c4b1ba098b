/*
 * Registers a client key mapping that starts with no key bound. At the end of each client tick,
 * every queued press becomes an action-0 request to the server, sent only when a player exists and
 * no screen is open.
 */
package net.mcreator.tvdu.psychicrealm.client;

import java.util.UUID;

import net.mcreator.tvdu.psychicrealm.PsychicRealmNetwork;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PsychicRealmKeys {
	private static final KeyMapping OPEN = new KeyMapping("key.tvdu.psychic_sanctuary", -1, "key.categories.psychics");

	@SubscribeEvent
	public static void register(RegisterKeyMappingsEvent event) {
		event.register(OPEN);
	}

	@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
	public static final class Tick {
		@SubscribeEvent
		public static void tick(TickEvent.ClientTickEvent event) {
			if (event.phase != TickEvent.Phase.END)
				return;
			Minecraft mc = Minecraft.m_91087_();
			// The loop drains every queued press, so presses made with no player or with a screen
			// open are consumed and dropped rather than replayed later.
			while (OPEN.m_90859_())
				if (mc.f_91074_ != null && mc.f_91080_ == null)
					PsychicRealmNetwork.CHANNEL.sendToServer(new PsychicRealmNetwork.Request(0, new UUID(0L, 0L)));
		}
	}
}
