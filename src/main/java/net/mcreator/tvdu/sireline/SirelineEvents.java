/*
 * Connects Forge events and commands to SirelineSystem. A player's death becomes a candidate in
 * the death event, is confirmed when the player is cloned after a real death, and is finished on
 * respawn. On login, a delivered outcome that is still pending is completed for a living player;
 * otherwise the player is synced. Finished item use goes to receiveFromItem, the end of each
 * server tick drives SirelineSystem.tick, and two commands show a player's sireline status or let
 * an operator break an Original's line.
 */
package net.mcreator.tvdu.sireline;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.mob.OriginalWeaknesses;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SirelineEvents {
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void death(LivingDeathEvent event) {
		// Runs at lowest priority and skips canceled events, so a death that another handler
		// prevents is never recorded.
		if (event.getEntity() instanceof ServerPlayer player && !event.isCanceled()) {
			// The stake mark is written to the player's persistent data before deathCandidate
			// runs.
			if (OriginalWeaknesses.fatalOak(player, event.getSource()))
				player.getPersistentData().m_128379_("tvdu_original_fatal_stake", true);
			SirelineSystem.deathCandidate(player);
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void clone(PlayerEvent.Clone event) {
		// Clones from a return out of the End are ignored; the check uses the old entity, which
		// still holds the pre-death state.
		if (event.isWasDeath() && event.getOriginal() instanceof ServerPlayer player)
			SirelineSystem.confirmDeath(player);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			SirelineSystem.finishRespawn(player);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		SirelineData.Member member = SirelineData.get(player.f_8924_).members.get(player.m_20148_());
		// Completes an outcome that was delivered but still pending when a living player logs in;
		// any other login only syncs.
		if (member != null && member.pending != 0 && member.delivered && player.m_6084_())
			SirelineSystem.finishRespawn(player);
		else
			SirelineSystem.sync(player);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void consumed(LivingEntityUseItemEvent.Finish event) {
		SirelineSystem.receiveFromItem(event.getEntity(), event.getItem());
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			SirelineSystem.tick(event.getServer());
	}

	@SubscribeEvent
	public static void commands(RegisterCommandsEvent event) {
		// The status command is open to everyone, but it needs a player source, so it fails from
		// the console; the sync runs first, so the shown values are current.
		event.getDispatcher().register(Commands.m_82127_("sireline").then(Commands.m_82127_("status").executes(context -> {
			ServerPlayer player = context.getSource().m_81375_();
			SirelineSystem.sync(player);
			TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
			context.getSource().m_288197_(() -> Localization.format("Sire: %s | Sireline: %s | Temporary: %s | Broken: %s", vars.sire, vars.sireline, vars.sirelinetemp, vars.brokensireline), false);
			return 1;
		})));
		// Permission level 2 is checked on both the tvdu and break nodes, and the target must be
		// at vampire level 4 or above.
		event.getDispatcher().register(Commands.m_82127_("tvdu").requires(source -> source.m_6761_(2)).then(Commands.m_82127_("sireline").then(Commands.m_82127_("break").requires(source -> source.m_6761_(2)).then(Commands.m_82129_("original", EntityArgument.m_91466_()).executes(context -> {
			ServerPlayer player = EntityArgument.m_91474_(context, "original");
			if (OthersideSystem.vars(player).vampire < 4) {
				context.getSource().m_81352_(Localization.component("Choose an Original or greater vampire."));
				return 0;
			}
			SirelineSystem.breakLine(player);
			// The reply names the target by game profile name.
			context.getSource().m_288197_(() -> Localization.format("Sireline broken for %s.", player.m_36316_().getName()), false);
			return 1;
		})))));
	}
}
