/*
 * Runs salt-dust wards for each dimension, stored in SaltWardData and marked dirty after each
 * change. Chat phrases and /saltward commands lead into act on the server thread. act finds the
 * aimed salt, then reports status, releases, disrupts, reinforces or binds, or creates a ward by
 * flood-filling the salt loop and charging magic. Server hooks drop wards once their salt is gone
 * and cancel or filter breaking, explosions, placing and pistons that would touch the salt or the
 * block under it. BREAK_TICKS is shared by impact and breaking, so one entity drains wards at most
 * once per server tick across both.
 */
package net.mcreator.tvdu.ward;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.PistonEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Block-backed player-operated Salt wards and their server enforcement hooks. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class SaltWards {
	// Last tick each entity drained a ward; weak keys let discarded entities be collected.
	private static final Map<LivingEntity, Integer> BREAK_TICKS = new WeakHashMap<>();

	/** Drains the ward by the entity's break strength; returns true when the ward collapses. */
	public static boolean impact(final LivingEntity entity, final SaltWardData.Ward ward) {
		// Clients, dead, creative or spectator, ghost, waiting and frozen entities never drain a
		// ward.
		if (!(entity.level() instanceof ServerLevel level) || !entity.isAlive()
				|| unrestricted(entity) || OthersideSystem.isDead(entity) || OthersideSystem.isGhost(entity)
				|| HarvestRitual.waiting(entity) || Incapacitation.frozen(entity)) {
			return false;
		}
		final var vars = OthersideSystem.vars(entity);
		// A drain of zero or less means this entity cannot weaken the ward at all.
		final double drain = SaltWardStrength.breakDrain(vars.vampire, vars.weaknedoriginal, ward.strength);
		if (drain <= 0.0) return false;
		int now = level.getServer().getTickCount();
		// One break drain per entity per tick.
		if (Objects.equals(BREAK_TICKS.get(entity), now)) return false;
		// The same tick record is read by breaking, so breaking salt in the same tick adds no
		// second drain.
		BREAK_TICKS.put(entity, now);
		// Strength above MAX is cut back to MAX before the drain, and the result never goes below
		// zero; for example, strength 10 with drain 4 leaves 6, while drain 12 leaves 0 and the
		// ward collapses.
		ward.strength = Math.max(0.0, Math.min(ward.strength, SaltWardStrength.MAX) - drain);
		final SaltWardData data = SaltWardData.get(level);
		if (ward.strength <= 0.0) {
			data.remove(ward);
			return true;
		}
		data.setDirty();
		return false;
	}

	/**
	 * The chunk check comes first, so a position in an unloaded chunk counts as not salt instead
	 * of being read.
	 */
	private static boolean salt(ServerLevel level, BlockPos position) {
		return level.hasChunkAt(position) && level.getBlockState(position)
				.is(TvduModBlocks.SALT_DUST.get());
	}

	private static BlockPos aimed(ServerPlayer player) {
		// Ray-picks up to 8 blocks ahead, ignoring fluids; only a block hit on salt dust counts.
		HitResult result = player.pick(8.0, 0.0F, false);
		if (result instanceof BlockHitResult block && result.getType() == HitResult.Type.BLOCK
				&& salt(player.serverLevel(), block.getBlockPos())) return block.getBlockPos();
		throw new IllegalArgumentException("Look directly at salt dust within 8 blocks.");
	}

	private static TvduModVariables.PlayerVariables caster(ServerPlayer player) {
		var vars = player.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
		// The caster needs a witch value not below 1, a magiclock of exactly zero, no magic block,
		// and must be alive.
		if (!OthersideSystem.magicBlocked(player)
				&& vars != null && !(vars.witch < 1.0) && vars.magiclock == 0.0
				&& player.isAlive()) return vars;
		throw new IllegalArgumentException("You must be a living witch with unlocked magic.");
	}

	private static void pay(TvduModVariables.PlayerVariables vars, double cost) {
		// A non-finite balance is refused like a short one; for example, 30 magic paying 25 leaves
		// 5 and flags the variables for sync.
		if (!Double.isFinite(vars.magiccurrent) || vars.magiccurrent < cost)
			throw new IllegalArgumentException("You need " + format(cost) + " magic.");
		vars.magiccurrent -= cost;
		vars.markSyncDirty();
	}

	/**
	 * Breadth-first fill over the four horizontal neighbours at the start's Y level, so the loop
	 * is the connected salt on one layer. Non-salt cells end a branch, but an unloaded chunk
	 * aborts the whole cast. The check after each add fails on the 513th piece.
	 */
	private static Set<BlockPos> loop(ServerLevel level, BlockPos start) {
		Set<BlockPos> result = new HashSet<>();
		ArrayDeque<BlockPos> todo = new ArrayDeque<>();
		todo.add(start);
		while (!todo.isEmpty()) {
			BlockPos position = todo.remove();
			if (result.contains(position)) continue;
			if (!level.hasChunkAt(position))
				throw new IllegalArgumentException("Load every chunk containing the salt loop before casting.");
			if (!salt(level, position)) continue;
			result.add(position);
			if (result.size() > 512)
				throw new IllegalArgumentException("Maximum 512 salt pieces per ward.");
			for (Direction direction : Direction.Plane.HORIZONTAL) todo.add(position.relative(direction));
		}
		return result;
	}

	public static void act(final ServerPlayer player, final String action) {
		act(player, action, WardRule.ALL_OUT);
	}

	public static void act(final ServerPlayer player, final String action, final WardRule doctrine) {
		// Calls from other threads are queued onto the server thread, and run only if the same
		// player object is still in the player list at that point.
		if (!player.server.isSameThread()) {
			player.server.execute(() -> {
				if (player.server.getPlayerList().getPlayer(player.getUUID()) == player)
					act(player, action, doctrine);
			});
			return;
		}
		// Every rule failure below is an IllegalArgumentException, shown to the player as a chat
		// message.
		try {
			ServerLevel level = player.serverLevel();
			SaltWardData data = SaltWardData.get(level);
			BlockPos aimed = aimed(player);
			SaltWardData.Ward ward = data.at(aimed);
			// Status and release come before the caster check, so any player may inspect a ward
			// and an owner may release one without being a witch.
			if (action.equals("status")) {
				if (ward == null) { message(player, "This salt is inactive."); return; }
				message(player, "Ward of " + ward.ownerName + ": " + ward.salt.size() + " salt, " + format(ward.strength)
						+ " strength; cast costs " + format(SaltGeometry.cost(ward.salt.size()))
						+ " magic. Rules: " + ward.rules.stream().map(WardRule::id).toList());
				return;
			}
			if (action.equals("release")) {
				if (ward == null || !ward.owner.equals(player.getUUID()))
					throw new IllegalArgumentException("Only the ward's owner can release it.");
				data.remove(ward);
				message(player, "The salt ward has been released.");
				return;
			}
			var vars = caster(player);
			if (action.equals("disrupt")) {
				if (ward == null) throw new IllegalArgumentException("This salt has no active ward.");
				// Disrupting costs magic equal to the ward's current strength, for example 40
				// magic for a strength-40 ward.
				pay(vars, ward.strength);
				data.remove(ward);
				message(player, "You severed the salt ward's connection.");
				return;
			}
			// Any action that reaches here on an active ward reinforces it; "bind" also adds the
			// doctrine as a rule.
			if (ward != null) {
				if (!ward.owner.equals(player.getUUID()))
					throw new IllegalArgumentException("Only the owner can reinforce this ward.");
				// Missing salt throws here without removing the ward; the once-per-second
				// integrity check does the removal.
				validate(level, ward, true);
				ward.strength = Math.min(ward.strength, SaltWardStrength.MAX);
				// The reinforcement amount comes from the clamped strength and the loop's
				// activation cost, and exactly that amount is charged and added.
				double cap = SaltWardStrength.reinforcement(ward.strength,
						SaltGeometry.cost(ward.salt.size()));
				if (cap <= 0.0) throw new IllegalArgumentException("This ward has reached the strength limit.");
				pay(vars, cap);
				ward.strength += cap;
				if (action.equals("bind")) ward.rules.add(doctrine);
				data.setDirty();
				message(player, "Ward strengthened to " + format(ward.strength) + ". Rules: "
						+ ward.rules.stream().map(WardRule::id).toList());
				return;
			}
			// Reinforcing needs an existing ward, so only bind creates one.
			if (action.equals("reinforce")) throw new IllegalArgumentException("Activate this salt loop first.");
			// A new ward starts with strength equal to its activation cost for the loop's size,
			// and that same amount is charged.
			Set<BlockPos> points = loop(level, aimed);
			SaltWardData.Ward created = new SaltWardData.Ward(player.getUUID(),
					SaltGeometry.cost(points.size()), points);
			created.ownerName = player.getGameProfile().getName();
			created.rules = EnumSet.of(doctrine);
			// Capacity and overlap are checked before payment, so a refused cast costs no magic.
			if (data.wards.size() >= SaltWardData.MAX_WARDS
					|| data.totalCells() + created.region.cells().size() > SaltWardData.MAX_CELLS)
				throw new IllegalArgumentException("This dimension has reached the ward capacity limit.");
			// Any shared region cell between the new ward and an existing one rejects the cast,
			// which covers both overlap and nesting.
			for (SaltWardData.Ward existing : data.wards)
				for (SaltGeometry.Cell cell : created.region.cells())
					if (existing.region.cells().contains(cell))
						throw new IllegalArgumentException("Salt wards cannot overlap or nest.");
			pay(vars, created.strength);
			data.wards.add(created);
			data.setDirty();
			message(player, "Salt ward activated: " + points.size() + " dust, "
					+ format(created.strength) + " strength; " + doctrine.id() + ".");
		} catch (IllegalArgumentException error) {
			message(player, error.getMessage());
		}
	}

	/**
	 * A Muse's salt spell: the aimed loop becomes a new ward that keeps everyone out, with the
	 * strength a witch's activation gives it. MuseMagic charges the Muse's own flat cost, so there
	 * is no witch check and no payment here; false (after the reason is shown) means no ward.
	 */
	public static boolean muse(final ServerPlayer player) {
		try {
			ServerLevel level = player.serverLevel();
			SaltWardData data = SaltWardData.get(level);
			BlockPos aimed = aimed(player);
			// Unlike act, aiming at salt that already holds a ward fails here instead of
			// reinforcing it.
			if (data.at(aimed) != null) throw new IllegalArgumentException("This salt already holds a ward.");
			Set<BlockPos> points = loop(level, aimed);
			SaltWardData.Ward created = new SaltWardData.Ward(player.getUUID(),
					SaltGeometry.cost(points.size()), points);
			created.ownerName = player.getGameProfile().getName();
			created.rules = EnumSet.of(WardRule.ALL_OUT);
			if (data.wards.size() >= SaltWardData.MAX_WARDS
					|| data.totalCells() + created.region.cells().size() > SaltWardData.MAX_CELLS)
				throw new IllegalArgumentException("This dimension has reached the ward capacity limit.");
			for (SaltWardData.Ward existing : data.wards)
				for (SaltGeometry.Cell cell : created.region.cells())
					if (existing.region.cells().contains(cell))
						throw new IllegalArgumentException("Salt wards cannot overlap or nest.");
			data.wards.add(created);
			data.setDirty();
			message(player, "Salt ward activated: " + points.size() + " dust, "
					+ format(created.strength) + " strength; " + WardRule.ALL_OUT.id() + ".");
			return true;
		} catch (IllegalArgumentException error) {
			message(player, error.getMessage());
			return false;
		}
	}

	/**
	 * Rounds to a whole number with a fixed locale, so 12.4 shows as "12" and 12.5 as "13".
	 */
	private static String format(double amount) { return String.format(java.util.Locale.ROOT, "%.0f", amount); }
	private static void message(ServerPlayer player, String text) { player.sendSystemMessage(Localization.component(text)); }

	public static boolean unrestricted(Entity entity) {
		return entity instanceof Player player && (player.isCreative() || player.isSpectator());
	}
	/**
	 * Creative or spectator players, the owner, invited players and members of the owner's group
	 * are all allowed.
	 */
	static boolean allowed(ServerPlayer player, SaltWardData.Ward ward) {
		if (unrestricted(player)) return true;
		return ward.owner.equals(player.getUUID()) || ward.invited.contains(player.getUUID())
				|| Groups.same(player.server, ward.owner, player.getUUID());
	}
	private static boolean inside(SaltWardData.Ward ward, Vec3 point) {
		// Only X and Z are floored to a cell, so height is ignored; for example, x = -0.5 falls in
		// cell -1.
		return ward.region.cells().contains(new SaltGeometry.Cell(
				(int) Math.floor(point.x), (int) Math.floor(point.z)));
	}

	/**
	 * With load true, an unloaded piece is an error; with load false it is skipped, so unloaded
	 * parts never collapse a ward. A loaded piece that is not salt throws in both modes.
	 */
	private static void validate(ServerLevel level, SaltWardData.Ward ward, boolean load) {
		for (BlockPos position : ward.salt) {
			if (!level.hasChunkAt(position)) {
				if (load) throw new IllegalArgumentException("Load the entire salt loop before reinforcing.");
				continue;
			}
			if (!salt(level, position)) throw new IllegalArgumentException("A salt piece is missing; the ward has collapsed.");
		}
	}

	@SubscribeEvent public static void chat(ServerChatEvent event) {
		// Skip players who cannot cast spoken spells right now.
		if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText())) return;
		// Trimmed and lowercased, so "  Sal Protego " matches "sal protego".
		String phrase = event.getRawText().trim().toLowerCase(java.util.Locale.ROOT);
		// Each doctrine's own spell is tried before the fixed phrases and binds with that
		// doctrine; cancelling keeps the phrase out of public chat.
		for (WardRule doctrine : WardRule.values()) if (doctrine.spell.equals(phrase)) {
			event.setCanceled(true); act(event.getPlayer(), "bind", doctrine); return;
		}
		String accepted = switch (phrase) {
			case "sal protego" -> "bind";
			case "sal fortifica" -> "reinforce";
			case "sal dissolvo" -> "disrupt";
			default -> null;
		};
		if (accepted != null) {
			event.setCanceled(true);
			act(event.getPlayer(), accepted);
		}
	}

	@SubscribeEvent public static void commands(final RegisterCommandsEvent event) {
		// Builds /saltward with five plain actions, add and remove per rule id, invite, revoke and
		// invites; each handler returns 1 even when it only prints an error.
		LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("saltward");
		for (String action : List.of("bind", "reinforce", "disrupt", "status", "release"))
			root.then(Commands.literal(action).executes(context -> {
				act(context.getSource().getPlayerOrException(), action); return 1;
			}));
		LiteralArgumentBuilder<CommandSourceStack> add = Commands.literal("add");
		LiteralArgumentBuilder<CommandSourceStack> remove = Commands.literal("remove");
		for (WardRule doctrine : WardRule.values()) {
			add.then(Commands.literal(doctrine.id()).executes(context -> {
				act(context.getSource().getPlayerOrException(), "bind", doctrine); return 1;
			}));
			remove.then(Commands.literal(doctrine.id()).executes(context -> {
				ServerPlayer player = context.getSource().getPlayerOrException();
				try {
					SaltWardData data = SaltWardData.get(player.serverLevel());
					SaltWardData.Ward ward = data.at(aimed(player));
					if (ward == null || !ward.owner.equals(player.getUUID()))
						throw new IllegalArgumentException("Look at a ward you own.");
					// No magic is refunded, and removing the last rule releases the whole ward.
					ward.rules.remove(doctrine);
					if (ward.rules.isEmpty()) data.remove(ward); else data.setDirty();
					message(player, "Rule removed; no magic refunded. Removing the last rule releases the ward.");
				} catch (IllegalArgumentException error) { message(player, error.getMessage()); }
				return 1;
			}));
		}
		root.then(add).then(remove);
		root.then(Commands.literal("invite").then(Commands.argument("player", EntityArgument.player())
				.executes(context -> {
			ServerPlayer player = context.getSource().getPlayerOrException();
			ServerPlayer invited = EntityArgument.getPlayer(context, "player");
			try {
				SaltWardData data = SaltWardData.get(player.serverLevel());
				SaltWardData.Ward ward = data.at(aimed(player));
				if (ward == null || !ward.owner.equals(player.getUUID()))
					throw new IllegalArgumentException("Look at a ward you own.");
				// At 128 invitations new names are refused, but re-inviting someone already listed
				// still works.
				if (ward.invited.size() >= 128
						&& !ward.invited.contains(invited.getUUID()))
					throw new IllegalArgumentException("Maximum 128 invitations.");
				ward.invited.add(invited.getUUID());
				data.setDirty();
				message(player, "Invited " + invited.getGameProfile().getName()
						+ " to this ward.");
			} catch (IllegalArgumentException error) { message(player, error.getMessage()); }
			return 1;
		})));
		root.then(Commands.literal("revoke").then(Commands.argument("uuid", StringArgumentType.word())
				.executes(context -> {
			ServerPlayer player = context.getSource().getPlayerOrException();
			try {
				SaltWardData data = SaltWardData.get(player.serverLevel());
				SaltWardData.Ward ward = data.at(aimed(player));
				if (ward == null || !ward.owner.equals(player.getUUID()))
					throw new IllegalArgumentException("Look at a ward you own.");
				String name = StringArgumentType.getString(context, "uuid");
				ServerPlayer online = player.server.getPlayerList().getPlayerByName(name);
				// An online player name is used first; otherwise the text must parse as a UUID,
				// and a bad one throws IllegalArgumentException, which becomes a chat message.
				java.util.UUID removed = online != null ? online.getUUID() : java.util.UUID.fromString(name);
				ward.invited.remove(removed);
				data.setDirty();
				message(player, "Invitation removed. Coven membership may still grant access.");
			} catch (IllegalArgumentException error) { message(player, error.getMessage()); }
			return 1;
		})));
		root.then(Commands.literal("invites").executes(context -> {
			ServerPlayer player = context.getSource().getPlayerOrException();
			try {
				SaltWardData.Ward ward = SaltWardData.get(player.serverLevel()).at(aimed(player));
				if (ward == null || !ward.owner.equals(player.getUUID()))
					throw new IllegalArgumentException("Look at a ward you own.");
				message(player, "Invited UUIDs: " + ward.invited);
			} catch (IllegalArgumentException error) { message(player, error.getMessage()); }
			return 1;
		}));
		event.getDispatcher().register(root);
	}

	@SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		// Refresh the stored owner name of this player's wards in every dimension.
		for (ServerLevel level : player.server.getAllLevels()) {
			SaltWardData data = SaltWardData.get(level);
			for (SaltWardData.Ward ward : data.wards)
				if (ward.owner.equals(player.getUUID()) && !ward.ownerName.equals(player.getGameProfile().getName())) {
					ward.ownerName = player.getGameProfile().getName();
					data.setDirty();
				}
		}
	}

	// Once per second, drop wards whose salt is missing in loaded chunks.
	@SubscribeEvent public static void integrity(TickEvent.ServerTickEvent event) {
		// Runs at the end of every 20th server tick.
		if (event.phase != TickEvent.Phase.END || event.getServer().getTickCount() % 20 != 0) return;
		for (ServerLevel level : event.getServer().getAllLevels()) {
			SaltWardData data = SaltWardData.get(level);
			// Iterates over a copy because data.remove changes the list during the loop.
			for (SaltWardData.Ward ward : new ArrayList<>(data.wards)) {
				try { validate(level, ward, false); }
				catch (IllegalArgumentException error) { data.remove(ward); }
			}
		}
	}

	private static boolean protectedAt(ServerLevel level, BlockPos position) {
		SaltWardData data = SaltWardData.get(level);
		// The salt itself and the block supporting it are protected.
		return data.at(position) != null || data.at(position.above()) != null;
	}

	/**
	 * Lowest priority, so this runs after other handlers for the same break.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void breaking(BlockEvent.BreakEvent event) {
		if (event.getLevel() instanceof ServerLevel level && protectedAt(level, event.getPos())) {
			SaltWardData data = SaltWardData.get(level);
			// Creative breaking removes the ward and lets the break happen; spectators also return
			// without a cancel but leave the ward in place.
			if (unrestricted(event.getPlayer())) {
				// Creative players may break protected blocks; doing so removes the ward.
				if (event.getPlayer().isCreative()) {
					SaltWardData.Ward ward = data.at(event.getPos());
					if (ward == null) ward = data.at(event.getPos().above());
					if (ward != null) data.remove(ward);
				}
				return;
			}
			// Only breaking the salt itself can drain the ward; breaking the support block always
			// falls through to the cancel below.
			SaltWardData.Ward ward = data.at(event.getPos());
			if (ward != null && salt(level, event.getPos())
					&& event.getPlayer() instanceof ServerPlayer player
					&& player.isAlive() && !player.isCreative() && !player.isSpectator()
					&& !OthersideSystem.isDead(player) && !OthersideSystem.isGhost(player)
					&& !HarvestRitual.waiting(player)
					&& !Incapacitation.frozen(player)) {
				var vars = OthersideSystem.vars(player);
				double drain = SaltWardStrength.breakDrain(vars.vampire, vars.weaknedoriginal, ward.strength);
				// A successful drain cancels the break with no message, and so does a second
				// attempt in the same tick; only a drain that collapses the ward lets the block
				// break.
				if (drain > 0.0) {
					int now = player.getServer().getTickCount();
					if (!Objects.equals(BREAK_TICKS.get(player), now)) {
						BREAK_TICKS.put(player, now);
						ward.strength = Math.max(0.0, Math.min(ward.strength, SaltWardStrength.MAX)
								- drain);
						if (ward.strength <= 0.0) { data.remove(ward); return; }
						data.setDirty();
					}
					event.setCanceled(true);
					return;
				}
			}
			event.setCanceled(true);
			if (event.getPlayer() instanceof ServerPlayer player)
				message(player, "Disrupt or release the ward before breaking its salt or support.");
		}
	}
	@SubscribeEvent public static void stop(net.minecraftforge.event.server.ServerStoppedEvent event) {
		BREAK_TICKS.clear();
	}

	@SubscribeEvent public static void explosion(ExplosionEvent.Detonate event) {
		// The explosion still goes off, but protected positions are taken out of its affected
		// blocks.
		if (event.getLevel() instanceof ServerLevel level)
			event.getAffectedBlocks().removeIf(position -> protectedAt(level, position));
	}

	@SubscribeEvent public static void placing(BlockEvent.EntityPlaceEvent event) {
		// Creative and spectator entities may place blocks on protected positions.
		if (unrestricted(event.getEntity())) return;
		if (event.getLevel() instanceof ServerLevel level && protectedAt(level, event.getPos()))
			event.setCanceled(true);
	}

	@SubscribeEvent public static void piston(PistonEvent.Pre event) {
		if (!(event.getLevel() instanceof ServerLevel level)) return;
		// The position in front of the piston face is checked first.
		if (protectedAt(level, event.getFaceOffsetPos())) { event.setCanceled(true); return; }
		PistonStructureResolver helper = event.getStructureHelper();
		if (helper == null) return;
		// A structure that fails to resolve is not cancelled here. For one that resolves, every
		// pushed block is checked at its current position and at its destination, and every
		// destroyed block at its own position.
		if (helper.resolve()) {
			for (BlockPos moved : helper.getToPush()) {
				if (protectedAt(level, moved) || protectedAt(level, moved.relative(helper.getPushDirection()))) {
					event.setCanceled(true); return;
				}
			}
			for (BlockPos destroyed : helper.getToDestroy())
				if (protectedAt(level, destroyed)) { event.setCanceled(true); return; }
		}
	}
}
