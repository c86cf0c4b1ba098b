/*
 * Carries spell wheel traffic on one channel. Request packets go from client to server and reach
 * SpellWheelServer.action. State packets return the wheel layout, level, open flag and up to four
 * private choices, ending in SpellWheelScreen.receive. setup registers both messages, and send
 * builds a State for a single player. Each encoder writes its fields in exactly the order its
 * decoder reads them, so any change must be made on both sides.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.magic.client.SpellWheelScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SpellWheelNetwork {
	/**
	 * Client command carrying an action code, the target wheel and slot, and spell text of at most
	 * MAX_TEXT characters.
	 */
	public record Request(int action, int wheel, int slot, String spell) {}

	public record State(SpellWheelData data, int level, boolean open, List<String> privateChoices) {
		/**
		 * Convenience form with no private choices.
		 */
		public State(SpellWheelData data, int level, boolean open) {
			this(data, level, open, List.of());
		}
	}

	/**
	 * Both ends must report version "2"; any other value, or none, fails the check.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tvdu", "spell_wheel"),
			() -> "2", version -> "2".equals(version), version -> "2".equals(version));

	private SpellWheelNetwork() {
	}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			// Message ids 0 and 1 identify the two packet kinds and must agree between client and
			// server.
			CHANNEL.messageBuilder(Request.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder((messagePayload, buffer) -> {
				buffer.m_130130_(messagePayload.action);
				buffer.m_130130_(messagePayload.wheel);
				buffer.m_130130_(messagePayload.slot);
				buffer.m_130072_(messagePayload.spell, SpellWheelRules.MAX_TEXT);
			}).decoder(buffer -> new Request(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130136_(SpellWheelRules.MAX_TEXT))).consumerMainThread((messagePayload, context) -> {
				SpellWheelServer.action(context.get().getSender(), messagePayload.action, messagePayload.wheel, messagePayload.slot, messagePayload.spell);
				context.get().setPacketHandled(true);
			}).add();
			CHANNEL.messageBuilder(State.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder((messagePayload, buffer) -> {
				buffer.m_130130_(messagePayload.level);
				buffer.writeBoolean(messagePayload.open);
				buffer.m_130130_(messagePayload.data.wheel);
				buffer.m_130130_(messagePayload.data.slot);
				// All 3 × 13 entries are written, empty ones included, so the decoder reads a
				// fixed number of strings without a count.
				for (String[] row : messagePayload.data.spells) for (String spell : row) buffer.m_130072_(spell, SpellWheelRules.MAX_TEXT);
				buffer.m_130130_(messagePayload.privateChoices.size());
				for (String choice : messagePayload.privateChoices) buffer.m_130072_(choice, SpellWheelRules.MAX_TEXT);
			}).decoder(buffer -> {
				// The client passes the received number back through level, so anything outside
				// 0..10 is pulled into range; wheel and slot are bounded by the array, then by
				// that level through clamp.
				int level = SpellWheelRules.level(buffer.m_130242_());
				boolean open = buffer.readBoolean();
				SpellWheelData data = new SpellWheelData();
				data.wheel = Math.max(0, Math.min(SpellWheelRules.MAX_WHEELS - 1, buffer.m_130242_()));
				data.slot = Math.max(0, Math.min(SpellWheelRules.MAX_SLOTS + 4, buffer.m_130242_()));
				for (int wheel = 0; wheel < SpellWheelRules.MAX_WHEELS; wheel++)
					for (int slot = 0; slot < SpellWheelRules.MAX_SLOTS + 5; slot++)
						data.spells[wheel][slot] = buffer.m_130136_(SpellWheelRules.MAX_TEXT);
				data.clamp(level);
				int count = buffer.m_130242_();
				// A negative count or more than four choices rejects the whole packet, so a server
				// sending five choices fails on the client.
				if (count < 0 || count > 4) throw new IllegalArgumentException("Invalid choices");
				ArrayList<String> choices = new ArrayList<>();
				for (int index = 0; index < count; index++) choices.add(buffer.m_130136_(SpellWheelRules.MAX_TEXT));
				return new State(data, level, open, List.copyOf(choices));
			}).consumerMainThread((messagePayload, context) -> {
				// The screen is only reached on the client distribution.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SpellWheelScreen.receive(messagePayload));
				context.get().setPacketHandled(true);
			}).add();
		});
	}

	public static void send(ServerPlayer player, SpellWheelData data, double value, boolean open) {
		// Private choices are fetched from ChannelBindings.choices on every send, and value is
		// reduced to an int level before sending.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new State(data, SpellWheelRules.level(value), open, ChannelBindings.choices(player)));
	}
}
