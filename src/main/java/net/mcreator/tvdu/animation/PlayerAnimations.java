/*
 * Tracks which server players are playing an animation, sends starts and stops to each player and
 * to those tracking them, and expires entries against a server tick clock. play and stop record or
 * remove an entry in ACTIVE and send a State message; when m_18695_ is false, they defer
 * themselves through execute first. The tick handler advances clock and drops finished entries.
 * StartTracking sends newly tracking players the current state with its elapsed ticks. Logout,
 * dimension change, respawn and uncancelled death all call stop, and the tvdu animation command
 * exposes play and stop for selected players.
 */
package net.mcreator.tvdu.animation;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class PlayerAnimations {
	/**
	 * Keyed by player UUID, so a new play replaces any animation already running for that player.
	 */
	private static final Map<UUID, AnimationNetwork.State> ACTIVE = new HashMap<>();
	/**
	 * Counts END-phase server ticks since start or since the last ServerStoppedEvent; start times
	 * and expiry are measured against it.
	 */
	private static long clock;

	private PlayerAnimations() {
	}

	public static void play(Entity entity, String animation, int durationTicks) {
		if (!(entity instanceof ServerPlayer player)) {
			return;
		}
		// These bounds match the command's ticks argument, 1 to 72000.
		if (durationTicks < 1 || durationTicks > 72000) {
			throw new IllegalArgumentException("durationTicks must be 1–72000");
		}
		// Parsed before any deferral, so a malformed id throws on the calling thread.
		ResourceLocation id = new ResourceLocation(animation);
		if (!player.f_8924_.m_18695_()) {
			player.f_8924_.execute(() -> {
				// The deferred task proceeds only if the same player object is still listed under
				// its UUID and m_213877_ returns false; otherwise the call is dropped.
				if (player.f_8924_.m_6846_().m_11259_(player.m_20148_()) == player && !player.m_213877_()) {
					play(player, id.toString(), durationTicks);
				}
			});
			return;
		}
		// The first broadcast has elapsed 0; the entry expires once clock has advanced
		// durationTicks past its start.
		AnimationNetwork.State state = new AnimationNetwork.State(player.m_20148_(), id, clock, durationTicks, 0);
		ACTIVE.put(player.m_20148_(), state);
		send(player, state);
	}

	public static AnimationNetwork.State state(Entity entity) {
		return ACTIVE.get(entity.m_20148_());
	}

	public static void stop(Entity entity) {
		if (!(entity instanceof ServerPlayer player)) {
			return;
		}
		if (!player.f_8924_.m_18695_()) {
			player.f_8924_.execute(() -> {
				if (player.f_8924_.m_6846_().m_11259_(player.m_20148_()) == player && !player.m_213877_()) {
					stop(player);
				}
			});
			return;
		}
		// A stop message with the tvdu:stop id and zero duration goes out only when an entry was
		// actually removed, so repeated stops send nothing.
		if (ACTIVE.remove(player.m_20148_()) != null) {
			send(player,
					new AnimationNetwork.State(player.m_20148_(), new ResourceLocation("tvdu", "stop"), clock, 0, 0));
		}
	}

	private static void send(ServerPlayer player, AnimationNetwork.State state) {
		// Reaches the player's own client and every client tracking that player.
		AnimationNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), state);
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent e) {
		if (e.phase != TickEvent.Phase.END) {
			return;
		}
		clock++;
		// An entry started at clock 10 with duration 20 is removed on the tick where clock reaches
		// 30; expiry sends no message.
		ACTIVE.values().removeIf(s -> s.started() + s.duration() <= clock);
	}

	@SubscribeEvent
	public static void tracking(PlayerEvent.StartTracking e) {
		if (!(e.getEntity() instanceof ServerPlayer observer) || !(e.getTarget() instanceof ServerPlayer target)) {
			return;
		}
		AnimationNetwork.State s = ACTIVE.get(target.m_20148_());
		if (s != null) {
			// The observer gets the ticks already elapsed, e.g. started 100 at clock 130 gives 30,
			// so playback can begin partway through.
			AnimationNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> observer), new AnimationNetwork.State(
					s.player(), s.animation(), s.started(), s.duration(), (int) (clock - s.started())));
		}
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
		stop(e.getEntity());
	}

	@SubscribeEvent
	public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
		stop(e.getEntity());
	}

	@SubscribeEvent
	public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
		stop(e.getEntity());
	}

	/**
	 * Runs at the lowest priority and skips cancelled deaths, so a death cancelled by another
	 * handler leaves the animation running.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void death(LivingDeathEvent e) {
		if (!e.isCanceled()) {
			stop(e.getEntity());
		}
	}

	@SubscribeEvent
	public static void shutdown(ServerStoppedEvent e) {
		// Clears entries and restarts the clock at 0, so later start times are not compared
		// against a stale tick count.
		ACTIVE.clear();
		clock = 0;
	}

	@SubscribeEvent
	public static void commands(RegisterCommandsEvent e) {
		// play runs once per selected player (each call may be deferred), then reports a localized
		// message and returns the player count; stop returns the count without feedback.
		e.getDispatcher().register(Commands.m_82127_("tvdu").requires(source -> source.m_6761_(2)).then(
				Commands.m_82127_("animation").requires(s -> s.m_6761_(2)).then(Commands.m_82127_("play").then(
						Commands.m_82129_("players", EntityArgument.m_91470_())
								.then(Commands.m_82129_("animation", ResourceLocationArgument.m_106984_()).then(
										Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 72000)).executes(c -> {
											Collection<ServerPlayer> players = EntityArgument.m_91477_(c, "players");
											for (ServerPlayer p : players) {
												play(p, ResourceLocationArgument.m_107011_(c, "animation").toString(),
														IntegerArgumentType.getInteger(c, "ticks"));
											}
											c.getSource().m_288197_(() -> Localization.format(
													"Animation requested for %s player(s). Clients must have the matching animation resource.",
													players.size()), true);
											return players.size();
										})))))
						.then(Commands.m_82127_("stop")
								.then(Commands.m_82129_("players", EntityArgument.m_91470_()).executes(c -> {
									Collection<ServerPlayer> players = EntityArgument.m_91477_(c, "players");
									for (ServerPlayer p : players) {
										stop(p);
									}
									return players.size();
								})))));
	}
}
