/*
 * Harms a linked player whose shared magic exceeds their own storage limit. After GRACE ticks,
 * each INTERVAL ticks lowers a health ceiling the player cannot heal above, ending in a knockout
 * for Originals or death and unlinking for others. ConjunctioMagic calls advance on linking and
 * each regeneration tick, and reset when a link ends; dark soul links are exempt.
 */
package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ConjunctioOverload {
	private ConjunctioOverload() {
	}

	public static final int GRACE = 200, INTERVAL = 20;

	/**
	 * since marks when strain began, pulse the next tick that may deal damage, ceiling the highest
	 * health left.
	 */
	private static final class Strain {
		final long since;
		long pulse;
		double ceiling;

		Strain(long now, float health) {
			since = now;
			pulse = now + GRACE;
			ceiling = health;
		}
	}

	private static final Map<UUID, Strain> STRAIN = new HashMap<>();

	public static void reset(ServerPlayer p) {
		STRAIN.remove(p.m_20148_());
	}

	public static void advance(ServerPlayer p, long now) {
		double capacity = ConjunctioMagic.personalLimit(p);
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		if (ConjunctioMagic.darkSoulLink(p) || !ConjunctioMagic.linked(p) || !p.m_6084_() || p.m_7500_()
				|| p.m_5833_() || v.magiccurrent <= capacity) {
			// Falling to or below the limit clears the strain, so a later excess starts a fresh
			// grace period.
			reset(p);
			return;
		}
		Strain s = STRAIN.get(p.m_20148_());
		if (s == null) {
			s = new Strain(now, p.m_21223_());
			STRAIN.put(p.m_20148_(), s);
			p.m_5661_(Component.m_237113_(
					"Your shared magic exceeds what your body can hold. Spend the excess or break the link within ten seconds."),
					false);
		}
		if (now < s.pulse)
			return;
		s.pulse = now + INTERVAL;
		boolean original = SpeciesAbilities.original(v);
		// Knocked-out Originals skip pulses, though pulse has already advanced.
		if (original && v.knockedout)
			return;
		// Capacity 100 and magic 150 give severity 2, so a player with 20 maximum health loses 1
		// per pulse; severity is capped at 5.
		double severity = Math.min(5.0, 1.0 + 2.0 * (v.magiccurrent - capacity) / Math.max(1.0, capacity));
		s.ceiling = Math.min(s.ceiling, p.m_21223_()) - Math.max(0.1, p.m_21233_() * 0.025 * severity);
		p.m_21195_(MobEffects.f_19605_);
		p.m_284548_().m_8767_(ParticleTypes.f_123762_, p.m_20185_(), p.m_20186_() + 1.0, p.m_20189_(), 8, 0.3, 0.5, 0.3,
				0.02);
		if (s.ceiling > 0) {
			p.m_21153_((float) s.ceiling);
			return;
		}
		if (original) {
			p.m_21153_(1.0F);
			v.knockedout = true;
			v.knockedouttimer = 0;
			v.markSyncDirty();
			p.m_5661_(Component.m_237113_(
					"The shared magic overwhelms you. Your Original nature keeps you alive."), false);
			return;
		}
		ConjunctioMagic.unlink(p);
		if (v.vampire > 0.0)
			SirelineSystem.drainVampirism(p);
		// Clearing invulnerability ticks lets the damage land at once.
		p.f_19802_ = 0;
		p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
	}

	@SubscribeEvent
	public static void healing(LivingHealEvent e) {
		if (!(e.getEntity() instanceof ServerPlayer p) || !ConjunctioMagic.linked(p) || p.m_7500_()
				|| p.m_5833_())
			return;
		Strain s = STRAIN.get(p.m_20148_());
		// Heals are cancelled only after the grace period while the excess remains.
		if (!ConjunctioMagic.darkSoulLink(p) && s != null && p.f_8924_.m_129783_().m_46467_() >= s.since + GRACE
				&& OthersideSystem.vars(p).magiccurrent > ConjunctioMagic.personalLimit(p))
			e.setCanceled(true);
	}
}
