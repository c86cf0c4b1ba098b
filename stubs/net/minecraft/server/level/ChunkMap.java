// Stand-in for Minecraft's ChunkMap (not the real one): a TrackedEntity per entity id; nothing is sent (no network), but updatePlayer keeps which players see each entity (within 160 blocks, the stand-in's one tracking range).
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ChunkMap {
	final ServerLevel f_140133_;
	private final Int2ObjectMap<TrackedEntity> entityMap = new Int2ObjectOpenHashMap<>();
	final Int2ObjectMap<TrackedEntity> f_140150_ = entityMap;

	public ChunkMap(ServerLevel level) {
		this.f_140133_ = level;
	}

	protected void m_140199_(Entity entity) {
		if (!entityMap.containsKey(entity.m_19879_()))
			entityMap.put(entity.m_19879_(), new TrackedEntity(entity, 160));
	}

	protected void m_140331_(Entity entity) {
		entityMap.remove(entity.m_19879_());
	}

	public class TrackedEntity {
		final Entity f_140472_;
		private final int range;
		final Set<ServerPlayer> f_140475_ = new HashSet<>();

		public TrackedEntity(Entity entity, int range) {
			this.f_140472_ = entity;
			this.range = range;
		}

		public void updatePlayer(ServerPlayer player) {
			if (player == f_140472_)
				return;
			Vec3 d = player.m_20182_().m_82546_(f_140472_.m_20182_());
			if (d.x >= -range && d.x <= range && d.z >= -range && d.z <= range && player.m_9236_() == f_140472_.m_9236_())
				f_140475_.add(player);
			else
				f_140475_.remove(player);
		}

		public Set<ServerPlayer> seenBy() {
			return f_140475_;
		}
	}
}
