/*
 * Marks damage that a living target should take without its source being named, and wraps such
 * damage in a source with a generic death message. Two persistent-data marks drive this. harm
 * stores a deadline beside an applied effect, and ignite sets a burning flag when fire ticks rise.
 * filter turns matching incoming damage into the hidden source while a mark holds, and
 * concealedDeath later reads the combat entries to decide whether the kill stays anonymous.
 */
package net.mcreator.tvdu.magic;

import java.util.List;

import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.CombatEntry;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class DiscreetDamage {
	private static final String HARM = "tvdu_discreet_harm_until";
	private static final String FIRE = "tvdu_discreet_burning";
	private DiscreetDamage() {}

	/** True while BlueFire is igniting, so fireTicks keeps the burning mark. */
	private static final ThreadLocal<Boolean> IGNITING = ThreadLocal.withInitial(() -> false);

	/**
	 * Copies the wrapped source's four constructor parts and replaces only the death message,
	 * which becomes the generic one naming the victim.
	 */
	private static final class Hidden extends DamageSource {
		Hidden(DamageSource source) {
			super(source.m_269150_(), source.m_7640_(), source.m_7639_(), source.m_269181_());
		}

		@Override
		public Component m_6157_(LivingEntity victim) {
			return Component.m_237110_("death.attack.generic", new Object[] { victim.m_5446_() });
		}
	}

	/**
	 * Whether the death should be reported without its attacker: the last entry
	 * is hidden, or it has no attacker and the newest entry from the credited
	 * killer is hidden.
	 */
	public static boolean concealedDeath(LivingEntity victim, List<CombatEntry> entries) {
		if (entries.isEmpty())
			return false;
		DamageSource last = entries.get(entries.size() - 1).f_19250_();
		if (last instanceof Hidden)
			return true;
		if (last.m_7639_() != null)
			return false;
		LivingEntity credit = victim.m_21232_();
		if (credit == null)
			return false;
		// Entries are walked newest first, so the latest hit by the credited killer decides; with
		// entries [hidden by A, plain by A, fall] credited to A, the plain hit is found first and
		// the result is false.
		for (int i = entries.size() - 1; i >= 0; i--) {
			DamageSource source = entries.get(i).f_19250_();
			if (source.m_7639_() == credit)
				return source instanceof Hidden;
		}
		return false;
	}

	public static DamageSource hide(DamageSource source) {
		// Wrapping an already hidden source returns it unchanged, so hide can be applied
		// repeatedly without nesting.
		return source instanceof Hidden ? source : new Hidden(source);
	}

	public static void harm(LivingEntity target, MobEffectInstance effect) {
		// The deadline is written only off the client side; it is the current tick plus the
		// effect's duration, floored at 1 so a zero duration still leaves one tick.
		if (!target.m_9236_().m_5776_())
			target.getPersistentData().m_128356_(HARM,
					target.m_20194_().m_129783_().m_46467_() + Math.max(1, effect.m_19557_()));
		target.m_7292_(effect);
	}

	/**
	 * Ignites through BlueFire and marks the target as discreetly burning if
	 * its fire ticks went up.
	 */
	public static void ignite(Entity target, int seconds, Entity actor) {
		int before = target.m_20094_();
		// The previous flag is restored rather than reset to false, so a nested ignite leaves the
		// outer call still marked.
		boolean previous = IGNITING.get();
		IGNITING.set(true);
		try {
			BlueFire.ignite(target, seconds, actor);
		} finally {
			IGNITING.set(previous);
		}
		if (target.m_20094_() > before)
			target.getPersistentData().m_128379_(FIRE, true);
	}

	public static void fireTicks(Entity target, int ticks) {
		// Because && binds tighter, the mark is dropped when fire goes out or when ticks rise
		// outside an ignite; with 40 current ticks, setting 100 clears it while setting 20 keeps
		// it.
		if (ticks <= 0 || ticks > target.m_20094_() && !IGNITING.get())
			target.getPersistentData().m_128473_(FIRE);
	}

	public static boolean burning(Entity target) {
		return target.m_20094_() > 0 && target.getPersistentData().m_128471_(FIRE);
	}

	public static void restoreFire(Entity target, boolean hidden) {
		if (hidden && target.m_20094_() > 0)
			target.getPersistentData().m_128379_(FIRE, true);
		else
			target.getPersistentData().m_128473_(FIRE);
	}

	public static DamageSource filter(LivingEntity victim, DamageSource source) {
		if (victim.m_9236_().m_5776_() || source instanceof Hidden)
			return source;
		CompoundTag data = victim.getPersistentData();
		long now = victim.m_20194_().m_129783_().m_46467_();
		// An expired or absent deadline is removed so the tag does not linger on the entity.
		boolean harm = data.m_128454_(HARM) > now;
		if (!harm)
			data.m_128473_(HARM);
		// During the harm window, only damage of this type with neither entity set is hidden.
		if (harm && source.m_276093_(DamageTypes.f_268515_) && source.m_7639_() == null
				&& source.m_7640_() == null)
			return hide(source);
		if (burning(victim) && source.m_276093_(DamageTypes.f_268468_))
			return hide(source);
		return source;
	}
}
