/*
 * Keeps each realm room's occupants set up to date and removes mobs from rooms that are closed.
 * track works out which active rooms an entity is inside. join and leave run it as entities enter
 * or leave the realm level, and collapse moves the loaded non-player occupants out of a room.
 * LOADED links occupant UUIDs to live entities so collapse can reach them; it is cleared when the
 * server stops.
 */
package net.mcreator.tvdu.psychicrealm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class RealmOccupants {
	/**
	 * Only entities found inside an active room are added; leave removes them again.
	 */
	private static final Map<UUID, Entity> LOADED = new HashMap<>();

	public static void track(Entity e) {
		if (e.m_20194_() == null)
			return;
		var d = PsychicRealmData.get(e.m_20194_());
		var id = e.m_20148_();
		boolean changed = false;
		for (var entry : d.realms.entrySet()) {
			var r = entry.getValue();
			// The room's owner, whose UUID is that room's key, is never counted as an occupant of
			// their own room.
			boolean inside = !e.m_213877_() && e.m_9236_().m_46472_() == PsychicRealms.LEVEL
					&& PsychicRealmRules.inside(r.slot, e.m_20182_()) && !id.equals(entry.getKey());
			if (inside && r.active) {
				changed |= r.occupants.add(id);
				LOADED.put(id, e);
			} else
				changed |= r.occupants.remove(id);
		}
		// The data is only marked changed when some set actually gained or lost this id.
		if (changed)
			d.m_77762_();
	}

	@SubscribeEvent
	public static void join(EntityJoinLevelEvent e) {
		if (e.getLevel().m_5776_() || e.getEntity().m_20194_() == null)
			return;
		if (e.getLevel().m_46472_() != PsychicRealms.LEVEL)
			return;
		Entity entity = e.getEntity();
		track(entity);
		// The check is deferred to a later server task, so a non-player entity that joins inside
		// an inactive room is moved out after it has fully entered the level.
		entity.m_20194_().execute(() -> {
			if (entity.m_213877_() || entity instanceof Player)
				return;
			for (var r : PsychicRealmData.get(entity.m_20194_()).realms.values())
				if (!r.active && PsychicRealmRules.inside(r.slot, entity.m_20182_())) {
					evacuate(entity);
					break;
				}
		});
	}

	@SubscribeEvent
	public static void leave(EntityLeaveLevelEvent e) {
		Entity entity = e.getEntity();
		if (e.getLevel().m_5776_() || e.getLevel().m_46472_() != PsychicRealms.LEVEL || entity.m_20194_() == null)
			return;
		LOADED.remove(entity.m_20148_());
		var reason = entity.m_146911_();
		// Only permanent removals and dimension changes clear the entity from rooms; other
		// removals, such as a chunk unloading, keep it listed as an occupant.
		if (reason == null || !(reason.m_146965_() || reason == Entity.RemovalReason.CHANGED_DIMENSION))
			return;
		var d = PsychicRealmData.get(entity.m_20194_());
		for (var r : d.realms.values())
			r.occupants.remove(entity.m_20148_());
		d.m_77762_();
	}

	private static void evacuate(Entity entity) {
		ServerLevel world = entity.m_20194_().m_129783_();
		BlockPos pos = world.m_220360_();
		Entity moved = entity.changeDimension(world, new ITeleporter() {
			@Override
			public PortalInfo getPortalInfo(Entity e, ServerLevel dest, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
				// The entity arrives one block above the position from m_220360_, centred on the
				// block, with no velocity and its own facing kept.
				return new PortalInfo(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5),
						new Vec3(0, 0, 0), e.m_146908_(), e.m_146909_());
			}
		});
		if (moved != null) {
			moved.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
		}
	}

	public static void collapse(MinecraftServer s, PsychicRealmData.Realm room) {
		// The set is copied because evacuating fires leave, which removes ids from room.occupants
		// while the loop is still running. Players and entities that are not loaded are skipped
		// but still cleared.
		for (UUID id : new ArrayList<>(room.occupants)) {
			var entity = LOADED.get(id);
			if (entity != null && !entity.m_213877_() && !(entity instanceof Player))
				evacuate(entity);
		}
		room.occupants.clear();
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent e) {
		LOADED.clear();
	}
}
