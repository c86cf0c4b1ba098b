// Stand-in for Minecraft's ServerChunkCache (not the real one): the level's chunks (all loaded), its ChunkMap, and chunk tickets kept by type and position.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
	final ServerLevel f_8329_;
	public final ChunkMap f_8325_;
	public final ChunkMap chunkMap;
	private final List<Ticket> tickets = new ArrayList<>();

	public ServerChunkCache(ServerLevel level) {
		this.f_8329_ = level;
		this.f_8325_ = this.chunkMap = new ChunkMap(level);
	}

	public LevelChunk m_7131_(int x, int z) {
		return f_8329_.m_6325_(x, z);
	}

	public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
		tickets.add(new Ticket(type, pos, distance, value));
	}

	public <T> void m_8438_(TicketType<T> type, ChunkPos pos, int distance, T value) {
		tickets.removeIf(t -> t.type == type && t.pos.equals(pos) && t.distance == distance && java.util.Objects.equals(t.value, value));
	}

	private record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value) {
	}
}
