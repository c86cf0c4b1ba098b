/*
 * Registers one network channel with three messages: id 0 Request from client to server, id 1
 * Reply back, and id 2 PlayerData carrying a player id and a compound tag. Registration is queued
 * with enqueueWork during common setup. Both sides accept only protocol "2". Each encoder writes
 * fields in the exact order its decoder reads them, with the same string limits, so any field
 * change must touch both.
 */
package net.mcreator.tvdu.editor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DataEditorNetwork {
	public record Entry(String name, String type, String value) {
	}

	public record Request(UUID token, int serial, int tab, int page, String query, boolean edit, String name, String value, String operation,
			String type, int rows) {
		/**
		 * Short form used for plain reads and edits: operation "set", an empty type and 16 rows.
		 */
		public Request(UUID token, int serial, int tab, int page, String query, boolean edit, String name, String value) {
			this(token, serial, tab, page, query, edit, name, value, "set", "", 16);
		}
	}

	public record Reply(UUID token, int serial, String title, boolean world, int tab, int page, int pages, String query, boolean open, String status,
			List<Entry> entries) {
	}

	public record PlayerData(UUID id, CompoundTag tag) {
	}

	/**
	 * The same "2" is the sent version and the only one accepted from clients and servers, so
	 * peers with another value fail the version check.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tvdu", "data_editor"), () -> "2", "2"::equals,
			"2"::equals);

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			// Field order here (token, serial, tab, page, query up to 128, edit, name, value,
			// operation up to 16, type up to 32, rows) must match the decoder below.
			CHANNEL.messageBuilder(Request.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder((r, b) -> {
				b.m_130077_(r.token());
				b.m_130130_(r.serial());
				b.m_130130_(r.tab());
				b.m_130130_(r.page());
				b.m_130072_(r.query(), 128);
				b.writeBoolean(r.edit());
				b.m_130072_(r.name(), EditorTags.PATH_LIMIT);
				b.m_130072_(r.value(), EditorTags.VALUE_LIMIT);
				b.m_130072_(r.operation(), 16);
				b.m_130072_(r.type(), 32);
				b.m_130130_(r.rows());
			}).decoder(
					b -> new Request(b.m_130259_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130136_(128), b.readBoolean(),
							b.m_130136_(EditorTags.PATH_LIMIT), b.m_130136_(EditorTags.VALUE_LIMIT), b.m_130136_(16), b.m_130136_(32), b.m_130242_()))
					.consumerMainThread((r, c) -> {
						// Runs on the main thread and passes the sending player with false; the
						// packet is marked handled afterwards.
						DataEditorService.handle(c.get().getSender(), r, false);
						c.get().setPacketHandled(true);
					}).add();
			CHANNEL.messageBuilder(Reply.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder((r, b) -> {
				b.m_130077_(r.token());
				b.m_130130_(r.serial());
				b.m_130072_(r.title(), 256);
				b.writeBoolean(r.world());
				b.m_130130_(r.tab());
				b.m_130130_(r.page());
				b.m_130130_(r.pages());
				b.m_130072_(r.query(), 128);
				b.writeBoolean(r.open());
				b.m_130072_(r.status(), 512);
				// A size prefix lets the decoder know how many name, type and value triples
				// follow.
				b.m_130130_(r.entries().size());
				for (Entry e : r.entries()) {
					b.m_130072_(e.name(), EditorTags.PATH_LIMIT);
					b.m_130072_(e.type(), 32);
					b.m_130072_(e.value(), EditorTags.VALUE_LIMIT);
				}
			}).decoder(b -> {
				UUID token = b.m_130259_();
				int serial = b.m_130242_();
				String title = b.m_130136_(256);
				boolean world = b.readBoolean();
				int tab = b.m_130242_();
				int page = b.m_130242_();
				int pages = b.m_130242_();
				String query = b.m_130136_(128);
				boolean open = b.readBoolean();
				String status = b.m_130136_(512);
				int count = b.m_130242_();
				// Rejects negative or oversized counts before any entry is read, so a bad size
				// never drives the loop past EditorTags.ROWS.
				if (count < 0 || count > EditorTags.ROWS)
					throw new IllegalArgumentException("Invalid editor page");
				List<Entry> entries = new ArrayList<>();
				for (int i = 0; i < count; i++)
					entries.add(new Entry(b.m_130136_(EditorTags.PATH_LIMIT), b.m_130136_(32), b.m_130136_(EditorTags.VALUE_LIMIT)));
				// List.copyOf gives the reply an unmodifiable list of entries.
				return new Reply(token, serial, title, world, tab, page, pages, query, open, status, List.copyOf(entries));
			}).consumerMainThread((r, c) -> {
				// DistExecutor runs the client handler only on the client side, so a dedicated
				// server never calls client screen code.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DataEditorClient.accept(r));
				c.get().setPacketHandled(true);
			}).add();
			CHANNEL.messageBuilder(PlayerData.class, 2, NetworkDirection.PLAY_TO_CLIENT).encoder((r, b) -> {
				b.m_130077_(r.id());
				b.m_130079_(r.tag());
			}).decoder(b -> new PlayerData(b.m_130259_(), b.m_130260_())).consumerMainThread((r, c) -> {
				// Player snapshots go to AdvancedEditorClient.sync on the client only, like
				// replies.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> AdvancedEditorClient.sync(r));
				c.get().setPacketHandled(true);
			}).add();
		});
	}
}
