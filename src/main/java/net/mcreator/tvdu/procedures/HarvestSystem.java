/*
 * Runs a timed harvest cycle kept in the world-wide map variables. Every twentieth overworld tick,
 * the server handler compares the stored deadline with the overworld clock. It raises the stage
 * from 0 to 1 at the halfway mark and to 2 in the final 24000 ticks. When the deadline passes, it
 * removes the ancestral well, sets stage 3 and applies two effects to ancestral witches.
 * completeBoundRitual installs a new regent and well, empties the four harvest slots and starts
 * the next cycle through startNewHarvestCycle. Regent and member flags are set directly for online
 * players and recomputed from the map data on login, so offline players catch up later.
 */
package net.mcreator.tvdu.procedures;

import java.util.UUID;

import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.lifecycle.HarvestClock;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public class HarvestSystem {

	/**
	 * 168000 ticks is seven 24000-tick days; HALF_POINT is exactly half of it and FINAL_DAY_LENGTH
	 * is one such day, all measured against the deadline stored in the map variables.
	 */
	private static final long HARVEST_LENGTH = 168000L;
	private static final long HALF_POINT = 84000L;
	private static final long FINAL_DAY_LENGTH = 24000L;

	/**
	 * Level key for tvdu:ancestral_plane, looked up on the server at each teleport; if that level
	 * is missing, teleportToAncestralPlane returns the entity unmoved.
	 */
	private static final ResourceKey<Level> ANCESTRAL_PLANE = ResourceKey.m_135785_(
			Registries.f_256858_,
			new ResourceLocation("tvdu", "ancestral_plane")
	);

	/**
	 * Entity-type tag; a non-player counts as a compatible harvest witch if its type is in either
	 * this tag or TVDU_WITCH.
	 */
	private static final TagKey<EntityType<?>> FORGE_WITCH = TagKey.m_203882_(
			Registries.f_256939_,
			new ResourceLocation("forge", "witch")
	);

	private static final TagKey<EntityType<?>> TVDU_WITCH = TagKey.m_203882_(
			Registries.f_256939_,
			new ResourceLocation("tvdu", "witch")
	);

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Handling only the END phase makes the check run once per server tick instead of twice.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		MinecraftServer server = event.getServer();
		ServerLevel overworld = server.m_129880_(Level.f_46428_);

		if (overworld == null) {
			return;
		}

		// Only check the harvest once per second.
		if (overworld.m_46467_() % 20L != 0L) {
			return;
		}

		// While HarvestRitual.holdsCalendar reports true, this class neither advances the stage
		// nor fails the cycle.
		if (!HarvestRitual.holdsCalendar(server)) {
			updateHarvest(server, overworld);
		}
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		// Flags are reconciled on login because the updates in clearHarvestMembers, clearOldRegent
		// and completeBoundRitual reach only online players; comparing against the current map
		// data repairs anyone who was offline.
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		TvduModVariables.MapVariables data =
				TvduModVariables.MapVariables.get(player.m_9236_());

		player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			TvduModVariables.PlayerVariables vars = capability;

			boolean changed = false;

			boolean harvestMember = isHarvestMember(data, player);
			if (vars.harvestmember != harvestMember) {
				vars.harvestmember = harvestMember;
				changed = true;
			}

			// Regent status is matched by display name string, so it holds only if regentname
			// equals the player's name exactly.
			boolean regent = data.regentname.equals(player.m_7755_().getString());
			if (vars.regent != regent) {
				vars.regent = regent;
				changed = true;
			}

			// Marking for sync only on a change avoids a sync on logins where nothing differs.
			if (changed) {
				vars.markSyncDirty();
			}
		});
	}

	private static void updateHarvest(
			MinecraftServer server,
			ServerLevel overworld
	) {
		TvduModVariables.MapVariables data =
				TvduModVariables.MapVariables.get(overworld);

		HarvestClock.initialize(overworld, data);

		// A deadline of zero or less means no cycle is running; failHarvestCycle leaves it at 0,
		// so nothing further happens here until something sets a new deadline, such as
		// startNewHarvestCycle.
		if (data.harvestdeadline <= 0) {
			return;
		}

		long now = overworld.m_46468_();
		long remaining = (long) data.harvestdeadline - now;
		// elapsed assumes the deadline was set HARVEST_LENGTH ahead, as startNewHarvestCycle does;
		// with deadline 200000 and clock 120000, remaining is 80000 and elapsed is 88000, past
		// HALF_POINT. Clamping remaining at 0 caps elapsed at 168000.
		long elapsed = HARVEST_LENGTH - Math.max(0L, remaining);

		if (remaining <= 0L) {
			failHarvestCycle(server, overworld, data);
			return;
		}

		// The final-day check comes first and returns, so if the clock jumps straight into the
		// last 24000 ticks, the stage goes from 0 to 2 and the halfway message never fires, since
		// stage < 1 then fails. A clock of 176000 against a deadline of 200000 leaves exactly
		// 24000, which already qualifies.
		if (data.harveststage < 2 && remaining <= FINAL_DAY_LENGTH) {
			data.harveststage = 2;
			data.markSyncDirty();

			messageAncestralWitches(
					server,
					"The harvest must be completed by tomorrow..."
			);

			messageAncestralWitches(
					server,
					"Else the ancestors' connection will be broken..."
			);

			return;
		}

		// The stage guards make each message fire once per cycle even though this runs every
		// second.
		if (data.harveststage < 1 && elapsed >= HALF_POINT) {
			data.harveststage = 1;
			data.markSyncDirty();

			messageAncestralWitches(
					server,
					"You are at the halfway point of the Harvest. It is almost upon us..."
			);
		}
	}

	public static void startNewHarvestCycle(ServerLevel overworld) {
		TvduModVariables.MapVariables data =
				TvduModVariables.MapVariables.get(overworld);

		// Resetting the stage and timer along with the deadline lets updateHarvest send both stage
		// messages again in the new cycle.
		data.harvestdeadline = overworld.m_46468_() + HARVEST_LENGTH;
		data.harveststage = 0;
		data.harvesttimer = 0;
		data.markSyncDirty();
	}

	/**
	 * Both public attempt methods hand off entirely to HarvestRitual; nothing in this class checks
	 * the selector, target or knife.
	 */
	public static void trySelectHarvestWitch(
			ServerPlayer selector,
			Entity target
	) {
		HarvestRitual.select(selector, target);
	}

	public static void tryCompleteHarvest(
			ServerPlayer regent,
			ItemStack knife
	) {
		HarvestRitual.completeAttempt(regent, knife);
	}

	public static void completeBoundRitual(
			ServerLevel overworld,
			BlockPos location,
			String conductorName
	) {
		MinecraftServer server = overworld.m_7654_();
		TvduModVariables.MapVariables data =
				TvduModVariables.MapVariables.get(overworld);

		// The old regent must be cleared before regentname is overwritten, because clearOldRegent
		// finds that player through the stored name.
		clearOldRegent(server, data);

		data.regentname = conductorName;

		ServerPlayer conductor =
				server.m_6846_().m_11255_(conductorName);

		// An offline conductor gets the flag at next login, when onPlayerLogin compares its name
		// with regentname.
		if (conductor != null) {
			conductor.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				TvduModVariables.PlayerVariables vars = capability;

				vars.regent = true;
				vars.markSyncDirty();
			});
		}

		BlockPos oldWell = BlockPos.m_274561_(
				data.wellx,
				data.welly,
				data.wellz
		);

		// The old position is removed only if it still holds an ancestral well, so any block that
		// has replaced it is left alone.
		if (overworld.m_8055_(oldWell).m_60713_(TvduModBlocks.ANCESTRAL_WELL.get())) {
			overworld.m_7471_(oldWell, false);
		}

		data.wellx = location.m_123341_();
		data.welly = location.m_123342_();
		data.wellz = location.m_123343_();

		// Flag 3 combines neighbour updates with sending the change to clients, as in the other
		// block placements in this class.
		overworld.m_7731_(
				location,
				TvduModBlocks.ANCESTRAL_WELL.get().m_49966_(),
				3
		);

		// Emptying the slots before startNewHarvestCycle makes the new cycle start with no
		// members; offline former members lose their flag at next login.
		clearHarvestMembers(server, data);
		startNewHarvestCycle(overworld);

		data.markSyncDirty();

		overworld.m_8767_(
				ParticleTypes.f_123746_,
				location.m_123341_() + 0.5D,
				location.m_123342_() + 1.0D,
				location.m_123343_() + 0.5D,
				80,
				1.0D,
				1.0D,
				1.0D,
				0.03D
		);
	}

	private static void failHarvestCycle(
			MinecraftServer server,
			ServerLevel overworld,
			TvduModVariables.MapVariables data
	) {
		// After a failure the well coordinates stay in the map data; only the block is replaced,
		// and only if it is still an ancestral well.
		BlockPos well = BlockPos.m_274561_(
				data.wellx,
				data.welly,
				data.wellz
		);

		if (overworld.m_8055_(well).m_60713_(TvduModBlocks.ANCESTRAL_WELL.get())) {
			overworld.m_7731_(
					well,
					Blocks.f_50016_.m_49966_(),
					3
			);
		}

		// A deadline of 0 stops further updateHarvest passes, and stage 3 marks the failed cycle;
		// harvestWindowOpen, which tests stage >= 2, also returns true for it.
		data.harvestdeadline = 0;
		data.harveststage = 3;
		data.markSyncDirty();

		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			TvduModVariables.PlayerVariables vars = getVars(player);

			if (vars == null || !WitchSpecialization.ancestral(player)) {
				continue;
			}

			message(
					player,
					"The ancestors' connection has been broken. The well has dried up..."
			);

			// Each effect lasts 5000 ticks at amplifier 1, with the ambient, visible and icon
			// flags all false.
			player.m_7292_(new MobEffectInstance(
					MobEffects.f_19613_,
					5000,
					1,
					false,
					false,
					false
			));

			player.m_7292_(new MobEffectInstance(
					MobEffects.f_19610_,
					5000,
					1,
					false,
					false,
					false
			));
		}
	}

	/**
	 * Moves the well to the block the regent stands in. It replaces the old ancestral well block
	 * only if still present, stores and syncs the new coordinates, then places the well with
	 * bursts of 120 and 60 particles.
	 */
	private static void setNewWell(
			ServerLevel overworld,
			ServerPlayer regent
	) {
		TvduModVariables.MapVariables data =
				TvduModVariables.MapVariables.get(overworld);

		BlockPos oldWell = BlockPos.m_274561_(
				data.wellx,
				data.welly,
				data.wellz
		);

		if (overworld.m_8055_(oldWell)
				.m_60713_(TvduModBlocks.ANCESTRAL_WELL.get())) {
			overworld.m_7731_(
					oldWell,
					Blocks.f_50016_.m_49966_(),
					3
			);
		}

		// BlockPos.m_274561_ reduces the regent's double coordinates to the containing block, the
		// same call used to rebuild positions from the stored integers.
		BlockPos newWell = BlockPos.m_274561_(
				regent.m_20185_(),
				regent.m_20186_(),
				regent.m_20189_()
		);

		data.wellx = newWell.m_123341_();
		data.welly = newWell.m_123342_();
		data.wellz = newWell.m_123343_();
		data.markSyncDirty();

		overworld.m_7731_(
				newWell,
				TvduModBlocks.ANCESTRAL_WELL.get().m_49966_(),
				3
		);

		overworld.m_8767_(
				ParticleTypes.f_175828_,
				newWell.m_123341_() + 0.5D,
				newWell.m_123342_() + 1.0D,
				newWell.m_123343_() + 0.5D,
				120,
				1.2D,
				1.5D,
				1.2D,
				0.05D
		);

		overworld.m_8767_(
				ParticleTypes.f_123746_,
				newWell.m_123341_() + 0.5D,
				newWell.m_123342_() + 1.0D,
				newWell.m_123343_() + 0.5D,
				60,
				1.0D,
				1.5D,
				1.0D,
				0.03D
		);
	}

	/**
	 * Each of the four slots is handled on its own; an empty or unresolvable slot, or a failed
	 * return, skips only that member.
	 */
	private static void returnAndRewardHarvestWitches(
			MinecraftServer server,
			ServerLevel overworld,
			TvduModVariables.MapVariables data
	) {
		String[] members = {
				data.harvest1,
				data.harvest2,
				data.harvest3,
				data.harvest4
		};

		for (String stored : members) {
			Entity entity = findStoredEntity(server, stored);

			if (entity == null) {
				continue;
			}

			// A non-player may come back as a new instance after the dimension change, so the rest
			// of the loop works on returned rather than entity.
			Entity returned = teleportToOverworld(entity);

			if (returned == null) {
				continue;
			}

			// Players gain 5000 current and 1000 maximum magic and are placed on top of the well's
			// centre, keeping their rotation; other entities are only moved there.
			if (returned instanceof ServerPlayer player) {
				TvduModVariables.PlayerVariables vars = getVars(player);

				if (vars != null) {
					vars.magiccurrent += 5000.0D;
					vars.magicmax += 1000.0D;
					vars.markSyncDirty();
				}

				player.m_8999_(
						overworld,
						data.wellx + 0.5D,
						data.welly + 1.0D,
						data.wellz + 0.5D,
						player.m_146908_(),
						player.m_146909_()
				);
			} else {
				returned.m_6021_(
						data.wellx + 0.5D,
						data.welly + 1.0D,
						data.wellz + 0.5D
				);
			}

			// The particles use returned's position after the move, so they appear at the well.
			overworld.m_8767_(
					ParticleTypes.f_123771_,
					returned.m_20185_(),
					returned.m_20186_() + 1.0D,
					returned.m_20189_(),
					50,
					0.8D,
					1.2D,
					0.8D,
					0.05D
			);

			overworld.m_8767_(
					ParticleTypes.f_123746_,
					returned.m_20185_(),
					returned.m_20186_() + 1.0D,
					returned.m_20189_(),
					25,
					0.6D,
					1.0D,
					0.6D,
					0.03D
			);
		}
	}

	private static void clearHarvestMembers(
			MinecraftServer server,
			TvduModVariables.MapVariables data
	) {
		String[] members = {
				data.harvest1,
				data.harvest2,
				data.harvest3,
				data.harvest4
		};

		// Only members who are online or loaded lose the flag here; offline players are corrected
		// in onPlayerLogin, where the emptied slots no longer match them.
		for (String stored : members) {
			Entity entity = findStoredEntity(server, stored);

			if (entity instanceof ServerPlayer player) {
				TvduModVariables.PlayerVariables vars = getVars(player);

				if (vars != null) {
					vars.harvestmember = false;
					vars.markSyncDirty();
				}
			}
		}

		data.harvest1 = "";
		data.harvest2 = "";
		data.harvest3 = "";
		data.harvest4 = "";
		data.markSyncDirty();
	}

	private static void clearOldRegent(
			MinecraftServer server,
			TvduModVariables.MapVariables data
	) {
		// Nothing is cleared when no regent is stored or the old regent is offline; in the offline
		// case, onPlayerLogin drops the flag later once regentname names someone else.
		if (data.regentname == null || data.regentname.isBlank()) {
			return;
		}

		ServerPlayer oldRegent =
				server.m_6846_().m_11255_(data.regentname);

		if (oldRegent == null) {
			return;
		}

		TvduModVariables.PlayerVariables vars = getVars(oldRegent);

		if (vars != null) {
			vars.regent = false;
			vars.markSyncDirty();
		}
	}

	/**
	 * Moves an entity to the ancestral plane at the same coordinates and returns the instance now
	 * there; it returns the input unchanged when there is no server, the plane is missing or the
	 * entity is already in it.
	 */
	private static Entity teleportToAncestralPlane(Entity entity) {
		MinecraftServer server = entity.m_20194_();

		if (server == null) {
			return entity;
		}

		ServerLevel ancestralPlane = server.m_129880_(ANCESTRAL_PLANE);

		if (ancestralPlane == null) {
			return entity;
		}

		if (entity.m_9236_() == ancestralPlane) {
			return entity;
		}

		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();

		if (entity instanceof ServerPlayer player) {
			player.m_8999_(
					ancestralPlane,
					x,
					y,
					z,
					player.m_146908_(),
					player.m_146909_()
			);

			return player;
		}

		// For non-players the dimension change may return a different entity object, which is then
		// placed at the original coordinates; if it returns null, the original is returned.
		Entity moved = entity.m_5489_(ancestralPlane);

		if (moved != null) {
			moved.m_6021_(x, y, z);
			return moved;
		}

		return entity;
	}

	/**
	 * Works like teleportToAncestralPlane but targets the overworld, with the same early returns
	 * and the same split between players and other entities.
	 */
	private static Entity teleportToOverworld(Entity entity) {
		MinecraftServer server = entity.m_20194_();

		if (server == null) {
			return entity;
		}

		ServerLevel overworld = server.m_129880_(Level.f_46428_);

		if (overworld == null) {
			return entity;
		}

		if (entity.m_9236_() == overworld) {
			return entity;
		}

		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();

		if (entity instanceof ServerPlayer player) {
			player.m_8999_(
					overworld,
					x,
					y,
					z,
					player.m_146908_(),
					player.m_146909_()
			);

			return player;
		}

		Entity moved = entity.m_5489_(overworld);

		if (moved != null) {
			moved.m_6021_(x, y, z);
			return moved;
		}

		return entity;
	}

	/**
	 * True from the final-day stage onward, including stage 3 set by failHarvestCycle.
	 */
	public static boolean harvestWindowOpen(TvduModVariables.MapVariables data) {
		return data.harveststage >= 2;
	}

	/**
	 * True only when each of the four slots holds a value that isEmptySlot does not reject.
	 */
	private static boolean allHarvestSlotsFilled(
			TvduModVariables.MapVariables data
	) {
		return !isEmptySlot(data.harvest1)
				&& !isEmptySlot(data.harvest2)
				&& !isEmptySlot(data.harvest3)
				&& !isEmptySlot(data.harvest4);
	}

	// A slot holding a literal pair of quotes also counts as empty.
	private static boolean isEmptySlot(String value) {
		return value == null
				|| value.isBlank()
				|| value.equals("\"\"");
	}

	private static boolean isHarvestMember(
			TvduModVariables.MapVariables data,
			Entity entity
	) {
		// Both the UUID string and the display name are compared, so a slot may store either form,
		// matching what findStoredEntity accepts.
		String uuid = entity.m_20148_().toString();
		String name = entity.m_7755_().getString();

		return matchesStoredEntity(data.harvest1, uuid, name)
				|| matchesStoredEntity(data.harvest2, uuid, name)
				|| matchesStoredEntity(data.harvest3, uuid, name)
				|| matchesStoredEntity(data.harvest4, uuid, name);
	}

	private static boolean matchesStoredEntity(
			String stored,
			String uuid,
			String name
	) {
		if (isEmptySlot(stored)) {
			return false;
		}

		return stored.equals(uuid) || stored.equals(name);
	}

	/**
	 * A player qualifies only if its capability is present, witch is at least 1, it has the
	 * ancestral specialization and witchlevelancestral is at least 3; any other entity qualifies
	 * by having its type in either witch tag.
	 */
	private static boolean isCompatibleHarvestWitch(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			TvduModVariables.PlayerVariables vars = getVars(player);

			return vars != null
					&& vars.witch >= 1.0D
					&& WitchSpecialization.ancestral(player)
					&& vars.witchlevelancestral >= 3.0D;
		}

		return entity.m_6095_().m_204039_(FORGE_WITCH)
				|| entity.m_6095_().m_204039_(TVDU_WITCH);
	}

	private static Entity findStoredEntity(
			MinecraftServer server,
			String stored
	) {
		if (isEmptySlot(stored)) {
			return null;
		}

		// A parseable UUID is tried first against online players, then against each level's
		// entities, so mobs stored by UUID can also be found; the result is null if none matches.
		try {
			UUID uuid = UUID.fromString(stored);
			ServerPlayer player =
					server.m_6846_().m_11259_(uuid);

			if (player != null) {
				return player;
			}

			for (ServerLevel level : server.m_129785_()) {
				Entity entity = level.m_8791_(uuid);

				if (entity != null) {
					return entity;
				}
			}

			return null;
		} catch (IllegalArgumentException ignored) {
			// Not a UUID: treat the slot as a player name.
			return server.m_6846_().m_11255_(stored);
		}
	}

	/**
	 * Clamped at 0: with deadline 100000 and clock 120000 it returns 0 rather than -20000, and a
	 * deadline of 0 or less also gives 0.
	 */
	private static long getRemainingTicks(
			ServerLevel overworld,
			TvduModVariables.MapVariables data
	) {
		if (data.harvestdeadline <= 0) {
			return 0L;
		}

		return Math.max(
				0L,
				(long) data.harvestdeadline - overworld.m_46468_()
		);
	}

	private static void messageAncestralWitches(
			MinecraftServer server,
			String text
	) {
		// Only online players who have the capability and the ancestral specialization receive the
		// text.
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			TvduModVariables.PlayerVariables vars = getVars(player);

			if (vars == null || !WitchSpecialization.ancestral(player)) {
				continue;
			}

			message(player, text);
		}
	}

	private static void message(ServerPlayer player, String text) {
		// Callers pass the raw string, and Localization.component builds the component that is
		// shown.
		player.m_5661_(Localization.component(text), false);
	}

	/**
	 * Returns null when the player lacks the capability; every caller in this class checks for
	 * that.
	 */
	private static TvduModVariables.PlayerVariables getVars(ServerPlayer player) {
		return player.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(null);
	}

}
