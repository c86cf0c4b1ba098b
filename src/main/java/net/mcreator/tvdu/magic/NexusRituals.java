/*
 * Reads and clears a single Nexus value kept in the map-wide variables of the server's overworld.
 * A Nexus counts as active while that value is above zero. require reports whether one is active
 * and tells the player when it is not. consume sets the value back to zero and flags it for sync.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Level-wide Nexus state that rituals can require and consume.
 */
public final class NexusRituals {
	private NexusRituals() {
	}

	/**
	 * Always reads the overworld's map variables, whichever dimension the entity is in. It returns
	 * false if there is no entity or no server.
	 */
	public static boolean active(Entity entity) {
		return entity != null && entity.m_20194_() != null
				&& TvduModVariables.MapVariables.get(entity.m_20194_().m_129783_()).nexus > 0.0D;
	}

	/**
	 * Returns false on the client side, and only a server player gets the action-bar notice when
	 * no Nexus is active.
	 */
	public static boolean require(Entity entity) {
		if (entity == null || entity.m_9236_().m_5776_())
			return false;
		if (active(entity))
			return true;
		if (entity instanceof ServerPlayer player)
			player.m_5661_(Component.m_237113_("An active Nexus is required."), true);
		return false;
	}

	public static void consume(Entity entity) {
		if (entity == null || entity.m_9236_().m_5776_() || entity.m_20194_() == null)
			return;
		consume(entity.m_20194_().m_129783_());
	}

	/**
	 * Does nothing on a client-side level. Setting the value to zero turns active to false for
	 * every entity at once.
	 */
	public static void consume(LevelAccessor levelAccessor) {
		if (levelAccessor.m_5776_())
			return;
		TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(levelAccessor);
		map.nexus = 0.0D;
		map.markSyncDirty();
	}
}
