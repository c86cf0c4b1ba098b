/*
 * Rewards a psychic player with energy when they kill certain entities, running on every
 * living-entity death event that Forge delivers to this subscriber. The event handler passes the
 * dying entity and the entity taken from the damage source to a shared routine. That routine reads
 * and writes the killer's player-variables capability. Each kill adds a fixed amount to the
 * current energy. With a 40% chance it also raises maximum energy, by half of that amount. The
 * amounts depend on which branch of a type chain the victim matches first.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PsychicsEnergyGainProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event == null || event.getEntity() == null) {
			return;
		}
		// The killer is the entity obtained from the event's damage source, and it may be null,
		// for example when no entity caused the damage; the shared routine handles that null.
		execute(event, event.getEntity(), event.getSource().m_7639_());
	}

	/**
	 * Lets other code grant the same kill reward without a Forge event, going through the same
	 * checks as the event path.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		// Deaths with no attributable killer end here, so environmental deaths never grant energy.
		if (entity == null || sourceentity == null)
			return;
		// Only players whose psychic value is at least 1 gain anything; if the capability is
		// absent, a freshly constructed PlayerVariables is consulted instead of failing.
		if (sourceentity instanceof Player && (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
			if (entity instanceof Player) {
				{
					// The new value is computed from a read that falls back to defaults but is
					// written only if the capability is present, so a player without it is left
					// untouched; e.g. energycurrent 30 becomes 130.
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 100;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = _setval;
						capability.markSyncDirty();
					});
				}
				// Math.random returns a value in [0, 1), so this branch runs on about 40% of
				// qualifying kills.
				if (Math.random() < 0.4) {
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax + 50;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
			} else if (entity instanceof Villager) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 50;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = _setval;
						capability.markSyncDirty();
					});
				}
				if (Math.random() < 0.4) {
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax + 25;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
			} else if (entity instanceof LivingEntity _livEnt && _livEnt.m_6336_() == MobType.f_21643_) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 70;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = _setval;
						capability.markSyncDirty();
					});
				}
				if (Math.random() < 0.4) {
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax + 35;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
			} else if (entity instanceof Witch) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 70;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = _setval;
						capability.markSyncDirty();
					});
				}
				if (Math.random() < 0.4) {
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax + 35;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
			} else if (entity instanceof Piglin || entity instanceof PiglinBrute || entity instanceof ZombifiedPiglin) {
				{
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + 50;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energycurrent = _setval;
						capability.markSyncDirty();
					});
				}
				if (Math.random() < 0.4) {
					double _setval = (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax + 25;
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
