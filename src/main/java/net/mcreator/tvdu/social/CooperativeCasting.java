/*
 * Lets two nearby players pool magic for one spoken spell. A spell spoken in chat goes to `offer`,
 * which opens a waiting circle keyed by the lead and invites eligible nearby players. `join`
 * places a helper beside the lead. When the circle's timer ends, `tick` casts the spell through
 * `run`, which swaps the lead's magic for a temporary pool and splits what was spent between both
 * players. The static maps hold all pending circles, and the thread-locals mark the cast currently
 * running so `damage`, `projectile`, `echo` and `delayed` can react to it.
 */
package net.mcreator.tvdu.social;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.magic.QuickCastBook;
import net.mcreator.tvdu.magic.QuickCastSpells;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sacrifice.BladeLedgerAccess;
import net.mcreator.tvdu.ward.WardMovement;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class CooperativeCasting {
	/**
	 * A pending circle; `helper` stays null until someone joins, `until` is the game time the
	 * spell fires, and `dimension` lets `tick` cancel the circle if the lead leaves that
	 * dimension.
	 */
	private record Circle(UUID lead, UUID helper, String spell, long until, String dimension, String pose) {
	}

	/**
	 * The shared cast being executed; `multiplier` scales both the pool size and the cost each
	 * player pays.
	 */
	private record Cast(UUID lead, UUID helper, double multiplier, long until, String dimension) {
	}

	/**
	 * Pending circles keyed by the lead's UUID, so each lead has at most one circle.
	 */
	private static final Map<UUID, Circle> WAITING = new HashMap<>();
	private static final ThreadLocal<Cast> ACTIVE = new ThreadLocal<>();

	/**
	 * Accounting for the lead's temporary magic: `last` is the last value seen, and `spent` and
	 * `gain` total the decreases and increases observed since the pool was installed.
	 */
	private static final class Pool {
		final TvduModVariables.PlayerVariables vars;
		double last, spent, gain;

		Pool(TvduModVariables.PlayerVariables vars, double last) {
			this.vars = vars;
			this.last = last;
		}
	}

	private static final ThreadLocal<Pool> POOLED = new ThreadLocal<>();

	private static final Set<UUID> EXECUTING = new HashSet<>();
	private static final Set<String> EXCLUDED = Set.of("magia mea dimitte", "tenebris infinitis me aperio", "conjunctio", "sanguinem desimilus", "sacrificium exhauri",
			"sacrificium solve", "sacrificium onera", "sacrificium libera");
	private static final String ENABLED = "tvdu_shared_casting_enabled";

	/**
	 * True only while `run` has swapped this exact variables object for a pool on the current
	 * thread.
	 */
	public static boolean pooled(TvduModVariables.PlayerVariables v) {
		return POOLED.get() != null && POOLED.get().vars == v;
	}

	/**
	 * Compares the current magic with the last value seen and books the difference as spent or
	 * gained, so changes made between two calls are netted into one delta. Example: last 60 and
	 * current 45 adds 15 to spent; current 50 would add 5 to gain.
	 */
	public static void observePool(TvduModVariables.PlayerVariables v) {
		Pool p = POOLED.get();
		if (p == null || p.vars != v)
			return;
		double delta = v.magiccurrent - p.last;
		if (delta < 0)
			p.spent -= delta;
		else
			p.gain += delta;
		p.last = v.magiccurrent;
	}

	/**
	 * A player may share a cast only if they are not linked by conjunctio, their coven state is
	 * ready, and their blade ledger passes the check.
	 */
	private static boolean eligible(ServerPlayer p) {
		return !ConjunctioMagic.linked(p) && CovenMagic.ready(p) && ((BladeLedgerAccess) Groups.vars(p)).tvdu$bladeLedger().m_128456_();
	}

	public static boolean enabled(ServerPlayer p) {
		return p.getPersistentData().m_128469_("PlayerPersisted").m_128471_(ENABLED);
	}

	/**
	 * The flag lives in the "PlayerPersisted" compound, and that compound is written back after
	 * the change. Turning the flag off also drops any circle the player is in.
	 */
	public static void setEnabled(ServerPlayer p, boolean enabled) {
		CompoundTag data = p.getPersistentData();
		CompoundTag persisted = data.m_128469_("PlayerPersisted");
		persisted.m_128379_(ENABLED, enabled);
		data.m_128365_("PlayerPersisted", persisted);
		if (!enabled)
			cancel(p);
		p.m_5661_(Localization.format("Shared casting: %s", enabled ? "on" : "off"), true);
	}

	public static void toggle(ServerPlayer p) {
		setEnabled(p, !enabled(p));
	}

	/**
	 * Falls back to a normal solo cast when no circle was opened.
	 */
	public static void castSpoken(ServerPlayer p, String spell) {
		if (!offer(p, spell))
			QuickCastBook.castSpell(p, spell);
	}

	/**
	 * Returning true means the spell was handled, either by opening a circle or by refusing
	 * because one is already open, so the caller must not cast it as well. Offers are refused
	 * while a shared cast runs on this thread or while `tick` is executing this player's cast, so
	 * a spell cast inside a shared cast is never turned into a new circle.
	 */
	public static boolean offer(ServerPlayer p, String raw) {
		if (!enabled(p) || EXECUTING.contains(p.m_20148_()) || ACTIVE.get() != null)
			return false;
		String spell = QuickCastSpells.normalize(raw);
		if (HollowMagic.known(spell) || EXCLUDED.contains(spell) || !QuickCastBook.isKnownSpell(spell) || !eligible(p))
			return false;
		if (WAITING.containsKey(p.m_20148_()) || WAITING.values().stream().anyMatch(c -> p.m_20148_().equals(c.helper()))) {
			Groups.tell(p, "Finish or cancel your current shared cast first.");
			return true;
		}
		// The squared-distance limit 36 means 6 blocks; candidates must also have sharing enabled
		// and be eligible.
		List<ServerPlayer> nearby = p.m_284548_().m_8795_(q -> q != p && q.m_20280_(p) <= 36 && eligible(q) && enabled(q));
		if (nearby.isEmpty())
			return false;
		// An unknown or unset pose falls back to "face".
		String pose = p.getPersistentData().m_128461_("tvdu_channel_pose");
		if (!Set.of("face", "side", "touch").contains(pose))
			pose = "face";
		// The circle fires 60 ticks from now, which is the "3 seconds" given in the message.
		WAITING.put(p.m_20148_(), new Circle(p.m_20148_(), null, spell, p.f_8924_.m_129783_().m_46467_() + 60, p.m_9236_().m_46472_().m_135782_().toString(), pose));
		for (ServerPlayer q : nearby) {
			q.m_213846_(Localization.format("%s is casting %s. ", p.m_36316_().getName(), spell)
					.m_7220_(Localization.component("[Join]").m_130938_(s -> s.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tvduchannel join " + p.m_36316_().getName())))));
		}
		Groups.tell(p, "Nearby witches have 3 seconds to join. /tvduchannel cancel stops the cast.");
		return true;
	}

	/**
	 * A helper must be within 3 blocks (squared distance 9), in the same level, free of other
	 * circles, and the circle must still lack a helper; failures of these checks all give the same
	 * message.
	 */
	public static boolean join(ServerPlayer p, ServerPlayer lead) {
		Circle c = WAITING.get(lead.m_20148_());
		if (c == null || c.helper() != null || p == lead || !enabled(p) || !enabled(lead) || !eligible(p) || !eligible(lead) || p.m_284548_() != lead.m_284548_()
				|| p.m_20280_(lead) > 9 || WAITING.containsKey(p.m_20148_()) || WAITING.values().stream().anyMatch(w -> p.m_20148_().equals(w.helper()))) {
			Groups.tell(p, "Move within 3 blocks of an available caster to join.");
			return false;
		}
		// Builds a horizontal forward vector from the lead's yaw and a perpendicular right vector.
		// "face" puts the helper 0.85 blocks in front; "side" and "touch" put them 0.72 blocks to
		// the side.
		Vec3 forward = new Vec3(-Math.sin(Math.toRadians(lead.m_146908_())), 0, Math.cos(Math.toRadians(lead.m_146908_())));
		Vec3 right = new Vec3(forward.f_82481_, 0, -forward.f_82479_);
		Vec3 offset = c.pose().equals("face") ? forward.m_82490_(0.85) : right.m_82490_(0.72);
		Vec3 dest = lead.m_20182_().m_82549_(offset);
		BlockPos floor = BlockPos.m_274446_(dest).m_7495_();
		Vec3 travel = dest.m_82546_(p.m_20182_());
		// Refuses if a barrier blocks the spot or if the ward movement limit would shorten the
		// trip at all. The remaining checks test line of sight to the lead, the floor block under
		// `dest`, and the space at `dest`.
		if (AncientBarrier.blocks(p, p.m_284548_(), dest) || WardMovement.limit(p, p.m_20182_(), travel).m_82546_(travel).m_82556_() > 1.0E-12
				|| !p.m_142582_(lead) || !p.m_284548_().m_8055_(floor).m_60804_(p.m_284548_(), floor)
				|| !p.m_284548_().m_45756_(p, p.m_20191_().m_82383_(dest.m_82546_(p.m_20182_())))) {
			Groups.tell(p, "Stand on clear, solid ground beside the caster.");
			return false;
		}
		// A "face" helper is turned 180 degrees so the two players look at each other.
		p.f_8906_.m_9774_(dest.f_82479_, dest.f_82480_, dest.f_82481_, lead.m_146908_() + (c.pose().equals("face") ? 180 : 0), 0);
		// Ensures at least 40 ticks remain after joining; with 10 ticks left, `until` becomes
		// now+40.
		WAITING.put(c.lead(), new Circle(c.lead(), p.m_20148_(), c.spell(), Math.max(c.until(), p.f_8924_.m_129783_().m_46467_() + 40), c.dimension(), c.pose()));
		PlayerAnimations.play(lead, "tvdu:channel_" + c.pose() + "_lead", 80);
		PlayerAnimations.play(p, "tvdu:channel_" + c.pose() + "_helper", 80);
		Groups.tell(p, "You joined the spell.");
		return true;
	}

	/**
	 * Picks the closest lead in the same level whose circle has no helper yet. Leads who are
	 * offline drop out through the null filter.
	 */
	public static void joinNearest(ServerPlayer p) {
		WAITING.values().stream().filter(c -> c.helper() == null).map(c -> p.f_8924_.m_6846_().m_11259_(c.lead())).filter(Objects::nonNull).filter(q -> q != p && q.m_284548_() == p.m_284548_())
				.min(Comparator.comparingDouble(p::m_20280_)).ifPresent(q -> join(p, q));
	}

	public static void cancel(ServerPlayer p) {
		// Matching circles are collected into a list before removal, so `WAITING` is not changed
		// while it is being streamed.
		List<Circle> list = WAITING.values().stream().filter(c -> c.lead().equals(p.m_20148_()) || p.m_20148_().equals(c.helper())).toList();
		for (Circle c : list) {
			WAITING.remove(c.lead());
			for (UUID id : new UUID[] {c.lead(), c.helper()}) {
				if (id == null)
					continue;
				ServerPlayer q = p.f_8924_.m_6846_().m_11259_(id);
				if (q != null)
					PlayerAnimations.stop(q);
			}
		}
	}

	/**
	 * Dark spells cost more. With 1.5, the pool is smaller and each player pays three quarters of
	 * what the lead spends from the pool, instead of half.
	 */
	private static double multiplier(String spell) {
		return spell.equals("bloo vek ek") || spell.equals("filia maximo")
				|| QuickCastSpells.routes(spell).stream().anyMatch(r -> r.handler().equals("DarkSpellsCalledProcedure")) ? 1.5 : 1;
	}

	/**
	 * Returns false without running the action if either player is gone, ineligible, in a
	 * different level or dimension, more than 6 blocks apart, or past `until`; callers then cast
	 * solo.
	 */
	private static boolean run(MinecraftServer s, Cast c, Runnable action) {
		ServerPlayer lead = s.m_6846_().m_11259_(c.lead()), helper = s.m_6846_().m_11259_(c.helper());
		if (lead == null || helper == null || !enabled(lead) || !enabled(helper) || !eligible(lead) || !eligible(helper) || lead.m_284548_() != helper.m_284548_()
				|| !lead.m_9236_().m_46472_().m_135782_().toString().equals(c.dimension()) || lead.m_20280_(helper) > 36 || s.m_129783_().m_46467_() > c.until())
			return false;
		TvduModVariables.PlayerVariables leadVars = Groups.vars(lead), helperVars = Groups.vars(helper);
		double original = leadVars.magiccurrent;
		// The lead casts from a temporary shared pool; what it spends is split between both players afterwards.
		double pool = Math.max(0, Math.min(original, helperVars.magiccurrent)) * 2 / c.multiplier();
		if (!Double.isFinite(pool))
			return false;
		// The previous values are saved and restored in `finally`, so nested runs and exceptions
		// leave the thread-locals as they were.
		Cast previous = ACTIVE.get();
		Pool old = POOLED.get();
		ACTIVE.set(c);
		Pool account = new Pool(leadVars, pool);
		POOLED.set(account);
		leadVars.magiccurrent = pool;
		try {
			action.run();
		} finally {
			// Books the last change before settling. Gains go only to the lead, while the spent
			// amount is charged to both players.
			observePool(leadVars);
			double spent = account.spent * c.multiplier() / 2.0, gain = account.gain;
			leadVars.magiccurrent = original - spent + gain;
			helperVars.magiccurrent -= spent;
			POOLED.set(old);
			ACTIVE.set(previous);
			leadVars.markSyncDirty();
			helperVars.markSyncDirty();
		}
		return true;
	}

	/**
	 * Mirrors the lead's spoken words on the helper during a shared cast.
	 */
	public static void echo(ServerPlayer lead, String words) {
		Cast c = ACTIVE.get();
		if (c == null || !c.lead().equals(lead.m_20148_()))
			return;
		ServerPlayer helper = lead.f_8924_.m_6846_().m_11259_(c.helper());
		if (helper != null)
			SpellPresentation.cast(helper, words);
	}

	/**
	 * Wraps work that runs later so it is still billed to the same shared cast. When it fires, it
	 * re-enters `run` with the captured cast, whose `until` from `tick` allows 1200 ticks. It runs
	 * solo if those checks fail, and it is returned unchanged when no cast by `owner` is active.
	 */
	public static Runnable delayed(Entity owner, Runnable action) {
		Cast c = ACTIVE.get();
		if (c == null || owner == null || !owner.m_20148_().equals(c.lead()))
			return action;
		MinecraftServer s = owner.m_20194_();
		return () -> {
			if (!run(s, c, action))
				action.run();
		};
	}

	/**
	 * Runs at highest priority and cancels the chat message for any castable spell. The cast is
	 * queued on the server thread rather than run inside the chat event.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void chat(ServerChatEvent e) {
		if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText()))
			return;
		String spell = QuickCastSpells.normalize(e.getRawText());
		if (HollowMagic.known(spell) || EXCLUDED.contains(spell) || !QuickCastBook.isKnownSpell(spell))
			return;
		e.setCanceled(true);
		ServerPlayer p = e.getPlayer();
		p.f_8924_.execute(() -> castSpoken(p, spell));
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent e) {
		// Only the END phase is handled, so circles fire once per tick.
		if (e.phase != TickEvent.Phase.END)
			return;
		MinecraftServer s = ServerLifecycleHooks.getCurrentServer();
		if (s == null)
			return;
		long now = s.m_129783_().m_46467_();
		// Iterates over a copy because `cancel` and `remove` change `WAITING` during the loop.
		for (Circle c : new ArrayList<>(WAITING.values())) {
			ServerPlayer lead = s.m_6846_().m_11259_(c.lead());
			if (lead == null) {
				WAITING.remove(c.lead());
				continue;
			}
			if (!enabled(lead) || !eligible(lead) || !lead.m_9236_().m_46472_().m_135782_().toString().equals(c.dimension())) {
				cancel(lead);
				continue;
			}
			if (now < c.until())
				continue;
			WAITING.remove(c.lead());
			PlayerAnimations.stop(lead);
			if (c.helper() != null) {
				ServerPlayer helper = s.m_6846_().m_11259_(c.helper());
				if (helper != null)
					PlayerAnimations.stop(helper);
			}
			// Marks the lead as executing so `offer` rejects them while the spell runs; the
			// `finally` block clears the mark even if casting throws.
			EXECUTING.add(c.lead());
			try {
				// A circle nobody joined, or a shared cast that `run` rejects, still casts the
				// spell solo.
				if (c.helper() == null)
					QuickCastBook.castSpell(lead, c.spell());
				else if (!run(s, new Cast(c.lead(), c.helper(), multiplier(c.spell()), now + 1200, c.dimension()), () -> QuickCastBook.castSpell(lead, c.spell())))
					QuickCastBook.castSpell(lead, c.spell());
			} finally {
				EXECUTING.remove(c.lead());
			}
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void damage(LivingHurtEvent e) {
		if (e.getEntity().m_9236_().m_5776_())
			return;
		// During an active cast, damage to anyone other than the two casters is raised 1.5 times
		// when it has no causing entity or is caused by the lead. Otherwise, a projectile's stored
		// factor is applied, clamped to 1 to 1.5.
		double boost = 1;
		Cast c = ACTIVE.get();
		if (c != null && !e.getEntity().m_20148_().equals(c.lead()) && !e.getEntity().m_20148_().equals(c.helper())
				&& (e.getSource().m_7639_() == null || e.getSource().m_7639_().m_20148_().equals(c.lead())))
			boost = 1.5;
		else if (e.getSource().m_7640_() instanceof Projectile p)
			boost = Math.max(1, Math.min(1.5, p.getPersistentData().m_128459_("tvdu_shared_damage")));
		if (boost > 1)
			e.setAmount((float) (e.getAmount() * boost));
	}

	@SubscribeEvent
	public static void projectile(EntityJoinLevelEvent e) {
		// Tags projectiles created by the lead during a shared cast, so `damage` can boost their
		// hits after the cast has ended.
		Cast c = ACTIVE.get();
		if (e.getLevel().m_5776_() || c == null || !(e.getEntity() instanceof Projectile p))
			return;
		if (p.m_19749_() != null && p.m_19749_().m_20148_().equals(c.lead()))
			p.getPersistentData().m_128347_("tvdu_shared_damage", 1.5);
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
		if (e.getEntity() instanceof ServerPlayer p)
			cancel(p);
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent e) {
		// Clears shared state so it does not carry into a later server in the same process. The
		// thread-locals are cleared only for the thread that handles this event.
		WAITING.clear();
		EXECUTING.clear();
		ACTIVE.remove();
		POOLED.remove();
	}

	@SubscribeEvent
	public static void commands(RegisterCommandsEvent e) {
		// Registers `/tvduchannel`, which reports the current state. Its subcommands are toggle,
		// on, off, join (nearest circle or a named caster), cancel, and pose.
		e.getDispatcher().register(Commands.m_82127_("tvduchannel").executes(c -> {
			ServerPlayer p = c.getSource().m_81375_();
			Groups.tell(p, "Shared casting: " + (enabled(p) ? "on" : "off") + ". /tvduchannel toggle changes it.");
			return 1;
		}).then(Commands.m_82127_("toggle").executes(c -> {
			toggle(c.getSource().m_81375_());
			return 1;
		})).then(Commands.m_82127_("on").executes(c -> {
			setEnabled(c.getSource().m_81375_(), true);
			return 1;
		})).then(Commands.m_82127_("off").executes(c -> {
			setEnabled(c.getSource().m_81375_(), false);
			return 1;
		})).then(Commands.m_82127_("join").executes(c -> {
			joinNearest(c.getSource().m_81375_());
			return 1;
		}).then(Commands.m_82129_("caster", EntityArgument.m_91466_()).executes(c -> join(c.getSource().m_81375_(), EntityArgument.m_91474_(c, "caster")) ? 1 : 0)))
				.then(Commands.m_82127_("cancel").executes(c -> {
					cancel(c.getSource().m_81375_());
					return 1;
				})).then(Commands.m_82127_("pose").then(Commands.m_82129_("pose", StringArgumentType.word()).suggests((c, b) -> {
					for (String p : new String[] {"face", "side", "touch"})
						b.suggest(p);
					return b.buildFuture();
				}).executes(c -> {
					String pose = StringArgumentType.getString(c, "pose");
					// Any pose word outside the three supported poses is ignored, and the command
					// still reports success.
					if (Set.of("face", "side", "touch").contains(pose))
						c.getSource().m_81375_().getPersistentData().m_128359_("tvdu_channel_pose", pose);
					return 1;
				}))));
	}
}
