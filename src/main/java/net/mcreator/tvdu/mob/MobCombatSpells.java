/*
 * Drives spellcasting for witch mobs through two separate entry points. cast checks the caster,
 * the target, the caster's magic state and a cooldown kept in the mob's persistent data. It then
 * subtracts that spell's magic cost and marks the stats for sync, plays a cast sound and
 * particles, and applies the spell's effect to the target. tick runs every 20 ticks, regenerates
 * magiccurrent, and, when the mob can fight, hands a randomly chosen spell to one of the four
 * Phasmatos procedures. Both methods read and write the same PlayerVariables object returned by
 * OthersideSystem.vars.
 */
package net.mcreator.tvdu.mob;

import net.mcreator.tvdu.magic.MotusMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.PhasmatosIncendiaProcedure;
import net.mcreator.tvdu.procedures.PhasmatosMotusProcedure;
import net.mcreator.tvdu.procedures.PhasmatosOssoxProcedure;
import net.mcreator.tvdu.procedures.PhasmatosVadosProcedure;
import net.mcreator.tvdu.rework.BlueFire;
import net.mcreator.tvdu.ritual.StakeCinders;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobCombatSpells {
	private MobCombatSpells() {}

	/*
	 * Casts one combat spell at the mob's target, paying its magic cost.
	 */
	public static boolean cast(Mob caster, String spell) {
		LivingEntity target = caster.m_5448_();
		if (!(caster.m_9236_() instanceof ServerLevel level)) return false;
		if (caster.m_21525_() || !SupernaturalMobs.canFight(caster, target)) return false;
		// A cast needs a positive m_142582_ check on the target, and the value from m_20280_ must
		// not exceed 144.
		if (!caster.m_142582_(target) || caster.m_20280_(target) > 144.0D) return false;
		if (OthersideSystem.magicBlocked(caster)) return false;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
		TvduModVariables.PlayerVariables def = OthersideSystem.vars(target);
		long time = level.m_46467_();
		// Any of these fails the cast: the caster is not a witch (witch below 1), magiclock is 1
		// or 3, the caster is knocked out, the target has magicimmunity, or the stored ready tick
		// is still in the future.
		if (v.witch < 1 || v.magiclock == 1 || v.magiclock == 3 || v.knockedout
				|| def.magicimmunity > 0 || caster.getPersistentData().m_128454_("tvdu_combat_spell_ready") > time) return false;
		// Unknown spell names get cost -1, and the next check rejects them, so only these four
		// names ever reach the switch below.
		int cost = spell.equals("incendia") ? 75 : spell.equals("ossox") ? 120
				: spell.equals("vados") ? 250 : spell.equals("motus") ? 50 : -1;
		// Vados also needs witchlevel of at least 2 and witchlevelspirit of at least 3; for
		// example, a caster with 300 magic but witchlevel 1 is refused.
		if (cost < 0 || v.magiccurrent < cost || spell.equals("vados") && (v.witchlevel < 2 || v.witchlevelspirit < 3)) return false;
		v.magiccurrent -= cost;
		v.markSyncDirty();
		// Sets a 100-tick cooldown: a cast at game time 1000 stores 1100, so casts at 1000 through
		// 1099 are refused and one at 1100 can proceed.
		caster.getPersistentData().m_128356_("tvdu_combat_spell_ready", time + 100);
		caster.getPersistentData().m_128359_("tvdu_last_combat_spell", spell);
		SoundEvent casted = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"));
		// The sound is looked up by id at each cast and is skipped if the registry returns
		// nothing.
		if (casted != null) level.m_5594_(null, caster.m_20183_(), casted, SoundSource.HOSTILE, 1, 1);
		level.m_8767_(ParticleTypes.f_123809_, target.m_20185_(), target.m_20186_() + 1,
				target.m_20189_(), 16, 0.3, 0.4, 0.3, 0.1);
		switch (spell) {
			case "incendia" -> StakeCinders.ignite(caster, target, 15);
			case "ossox" -> {
				target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
				target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
				target.m_6469_(caster.m_269291_().m_269104_(caster, caster), 3);
			}
			case "vados" -> {
				BlueFire.ignite(target, 2, caster);
				target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
				target.m_6469_(caster.m_269291_().m_269104_(caster, caster), 6);
			}
			case "motus" -> MotusMagic.wave(caster);
		}
		return true;
	}

	/*
	 * Regenerates and fights with a pseudo-random spell.
	 */
	public static void tick(Mob mob) {
		// Does work only when f_19797_ is a multiple of 20, and regeneration does not depend on
		// having a target.
		if (mob.f_19797_ % 20 != 0) return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(mob);
		if (v.witch < 1) return;
		if (!OthersideSystem.magicBlocked(mob))
			v.magiccurrent = Math.min(v.magicmax, v.magiccurrent + Math.max(1.0D, v.witchlevel * 2.0D));
		LivingEntity target = mob.m_5448_();
		if (!SupernaturalMobs.canFight(mob, target)) return;
		mob.m_21563_().m_24960_(target, 30, 30);
		// Values 0, 1 and 2 pick incendia, ossox and motus; any other value picks vados.
		String spell = switch (mob.m_217043_().m_188503_(4)) {
			case 0 -> "incendia";
			case 1 -> "ossox";
			case 2 -> "motus";
			default -> "vados";
		};
		switch (spell) {
			case "incendia" -> PhasmatosIncendiaProcedure.execute(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob);
			case "ossox" -> PhasmatosOssoxProcedure.execute(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob);
			case "motus" -> PhasmatosMotusProcedure.execute(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob);
			case "vados" -> PhasmatosVadosProcedure.execute(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob);
		}
	}
}
