/*
 * Runs a timed focus prompt during an active study job kept in the player's research data. tick
 * opens a window with a random token at randomized intervals, and press, given the matching token
 * before the window closes, shortens the job's remaining time and schedules the next window.
 */
package net.mcreator.tvdu.grimoire;

import net.mcreator.tvdu.artifact.KemiyaResearch;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class StudyFocus {
	public static double scale(ServerPlayer player) {
		// Witch level is clamped to 0–10, so the scale runs from 1.0 down to 0.85; level 10 turns
		// a base of 100 into 85.
		var level = Math.min(10.0, Math.max(0.0, OthersideSystem.vars(player).witchlevel));
		return 1.0 - 0.15 * level / 10.0;
	}

	public static int duration(ServerPlayer player, int base) {
		return Math.max(1, (int) Math.ceil(base * scale(player)));
	}

	public static CompoundTag job(ServerPlayer player) {
		var root = KemiyaResearch.data(player);
		// The first tag present wins: grimoire_study, then page_study, otherwise study.
		return root.m_128469_(root.m_128425_("grimoire_study", 10) ? "grimoire_study" : root.m_128425_("page_study", 10) ? "page_study" : "study");
	}

	public static void tick(ServerPlayer player) {
		var job = job(player);
		// An empty job means no study is running, so no windows are scheduled.
		if (job.m_128456_())
			return;
		var now = player.f_8924_.m_129783_().m_46467_();
		if (!job.m_128441_("focus_next"))
			job.m_128356_("focus_next", now + 80L + player.m_217043_().m_188503_(121));
		if (job.m_128451_("focus_token") > 0 && now >= job.m_128454_("focus_until")) {
			job.m_128473_("focus_token");
			job.m_128356_("focus_next", now + 80L + player.m_217043_().m_188503_(121));
		}
		if (job.m_128451_("focus_token") == 0 && now >= job.m_128454_("focus_next")) {
			// Each window gets a fresh positive token and lasts 60 ticks.
			job.m_128405_("focus_token", 1 + player.m_217043_().m_188503_(3000));
			job.m_128405_("focus_x", 0);
			job.m_128356_("focus_until", now + 60L);
		}
	}

	public static void press(ServerPlayer player, int token) {
		var job = job(player);
		// Stale, expired or mismatched presses are ignored, so each window can be redeemed once.
		if (job.m_128456_() || token <= 0 || job.m_128451_("focus_token") != token || player.f_8924_.m_129783_().m_46467_() >= job.m_128454_("focus_until"))
			return;
		// Cuts remaining by duration/20, at least 1, without dropping below 1; a duration of 400
		// removes 20.
		job.m_128405_("remaining", Math.max(1, job.m_128451_("remaining") - Math.max(1, job.m_128451_("duration") / 20)));
		job.m_128473_("focus_token");
		job.m_128356_("focus_next", player.f_8924_.m_129783_().m_46467_() + 80L + player.m_217043_().m_188503_(121));
	}
}
