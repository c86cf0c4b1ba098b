/*
 * Holds spells as pending blood rituals keyed by player UUID and completes them on server ticks.
 * stage records a Pending entry. At the end of each server tick, tick cancels any entry whose
 * player or bowl no longer qualifies and draws particles every other tick. After DURATION ticks it
 * removes the entry and runs the entry's finish action through ExpressionCasting.completeDeferred.
 * While that runs, FINISHING holds the player's UUID, so a stage call made from inside the finish
 * action returns false instead of staging again.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Stages a spell as a blood ritual at a nearby Bowl of Blood. The ritual is cancelled if the player
 * leaves, dies, moves away or the bowl disappears; otherwise the spell completes after the ritual.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class RitualCyclone {
	/**
	 * One staged ritual: the player, the bowl position and the dimension it was staged in, the
	 * clock value at staging, and the action to run on completion.
	 */
	private record Pending(ServerPlayer player, BlockPos bowl, ResourceKey<Level> dimension, long start,
			Runnable finish) {
	}

	/**
	 * Ritual length in ticks of the clock read in tick. With the check age >= DURATION, a ritual
	 * staged at clock 1000 completes on the first pass where the clock reads 1060.
	 */
	private static final int DURATION = 60;
	/**
	 * At most one pending ritual per player UUID, since stage inserts with putIfAbsent.
	 */
	private static final Map<UUID, Pending> ACTIVE = new HashMap<>();
	/**
	 * Per-thread marker, set only for the length of a completion call and removed in a finally
	 * block.
	 */
	private static final ThreadLocal<UUID> FINISHING = new ThreadLocal<>();

	public static boolean finishing(Entity entity) {
		return entity != null && entity.m_20148_().equals(FINISHING.get());
	}

	public static boolean active(Entity entity) {
		return entity != null && ACTIVE.containsKey(entity.m_20148_());
	}

	/**
	 * Scans the 13×13×13 cube from -6 to +6 on each axis around the player's block position, 2197
	 * positions in all. It returns the first bowl in iteration order, so with several bowls nearby
	 * the choice follows scan order, not distance, and null is returned when none matches.
	 */
	public static BlockPos bowl(ServerPlayer player) {
		for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-6, -6, -6),
				player.m_20183_().m_7918_(6, 6, 6))) {
			if (player.m_284548_().m_46805_(pos)
					&& player.m_9236_().m_8055_(pos).m_60713_(TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get()))
				return pos.m_7949_();
		}
		return null;
	}

	/**
	 * Returns false only while this player's own ritual is finishing; every other call returns
	 * true. That includes the no-bowl case, where the player gets a message and nothing is staged.
	 * If the player already has a pending ritual, putIfAbsent keeps the existing one and drops
	 * this finish action, though true is still returned.
	 */
	public static boolean stage(ServerPlayer player, BlockPos bowl, Runnable finish) {
		if (finishing(player))
			return false;
		if (bowl == null) {
			player.m_213846_(Component.m_237113_("Place a bowl of blood within six blocks."));
			return true;
		}
		ACTIVE.putIfAbsent(player.m_20148_(), new Pending(player, bowl, player.m_9236_().m_46472_(),
				player.f_8924_.m_129783_().m_46467_(), finish));
		return true;
	}

	/**
	 * Draws a rising helix of 24 particles. Particle i sits i/4 above the bowl (0 to 5.75), at
	 * radius 0.25 + 0.2 × height (0.25 to 1.4), with an angle that advances 0.30 radians per age
	 * tick. For example, i = 8 at age 10 sits at height 2.0, radius 0.65 and angle 3.0 + 5.0 =
	 * 8.0. The particle type cycles through three kinds by i % 3.
	 */
	public static void particles(ServerLevel level, BlockPos bowl, int age) {
		Vec3 center = bowl.m_252807_();
		for (int i = 0; i < 24; i++) {
			double height = i / 4.0, angle = age * 0.30 + height * 2.5, radius = 0.25 + height * 0.20;
			double x = center.f_82479_ + Math.cos(angle) * radius, z = center.f_82481_ + Math.sin(angle) * radius;
			level.m_8767_(i % 3 == 0 ? TvduModParticleTypes.BLOOD_PARTICLE.get()
					: i % 3 == 1 ? ParticleTypes.f_123744_ : ParticleTypes.f_123745_, x, bowl.m_123342_() + 0.6 + height,
					z, 1, 0.03, 0.05, 0.03, 0);
		}
		// Particles dispersing outward from the ground around the bowl.
		for (int i = 0; i < 8; i++) {
			// Eight directions 45 degrees apart, turning 0.04 radians per age tick. The scaled
			// vector has horizontal length 0.16, so the two spawns sit 0.64 and 0.8 blocks from
			// the centre and use that vector as their motion.
			double angle = i * Math.PI / 4.0 + age * 0.04, speed = 0.16;
			Vec3 out = new Vec3(Math.cos(angle), 0.05, Math.sin(angle)).m_82490_(speed);
			level.m_8767_(ParticleTypes.f_123762_, center.f_82479_ + out.f_82479_ * 4.0, bowl.m_123342_() + 0.1,
					center.f_82481_ + out.f_82481_ * 4.0, 0, out.f_82479_, out.f_82480_, out.f_82481_, 1.0);
			level.m_8767_(new DustParticleOptions(new Vector3f(0.35F, 0.12F, 0.08F), 1.2F),
					center.f_82479_ + out.f_82479_ * 5.0, bowl.m_123342_() + 0.08,
					center.f_82481_ + out.f_82481_ * 5.0, 0, out.f_82479_, 0, out.f_82481_, 1.0);
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase is handled, so each ritual advances once per server tick rather than
		// twice.
		if (event.phase != TickEvent.Phase.END)
			return;
		// Iterates over a copy of the keys because entries are removed inside the loop.
		for (UUID id : new ArrayList<>(ACTIVE.keySet())) {
			Pending pending = ACTIVE.get(id);
			ServerPlayer p = pending.player();
			long age = event.getServer().m_129783_().m_46467_() - pending.start();
			// Cancels the ritual without running its finish action when any of these holds: the
			// player's dimension differs from the staged one, either player-state check fails, or
			// the player belongs to a different server instance. It also cancels when the player
			// is more than twelve blocks from the bowl centre (144 is twelve squared, against a
			// squared distance), the bowl block is gone, or OthersideSystem.magicBlocked reports
			// true.
			if (p.m_9236_().m_46472_() != pending.dimension() || !p.m_6084_() || p.m_213877_()
					|| p.f_8924_ != event.getServer()
					|| p.m_20238_(pending.bowl().m_252807_()) > 144.0
					|| !p.m_9236_().m_8055_(pending.bowl()).m_60713_(TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get())
					|| OthersideSystem.magicBlocked(p)) {
				ACTIVE.remove(id);
				continue;
			}
			// Particles only on even ages, i.e. every other tick.
			if (age % 2 == 0)
				particles(p.m_284548_(), pending.bowl(), (int) age);
			// The entry is removed before finishing, so active() is already false during
			// completion. FINISHING is set so that a stage call from inside the finish action
			// returns false, and the finally block clears it even if completion throws.
			if (age >= DURATION) {
				ACTIVE.remove(id);
				FINISHING.set(id);
				try {
					ExpressionCasting.completeDeferred(p, pending.finish());
				} finally {
					FINISHING.remove();
				}
			}
		}
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		// The static state would otherwise carry over into a later server started in the same
		// process, still holding players from the stopped one.
		ACTIVE.clear();
		FINISHING.remove();
	}
}
