/*
 * Implements a spoken area spell that knocks out nearby players and mobs and shoves them away from
 * the caster. A matching chat line is cancelled and routed to QuickCastBook, and cast checks
 * access, levels, magic and cooldown, pays COST and records a Blast. At the end of each server
 * tick, every blast grows its radius over BLAST_TICKS. affect knocks out each valid target in
 * clear view once and queues a Push, and push moves each queued target one step per tick until its
 * distance is spent or it is blocked. BLASTS and PUSHES are static and are cleared when the server
 * stops.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.MagicSpaces;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HaraeMagic {
	public static final String WORDS = "harae tamai kioku yomigaerashi tamae";
	public static final String ANIMATION = "tvdu:harae_double_wave";
	private static final String NEXT = "tvdu_harae_next";
	public static final int COST = 5000;
	public static final int RADIUS = 15;
	public static final int BLAST_RADIUS = 12;
	public static final int BLAST_TICKS = 40;
	public static final int EMIT_TICKS = 16;
	public static final int PARTICLE_TICKS = 24;
	public static final double PUSH_DISTANCE = RADIUS + 0.5;
	private HaraeMagic() {
	}

	/**
	 * hit holds the UUIDs already struck by this blast, so the growing sphere affects each target
	 * only once.
	 */
	private record Blast(UUID caster, ResourceKey<Level> dimension, Vec3 origin, long start, Set<UUID> hit) {
	}

	/**
	 * remaining starts at PUSH_DISTANCE and shrinks by the distance actually moved; ticks counts
	 * steps toward the 80-step limit, and lastTick prevents two steps within one tick.
	 */
	private static final class Push {
		final UUID target;
		final ResourceKey<Level> dimension;
		final Vec3 direction;
		double remaining = PUSH_DISTANCE;
		int ticks;
		long lastTick = Long.MIN_VALUE;

		Push(LivingEntity target, Vec3 direction) {
			this.target = target.m_20148_();
			this.dimension = target.m_9236_().m_46472_();
			this.direction = direction;
		}
	}

	private static final List<Blast> BLASTS = new ArrayList<>();
	/**
	 * Keyed by target, so each entity has at most one active push; insertion order decides which
	 * entry is evicted at the 256 cap.
	 */
	private static final Map<UUID, Push> PUSHES = new LinkedHashMap<>();

	public static boolean known(String words) {
		return WORDS.equals(QuickCastSpells.normalize(words));
	}

	public static boolean access(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		return vars.darksoul || vars.witch == 2.0 || vars.witch == 3.0 || HollowMagic.active(player)
				|| ExpressionCasting.enabled(player);
	}

	public static boolean eligible(ServerPlayer player) {
		if (player == null || !CovenMagic.ready(player) || CastingEffects.blocked(player)
				|| MagicSpaces.blocked(player))
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// An infinite magic value is rejected by isFinite even though it exceeds COST; NaN already
		// fails the comparison.
		return access(player) && vars.witchleveldark >= 8.0
				&& vars.witchleveltraditional >= 6.0 && Double.isFinite(vars.magiccurrent)
				&& vars.magiccurrent >= COST;
	}

	public static boolean cast(ServerPlayer player) {
		if (player == null)
			return false;

		/** Run on the server thread. */
		if (!player.f_8924_.m_18695_()) {
			// This call reports false even though the queued retry may still cast successfully.
			player.f_8924_.execute(() -> cast(player));
			return false;
		}
		if (!eligible(player)) {
			player.m_5661_(Localization.component("Requires Dark level 8, Traditional level 6, "
					+ "5,000 magic, and Dark Soul, Loophole, Siphoner, Hollow or Expression access."), true);
			return false;
		}

		long now = player.f_8924_.m_129783_().m_46467_();
		if (!SpellCooldowns.ready(player, NEXT, now))
			return false;

		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Magic is spent and the 4-tick cooldown started before the blast is queued.
		vars.magiccurrent -= COST;
		vars.markSyncDirty();
		SpellCooldowns.start(player, NEXT, now, 4L);
		SpellPresentation.cast(player, "Harae tamai kioku yomigaerashi tamae");
		// At most 32 blasts are kept; the oldest is dropped to make room.
		if (BLASTS.size() >= 32)
			BLASTS.remove(0);
		Blast blast = new Blast(player.m_20148_(), player.m_9236_().m_46472_(), player.m_20182_(),
				now, new HashSet<>());
		BLASTS.add(blast);
		particles(player.m_284548_(), blast.origin.m_82520_(0, 1, 0), 0);
		return true;
	}

	/**
	 * Excludes the caster, dead or removed entities, ghosts and anybody still
	 * waiting in the harvest ritual; players must also be attackable.
	 */
	private static boolean valid(ServerPlayer player, LivingEntity target) {
		if (target == player || !target.m_6084_() || target.m_213877_()
				|| OthersideSystem.isGhost(target) || HarvestRitual.waiting(target))
			return false;
		// Other players are rejected by any of these mode, server or caster checks; past this
		// point only players and mobs qualify.
		if (target instanceof Player other && (other.m_7500_() || other.m_5833_()
				|| !player.f_8924_.m_129799_() || !player.m_7099_(other)))
			return false;
		return target instanceof Player || target instanceof Mob;
	}

	private static void knockout(ServerPlayer caster, LivingEntity target) {
		if (target instanceof Player) {
			TvduModVariables.PlayerVariables vars = OthersideSystem.vars(target);
			// An already knocked-out player keeps its running timer; only a fresh knockout resets
			// it.
			if (!vars.knockedout) {
				vars.knockedout = true;
				vars.knockedouttimer = 0.0;
				vars.markSyncDirty();
			}
		} else if (target instanceof Mob mob)
			TemporaryMobStasis.apply(mob, caster, 200);
		// Motion is zeroed and flagged for sending so the target stops at once.
		target.m_20256_(Vec3.f_82478_);
		target.f_19864_ = true;
	}

	static double blastRadius(int age) {
		// Radius grows linearly to RADIUS at BLAST_TICKS: age 10 gives 15 × 10/40 = 3.75, negative
		// ages give 0, and ages past 40 stay at 15.
		return RADIUS * Math.min(1.0, Math.max(0, age) / (double) BLAST_TICKS);
	}

	private static void affect(ServerLevel level, ServerPlayer caster, Blast blast, int age) {
		double radius = blastRadius(age);
		// The query box is padded by one block, then the squared-distance test keeps only targets
		// inside the sphere.
		for (LivingEntity target : level.m_6443_(LivingEntity.class,
				new AABB(blast.origin, blast.origin).m_82400_(radius + 1),
				entity -> !blast.hit.contains(entity.m_20148_()) && valid(caster, entity)
						&& blast.origin.m_82557_(entity.m_20182_()) <= radius * radius)) {
			/** Walls and roofs block the slumber as well as the repulsion. */
			BlockHitResult hit = level.m_45547_(new ClipContext(blast.origin.m_82520_(0, 1, 0),
					target.m_20191_().m_82399_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, caster));
			if (hit.m_6662_() != HitResult.Type.MISS)
				continue;

			blast.hit.add(target.m_20148_());
			knockout(caster, target);
			// Direction is horizontal only; a target at the origin falls back to the caster's
			// horizontal look, then to +Z.
			Vec3 delta = target.m_20182_().m_82546_(blast.origin).m_82542_(1, 0, 1);
			if (delta.m_82556_() < 1E-4)
				delta = caster.m_20154_().m_82542_(1, 0, 1);
			if (delta.m_82556_() < 1E-4)
				delta = new Vec3(0, 0, 1);
			// When the map is full, the oldest push of another target is evicted; a target already
			// queued is simply replaced.
			if (PUSHES.size() >= 256 && !PUSHES.containsKey(target.m_20148_()))
				PUSHES.remove(PUSHES.keySet().iterator().next());
			/** A later wave replaces an earlier push of the same target. */
			PUSHES.put(target.m_20148_(), new Push(target, delta.m_82541_()));
		}
	}

	private static void particles(ServerLevel level, Vec3 origin, int age) {
		// The golden angle spreads 96 points evenly over a sphere: y runs from near 1 to near -1,
		// and each point turns by the golden angle plus a drift of 0.07 radians per tick of age.
		double golden = Math.PI * (3.0 - Math.sqrt(5));
		for (int i = 0; i < 96; i++) {
			double y = 1 - 2 * (i + 0.5) / 96;
			double horizontal = Math.sqrt(1 - y * y);
			double angle = i * golden + age * 0.07;
			// With a count of 0, the three offsets act as the particle's motion, so each particle
			// flies outward along its sphere direction.
			level.m_8767_((SimpleParticleType) TvduModParticleTypes.SLUMBER_BLAST.get(),
					origin.f_82479_, origin.f_82480_, origin.f_82481_, 0,
					0.5 * horizontal * Math.cos(angle), 0.5 * y, 0.5 * horizontal * Math.sin(angle), 1);
		}
	}

	/**
	 * Moves the target one step along its push, stopping at unloaded chunks or
	 * blocks. Returns true once the push is finished.
	 */
	private static boolean push(MinecraftServer server, Push push, long now) {
		ServerLevel level = server.m_129880_(push.dimension);
		Entity entity = level == null ? null : level.m_8791_(push.target);
		if (!(entity instanceof LivingEntity target) || !target.m_6084_() || target.m_213877_())
			return true;
		// A second call within the same tick keeps the push without moving it.
		if (push.lastTick == now)
			return false;
		push.lastTick = now;
		if (++push.ticks > 80)
			return true;
		// Steps slow as the push runs out: 0.45 + 0.25 × 15.5/15.5 = 0.7 at the start, about 0.45
		// near the end, and never more than remaining.
		double step = Math.min(push.remaining, 0.45 + 0.25 * push.remaining / PUSH_DISTANCE);
		Vec3 planned = push.direction.m_82490_(step);
		AABB swept = target.m_20191_().m_82369_(planned);
		// The push ends when any part of the swept area is not loaded, so the target is never
		// moved into unloaded chunks.
		if (!level.m_46832_(BlockPos.m_274561_(swept.f_82288_, swept.f_82289_, swept.f_82290_),
				BlockPos.m_274561_(swept.f_82291_, swept.f_82292_, swept.f_82293_)))
			return true;
		// The move is clipped against block collisions, and only its horizontal length counts
		// toward the distance.
		Vec3 allowed = Entity.m_198894_(target, planned, target.m_20191_(), level, java.util.List.of());
		double moved = allowed.m_165924_();
		if (moved < 1E-5)
			return true;
		target.m_8127_();
		Vec3 to = target.m_20182_().m_82549_(allowed);
		// Players are moved through their connection so the client follows; other entities are
		// placed directly.
		if (target instanceof ServerPlayer player)
			player.f_8906_.m_9774_(to.f_82479_, to.f_82480_, to.f_82481_, player.m_146908_(), player.m_146909_());
		else
			target.m_146884_(to);
		target.m_20256_(Vec3.f_82478_);
		target.f_19864_ = true;
		push.remaining -= moved;
		// The push is finished when the distance is used up, or when collision cut this step
		// short.
		return push.remaining < 1E-5 || moved + 1E-4 < planned.m_165924_();
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void chat(ServerChatEvent event) {
		// HIGH priority lets the spell words be caught early; the message is cancelled so it never
		// reaches chat, and the cast is queued on the server thread.
		if (!known(event.getRawText()) || !SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText()))
			return;
		event.setCanceled(true);
		event.getPlayer().f_8924_.execute(() -> QuickCastBook.castSpell(event.getPlayer(), WORDS));
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		long now = event.getServer().m_129783_().m_46467_();
		BLASTS.removeIf(blast -> {
			// Age is the number of ticks since the cast; a blast with a missing level or an
			// out-of-range age is dropped.
			int age = (int) (now - blast.start);
			ServerLevel level = event.getServer().m_129880_(blast.dimension);
			if (level == null || age < 0 || age > BLAST_TICKS)
				return true;
			ServerPlayer caster = event.getServer().m_6846_().m_11259_(blast.caster);
			// Targets are struck only while the caster is online and in the blast's level, but the
			// blast keeps ageing either way.
			if (caster != null && caster.m_9236_() == level)
				affect(level, caster, blast, age);
			// Particles are emitted on even ages from 2 to 16.
			if (age > 0 && age <= EMIT_TICKS && (age % 2 == 0))
				particles(level, blast.origin.m_82520_(0, 1, 0), age);
			// The blast is kept through age 40 so the full radius is applied once before removal.
			return age >= BLAST_TICKS;
		});
		// Pushes advance after blasts, so a push queued this tick takes its first step in the same
		// tick.
		PUSHES.values().removeIf(push -> push(event.getServer(), push, now));
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		// Static collections outlive a server instance, so they are emptied when it stops.
		BLASTS.clear();
		PUSHES.clear();
	}
}
