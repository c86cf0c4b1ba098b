/*
 * Runs typed sacrifice spells against a sacrifice network. `cast` normalizes the text, matches it
 * against four known phrases, checks the caster's state and a shared cooldown, then finds the
 * network. It takes the network from the looked-at player or from the owned blade in hand. Each
 * phrase then spends or injects current magic, releases a player, breaks the network or clears
 * injected magic. `siphon` is a separate release path for witch level 3 that costs no magic.
 */
package net.mcreator.tvdu.sacrifice;

import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class SacrificeSpells {
	/**
	 * Entries are stored in normalized form, so `known` matches input only after `normalize`.
	 */
	public static final Set<String> SPELLS = Set.of(
			"sacrificium libera",
			"sacrificium onera",
			"sacrificium solve",
			"sacrificium exhauri");

	private SacrificeSpells() {}

	/**
	 * For example, "  Sacrificium   LIBERA " becomes "sacrificium libera"; null becomes an empty
	 * string, which matches no spell.
	 */
	public static String normalize(String raw) {
		return raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
	}

	public static boolean known(String raw) {
		return SPELLS.contains(normalize(raw));
	}

	// Nearest living, visible player whose hitbox lies on the caster's look ray within range.
	public static ServerPlayer target(ServerPlayer caster, double range) {
		Vec3 eye = caster.m_146892_();
		Vec3 end = eye.m_82549_(caster.m_20154_().m_82490_(range));
		ServerPlayer found = null;
		// `best` holds a squared distance, so it compares directly with `m_82557_`. Starting it at
		// range squared (36 for range 6) rejects farther hits, and each closer hit lowers it, so
		// the nearest candidate wins.
		double best = range * range;
		for (ServerPlayer candidate : caster.m_284548_().m_6443_(ServerPlayer.class,
				caster.m_20191_().m_82369_(caster.m_20154_().m_82490_(range)).m_82400_(1), entity -> entity != caster && entity.m_6084_())) {
			Optional<Vec3> hit = candidate.m_20191_().m_82400_(0.2).m_82371_(eye, end);
			if (hit.isPresent() && eye.m_82557_(hit.get()) < best && caster.m_142582_(candidate)) {
				found = candidate;
				best = eye.m_82557_(hit.get());
			}
		}
		return found;
	}

	private static boolean ready(ServerPlayer caster) {
		TvduModVariables.PlayerVariables vars = SacrificeSystem.vars(caster);
		return SacrificeSystem.canAct(caster) && vars.witch > 0 && vars.magiclock == 0 && !OthersideSystem.magicBlocked(caster)
				&& !caster.m_21023_(TvduModMobEffects.DISRUPTION.get());
	}

	/**
	 * Returns true once a sacrificed player is targeted within 3 blocks, even when the caster is
	 * not ready and nothing is released. It returns false only for a non-level-3 caster or no such
	 * target.
	 */
	public static boolean siphon(ServerPlayer caster) {
		if (SacrificeSystem.vars(caster).witch != 3)
			return false;
		ServerPlayer target = target(caster, 3);
		if (target == null || SacrificeSystem.network(target) == null)
			return false;
		if (!ready(caster))
			return true;
		SacrificeSystem.release(caster.f_8924_, target.m_20148_());
		SacrificeSystem.tell(caster, "You siphon away the sacrificial connection.");
		return true;
	}

	public static void cast(ServerPlayer caster, String text) {
		// The callback re-runs this same cast, so when `intercept` takes over, nothing further
		// happens here.
		if (ExpressionCasting.intercept(caster, () -> cast(caster, text)))
			return;
		String spell = normalize(text);
		if (!known(spell))
			return;
		if (!ready(caster)) {
			SacrificeSystem.tell(caster, "You cannot cast in your present state.");
			return;
		}
		long now = caster.f_8924_.m_129783_().m_46467_();
		// Failed casts return before the cooldown starts at the end, so they cost no cooldown
		// time.
		if (!SpellCooldowns.ready(caster, "tvdu_sacrifice_cast", now))
			return;

		SacrificeData data = SacrificeData.get(caster.f_8924_);
		ServerPlayer target = target(caster, 6);
		// These spells act on the network bound to the blade the caster owns and holds.
		boolean swordSpell = spell.equals("sacrificium solve") || spell.equals("sacrificium exhauri");
		SacrificeData.Network network = null;
		if (swordSpell) {
			// The second item is checked only when the first carries no network id.
			UUID id = SacrificeSystem.id(caster.m_21205_(), false);
			if (id == null)
				id = SacrificeSystem.id(caster.m_21206_(), false);
			network = data.networks.get(id);
			if (network != null) {
				SacrificeSystem.checkOwner(caster);
				// Only the network's owner may use blade spells; anyone else gets the "Hold your
				// active blade" message.
				if (!caster.m_20148_().equals(network.owner))
					network = null;
			}
		} else if (target != null)
			network = SacrificeSystem.network(target);
		if (network == null) {
			SacrificeSystem.tell(caster, swordSpell ? "Hold your active blade." : "Look at a sacrificed player within six blocks.");
			return;
		}
		TvduModVariables.PlayerVariables vars = SacrificeSystem.vars(caster);
		switch (spell) {
			// `target` is non-null here, because non-blade spells get a network only through a
			// target.
			case "sacrificium libera" -> {
				if (vars.magiccurrent < SacrificeRules.RELEASE_COST) {
					SacrificeSystem.tell(caster, "You need " + (long) Math.ceil(SacrificeRules.RELEASE_COST) + " current magic.");
					return;
				}
				vars.magiccurrent -= SacrificeRules.RELEASE_COST;
				vars.markSyncDirty();
				SacrificeSystem.release(caster.f_8924_, target.m_20148_());
				SacrificeSystem.tell(caster, "The sacrifice is released.");
			}
			case "sacrificium onera" -> {
				// All current magic moves into the network and the caster drops to zero.
				double magic = SacrificeRules.finite(vars.magiccurrent);
				if (magic <= 0) {
					SacrificeSystem.tell(caster, "You have no magic to inject.");
					return;
				}
				vars.magiccurrent = 0;
				vars.markSyncDirty();
				network.injected += magic;
				data.m_77762_();
				SacrificeSystem.tell(caster, "You inject " + (long) magic + " magic. Network load: " + (long) network.load() + ".");
			}
			case "sacrificium solve" -> {
				SacrificeSystem.breakNetwork(caster.f_8924_, network.id);
				SacrificeSystem.tell(caster, "Your blade releases every sacrifice.");
			}
			case "sacrificium exhauri" -> {
				double discharge = network.injected;
				if (discharge <= 0) {
					SacrificeSystem.tell(caster, "There is no injected magic to discharge.");
					return;
				}
				// Discharging costs exactly the injected amount; for example, 50 injected needs at
				// least 50 current magic.
				if (vars.magiccurrent < discharge) {
					SacrificeSystem.tell(caster, "You need " + (long) Math.ceil(discharge) + " current magic to discharge this intrusion.");
					return;
				}
				vars.magiccurrent -= discharge;
				vars.markSyncDirty();
				network.injected = 0;
				// Overload is cleared only if the network no longer counts as overloaded once
				// injection is zeroed.
				if (!network.overloaded())
					network.overload = 0;
				data.m_77762_();
				SacrificeSystem.tell(caster, "The injected magic is discharged.");
			}
			default -> {
			}
		}
		// Only reached by spells that succeed, since every failure inside the switch returns
		// early.
		SpellPresentation.cast(caster, spell);
		SpellCooldowns.start(caster, "tvdu_sacrifice_cast", now, 20);
	}
}
