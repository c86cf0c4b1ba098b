/*
 * Defines three packets and registers them during common setup. Equipment and Study are handled
 * only when received on the client, and their payload is passed to ArtifactClient on the main
 * thread. Focus is sent by the client and acts on the sender's open SigilTableGUIMenu. Every
 * handler marks the packet handled, whichever side receives it.
 */
package net.mcreator.tvdu.artifact;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.artifact.client.ArtifactClient;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ArtifactNetwork {
	public record Equipment(int entity, CompoundTag items) {
		public Equipment(FriendlyByteBuf b) {
			// Reads the fields in the same order encode writes them; the two must stay in step.
			this(b.m_130242_(), b.m_130260_());
		}

		public void encode(FriendlyByteBuf b) {
			b.m_130130_(entity);
			b.m_130079_(items);
		}

		public static void handle(Equipment m, Supplier<NetworkEvent.Context> c) {
			var ctx = c.get();
			// Received on the server, the message is dropped without any work.
			if (ctx.getDirection().getReceptionSide().isClient())
				ctx.enqueueWork(() -> ArtifactClient.equipment(m));
			ctx.setPacketHandled(true);
		}
	}

	public record Study(CompoundTag data) {
		public Study(FriendlyByteBuf b) {
			this(b.m_130260_());
		}

		public void encode(FriendlyByteBuf b) {
			b.m_130079_(data);
		}

		public static void handle(Study m, Supplier<NetworkEvent.Context> c) {
			var ctx = c.get();
			if (ctx.getDirection().getReceptionSide().isClient())
				ctx.enqueueWork(() -> ArtifactClient.study(m));
			ctx.setPacketHandled(true);
		}
	}

	public record Focus(int menu, int token) {
		public Focus(FriendlyByteBuf b) {
			this(b.m_130242_(), b.m_130242_());
		}

		public void encode(FriendlyByteBuf b) {
			b.m_130130_(menu);
			b.m_130130_(token);
		}

		public static void handle(Focus m, Supplier<NetworkEvent.Context> c) {
			var ctx = c.get();
			ctx.enqueueWork(() -> {
				var p = ctx.getSender();
				// Stale or mismatched requests are dropped: there must be a sender, and the open
				// menu's f_38840_ must equal the sent id. The menu must also be a
				// SigilTableGUIMenu whose m_6875_ accepts the player.
				if (p == null || p.f_36096_.f_38840_ != m.menu || !(p.f_36096_ instanceof SigilTableGUIMenu menu) || !menu.m_6875_(p))
					return;
				// Only tokens from 1 to 3000 are accepted, and each maps to index 10 + 16 * token,
				// so token 2 gives 42.
				if (m.token > 0 && m.token <= 3000)
					menu.m_6366_(p, 10 + 16 * m.token);
			});
			ctx.setPacketHandled(true);
		}
	}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent e) {
		TvduMod.addNetworkMessage(Equipment.class, Equipment::encode, Equipment::new, Equipment::handle);
		TvduMod.addNetworkMessage(Study.class, Study::encode, Study::new, Study::handle);
		TvduMod.addNetworkMessage(Focus.class, Focus::encode, Focus::new, Focus::handle);
	}
}
