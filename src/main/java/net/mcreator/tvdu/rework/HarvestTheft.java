/*
 * Lets one qualifying player steal a harvest ritual's pooled member bonuses during a short window
 * after completion, and later takes that power back. window opens a 200-tick WINDOW phase at the
 * well. steal strips each member's applied bonus, hands the total to the thief and enters STOLEN
 * for 24000 ticks. tick finishes the ritual when the window lapses or when the thief dies. The
 * Ledger, keyed by UUID string, remembers bonuses still owed back so that settle, player and reset
 * can remove them later, including from players who were offline.
 */
package net.mcreator.tvdu.rework;

import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.harvest.HarvestRitualData;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public final class HarvestTheft {
	/**
	 * Phase values written into HarvestRitualData.phase and compared by steal, tick, player and
	 * reset.
	 */
	public static final int WINDOW = 4, STOLEN = 5;
	public static final class Ledger extends SavedData {
		/**
		 * One compound per player UUID string, holding Bonus and, for a thief, DeathDue.
		 */
		public CompoundTag data = new CompoundTag();
		/**
		 * Stored under the name tvdu_harvest_theft on the level from m_129783_, the same level
		 * that window and steal test players against.
		 */
		public static Ledger get(MinecraftServer s) { return s.m_129783_().m_8895_().m_164861_(Ledger::load, Ledger::new, "tvdu_harvest_theft"); }
		public static Ledger load(CompoundTag t) { Ledger d = new Ledger(); d.data = t.m_128469_("Players").m_6426_(); return d; }
		@Override public CompoundTag m_7176_(CompoundTag t) { t.m_128365_("Players", data.m_6426_()); return t; }
	}
	/**
	 * stealUntil lies 200 ticks past the current time; steal refuses requests after that point,
	 * and tick finishes the ritual once it passes.
	 */
	public static void window(MinecraftServer s, HarvestRitualData d, BlockPos well) {
		d.phase = WINDOW; d.completionPos = well.m_7949_(); d.stealUntil = s.m_129783_().m_46467_() + 200; d.m_77762_();
		for(ServerPlayer p : s.m_6846_().m_11314_()) if(p.m_9236_() == s.m_129783_() && p.m_20183_().m_123331_(well) <= 256) ReworkSpells.tell(p, "theft_window");
	}
	public static boolean steal(ServerPlayer p) {
		HarvestRitualData d = HarvestRitualData.get(p.f_8924_); var v = OthersideSystem.vars(p);
		// Every condition must pass: an open window with a position, the player in that level and
		// within range, CovenMagic ready, an ancestral level of at least 7, specialization 2, and
		// not blocked by MagicSpaces.
		if(d.phase != WINDOW || d.completionPos == null || p.f_8924_.m_129783_().m_46467_() >= d.stealUntil || p.m_9236_() != p.f_8924_.m_129783_() || p.m_20183_().m_123331_(d.completionPos) > 256 || !CovenMagic.ready(p) || v.witchlevelancestral < 7 || WitchSpecialization.current(p) != 2 || MagicSpaces.blocked(p)) return false;
		double bonus = 0.0;
		for(HarvestRitualData.Member m : d.members) {
			bonus += m.bonus;
			// Online members lose their applied bonus right away, clamped at zero. Offline members
			// get a ledger entry instead, which replaces any earlier entry under that UUID and has
			// no DeathDue, so player() settles it later without a kill.
			ServerPlayer girl = p.f_8924_.m_6846_().m_11259_(m.id);
			if(girl != null && m.applied > 0) { var gv = OthersideSystem.vars(girl); gv.magicmax = Math.max(0, gv.magicmax - m.applied); gv.magiccurrent = Math.max(0, Math.min(gv.magicmax, gv.magiccurrent - m.applied)); gv.markSyncDirty(); }
			if(girl == null && m.applied > 0) { CompoundTag strip = new CompoundTag(); strip.m_128347_("Bonus", m.applied); Ledger.get(p.f_8924_).data.m_128365_(m.id.toString(), strip); Ledger.get(p.f_8924_).m_77762_(); }
			// Zeroing both fields stops a second steal or settle from deducting the same bonus
			// again.
			m.bonus = 0; m.applied = 0;
		}
		// The reward sums m.bonus, not m.applied. For example, members with bonuses of 1500 and
		// 500 give 2000, while an empty or all-zero pool gives a flat 4000.
		if(bonus <= 0) bonus = 4000.0;
		v.magicmax += bonus; v.magiccurrent += bonus; v.markSyncDirty(); d.thief = p.m_20148_(); d.stolenUntil = p.f_8924_.m_129783_().m_46467_() + 24000; d.phase = STOLEN; d.m_77762_();
		// The thief's full bonus is recorded with DeathDue false, so settle can strip it when the
		// theft ends.
		CompoundTag t = new CompoundTag(); t.m_128347_("Bonus", bonus); t.m_128379_("DeathDue", false); Ledger.get(p.f_8924_).data.m_128365_(p.m_20149_(), t); Ledger.get(p.f_8924_).m_77762_();
		SpellPresentation.cast(p, "ancestres potestatem ad me"); ReworkSpells.tell(p, "stolen");
		return true;
	}
	public static void tick(MinecraftServer s, HarvestRitualData d) {
		long now = s.m_129783_().m_46467_();
		// The window ran out with no theft, so the ritual finishes normally.
		if(d.phase == WINDOW && now >= d.stealUntil) { HarvestRitual.finish(s, d, d.completionPos); return; }
		if(d.phase == STOLEN && d.thief != null) {
			// A thief who is offline counts as alive here, so the ritual stays in STOLEN until
			// they are found dead or the period expires.
			ServerPlayer p = s.m_6846_().m_11259_(d.thief); boolean dead = p != null && (!p.m_6084_() || net.mcreator.tvdu.otherside.OthersideSystem.isDead(p));
			// At expiry DeathDue is written first, so an offline thief is still killed when
			// player() runs for them later. An online thief is settled with a kill at once, and
			// dead is then recomputed, counting an offline thief as finished.
			if(now >= d.stolenUntil && !dead) { Ledger ledger = Ledger.get(s); CompoundTag tag = ledger.data.m_128469_(d.thief.toString()); tag.m_128379_("DeathDue", true); ledger.data.m_128365_(d.thief.toString(), tag); ledger.m_77762_(); if(p != null) settle(p, true); dead = p == null || !p.m_6084_() || net.mcreator.tvdu.otherside.OthersideSystem.isDead(p); }
			// If the ledger entry is already gone, settle returns immediately and only the ritual
			// is finished.
			if(dead) { if(p != null) settle(p, false); HarvestRitual.finish(s, d, d.completionPos); }
		}
	}
	public static void settle(ServerPlayer p, boolean kill) {
		Ledger ledger = Ledger.get(p.f_8924_); if(!ledger.data.m_128441_(p.m_20149_())) return; CompoundTag t = ledger.data.m_128469_(p.m_20149_()); var v = OthersideSystem.vars(p); double bonus = t.m_128459_("Bonus");
		// Bonus is zeroed before any kill so a retried settle never subtracts it twice. For
		// example, max 5000, current 4800 and bonus 4000 give max 1000 and current 800.
		if(bonus > 0) { v.magicmax = Math.max(0, v.magicmax - bonus); v.magiccurrent = Math.max(0, Math.min(v.magicmax, v.magiccurrent - bonus)); v.markSyncDirty(); t.m_128347_("Bonus", 0); }
		if(kill && p.m_6084_() && !net.mcreator.tvdu.otherside.OthersideSystem.isDead(p)) {
			p.getPersistentData().m_128379_("tvdu_fatal_vampire_attack", true);
			// The persistent flag exists only during the damage call; finally removes it even if
			// the damage throws.
			try { p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE); } finally { p.getPersistentData().m_128473_("tvdu_fatal_vampire_attack"); }
		}
		// The entry is kept only when a kill was requested and the player survived, so a later
		// settle can try again.
		if(!kill || !p.m_6084_() || net.mcreator.tvdu.otherside.OthersideSystem.isDead(p)) ledger.data.m_128473_(p.m_20149_());
		ledger.m_77762_();
	}
	/**
	 * A DeathDue entry kills the player. Any other entry is settled without a kill, unless this
	 * player is the current thief, whose bonus lasts until STOLEN ends.
	 */
	public static void player(ServerPlayer p) { Ledger ledger = Ledger.get(p.f_8924_); if(!ledger.data.m_128441_(p.m_20149_())) return; CompoundTag t = ledger.data.m_128469_(p.m_20149_()); HarvestRitualData d = HarvestRitualData.get(p.f_8924_); if(t.m_128471_("DeathDue")) settle(p, true); else if(d.phase != STOLEN || !p.m_20148_().equals(d.thief)) settle(p, false); }
	/**
	 * Always strips the owed bonus, and ends the ritual early when this player is the active
	 * thief.
	 */
	public static void reset(ServerPlayer p) { HarvestRitualData d = HarvestRitualData.get(p.f_8924_); settle(p, false); if(d.phase == STOLEN && p.m_20148_().equals(d.thief)) HarvestRitual.finish(p.f_8924_, d, d.completionPos); }
}
