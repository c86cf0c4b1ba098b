/*
 * Tracks venom in a living entity through the shared vemoninbody and venominbodycounter stats, and
 * lets a tier-3 witch draw it out. infect sets the venom kind and resets the counter and stored
 * deadline. tick turns the counter into an absolute game-time deadline in persistent data, keeps
 * two effects applied, and at the deadline deals Float.MAX_VALUE damage under a flag that
 * SupernaturalMobs.survive lets through. siphon clears the stats and the stored deadline, then
 * credits magic to the caster.
 */
package net.mcreator.tvdu.mob;

import java.util.Optional;

import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class SupernaturalVenom {
	private SupernaturalVenom() {
	}

	/** Draws venom out of the entity the caster looks at and turns it into magic for the caster. */
	public static boolean siphon(ServerPlayer caster) {
		TvduModVariables.PlayerVariables spell = OthersideSystem.vars(caster);
		// Only witch tier 3 casters who are not knocked out and not magic-blocked can siphon.
		if (spell.witch != 3 || spell.knockedout || OthersideSystem.magicBlocked(caster))
			return false;
		Vec3 eye = caster.m_146892_();
		Vec3 look = eye.m_82549_(caster.m_20154_().m_82490_(4));
		LivingEntity mob = null;
		// The entity whose inflated box meets the 4-block look segment at the smallest distance
		// wins; best starts at 16 and only smaller values replace it.
		double best = 16;
		for (LivingEntity candidate : caster.m_9236_().m_6443_(LivingEntity.class, caster.m_20191_().m_82369_(caster.m_20154_().m_82490_(4)).m_82400_(1), e -> e != caster && e.m_6084_())) {
			Optional<Vec3> hit = candidate.m_20191_().m_82400_(0.2).m_82371_(eye, look);
			if (hit.isEmpty() || !caster.m_142582_(candidate))
				continue;
			double distance = eye.m_82557_(hit.get());
			if (distance < best) {
				best = distance;
				mob = candidate;
			}
		}
		if (mob == null)
			return false;
		TvduModVariables.PlayerVariables infected = OthersideSystem.vars(mob);
		if (infected.vemoninbody < 1)
			return false;
		// Kind 2 yields 100 magic, kind 1 yields 50. The total may exceed magicmax by up to 500,
		// e.g. 9950 of 10000 plus 100 gives 10050.
		int gained = infected.vemoninbody >= 2 ? 100 : 50;
		infected.vemoninbody = 0;
		infected.venominbodycounter = 0;
		infected.markSyncDirty();
		mob.getPersistentData().m_128473_("tvdu_venom_deadline");
		mob.getPersistentData().m_128473_("tvdu_venom_kind");
		spell.magiccurrent = Math.min(spell.magicmax + 500, spell.magiccurrent + gained);
		spell.markSyncDirty();
		CastingEffects.extraction(caster, mob, true);
		return true;
	}

	public static void infect(LivingEntity mob, int vemon) {
		if (mob.m_9236_().m_5776_()
				|| mob instanceof Player player && (player.m_7500_() || player.m_5833_()))
			return;
		TvduModVariables.PlayerVariables stats = OthersideSystem.vars(mob);
		// Immune targets are skipped, and equal or stronger venom already present is kept, so
		// infect never downgrades the kind.
		if (MobRules.venomImmune(stats.vampire, stats.werewolf, vemon) || stats.vemoninbody >= vemon)
			return;
		stats.vemoninbody = vemon;
		stats.venominbodycounter = 0;
		stats.markSyncDirty();
		// Removing the stored deadline makes tick build a fresh one from the reset counter.
		mob.getPersistentData().m_128473_("tvdu_venom_deadline");
		mob.getPersistentData().m_128473_("tvdu_venom_kind");
	}

	public static void tick(LivingEntity mob) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !mob.m_6084_())
			return;
		TvduModVariables.PlayerVariables stats = OthersideSystem.vars(mob);
		CompoundTag memory = mob.getPersistentData();
		int vemon = (int) stats.vemoninbody;
		// Clean or immune entities lose any venom and stored deadline each tick.
		if (vemon <= 0 || MobRules.venomImmune(stats.vampire, stats.werewolf, vemon)) {
			if (vemon > 0) {
				stats.vemoninbody = 0;
				stats.venominbodycounter = 0;
				stats.markSyncDirty();
			}
			memory.m_128473_("tvdu_venom_deadline");
			memory.m_128473_("tvdu_venom_kind");
			return;
		}
		long gameTime = level.m_7654_().m_129783_().m_46467_();
		// A stored deadline is reused only while its kind matches; otherwise it is now plus
		// lifetime minus the counter, never earlier than now. E.g. a counter of 100 gives now +
		// VENOM_LIFETIME - 100.
		long deadline = memory.m_128441_("tvdu_venom_deadline") && memory.m_128451_("tvdu_venom_kind") == vemon
				? memory.m_128454_("tvdu_venom_deadline") : gameTime + Math.max(0L, MobRules.VENOM_LIFETIME - (long) stats.venominbodycounter);
		memory.m_128356_("tvdu_venom_deadline", deadline);
		memory.m_128405_("tvdu_venom_kind", vemon);
		// The counter is rebuilt from the deadline so it reflects elapsed time; the max keeps it
		// from going back.
		stats.venominbodycounter = Math.max(stats.venominbodycounter, MobRules.VENOM_LIFETIME - (deadline - gameTime));
		// The victim stays weakened until the deadline passes.
		if (mob.f_19797_ % 20 == 0) {
			mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));
			mob.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
			stats.markSyncDirty();
		}
		if (gameTime < deadline)
			return;
		// The flag exists only during the damage call, and finally clears it even when damage is
		// refused or throws.
		memory.m_128379_("tvdu_venom_fatal", true);
		try {
			mob.m_21195_(MobEffects.f_19606_);
			mob.m_21195_(MobEffects.f_19605_);
			mob.f_19802_ = 0;
			// If the damage is refused, venom and the passed deadline remain, so the next tick
			// tries again.
			if (!mob.m_6469_(mob.m_269291_().m_269425_(), Float.MAX_VALUE))
				return;
		} finally {
			memory.m_128473_("tvdu_venom_fatal");
		}
		stats.vemoninbody = 0;
		stats.venominbodycounter = 0;
		stats.markSyncDirty();
		memory.m_128473_("tvdu_venom_deadline");
		memory.m_128473_("tvdu_venom_kind");
	}
}
