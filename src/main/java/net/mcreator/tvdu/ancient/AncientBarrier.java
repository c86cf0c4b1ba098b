/*
 * Keeps living entities inside barrier circles stored in AncientData. A circle is a horizontal
 * disc of radius 12 in the overworld. It stays active until its Sunset day time or its Expiry time
 * passes, whichever comes first. movement cuts moves, blocks cancels teleports and dimension
 * changes, and a per-tick check moves back any entity whose last recorded position was inside a
 * circle it has since left.
 */
package net.mcreator.tvdu.ancient;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class AncientBarrier {
	/**
	 * Level and position of an entity at the end of its previous check.
	 */
	private record Last(ResourceKey<Level> level, Vec3 pos) {
	}

	/**
	 * Holds the last position seen for each entity. Weak keys let dropped entities go, and entries
	 * are also removed on level leave other than a dimension change and cleared on server stop.
	 */
	private static final Map<LivingEntity, Last> LAST = new WeakHashMap<>();

	/**
	 * Non-living entities, ghosts, entities waiting in the harvest ritual and those matched by the
	 * two other state checks are never held.
	 */
	private static boolean exempt(Entity e) {
		return !(e instanceof LivingEntity) || e.m_5833_()
				|| (e instanceof Player p && p.m_7500_())
				|| OthersideSystem.isGhost(e)
				|| HarvestRitual.waiting(e);
	}

	/**
	 * Both limits must still lie ahead for the circle to hold anyone.
	 */
	private static boolean active(Entity e, CompoundTag c) {
		return e.m_20194_().m_129783_().m_46468_() < c.m_128454_("Sunset")
				&& AncientMagic.now(e) < c.m_128454_("Expiry");
	}

	/**
	 * True when the entity stands in the overworld inside an active circle and the target is in
	 * another dimension or outside that circle. Moves that stay inside a circle, or that start
	 * outside every circle, are allowed.
	 */
	public static boolean blocks(Entity e, ServerLevel destination, Vec3 to) {
		if (e.m_20194_() == null || e.m_9236_().m_46472_() != Level.f_46428_ || exempt(e))
			return false;
		for (Tag tag : AncientData.get(e.m_20194_()).circles) {
			CompoundTag c = (CompoundTag) tag;
			if (active(e, c)
					&& AncientRules.inside(e.m_20185_(), e.m_20189_(), c.m_128459_("X"), c.m_128459_("Z"))
					&& (destination.m_46472_() != Level.f_46428_
							|| !AncientRules.inside(to.f_82479_, to.f_82481_, c.m_128459_("X"), c.m_128459_("Z"))))
				return true;
		}
		return false;
	}

	/** Drops the horizontal part of a move that would leave an active circle. */
	public static Vec3 movement(Entity e, Vec3 move) {
		// Only the vertical component survives a blocked move, so falling and jumping still apply.
		return e.m_9236_() instanceof ServerLevel level && blocks(e, level, e.m_20182_().m_82549_(move))
				? new Vec3(0, move.f_82480_, 0)
				: move;
	}

	@SubscribeEvent
	public static void player(TickEvent.PlayerTickEvent e) {
		if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p)
			check(p);
	}

	@SubscribeEvent
	public static void mob(LivingEvent.LivingTickEvent e) {
		// Players are not Mob instances, so the player handler alone checks them, once per tick.
		if (e.getEntity() instanceof Mob && e.getEntity().m_9236_() instanceof ServerLevel)
			check(e.getEntity());
	}

	private static void check(LivingEntity e) {
		if (!(e.m_9236_() instanceof ServerLevel level) || exempt(e))
			return;
		AncientData data = AncientData.get(e.m_20194_());
		// With no circles there is nothing to enforce, and the stale position is dropped so an old
		// escape is not acted on once a circle appears.
		if (data.circles.isEmpty()) {
			LAST.remove(e);
			return;
		}
		Last last = LAST.get(e);
		// Escape is judged from the previous position: only an entity last seen in the overworld
		// inside an active circle can be pulled back.
		if (last != null && last.level == Level.f_46428_) {
			for (Tag tag : data.circles) {
				CompoundTag c = (CompoundTag) tag;
				if (active(e, c)
						&& AncientRules.inside(last.pos.f_82479_, last.pos.f_82481_, c.m_128459_("X"),
								c.m_128459_("Z"))
						&& (level.m_46472_() != Level.f_46428_
								|| !AncientRules.inside(e.m_20185_(), e.m_20189_(), c.m_128459_("X"),
										c.m_128459_("Z")))) {
					ServerLevel overworld = e.m_20194_().m_129783_();
					// The entity is returned only to a loaded position; otherwise it stays where
					// it is, but its new position is still recorded.
					if (overworld.m_46805_(BlockPos.m_274446_(last.pos))) {
						e.m_8127_();
						// Players can be moved across levels. Other entities are moved only while
						// they are still in the overworld, so a mob that changed dimension stays
						// there.
						if (e instanceof ServerPlayer p) {
							p.m_8999_(overworld, last.pos.f_82479_, last.pos.f_82480_, last.pos.f_82481_,
									p.m_146908_(), p.m_146909_());
						} else if (level == overworld) {
							e.m_6021_(last.pos.f_82479_, last.pos.f_82480_, last.pos.f_82481_);
						}
						// Velocity is zeroed so leftover momentum does not carry the entity
						// straight back out.
						e.m_20256_(Vec3.f_82478_);
					}
					// The level is read again because the player teleport may have changed it.
					LAST.put(e, new Last(e.m_9236_().m_46472_(), e.m_20182_()));
					return;
				}
			}
		}
		LAST.put(e, new Last(level.m_46472_(), e.m_20182_()));
	}

	@SubscribeEvent
	public static void dimension(EntityTravelToDimensionEvent e) {
		if (e.getEntity().m_20194_() == null)
			return;
		ServerLevel level = e.getEntity().m_20194_().m_129880_(e.getDimension());
		if (level != null && blocks(e.getEntity(), level, e.getEntity().m_20182_()))
			e.setCanceled(true);
	}

	@SubscribeEvent
	public static void teleport(EntityTeleportEvent e) {
		if (e.getEntity().m_9236_() instanceof ServerLevel level
				&& blocks(e.getEntity(), level, new Vec3(e.getTargetX(), e.getTargetY(), e.getTargetZ())))
			e.setCanceled(true);
	}

	@SubscribeEvent
	public static void leave(EntityLeaveLevelEvent e) {
		// Entries survive dimension changes, so check can still see that the last position was in
		// the overworld and pull the entity back.
		if (e.getEntity().m_146911_() != Entity.RemovalReason.CHANGED_DIMENSION)
			LAST.remove(e.getEntity());
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent e) {
		LAST.clear();
	}
}
