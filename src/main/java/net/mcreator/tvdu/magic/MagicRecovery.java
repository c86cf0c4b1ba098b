/*
 * Keeps each entity's synced magic lock consistent with anchors and immortality: lock 4 means
 * anchored, the lock to return to is saved under ANCHOR, and the pre-immortality lock is saved
 * under IMMORTAL. reconcile drives this for server players at each tick end, at login and on
 * respawn, after clone has copied both saved values to the new player entity.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class MagicRecovery {
	public static final String ANCHOR = "tvdu_anchor_old_lock";
	public static final String IMMORTAL = "tvdu_immortality_old_lock";

	private static boolean unmagic(Entity e) {
		return e instanceof LivingEntity living && living.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
	}

	private static boolean speciesSealed(Entity e) {
		var v = OthersideSystem.vars(e);
		return SpeciesMagic.blocked(e)
				|| (v.witch != 3 && (v.psychic >= 2 || (v.vampire >= 1 && v.vampire != 3 && v.vampire != 6 && v.vampire != 7 && v.vampire != 10 && v.vampire != 11)));
	}

	// Lock value is a bit set: 1 = sealed by species or an earlier seal, 2 = unmagic totem
	private static double restoreLock(Entity e, double old) {
		// Bit 1 survives only from an old 1 or 3 or a current species seal, while bit 2 is
		// recomputed from the totem now, so an old 3 without the totem gives 1 and an old 2 gives
		// 0.
		return (old == 1 || old == 3 || speciesSealed(e) ? 1 : 0) + (unmagic(e) ? 2 : 0);
	}

	private static void lock(Entity e, double value) {
		var v = OthersideSystem.vars(e);
		// Syncing only on an actual change keeps the per-tick reconcile from resending the vars
		// every tick.
		if (v.magiclock != value) {
			v.magiclock = value;
			v.markSyncDirty();
		}
	}

	public static void holdAnchor(Entity e) {
		var tag = e.getPersistentData();
		var v = OthersideSystem.vars(e);
		// A saved 4 is never a valid return value, so it counts as missing; only this first
		// capture stops running spells, and a later lock change while anchored just refreshes the
		// saved value.
		if (!tag.m_128441_(ANCHOR) || tag.m_128459_(ANCHOR) == 4) {
			tag.m_128347_(ANCHOR, v.magiclock == 4 ? restoreLock(e, 0) : v.magiclock);
			if (e instanceof ServerPlayer sp)
				SpellCleanup.stop(sp, false);
		} else if (v.magiclock != 4)
			tag.m_128347_(ANCHOR, v.magiclock);
		lock(e, 4);
	}

	public static void releaseAnchor(Entity e) {
		var tag = e.getPersistentData();
		var v = OthersideSystem.vars(e);
		// Only a lock still at 4 is restored, rebuilding from 0 when nothing was saved.
		if (v.magiclock == 4)
			lock(e, restoreLock(e, tag.m_128441_(ANCHOR) ? tag.m_128459_(ANCHOR) : 0));
		tag.m_128473_(ANCHOR);
	}

	public static void becameImmortal(Entity e, double previousLock) {
		var v = OthersideSystem.vars(e);
		if (v.witch == 3)
			return;

		var tag = e.getPersistentData();
		// Only the first call records the prior lock, looking through an anchor's 4 to its saved
		// value.
		if (!tag.m_128441_(IMMORTAL))
			tag.m_128347_(IMMORTAL, previousLock == 4 ? (tag.m_128441_(ANCHOR) ? tag.m_128459_(ANCHOR) : 0) : previousLock);
		// Anchored, the lock stays 4 and only the saved value changes; otherwise bit 1 is forced,
		// giving 3 if the totem is active.
		if (v.anchor) {
			tag.m_128347_(ANCHOR, restoreLock(e, tag.m_128459_(IMMORTAL)));
			lock(e, 4);
		} else
			lock(e, restoreLock(e, 1));
	}

	public static double priorLock(Entity e) {
		var tag = e.getPersistentData();
		if (tag.m_128441_(IMMORTAL))
			return tag.m_128459_(IMMORTAL);
		var current = OthersideSystem.vars(e).magiclock;
		return current == 4 ? (tag.m_128441_(ANCHOR) ? tag.m_128459_(ANCHOR) : 0) : current;
	}

	public static void curedImmortality(Entity e) {
		var tag = e.getPersistentData();
		var v = OthersideSystem.vars(e);
		var previous = tag.m_128441_(IMMORTAL) ? tag.m_128459_(IMMORTAL) : 0;
		if (v.anchor) {
			tag.m_128347_(ANCHOR, restoreLock(e, previous));
			lock(e, 4);
		} else if (tag.m_128441_(IMMORTAL) || v.magiclock == 4)
			lock(e, restoreLock(e, previous));
		tag.m_128473_(IMMORTAL);
	}

	public static void reconcile(Entity e) {
		if (!(e instanceof ServerPlayer))
			return;
		var v = OthersideSystem.vars(e);
		var tag = e.getPersistentData();
		// Curing runs first so an anchored player's saved value already reflects the cured lock.
		if (v.psychic < 2 && tag.m_128441_(IMMORTAL))
			curedImmortality(e);
		if (v.anchor)
			holdAnchor(e);
		else if (v.magiclock == 4 || tag.m_128441_(ANCHOR))
			releaseAnchor(e);
	}

	/**
	 * Highest priority copies the saved values before the lowest-priority respawn reconcile reads
	 * them.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void clone(PlayerEvent.Clone event) {
		for (var key : new String[] { ANCHOR, IMMORTAL })
			if (event.getOriginal().getPersistentData().m_128441_(key))
				event.getEntity().getPersistentData().m_128347_(key, event.getOriginal().getPersistentData().m_128459_(key));
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
		reconcile(event.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		reconcile(event.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			reconcile(event.player);
	}
}
