/*
 * Merges two players' current magic into one shared pool and keeps both players' stored values
 * equal to it. join checks both players and registers a Link under each UUID and each variables
 * object. observe folds later changes to either account into the pool, and regenerate adds
 * regeneration once per game tick. publish writes the pool back to both players and checkpoints
 * each player's share, which recover restores if a link is gone. Forge events end links on death,
 * logout, dimension change, cloning and server stop.
 */
package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.sacrifice.BladeLedgerAccess;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.social.CooperativeCasting;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ConjunctioMagic {
	private ConjunctioMagic() {
	}

	private static final String RECOVERY = "tvdu_conjunctio_recovery";

	/**
	 * One shared pool, stored under two keys in each map, so comparing instances tells whether two
	 * players share it; regenAt is the game tick of the last regeneration.
	 */
	private static final class Link {
		final ServerPlayer a, b;
		final TvduModVariables.PlayerVariables av, bv;
		double pool;
		long regenAt = Long.MIN_VALUE;

		Link(ServerPlayer a, ServerPlayer b, double pool) {
			this.a = a;
			this.b = b;
			this.av = OthersideSystem.vars(a);
			this.bv = OthersideSystem.vars(b);
			this.pool = pool;
		}
	}

	/**
	 * NaN, infinities and negatives all become 0, so no non-finite or negative magic enters the
	 * pool.
	 */
	private static double finite(double value) {
		return Double.isFinite(value) ? Math.max(0.0, value) : 0.0;
	}

	private static final Map<UUID, Link> PLAYERS = new HashMap<>();
	/**
	 * Keyed by object identity, so only the exact variables instances captured at join find the
	 * link.
	 */
	private static final Map<TvduModVariables.PlayerVariables, Link> ACCOUNTS = new IdentityHashMap<>();

	public static boolean linked(Entity p) {
		return p != null && PLAYERS.containsKey(p.m_20148_());
	}

	public static boolean samePool(Entity a, Entity b) {
		return linked(a) && b != null && PLAYERS.get(a.m_20148_()) == PLAYERS.get(b.m_20148_());
	}

	public static double personalLimit(ServerPlayer p) {
		return finite(DarkObjects.storageLimit(p));
	}

	/**
	 * With limits 100 and 250 the cap is 350, but if the first player's witch value is 3.0 it
	 * drops to 100.
	 */
	private static double limit(Link l) {
		double cap = personalLimit(l.a) + personalLimit(l.b);
		if (l.av.witch == 3.0) cap = Math.min(cap, personalLimit(l.a));
		if (l.bv.witch == 3.0) cap = Math.min(cap, personalLimit(l.b));
		return finite(cap);
	}

	/**
	 * True only while the player list still returns this exact entity for its UUID, so a reference
	 * kept from before a relog fails.
	 */
	private static boolean online(ServerPlayer p) {
		return p.f_8924_.m_6846_().m_11259_(p.m_20148_()) == p;
	}

	public static boolean darkSoulLink(Entity p) {
		Link l = p == null ? null : PLAYERS.get(p.m_20148_());
		return l != null && (l.av.darksoul || l.bv.darksoul);
	}

	/**
	 * Clearing either magiclink flag elsewhere makes the link invalid, and the next observe
	 * separates it.
	 */
	private static boolean valid(Link l) {
		return online(l.a) && online(l.b) && l.a.m_6084_() && l.b.m_6084_() && !OthersideSystem.isDead(l.a)
				&& !OthersideSystem.isDead(l.b) && (l.a.m_9236_() == l.b.m_9236_() || l.av.darksoul || l.bv.darksoul)
				&& l.av.witch >= 1 && l.bv.witch >= 1 && l.av.magiclink && l.bv.magiclink;
	}

	private static boolean borrowed(TvduModVariables.PlayerVariables v) {
		return !((BladeLedgerAccess) v).tvdu$bladeLedger().m_128456_();
	}

	public static boolean join(ServerPlayer a, ServerPlayer b) {
		if (a == null || b == null || a == b || a.f_8924_ != b.f_8924_
				|| a.m_9236_() != b.m_9236_() && !OthersideSystem.vars(a).darksoul && !OthersideSystem.vars(b).darksoul
				|| !online(a) || !online(b)
				|| !a.m_6084_() || !b.m_6084_() || OthersideSystem.isDead(a) || OthersideSystem.isDead(b))
			return false;
		if (linked(a) || linked(b)) {
			tell(a, "One of you is already sharing magic.");
			return false;
		}
		// Restores any share left from an earlier link before the two values are summed.
		recover(a);
		recover(b);
		TvduModVariables.PlayerVariables av = OthersideSystem.vars(a), bv = OthersideSystem.vars(b);
		if (av.witch < 1 || bv.witch < 1 || av.magiclock > 1 || bv.magiclock > 1
				|| av.magicimmunity > 0 || bv.magicimmunity > 0 || SpeciesMagic.blocked(a)
				|| SpeciesMagic.blocked(b))
			return false;
		if (borrowed(av) || borrowed(bv)) {
			tell(a, "Release borrowed blade magic before linking your magic.");
			return false;
		}
		double initial = finite(av.magiccurrent) + finite(bv.magiccurrent);
		// Two finite values can still sum to infinity.
		if (!Double.isFinite(initial))
			return false;
		Link link = new Link(a, b, initial);
		// Cancel cooperative casting for both players before either pool changes.
		CooperativeCasting.cancel(a);
		CooperativeCasting.cancel(b);
		av.magiclink = true;
		bv.magiclink = true;
		av.playermagiclink = b.m_5446_().getString();
		bv.playermagiclink = a.m_5446_().getString();
		PLAYERS.put(a.m_20148_(), link);
		PLAYERS.put(b.m_20148_(), link);
		ACCOUNTS.put(av, link);
		ACCOUNTS.put(bv, link);
		publish(link);
		// Overload tracking starts at once, since the pooled value may already exceed either
		// player's own limit.
		long now = a.f_8924_.m_129783_().m_46467_();
		ConjunctioOverload.advance(a, now);
		ConjunctioOverload.advance(b, now);
		tell(a, "Your current magic is now shared. Spending and gaining magic affects both of you.");
		tell(b, "Your current magic is now shared. Spending and gaining magic affects both of you.");
		return true;
	}

	/**
	 * Set while publish or separate write magiccurrent, so observe ignores those writes instead of
	 * treating them as spending or gains.
	 */
	private static boolean updating;

	/**
	 * Drops apply fully, clamped at 0, while gains only fill up to the cap, further capped by the
	 * changer's own limit if its witch value is 3.0: with pool 80, cap 100 and a new value of 130,
	 * the pool becomes 100.
	 */
	public static void observe(TvduModVariables.PlayerVariables changed) {
		if (updating)
			return;
		Link link = ACCOUNTS.get(changed);
		if (link == null)
			return;
		if (!valid(link)) {
			separate(link);
			return;
		}
		double next = changed.magiccurrent;
		// A non-finite value is discarded by writing the pool back over it.
		if (!Double.isFinite(next)) {
			publish(link);
			return;
		}
		if (next == link.pool)
			return;
		if (next > link.pool) {
			double ceiling = limit(link);
			if (changed.witch == 3.0)
				ceiling = Math.min(ceiling, personalLimit(changed == link.av ? link.a : link.b));
			link.pool += Math.min(next - link.pool, Math.max(0.0, ceiling - link.pool));
		} else {
			link.pool = Math.max(0.0, next);
		}
		publish(link);
	}

	// Splits the pool evenly, giving any remainder to whoever still has room.
	private static double[] shares(Link l) {
		// Pool 300 with limits 100 and 250: halves give 100 and 150, and the 50 left goes to the
		// second player, for 100 and 200. Magic above both limits together is dropped.
		double a = Math.min(l.pool / 2.0, personalLimit(l.a));
		double b = Math.min(l.pool / 2.0, personalLimit(l.b));
		double remaining = Math.max(0.0, l.pool - a - b);
		double extra = Math.min(remaining, Math.max(0.0, personalLimit(l.a) - a));
		a += extra;
		remaining -= extra;
		b += Math.min(remaining, Math.max(0.0, personalLimit(l.b) - b));
		return new double[] {a, b};
	}

	/**
	 * Overwrites the previous checkpoint, so recover hands back only the latest share.
	 */
	private static void checkpoint(ServerPlayer p, double share) {
		CompoundTag tag = new CompoundTag();
		tag.m_128347_("Share", share);
		p.getPersistentData().m_128365_(RECOVERY, tag);
	}

	private static void publish(Link l) {
		updating = true;
		try {
			l.av.magiccurrent = l.pool;
			l.bv.magiccurrent = l.pool;
			double[] share = shares(l);
			checkpoint(l.a, share[0]);
			checkpoint(l.b, share[1]);
			l.av.markSyncDirty();
			l.bv.markSyncDirty();
		} finally {
			updating = false;
		}
	}

	public static void unlink(Entity player) {
		if (player == null)
			return;
		Link link = PLAYERS.get(player.m_20148_());
		if (link != null)
			separate(link);
	}

	public static void unlink(TvduModVariables.PlayerVariables account) {
		Link link = ACCOUNTS.get(account);
		if (link != null)
			separate(link);
	}

	/**
	 * The link leaves both maps first, so linked and observe no longer find it; each player then
	 * gets its share, loses its link fields and checkpoint, and is told.
	 */
	private static void separate(Link l) {
		PLAYERS.remove(l.a.m_20148_());
		PLAYERS.remove(l.b.m_20148_());
		ACCOUNTS.remove(l.av);
		ACCOUNTS.remove(l.bv);
		ConjunctioOverload.reset(l.a);
		ConjunctioOverload.reset(l.b);
		double[] share = shares(l);
		updating = true;
		try {
			for (int i = 0; i < 2; i++) {
				ServerPlayer p = i == 0 ? l.a : l.b;
				TvduModVariables.PlayerVariables v = i == 0 ? l.av : l.bv;
				v.magiccurrent = share[i];
				v.magiclink = false;
				v.playermagiclink = "";
				p.getPersistentData().m_128473_(RECOVERY);
				v.markSyncDirty();
				tell(p, "Your shared magic link has broken.");
			}
		} finally {
			updating = false;
		}
	}

	/**
	 * Also clears a leftover link flag or partner name, so a player whose variables still say
	 * linked without a live link is repaired.
	 */
	public static void recover(ServerPlayer p) {
		if (linked(p))
			return;
		CompoundTag data = p.getPersistentData();
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		if (data.m_128425_(RECOVERY, 10)) {
			v.markSyncDirty();
			v.magiccurrent = Math.min(personalLimit(p), finite(data.m_128469_(RECOVERY).m_128459_("Share")));
			data.m_128473_(RECOVERY);
		}
		if (v.magiclink || !v.playermagiclink.isEmpty()) {
			v.magiclink = false;
			v.playermagiclink = "";
			v.markSyncDirty();
		}
	}

	/**
	 * Zero while magic is locked, while a sacrifice holds the player, or for witch value 3.0
	 * without vampirism.
	 */
	private static double regeneration(ServerPlayer p) {
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		return v.magiclock == 0.0 && (v.witch != 3.0 || v.vampire > 0.0) && !SacrificeSystem.held(p)
				? finite(v.magicregen)
				: 0.0;
	}

	/**
	 * Each call counts siphonermagicdrop up; at 5000 the counter resets and a coin flip either
	 * drains 1 to 100 magic or nothing.
	 */
	private static double decay(ServerPlayer p) {
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		if (v.witch != 3.0 || v.vampire != 0.0)
			return 0.0;
		if (v.siphonermagicdrop >= 5000.0) {
			v.siphonermagicdrop = 0.0;
			return p.m_217043_().m_188499_() ? 1 + p.m_217043_().m_188503_(100) : 0.0;
		}
		v.siphonermagicdrop++;
		return 0.0;
	}

	public static boolean regenerate(Entity player) {
		if (!(player instanceof ServerPlayer p))
			return false;
		Link link = PLAYERS.get(p.m_20148_());
		if (link == null)
			return false;
		// Either observe may separate the link, so linked is rechecked after each.
		observe(link.av);
		if (!linked(p))
			return false;
		observe(link.bv);
		if (!linked(p))
			return false;
		long now = p.f_8924_.m_129783_().m_46467_();
		// Both players tick, so the second call in the same tick stops here.
		if (link.regenAt == now)
			return true;
		link.regenAt = now;
		// Rates 10 and 4 average to a gain of 7; with pool 95 and cap 100 only 5 fits, giving 100
		// before decay is subtracted.
		double gain = (regeneration(link.a) + regeneration(link.b)) / 2.0;
		double loss = decay(link.a) + decay(link.b);
		link.pool = Math.max(0.0, link.pool + Math.min(gain, Math.max(0.0, limit(link) - link.pool)) - loss);
		publish(link);
		// Overload may kill and unlink the first player, so the second is advanced only if the
		// link survives.
		ConjunctioOverload.advance(link.a, now);
		if (linked(p))
			ConjunctioOverload.advance(link.b, now);
		return true;
	}

	public static boolean cast(ServerPlayer p) {
		if (!CovenMagic.ready(p) || CastingEffects.blocked(p))
			return false;
		ItemStack sample = p.m_21205_();
		if (!p.getPersistentData().m_128471_("bloodcircle")
				|| !p.m_21023_(TvduModMobEffects.CANDLE.get())
				|| !sample.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))))
			return false;
		UUID id = SpiritRituals.owner(sample);
		// Without a ritual owner, the partner is looked up by the name string in the item's tag.
		ServerPlayer target = id == null
				? p.f_8924_.m_6846_().m_11255_(sample.m_41784_().m_128461_("name"))
				: p.f_8924_.m_6846_().m_11259_(id);
		if (target == null || !join(p, target))
			return false;
		// The blood item is consumed only after join succeeds.
		sample.m_41774_(1);
		CastingEffects.animate(p, true);
		SpellPresentation.cast(p, "conjunctio");
		p.m_284548_().m_8767_(ParticleTypes.f_175830_, p.m_20185_(), p.m_20186_() + 1.0, p.m_20189_(), 50, 0.5, 0.7, 0.5,
				0.1);
		return true;
	}

	public static void died(Entity player) {
		if (player instanceof ServerPlayer p && !p.m_6084_())
			unlink(p);
	}

	private static void tell(ServerPlayer p, String text) {
		p.m_5661_(Component.m_237113_(text), false);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void tick(TickEvent.PlayerTickEvent e) {
		if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p) {
			if (linked(p))
				regenerate(p);
			else if (p.getPersistentData().m_128441_(RECOVERY)
					|| OthersideSystem.vars(p).magiclink)
				recover(p);
		}
	}

	/**
	 * At lowest priority and not receiving cancelled events, this runs only for deaths no other
	 * handler cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void death(LivingDeathEvent e) {
		if (e.getEntity() instanceof ServerPlayer p)
			unlink(p);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
		unlink(e.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
		if (!ConjunctioMagic.darkSoulLink(e.getEntity()))
			unlink(e.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void login(PlayerEvent.PlayerLoggedInEvent e) {
		if (e.getEntity() instanceof ServerPlayer p)
			recover(p);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void clone(PlayerEvent.Clone e) {
		// Links hold entity references, so the old entity's link ends when it is cloned.
		unlink(e.getOriginal());
	}

	@SubscribeEvent
	public static void stopping(ServerStoppingEvent e) {
		// Each link sits under two keys and separate removes entries, so a copied set visits each
		// link once without changing the map mid-iteration.
		for (Link l : new HashSet<>(PLAYERS.values()))
			if (l.a.f_8924_ == e.getServer())
				separate(l);
	}
}
