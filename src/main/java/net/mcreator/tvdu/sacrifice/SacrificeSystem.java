/*
 * Runs a blood-sacrifice mechanic built around a blade item whose stack carries a UUID that keys a
 * "network" stored in SacrificeData. The owner of a network binds victims with mark, and each
 * victim's Link adds to the network's bank, which grant writes into the owner's BladeMagic entry;
 * settle later charges whatever the owner spent from that entry back to the network. A victim can
 * also have the blade embedded with embed, and then someone else pulls it out with extract or the
 * victim frees themselves with escape. The per-second tick drives the victim drain and
 * regeneration, breaks networks whose blade was lost, kills a victim once the sacrifice time is
 * reached, and counts down the owner's overload decay. Ownership is dropped on logout and rebuilt
 * on login from the blade stacks in the inventory, and any call that changes the granted amount
 * settles first so no spending is lost.
 */
package net.mcreator.tvdu.sacrifice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public final class SacrificeSystem {
	public static final String BLADE_ID = "tvdu_sacrifice_id";
	public static final String FATAL = "tvdu_sacrifice_fatal";
	private static final UUID STRENGTH = UUID.fromString("384390ee-43f6-4b20-9669-3348a9e506fe");

	private SacrificeSystem() {
	}

	public static TvduModVariables.PlayerVariables vars(Entity p) {
		return OthersideSystem.vars(p);
	}

	public static void tell(ServerPlayer p, String text) {
		p.m_5661_(Localization.component(text), false);
	}

	public static boolean held(Entity p) {
		// A player counts as held while either flag is set: being channeled by a network, or
		// having a blade embedded.
		return p != null && (vars(p).sacrificialchanneling || vars(p).tundedaggered);
	}

	public static boolean forced(Entity p) {
		return p != null && p.getPersistentData().m_128471_(FATAL);
	}

	public static boolean naturalImmortal(ServerPlayer p) {
		TvduModVariables.PlayerVariables v = vars(p);
		// && binds tighter than ||, so the second clause needs vampire, witch and werewolf all
		// above zero; vampire 4 or higher qualifies on its own.
		return v.vampire >= 4 || v.vampire > 0 && v.witch > 0 && v.werewolf > 0 || v.darkmagicimmortality
				|| v.psychic >= 2 || v.phoenix || v.rulerofhell || v.hellcontract || v.pwprisoner;
	}

	public static boolean valid(ServerPlayer p) {
		return p.m_6084_() && !p.m_7500_() && !p.m_5833_() && !OthersideSystem.isDead(p) && !HarvestRitual.waiting(p);
	}

	public static boolean canAct(ServerPlayer p) {
		return valid(p) && !held(p) && !vars(p).knockedout && !vars(p).daggered && !CompulsionSystem.controlled(p);
	}

	/**
	 * Only the blade item has an id. With create set, a stack without one is given a random UUID
	 * in its tag, and that UUID is the key into SacrificeData.networks.
	 */
	public static UUID id(ItemStack stack, boolean create) {
		if (!stack.m_150930_(TvduModItems.PAPA_TUNDE_BLADE.get()))
			return null;
		CompoundTag n = stack.m_41784_();
		if (!n.m_128403_(BLADE_ID)) {
			if (!create)
				return null;
			n.m_128362_(BLADE_ID, UUID.randomUUID());
		}
		return n.m_128342_(BLADE_ID);
	}

	/**
	 * A player who fails valid never counts as carrying a blade, so a dead, spectating or waiting
	 * holder loses the network's benefits, and checkOwner then detaches them.
	 */
	public static boolean possesses(ServerPlayer p, UUID id) {
		if (!valid(p))
			return false;
		for (int i = 0; i < p.m_150109_().m_6643_(); i++)
			if (id.equals(id(p.m_150109_().m_8020_(i), false)))
				return true;
		return false;
	}

	/**
	 * The owner's BladeMagic entry starts at n.granted, and whatever is gone from it since then
	 * was spent and is charged to the network. For example, granted 100 with 70 left spends 30 and
	 * leaves granted at 70. Calls made by a non-owner are ignored.
	 */
	public static void settle(ServerPlayer p, SacrificeData.Network n) {
		if (!p.m_20148_().equals(n.owner))
			return;
		double left = BladeMagic.remaining(vars(p), n.id.toString());
		n.spend(Math.max(0, n.granted - left));
		n.granted = left;
	}

	/**
	 * Settling first charges the spending made against the old grant; only after that is the entry
	 * overwritten with the full current bank.
	 */
	private static void grant(ServerPlayer p, SacrificeData.Network n) {
		settle(p, n);
		n.granted = n.bank();
		BladeMagic.set(vars(p), n.id.toString(), n.granted);
	}

	/**
	 * Zeroes the owner's magic from this network and clears ownership; the network itself, its
	 * links and its bank stay in place.
	 */
	private static void detach(ServerPlayer p, SacrificeData.Network n) {
		settle(p, n);
		BladeMagic.set(vars(p), n.id.toString(), 0);
		n.granted = 0;
		SacrificeData.get(p.f_8924_).owner(n, null);
	}

	// Takes over the blade's network when it has no holder still carrying the blade
	public static void claim(ServerPlayer p, ItemStack stack) {
		UUID key = id(stack, false);
		if (key == null)
			return;
		SacrificeData d = SacrificeData.get(p.f_8924_);
		SacrificeData.Network n = d.networks.get(key);
		if (n == null)
			return;
		// A different owner is only displaced when they are online and no longer carry a blade
		// with this id. An offline owner keeps the network, so claim does nothing in that case.
		if (n.owner != null && !n.owner.equals(p.m_20148_())) {
			ServerPlayer old = p.f_8924_.m_6846_().m_11259_(n.owner);
			if (old == null || possesses(old, key))
				return;
			detach(old, n);
			refreshBenefits(old);
		}
		if (n.owner == null && valid(p) && !held(p)) {
			d.owner(n, p.m_20148_());
			grant(p, n);
			refreshBenefits(p);
			d.m_77762_();
		}
	}

	// Knocks out a player held by the blade.
	private static void incapacitate(ServerPlayer p) {
		// stop the player's running spells while they are held
		SpellCleanup.stop(p, false);
		TvduModVariables.PlayerVariables v = vars(p);
		v.knockedout = true;
		v.knockedouttimer = 0;
		v.siphoningothers = false;
		v.siphoningself = false;
		v.markSyncDirty();
		p.m_5810_();
		p.m_6858_(false);
		SacrificePose.begin(p);
	}

	// Reverses the incapacitation, restoring the earlier knockout state unless the
	// player is still held or daggered.
	private static void wake(ServerPlayer p, boolean previous) {
		TvduModVariables.PlayerVariables v = vars(p);
		if (!held(p) && !v.daggered) {
			v.knockedout = previous;
			v.knockedouttimer = 0;
		}
		p.m_36324_().m_38705_(Math.max(1, p.m_36324_().m_38702_()));
		v.markSyncDirty();
		if (!SacrificePose.bound(p))
			SacrificePose.end(p);
	}

	/**
	 * Returns false without changing anything when a check fails. The health test allows a 1e-6
	 * tolerance so a player sitting exactly at the threshold fraction passes.
	 */
	public static boolean embed(ServerPlayer attacker, ServerPlayer victim, ItemStack blade) {
		if (!canAct(attacker) || !valid(victim) || attacker == victim || held(victim) || !attacker.m_7099_(victim))
			return false;
		if (victim.m_21223_() / victim.m_21233_() > SacrificeRules.DAGGER_HEALTH + 1e-6) {
			tell(attacker, "Weaken this player to " + Math.round(SacrificeRules.DAGGER_HEALTH * 100) + "% health first.");
			return false;
		}
		SacrificeData d = SacrificeData.get(attacker.f_8924_);
		UUID key = id(blade, true);
		SacrificeData.Network n = d.networks.get(key);
		if (n != null && attacker.m_20148_().equals(n.owner)) {
			// the holder embedding their own blade gives up its network
			detach(attacker, n);
			refreshBenefits(attacker);
		}
		// The victim's knockout flag from before this point is stored next to the blade, so
		// extract or escape can put it back through wake.
		d.embedded.put(victim.m_20148_(), new SacrificeData.Embedded(blade.m_255036_(1), vars(victim).knockedout));
		blade.m_41774_(1);
		vars(victim).tundedaggered = true;
		incapacitate(victim);
		d.m_77762_();
		tell(attacker, "The blade is embedded. Someone else must pull it out.");
		return true;
	}

	// Another player, sneaking, pulls the embedded blade out of the victim and
	// receives it.
	public static boolean extract(ServerPlayer rescuer, ServerPlayer victim) {
		// The rescuer must be able to act and be sneaking; a victim with nothing embedded leaves
		// every state unchanged.
		if (rescuer == victim || !canAct(rescuer) || !rescuer.m_6144_())
			return false;
		SacrificeData d = SacrificeData.get(rescuer.f_8924_);
		SacrificeData.Embedded e = d.embedded.remove(victim.m_20148_());
		if (e == null)
			return false;
		vars(victim).tundedaggered = false;
		wake(victim, e.oldKnock);
		give(rescuer, e.blade);
		d.m_77762_();
		return true;
	}

	// The victim frees themselves: an embedded blade goes back to their inventory
	// and any sacrifice link is released.
	public static void escape(ServerPlayer p) {
		SacrificeData d = SacrificeData.get(p.f_8924_);
		SacrificeData.Embedded e = d.embedded.remove(p.m_20148_());
		if (e != null) {
			vars(p).tundedaggered = false;
			wake(p, e.oldKnock);
			give(p, e.blade);
			d.m_77762_();
		}
		release(p.f_8924_, p.m_20148_());
	}

	/**
	 * Falls back to the second call when the inventory insert reports failure, so the blade is
	 * never silently discarded.
	 */
	private static void give(ServerPlayer p, ItemStack stack) {
		if (!p.m_150109_().m_36054_(stack))
			p.m_36176_(stack, false);
	}

	public static boolean mark(ServerPlayer owner, ServerPlayer victim, ItemStack blade) {
		// Owner checks come first; then a victim who is already held or already a network victim
		// is refused. The threshold depends on the victim: witches use the fraction for their
		// witch level, everyone else uses OTHER_HEALTH.
		if (!canAct(owner) || !valid(victim) || owner == victim || !owner.m_7099_(victim))
			return false;
		SacrificeData d = SacrificeData.get(owner.f_8924_);
		TvduModVariables.PlayerVariables v = vars(victim);
		if (held(victim) || d.victims.containsKey(victim.m_20148_())) {
			tell(owner, "That player is already bound to a blade.");
			return false;
		}
		if (v.witch > 0) {
			double need = SacrificeRules.healthFraction(v.witchlevel);
			if (victim.m_21223_() / victim.m_21233_() > need + 1e-6) {
				tell(owner, "Weaken this witch to " + Math.round(need * 100) + "% health first.");
				return false;
			}
		} else if (victim.m_21223_() / victim.m_21233_() > SacrificeRules.OTHER_HEALTH + 1e-6) {
			tell(owner, "Weaken this player to " + Math.round(SacrificeRules.OTHER_HEALTH * 100) + "% health first.");
			return false;
		}
		UUID key = id(blade, true);
		SacrificeData.Network n = d.networks.get(key);
		if (n == null) {
			n = new SacrificeData.Network();
			n.id = key;
			d.networks.put(key, n);
		}
		// Claiming before the owner check lets an owner who no longer carries this blade be
		// displaced; if a holder still remains, the mark is refused.
		claim(owner, blade);
		if (n.owner != null && !n.owner.equals(owner.m_20148_())) {
			tell(owner, "This blade's network already has a holder.");
			return false;
		}
		// Vampire level 4 or above takes priority over witch. Witches contribute their maximum
		// magic, lower vampires a fixed power, and anyone else contributes 0.
		double load = v.vampire >= 4 ? SacrificeRules.power(v.vampire)
				: v.witch > 0 ? SacrificeRules.finite(v.magicmax)
						: v.vampire > 0 ? SacrificeRules.VAMPIRE_POWER : 0;
		SacrificeData.Link l = new SacrificeData.Link();
		l.victim = victim.m_20148_();
		l.vampire = v.vampire;
		l.witch = v.witch > 0;
		l.load = load;
		l.oldKnock = v.knockedout;
		// A level 4+ vampire's bank starts full; every other victim starts empty and fills through
		// the tick drain.
		l.bank = v.vampire >= 4 ? load : 0;
		// For example, vampire 8 with vampirelevel 2 gives 11 + 2 = 13, which refreshBenefits
		// turns into 3 * (13 + 1) = 42.
		l.strength = (v.vampire >= 8 ? 11 : 10) + v.vampirelevel;
		// Settling before the link raises the bank means spending made under the previous grant is
		// charged first; grant below then publishes the larger bank.
		settle(owner, n);
		n.links.put(l.victim, l);
		d.victims.put(l.victim, key);
		d.owner(n, owner.m_20148_());
		v.sacrificialchanneling = true;
		// the victim is knocked out immediately
		incapacitate(victim);
		grant(owner, n);
		refreshBenefits(owner);
		d.m_77762_();
		tell(owner, "Sacrifice bound. Network load: " + (long) n.load() + " / " + (long) SacrificeRules.CAPACITY + ".");
		tell(victim, "Papa Tunde's Blade is channeling you.");
		if (n.overloaded() && decaying(owner))
			tell(owner, "The blade is overloaded. Break or reduce the network within "
					+ SacrificeRules.OVERLOAD_SECONDS + " seconds.");
		return true;
	}

	/**
	 * Looks up the victim's network id and then the network, so a player who is not a victim gets
	 * no network back.
	 */
	public static SacrificeData.Network network(ServerPlayer victim) {
		SacrificeData d = SacrificeData.get(victim.f_8924_);
		return d.networks.get(d.victims.get(victim.m_20148_()));
	}

	/**
	 * Returns true only if a link was actually removed. The owner is settled while the old link
	 * still counts, the victim wakes with the knockout state recorded at marking, and the network
	 * is deleted once its last link is gone.
	 */
	public static boolean release(MinecraftServer server, UUID victim) {
		SacrificeData d = SacrificeData.get(server);
		UUID id = d.victims.remove(victim);
		SacrificeData.Network n = d.networks.get(id);
		if (n == null)
			return false;
		ServerPlayer owner = n.owner == null ? null : server.m_6846_().m_11259_(n.owner);
		if (owner != null)
			settle(owner, n);
		SacrificeData.Link l = n.links.remove(victim);
		ServerPlayer p = server.m_6846_().m_11259_(victim);
		if (p != null) {
			vars(p).sacrificialchanneling = false;
			wake(p, l != null && l.oldKnock);
		}
		if (n.links.isEmpty()) {
			if (owner != null)
				detach(owner, n);
			else
				d.owner(n, null);
			d.networks.remove(id);
		} else if (owner != null) {
			// Re-granting with one link fewer shrinks the owner's entry to the reduced bank.
			grant(owner, n);
			// the load dropped: reset the overload of all the holder's networks once
			// the holder no longer decays
			if (!decaying(owner)) {
				for (SacrificeData.Network o : d.owned(owner.m_20148_()))
					o.overload = 0;
			}
		} else if (!n.overloaded())
			n.overload = 0;
		if (owner != null)
			refreshBenefits(owner);
		d.m_77762_();
		return l != null;
	}

	public static void breakNetwork(MinecraftServer server, UUID id) {
		SacrificeData d = SacrificeData.get(server);
		SacrificeData.Network n = d.networks.get(id);
		if (n == null)
			return;
		// The keys are iterated over a copy, because release removes each link from n.links.
		for (UUID victim : new ArrayList<>(n.links.keySet()))
			release(server, victim);
	}

	public static void breakOwned(ServerPlayer p) {
		SacrificeData d = SacrificeData.get(p.f_8924_);
		for (SacrificeData.Network n : new ArrayList<>(d.owned(p.m_20148_())))
			breakNetwork(p.f_8924_, n.id);
		// BladeMagic is cleared after the networks are broken, which also removes entries for
		// networks that were not owned.
		BladeMagic.clear(vars(p));
		refreshBenefits(p);
	}

	/**
	 * True when the player owns and carries at least one network that has originals; death uses
	 * this to decide whether to stop the player's death.
	 */
	public static boolean empowered(ServerPlayer p) {
		for (SacrificeData.Network n : SacrificeData.get(p.f_8924_).owned(p.m_20148_()))
			if (n.originals() > 0 && possesses(p, n.id))
				return true;
		return false;
	}

	public static void refreshBenefits(ServerPlayer p) {
		// Only networks whose blade the player carries count. The strongest level 4+ vampire link
		// sets the bonus, and the bonuses are not added together.
		double bonus = 0;
		for (SacrificeData.Network n : SacrificeData.get(p.f_8924_).owned(p.m_20148_())) {
			if (!possesses(p, n.id))
				continue;
			for (SacrificeData.Link l : n.links.values()) {
				// the blade's benefits exist only while you are the holder
				if (l.vampire >= 4)
					bonus = Math.max(bonus, 3.0 * (l.strength + 1));
			}
		}
		// an active strength effect is subtracted from the bonus so the two do not
		// stack
		MobEffectInstance bracelet = p.m_21124_(MobEffects.f_19600_);
		if (bracelet != null)
			bonus = Math.max(0, bonus - 3.0 * (bracelet.m_19564_() + 1));
		AttributeInstance in = p.m_21051_(Attributes.f_22281_);
		if (in == null)
			return;
		// The fixed UUID means at most one such modifier exists; it is replaced only when its
		// amount changes and removed entirely when the bonus is 0.
		AttributeModifier old = in.m_22111_(STRENGTH);
		if (old != null && old.m_22218_() == bonus)
			return; // idempotent: do not re-apply every second
		if (old != null)
			in.m_22120_(STRENGTH);
		if (bonus > 0)
			in.m_22118_(new AttributeModifier(STRENGTH, "Tunde channeling", bonus, AttributeModifier.Operation.ADDITION));
	}

	// Detaches every owned network whose blade the player no longer carries.
	public static void checkOwner(ServerPlayer p) {
		SacrificeData d = SacrificeData.get(p.f_8924_);
		if (d.owned(p.m_20148_()).isEmpty())
			return;
		boolean changed = false;
		// Each network is settled even when it stays owned, so spending is charged every time this
		// check runs.
		for (SacrificeData.Network n : new ArrayList<>(d.owned(p.m_20148_()))) {
			settle(p, n);
			if (!possesses(p, n.id)) {
				detach(p, n);
				changed = true;
			}
			d.m_77762_();
		}
		if (changed)
			refreshBenefits(p);
	}

	public static void login(ServerPlayer p) {
		// Drop ownership; networks are reclaimed below from the inventory
		SacrificeData d = SacrificeData.get(p.f_8924_);
		for (SacrificeData.Network n : new ArrayList<>(d.owned(p.m_20148_()))) {
			settle(p, n);
			detach(p, n);
		}
		BladeMagic.clear(vars(p));
		// Capture before writing the flags whether the player was held before.
		TvduModVariables.PlayerVariables v = vars(p);
		// For example, a player who logged out while channeled and whose link was released while
		// they were offline has wasHeld true and held false, so they are woken.
		boolean wasHeld = v.sacrificialchanneling || v.tundedaggered;
		// The persisted maps decide both flags, overriding whatever the player variables held at
		// logout.
		v.sacrificialchanneling = d.victims.containsKey(p.m_20148_());
		v.tundedaggered = d.embedded.containsKey(p.m_20148_());
		if (held(p)) {
			// still held: knocked out again
			incapacitate(p);
		} else if (wasHeld) {
			// no longer held: wake without a knockout
			wake(p, false);
		}
		v.markSyncDirty();
		// Reclaim the networks of blades in the inventory.
		for (int i = 0; i < p.m_150109_().m_6643_(); i++)
			claim(p, p.m_150109_().m_8020_(i));
		refreshBenefits(p);
		d.m_77762_();
	}

	public static void logout(ServerPlayer p) {
		SacrificeData d = SacrificeData.get(p.f_8924_);
		// Detach all owned networks; they are reclaimed on login.
		for (SacrificeData.Network n : new ArrayList<>(d.owned(p.m_20148_())))
			detach(p, n);
		refreshBenefits(p);
		d.m_77762_();
	}

	/**
	 * Owned networks are broken before the player's own link is released. An embedded blade is
	 * dropped instead of given back, since a dead player cannot keep it.
	 */
	public static void died(Entity entity) {
		if (entity instanceof ServerPlayer p && (!p.m_6084_() || OthersideSystem.isDead(p))) {
			breakOwned(p);
			release(p.f_8924_, p.m_20148_());
			SacrificeData d = SacrificeData.get(p.f_8924_);
			SacrificeData.Embedded e = d.embedded.remove(p.m_20148_());
			if (e != null) {
				// the embedded blade is dropped rather than returned to the inventory
				p.m_36176_(e.blade, false);
				vars(p).tundedaggered = false;
				vars(p).markSyncDirty();
				d.m_77762_();
			}
		}
	}

	// true = the death is forced by the blade, or it was prevented here
	public static boolean death(LivingDeathEvent event) {
		// Returning true with forced set lets the blade's own killing blow go through; any other
		// true result means the death event was canceled here.
		if (!(event.getEntity() instanceof ServerPlayer p))
			return false;
		if (forced(p))
			return true;
		if (OthersideSystem.forcedDeath(p) || SirelineSystem.forced(p) || !empowered(p))
			return false;
		event.setCanceled(true);
		// The player is left alive at 2 health and knocked out instead of dying.
		p.m_21153_(2);
		p.m_20095_();
		vars(p).knockedout = true;
		vars(p).knockedouttimer = 0;
		vars(p).markSyncDirty();
		return true;
	}

	private static void fatal(ServerPlayer p) {
		// The flag makes death return true for this damage; the finally block clears it even if
		// applying the damage throws, so later deaths are not treated as forced.
		p.getPersistentData().m_128379_(FATAL, true);
		try {
			p.m_6469_(p.m_269291_().m_287172_(), Float.MAX_VALUE);
		} finally {
			p.getPersistentData().m_128473_(FATAL);
		}
	}

	// A dark soul or a dark soul link never decays
	public static boolean decaying(ServerPlayer p) {
		if (vars(p).darksoul || ConjunctioMagic.darkSoulLink(p))
			return false;
		double load = 0;
		int originals = 0;
		// Load and originals are summed over every carried owned network, so overload is judged
		// across all of the holder's networks at once.
		for (SacrificeData.Network n : SacrificeData.get(p.f_8924_).owned(p.m_20148_()))
			if (possesses(p, n.id)) {
				load += n.load();
				originals += n.originals();
			}
		return SacrificeRules.overload(load, originals);
	}

	public static void tick(MinecraftServer server) {
		SacrificeData d = SacrificeData.get(server);
		// Break networks whose blade is neither carried by a valid player nor embedded
		for (UUID id : new ArrayList<>(d.lossChecks)) {
			boolean found = false;
			for (ServerPlayer q : server.m_6846_().m_11314_())
				if (possesses(q, id)) {
					found = true;
					break;
				}
			if (!found)
				for (SacrificeData.Embedded e : d.embedded.values())
					if (id.equals(id(e.blade, false))) {
						found = true;
						break;
					}
			if (!found)
				breakNetwork(server, id);
			d.lossChecks.remove(id);
		}
		// Overload is measured per owner, not per network...
		Set<UUID> owners = new HashSet<>();
		for (SacrificeData.Network n : new ArrayList<>(d.networks.values())) {
			// the network may already have been removed above
			if (!d.networks.containsKey(n.id))
				continue;
			ServerPlayer owner = n.owner == null ? null : server.m_6846_().m_11259_(n.owner);
			if (owner != null)
				checkOwner(owner);
			// recheck after: checkOwner may have detached the network
			if (n.owner == null)
				owner = null;
			if (owner != null)
				settle(owner, n);
			// Links are iterated over a copy because release removes them. An online victim who is
			// no longer valid is released, and the victim's flags are forced back on every second.
			for (SacrificeData.Link l : new ArrayList<>(n.links.values())) {
				ServerPlayer victim = server.m_6846_().m_11259_(l.victim);
				if (victim == null)
					continue; // offline: no drain/regen
				if (!valid(victim)) {
					release(server, l.victim);
					continue;
				}
				TvduModVariables.PlayerVariables v = vars(victim);
				v.sacrificialchanneling = true;
				v.knockedout = true;
				v.knockedouttimer = 0;
				v.markSyncDirty();
				// Without an online owner, the time and drain for the link are paused.
				if (owner == null)
					continue;
				l.seconds++;
				if (l.vampire >= 4)
					l.bank = Math.min(l.load, l.bank + SacrificeRules.ORIGINAL_REGEN);
				else if (l.seconds % SacrificeRules.DRAIN_INTERVAL == 0) {
					double drain = 0;
					// Witch drain is the smallest of the missing bank, the victim's current magic,
					// DRAIN_MAX and the load fraction. For example, load 200, bank 150, magic 80,
					// a cap of 40 and a fraction of 0.1 give min(50, 80, 40, 20) = 20.
					if (l.witch)
						drain = Math.min(Math.max(0, l.load - l.bank),
								Math.min(SacrificeRules.finite(v.magiccurrent),
										Math.min(SacrificeRules.DRAIN_MAX, l.load * SacrificeRules.DRAIN_FRACTION)));
					else if (l.vampire > 0)
						drain = Math.min(SacrificeRules.VAMPIRE_DRAIN, Math.max(0, SacrificeRules.VAMPIRE_POWER - l.drained));
					if (l.witch) {
						v.magiccurrent -= drain;
						v.markSyncDirty();
					}
					l.drained += drain;
					l.bank += drain;
				}
				// once the sacrifice time is reached, the victim dies
				if (l.seconds >= SacrificeRules.SACRIFICE_SECONDS && (l.witch || l.vampire > 0)
						&& l.vampire < 4 && !naturalImmortal(victim)) {
					// Releasing first removes the link and wakes the victim before the killing
					// damage is dealt through fatal.
					release(server, l.victim);
					if (v.vampire > 0)
						SirelineSystem.drainVampirism(victim);
					fatal(victim);
				}
			}
			// recheck after the links: a victim's release may have removed the network
			if (!d.networks.containsKey(n.id) || owner == null)
				continue;
			// Publishes the bank after this tick's drain or regeneration, and queues the owner for
			// the decay check.
			grant(owner, n);
			owners.add(owner.m_20148_());
		}
		// ...and the decay acts on the owner as a whole
		for (UUID id : owners) {
			ServerPlayer owner = server.m_6846_().m_11259_(id);
			if (owner == null)
				continue;
			refreshBenefits(owner);
			if (decaying(owner)) {
				// The owner's networks share one counter: the highest value is taken, increased by
				// one and written to every network, so a newly bound network does not restart the
				// countdown.
				int sec = 0;
				for (SacrificeData.Network o : d.owned(id))
					sec = Math.max(sec, o.overload);
				sec++;
				for (SacrificeData.Network o : d.owned(id))
					o.overload = sec;
				if (sec == 1 || sec % 30 == 0)
					tell(owner, "Magical decay: " + Math.max(0, SacrificeRules.OVERLOAD_SECONDS - sec) + " seconds remaining.");
				// Every tenth second the owner loses 5% of max health, at least 1, and is never
				// dropped below 1; for example, max 20 at health 10 goes to 9.
				if (sec % 10 == 0)
					owner.m_21153_(Math.max(1, owner.m_21223_() - Math.max(1, owner.m_21233_() * 0.05f)));
				if (sec >= SacrificeRules.OVERLOAD_SECONDS) {
					// This is read before breakOwned so it reflects the owner's state while they
					// still hold the networks.
					boolean warlock = naturalImmortal(owner);
					breakOwned(owner);
					if (warlock) {
						vars(owner).magiccurrent = 0;
						// the collapse empties the owner's magic and knocks them out
						vars(owner).knockedout = true;
						vars(owner).knockedouttimer = 0;
						vars(owner).markSyncDirty();
						tell(owner, "The overload empties your magic and breaks the sacrifices.");
					} else
						fatal(owner);
				}
			} else
				for (SacrificeData.Network o : d.owned(id))
					o.overload = 0;
		}
		// Saving is requested only while any network exists.
		if (!d.networks.isEmpty())
			d.m_77762_();
	}
}
