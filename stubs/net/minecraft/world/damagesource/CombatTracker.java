// Stand-in for Minecraft's CombatTracker (not the real one): keeps the hits a mob took until it has been out of combat for a while, and builds its death message from the last one.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
	private final List<CombatEntry> f_19276_ = new ArrayList<>();
	private final LivingEntity f_19277_;
	private int lastDamageTime;
	private int combatStartTime;
	private int combatEndTime;
	private boolean inCombat;
	private boolean takingDamage;

	public CombatTracker(LivingEntity mob) {
		this.f_19277_ = mob;
	}

	public void m_289194_(DamageSource source, float damage) {
		m_19296_();
		f_19276_.add(new CombatEntry(source, damage, f_19277_.f_19789_));
		lastDamageTime = f_19277_.f_19797_;
		takingDamage = true;
		if (!inCombat && f_19277_.m_6084_() && source.m_7639_() instanceof LivingEntity) {
			inCombat = true;
			combatStartTime = f_19277_.f_19797_;
			combatEndTime = combatStartTime;
		}
	}

	public Component m_19293_() { return getDeathMessage(); }
	public Component getDeathMessage() {
		if (f_19276_.isEmpty())
			return Component.m_237110_("death.attack.generic", new Object[] { f_19277_.m_5446_() });
		return f_19276_.get(f_19276_.size() - 1).f_19250_().m_6157_(f_19277_);
	}

	public void m_19296_() {
		int reset = inCombat ? 300 : 100;
		if (takingDamage && (!f_19277_.m_6084_() || f_19277_.f_19797_ - lastDamageTime > reset)) {
			takingDamage = false;
			inCombat = false;
			combatEndTime = f_19277_.f_19797_;
			f_19276_.clear();
		}
	}
}
