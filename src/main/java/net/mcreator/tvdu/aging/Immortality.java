/*
 * Decides whether an entity counts as immortal and keeps a player's linked-immortality flag and
 * frozen immortal age current. inherent reads the entity's own variables, isImmortal adds
 * immortality shared from others, and refresh stores the combined state for server players, fixing
 * the immortal age when a source first turns on and marking variables for sync only when something
 * changed.
 */
package net.mcreator.tvdu.aging;

import net.mcreator.tvdu.ancient.AncientYouth;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.social.GroupEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class Immortality {
	private static final String CLOCK = "tvdu_immortal_age_clock";

	private Immortality() {
	}

	/**
	 * Any one of the vampire, psychic, ruler or dark-magic variables is enough, and so is a
	 * psychic life link for server players; null is never immortal.
	 */
	public static boolean inherent(Entity entity) {
		if (entity == null)
			return false;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
		return v.vampire >= 1.0 || v.psychic >= 2 || v.rulerofhell
				|| v.darkmagicimmortality
				|| (entity instanceof ServerPlayer player && PsychicRealms.lifeLinked(player));
	}

	/** Inherent immortality, or immortality shared through a link. */
	public static boolean isImmortal(Entity entity) {
		if (entity == null)
			return false;
		if (inherent(entity))
			return true;
		// Players ask the group check directly, while other entities use the stored linked flag.
		return entity instanceof ServerPlayer
				? GroupEvents.sharesImmortality(entity)
				: OthersideSystem.vars(entity).linkedAgeImmortal;
	}

	/** Updates the linked flag and freezes the immortal age when a source becomes active. */
	public static void refresh(Entity entity) {
		if (!(entity instanceof ServerPlayer player))
			return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
		boolean linked = PsychicRealms.lifeLinked(player) || GroupEvents.sharesImmortality(player);
		boolean changed = v.linkedAgeImmortal != linked;
		v.linkedAgeImmortal = linked;
		boolean active = linked || inherent(player);
		// The persistent flag remembers whether a source was active on the previous call, so the
		// freeze below runs only on an off-to-on transition.
		boolean previous = player.getPersistentData().m_128471_(CLOCK);
		if (active != previous)
			player.getPersistentData().m_128379_(CLOCK, active);
		// Example: with age 40 and immortal age 25, a source turning on sets the immortal age to
		// 40. An immortal age already at or above the age is kept, and the ancient-youth check can
		// stop the change.
		if (active && !previous && v.immortalage < v.age && !AncientYouth.preserveImmortalYears(player)) {
			v.immortalage = v.age;
			changed = true;
		}
		if (changed)
			v.markSyncDirty();
	}
}
