/*
 * Runs a per-player ritual that grants the Expression flag, then meters the exhaustion that comes
 * with it. Using the grimoire calls useBook, which either marks a triangle of three sites around a
 * centre or reports status. Kills reported to died feed sacrifice, which counts twelve victims per
 * site, one site per full-moon night. Finishing all three sites calls beginFinale, which places a
 * focus block and starts a deadline; finish then rolls against the success chance. Ritual state
 * lives in the server-wide ExpressionData; tick expires deadlines and abandoned nights, and reset
 * queues placed focus blocks for clean to remove.
 */
package net.mcreator.tvdu.expression;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ExpressionSystem {
	/**
	 * True only for a server player whose coven magic is ready and who already holds Expression.
	 */
	public static boolean canUse(Entity e) {
		return e instanceof ServerPlayer p && CovenMagic.ready(p) && OthersideSystem.vars(p).expression;
	}

	public static boolean hasBook(ServerPlayer p) {
		return p.m_150109_().m_36063_(new ItemStack(ExpressionContent.GRIMOIRE));
	}

	/**
	 * Requires Expression to be unset, so mark, sacrifice and finish all refuse a player who
	 * already has it.
	 */
	public static boolean ready(ServerPlayer p) {
		return CovenMagic.ready(p) && p.m_9236_().m_46472_() == Level.f_46428_ && ExpressionRules.levels(OthersideSystem.vars(p))
				&& hasBook(p) && !OthersideSystem.vars(p).expression;
	}

	static void tell(ServerPlayer p, String text) {
		p.m_213846_(Localization.component(text));
	}

	static String coords(BlockPos p) {
		return p.m_123341_() + ", " + p.m_123342_() + ", " + p.m_123343_();
	}

	/**
	 * A finished triangle is only reported. A missing or partial one is replaced, and the new
	 * ritual is stored only after all three sites pass the border check, so a failed attempt saves
	 * nothing.
	 */
	public static void mark(ServerPlayer p, BlockPos pos) {
		if (!ready(p)) {
			tell(p, "Carry Shane's Grimoire in the Overworld as a living witch with Witch, Dark and Traditional levels 10. Your magic must be usable.");
			return;
		}
		ExpressionData d = ExpressionData.get(p.f_8924_);
		ExpressionData.Ritual existing = d.rituals.get(p.m_20148_());
		if (existing != null && existing.sites.size() == 3) {
			status(p);
			return;
		}
		ExpressionData.Ritual r = new ExpressionData.Ritual();
		r.focus = pos.m_7949_();
		// Three sites spaced evenly on a circle of random orientation and radius around the centre
		double angle = p.m_217043_().m_188500_() * Math.PI * 2;
		int radius = 80 + p.m_217043_().m_188503_(33);
		for (int i = 0; i < 3; i++) {
			// Sites are 120 degrees apart; with angle 0 and radius 100 they land at offsets (100,
			// 0), (-50, 87) and (-50, -87).
			double a = angle + i * Math.PI * 2 / 3;
			BlockPos site = pos.m_7918_((int) Math.round(Math.cos(a) * radius), 0, (int) Math.round(Math.sin(a) * radius));
			if (p.m_284548_().m_6857_().m_61937_(site)) {
				r.sites.add(site);
			} else {
				tell(p, "Choose a centre farther from the world border.");
				return;
			}
		}
		d.rituals.put(p.m_20148_(), r);
		d.m_77762_();
		status(p);
	}

	/**
	 * Only a missing or partial triangle is marked, and its centre is the player's current block
	 * position.
	 */
	public static void useBook(ServerPlayer p) {
		ExpressionData.Ritual r = ExpressionData.get(p.f_8924_).rituals.get(p.m_20148_());
		if (r == null || r.sites.size() != 3)
			mark(p, p.m_20183_());
		else
			status(p);
	}

	// Searches up to 16 blocks above and below the centre for a usable focus position
	static BlockPos findFocus(ServerLevel level, BlockPos centre) {
		// Tests offsets in the order 0, +1, -1, +2, -2 … ±16 and returns the first clear position,
		// or null if none qualifies.
		for (int dy = 0; dy <= 16; dy++)
			for (int sign : dy == 0 ? new int[] {1} : new int[] {1, -1}) {
				BlockPos pos = centre.m_7918_(0, dy * sign, 0);
				if (clearFocus(level, pos))
					return pos;
			}
		return null;
	}

	// The 3x3 area around the focus must be loaded, inside the border, on solid ground and free of blocks
	static boolean clearFocus(ServerLevel level, BlockPos pos) {
		// Returns false at the first of the nine columns that fails any test.
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++) {
				BlockPos q = pos.m_7918_(dx, 0, dz);
				if (!level.m_46805_(q) || !level.m_6857_().m_61937_(q) || !level.m_46739_(q.m_7494_())
						|| !level.m_8055_(q.m_7495_()).m_60804_(level, q.m_7495_()) || !level.m_8055_(q).m_60795_()
						|| !level.m_8055_(q.m_7494_()).m_60795_())
					return false;
			}
		return true;
	}

	public static void status(ServerPlayer p) {
		ExpressionData.Ritual r = ExpressionData.get(p.f_8924_).rituals.get(p.m_20148_());
		tell(p, "Expression: Witch 10, Dark 10, Traditional 10; carry Shane's Grimoire. Right-click Shane's Grimoire to create your triangle.");
		tell(p, "Complete 12 sacrifices at each site on three different full moons without dying. Final words: tenebris infinitis me aperio. Your success chance: "
				+ ExpressionRules.success(OthersideSystem.vars(p)) + "%.");
		if (r == null) {
			tell(p, "No active triangle. /expression reset abandons a ritual.");
			return;
		}
		for (int i = 0; i < r.sites.size(); i++)
			tell(p, ExpressionRules.NAMES[i] + ": " + r.counts[i] + "/12 at " + coords(r.sites.get(i)) + " .");
		// Remaining ticks are divided by 20 and floored at zero; 1200 ticks left shows as 60
		// seconds.
		if (r.deadline > 0)
			tell(p, "Reach " + coords(r.focus) + " and speak within " + Math.max(0, (r.deadline - p.f_8924_.m_129783_().m_46467_()) / 20)
					+ " seconds. Failure of the final roll is TRUE DEATH, even for immortals.");
	}

	/**
	 * Skips client-side calls and entities that are still alive. A dying player loses their own
	 * ritual, and a kill by another server player with a non-negative category is offered as a
	 * sacrifice; both can apply to the same death.
	 */
	public static void died(LivingEntity victim, DamageSource source, int category) {
		if (victim.m_9236_().m_5776_() || victim.m_6084_())
			return;
		if (victim instanceof ServerPlayer p)
			reset(p.f_8924_, p.m_20148_(), "Your death broke the Expression triangle. Begin again.");
		if (source.m_7639_() instanceof ServerPlayer caster && caster != victim && category >= 0)
			sacrifice(caster, victim.m_20148_(), category, victim.m_20182_(), victim.m_9236_());
	}

	/**
	 * Category picks the site index (0–2). Rejects kills outside a full moon, at a full site,
	 * after the finale has begun, or of a victim UUID already counted.
	 */
	static boolean sacrifice(ServerPlayer p, UUID victim, int category, Vec3 at, Level level) {
		if (category < 0 || category > 2 || !ready(p) || level != p.f_8924_.m_129783_())
			return false;
		ExpressionData d = ExpressionData.get(p.f_8924_);
		ExpressionData.Ritual r = d.rituals.get(p.m_20148_());
		long time = level.m_46468_();
		// Night is the day index of the time; a time of 50000 gives night 2.
		long night = Math.floorDiv(time, 24000L);
		if (r == null || r.sites.size() != 3 || r.deadline > 0 || !ExpressionRules.fullMoon(time) || r.counts[category] >= 12
				|| r.victims.contains(victim))
			return false;
		Vec3 site = Vec3.m_82539_(r.sites.get(category)), standing = at;
		double dx = standing.f_82479_ - site.f_82479_, dz = standing.f_82481_ - site.f_82481_;
		// Victim within 15 blocks and caster within 32 blocks of the site, horizontally
		if (dx * dx + dz * dz > 225.0 || p.m_20182_().m_82542_(1, 0, 1).m_82557_(site.m_82542_(1, 0, 1)) > 1024.0)
			return false;
		// A night already claimed by a site must still be the current night, otherwise the whole
		// ritual is dropped.
		if (r.active >= 0 && r.night != night) {
			reset(p.f_8924_, p.m_20148_(), "The unfinished sacrifice night has passed. The triangle is lost.");
			return false;
		}
		// The first victim of a night claims it for this site. lastMoon blocks reuse of that night
		// or an earlier one, and reset leaves lastMoon untouched.
		if (r.active < 0) {
			if (d.lastMoon.getOrDefault(p.m_20148_(), -1L) >= night)
				return false;
			r.active = category;
			r.night = night;
			d.lastMoon.put(p.m_20148_(), night);
		} else if (r.active != category)
			return false;
		r.victims.add(victim);
		r.counts[category]++;
		d.m_77762_();
		tell(p, ExpressionRules.NAMES[category] + ": " + r.counts[category] + "/12.");
		// Filling a site frees the claim; the next site needs a later night because of lastMoon.
		if (r.counts[category] == 12) {
			r.active = -1;
			tell(p, "This sacrifice site is complete. Another site must wait for a later full moon.");
			if (r.complete())
				beginFinale(p, r);
		}
		return true;
	}

	static void beginFinale(ServerPlayer p, ExpressionData.Ritual r) {
		ServerLevel level = p.f_8924_.m_129783_();
		// Calls the level at the four diagonal corners of the 3x3 area before clearFocus tests it.
		for (int dx : new int[] {-1, 1})
			for (int dz : new int[] {-1, 1})
				level.m_46745_(r.focus.m_7918_(dx, 0, dz));
		if (!clearFocus(level, r.focus)) {
			reset(p.f_8924_, p.m_20148_(), "The centre is obstructed or unavailable. The ritual failed; rebuild the triangle.");
			return;
		}
		level.m_46597_(r.focus, ExpressionContent.FOCUS.m_49966_());
		// 6000 ticks is five minutes at 20 ticks per second, matching the message; the weather
		// call uses the same 6000.
		r.deadline = level.m_46467_() + 6000L;
		ExpressionData.get(p.f_8924_).m_77762_();
		level.m_8606_(0, 6000, true, true);
		tell(p, "The storm has begun. Reach the ritual at " + coords(r.focus)
				+ " within five minutes and say: tenebris infinitis me aperio.");
		tell(p, "Success chance: " + ExpressionRules.success(OthersideSystem.vars(p)) + "%. Failure of this final binding causes true death.");
	}

	public static void finish(ServerPlayer p) {
		finish(p, p.m_217043_().m_188500_());
	}

	/**
	 * Roll is compared as a percentage: with chance 70, a roll of 0.65 gives 65 < 70 and succeeds,
	 * while 0.70 fails.
	 */
	static boolean finish(ServerPlayer p, double roll) {
		ExpressionData d = ExpressionData.get(p.f_8924_);
		ExpressionData.Ritual r = d.rituals.get(p.m_20148_());
		if (r == null || !r.complete() || r.deadline <= 0) {
			tell(p, "Complete the three sacrifice nights first.");
			return false;
		}
		if (p.f_8924_.m_129783_().m_46467_() >= r.deadline) {
			reset(p.f_8924_, p.m_20148_(), "You ran out of time. All three sacrifice nights must be repeated.");
			return false;
		}
		// Squared distance 9 means within 3 blocks of the focus block's centre.
		if (!ready(p) || p.m_20238_(Vec3.m_82539_(r.focus)) > 9) {
			tell(p, "Stand within 3 blocks of your ritual centre with Shane's Grimoire and usable magic.");
			return false;
		}
		if (!p.m_284548_().m_8055_(r.focus).m_60713_(ExpressionContent.FOCUS)) {
			reset(p.f_8924_, p.m_20148_(), "The ritual focus is gone. The triangle has failed.");
			return false;
		}
		int chance = ExpressionRules.success(OthersideSystem.vars(p));
		// The ritual is removed before the roll, so both outcomes end it, and the focus is queued
		// for cleanup because the deadline is set.
		reset(p.f_8924_, p.m_20148_(), null);
		if (roll * 100 < chance) {
			TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
			v.expression = true;
			v.expressionexhaustion = 0;
			v.exhaustiontimer = 0;
			v.markSyncDirty();
			tell(p, "Your body has accepted Expression. Its power is yours, but exhaustion can destroy a vulnerable body.");
			return true;
		}
		trueDeath(p);
		return false;
	}

	/**
	 * The true-death flag stays set only while the reroll command and the kill run; finally clears
	 * it even when the command throws, in which case the flag reset and the kill are skipped.
	 */
	static void trueDeath(ServerPlayer p) {
		tell(p, "Your body cannot contain Expression. It breaks down. This is true death.");
		p.getPersistentData().m_128379_("tvdu_otherside_true_death", true);
		try {
			p.f_8924_.m_129892_().m_82094_().execute("tvdu reroll " + p.m_36316_().getName(),
					p.m_20203_().m_81325_(4).m_81324_());
			OthersideSystem.vars(p).expression = false;
			OthersideSystem.vars(p).expressionexhaustion = 0;
			OthersideSystem.vars(p).markSyncDirty();
			p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
		} catch (CommandSyntaxException ex) {
			TvduMod.LOGGER.error("Expression true death could not reset {}", p.m_20148_(), ex);
		} finally {
			p.getPersistentData().m_128473_("tvdu_otherside_true_death");
		}
	}

	/**
	 * Does nothing without a ritual. The focus is queued only once the finale has begun, and a
	 * null message or an offline player gets no notice.
	 */
	public static void reset(MinecraftServer s, UUID id, String message) {
		ExpressionData d = ExpressionData.get(s);
		ExpressionData.Ritual r = d.rituals.remove(id);
		if (r == null)
			return;
		if (r.deadline > 0 && r.focus != null)
			d.cleanup.add(r.focus);
		d.m_77762_();
		clean(s);
		ServerPlayer p = s.m_6846_().m_11259_(id);
		if (p != null && message != null)
			tell(p, message);
	}

	// Removes leftover focus blocks once their chunks are loaded
	static void clean(MinecraftServer s) {
		ExpressionData d = ExpressionData.get(s);
		for (Iterator<BlockPos> it = d.cleanup.iterator(); it.hasNext();) {
			BlockPos pos = it.next();
			if (!s.m_129783_().m_46805_(pos))
				continue;
			if (s.m_129783_().m_8055_(pos).m_60713_(ExpressionContent.FOCUS))
				s.m_129783_().m_7471_(pos, false);
			it.remove();
			d.m_77762_();
		}
	}

	/**
	 * Works once every 20 ticks of level time.
	 */
	public static void tick(MinecraftServer s) {
		long now = s.m_129783_().m_46467_();
		if (now % 20 != 0)
			return;
		ExpressionData d = ExpressionData.get(s);
		long day = s.m_129783_().m_46468_();
		// Iterates over a copy because reset removes entries from the map.
		for (Map.Entry<UUID, ExpressionData.Ritual> e : new ArrayList<>(d.rituals.entrySet())) {
			ExpressionData.Ritual r = e.getValue();
			if (r.deadline > 0 && now >= r.deadline) {
				reset(s, e.getKey(), "The storm's deadline passed. Repeat the entire Expression ritual.");
				continue;
			}
			// A claimed night ends as soon as the moon is no longer full or the day index has
			// changed.
			if (r.active >= 0 && (!ExpressionRules.fullMoon(day) || Math.floorDiv(day, 24000L) != r.night))
				reset(s, e.getKey(), "Dawn ended an unfinished sacrifice night. Repeat the entire ritual.");
		}
		clean(s);
	}

	public static boolean exhaustionDeath(Entity e) {
		return e.getPersistentData().m_128471_("tvdu_expression_exhaustion_death");
	}

	/**
	 * Runs every 20 ticks for living players with Expression. Exhaustion is clamped to zero and
	 * compared with the value saved on the previous check.
	 */
	public static void exhaustion(ServerPlayer p) {
		if (p.f_19797_ % 20 != 0 || !p.m_6084_() || OthersideSystem.isDead(p))
			return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		if (!v.expression)
			return;
		v.expressionexhaustion = Math.max(0, v.expressionexhaustion);
		CompoundTag tag = p.getPersistentData();
		double previous = tag.m_128459_("tvdu_expression_previous");
		// Exhaustion recovers by 10 after a minute without any increase
		if (v.expressionexhaustion > previous)
			v.exhaustiontimer = 0;
		else if (v.expressionexhaustion > 0)
			v.exhaustiontimer += 20;
		// 1200 ticks is 60 checks without an increase; exhaustion 450 held that long drops to 440.
		if (v.exhaustiontimer >= 1200) {
			v.expressionexhaustion = Math.max(0, v.expressionexhaustion - 10);
			v.exhaustiontimer = 0;
		}
		tag.m_128347_("tvdu_expression_previous", v.expressionexhaustion);
		// Bands start at 400, 500 and 600. A warning is sent only when the band rises above the
		// stored one, so falling and rising again warns again.
		int band = v.expressionexhaustion >= 600 ? 3 : v.expressionexhaustion >= 500 ? 2 : v.expressionexhaustion >= 400 ? 1 : 0;
		if (band > tag.m_128451_("tvdu_expression_warning"))
			tell(p, band == 1 ? "Expression is straining your body. Rest before casting again."
					: band == 2 ? "Your body is close to breaking under Expression." : "Expression has overwhelmed your body.");
		tag.m_128405_("tvdu_expression_warning", band);
		if (band >= 3) {
			// The player is knocked out and exhaustion is set to 400, so the next check stores
			// band 1 without a new warning; otherwise Expression is removed and the player is
			// killed while the exhaustion-death flag is set.
			if (ExpressionRules.withstandsExhaustion(v)) {
				v.knockedout = true;
				v.knockedouttimer = 0;
				v.expressionexhaustion = 400;
				tell(p, "Your immortality holds, but exhaustion has knocked you out.");
			} else {
				v.expression = false;
				v.expressionexhaustion = 0;
				tag.m_128379_("tvdu_expression_exhaustion_death", true);
				try {
					p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
				} finally {
					tag.m_128473_("tvdu_expression_exhaustion_death");
				}
			}
		}
		v.markSyncDirty();
	}
}
