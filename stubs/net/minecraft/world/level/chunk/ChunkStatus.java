// Stand-in for Minecraft's ChunkStatus (not the real one): generation stages; every chunk here is FULL.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
	public static final ChunkStatus f_62314_ = new ChunkStatus("empty");
	public static final ChunkStatus EMPTY = f_62314_;
	public static final ChunkStatus f_62315_ = new ChunkStatus("structure_starts");
	public static final ChunkStatus f_62326_ = new ChunkStatus("full");
	public static final ChunkStatus FULL = f_62326_;
	private final String name;

	private ChunkStatus(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
