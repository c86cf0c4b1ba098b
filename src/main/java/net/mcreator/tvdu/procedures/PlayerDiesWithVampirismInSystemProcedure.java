/*
 * Decides what happens to a respawning player who still carries vampire blood. The Forge respawn
 * handler passes the player and its level to the private execute, where the werewitch and sireline
 * systems get the first say and either one can end the handling. Otherwise a vampirebloodinsystem
 * value from 1 to 5 is cleared and turned into a vampireintransition stage, and any other value
 * sends the player to RespawnafterDeathProcedure.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerDiesWithVampirismInSystemProcedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// WerewitchSystem.respawn is called only for ServerPlayer instances; a true result means
		// it has handled the respawn, so no blood handling follows.
		if (entity instanceof ServerPlayer p && WerewitchSystem.respawn(p)) return;
		// A pending sireline state skips everything below, including the game mode change.
		if (SirelineSystem.hasPending(entity)) return;
		if (entity == null)
			return;
		// Sets survival for any blood value of at least 1 when the world data test holds, before
		// the blood is cleared; a value of 6 gets the mode change but then falls through to the
		// respawn procedure.
		if (world.m_6106_().m_5466_() && entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem >= 1 && (entity instanceof ServerPlayer _ent))
			_ent.m_143403_(GameType.SURVIVAL);
		// Values are doubles compared exactly, so 1.5 or 0 match no stage; the blood is zeroed
		// before the stage is set, so this mapping applies once per death.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem == 1) {
			{
				final double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirebloodinsystem = _setval;
					capability.markSyncDirty();
				});
			}
			{
				final double _setval = 1;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireintransition = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem == 2) {
			{
				final double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirebloodinsystem = _setval;
					capability.markSyncDirty();
				});
			}
			{
				final double _setval = 2;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireintransition = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem == 3) {
			{
				final double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirebloodinsystem = _setval;
					capability.markSyncDirty();
				});
			}
			{
				final double _setval = 3;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireintransition = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem == 4) {
			{
				final double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirebloodinsystem = _setval;
					capability.markSyncDirty();
				});
			}
			{
				final double _setval = 4;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireintransition = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem == 5) {
			{
				final double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirebloodinsystem = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Blood value 5 maps to stage 3, not 5: blood 5 becomes blood 0 with transition 3,
				// the same result as blood 3.
				final double _setval = 3;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireintransition = _setval;
					capability.markSyncDirty();
				});
			}
		} else {
			// Players with no blood, or with a value outside 1 to 5, go through the normal
			// after-death procedure.
			RespawnafterDeathProcedure.execute(world, entity);
		}
	}
}
