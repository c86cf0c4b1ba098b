/*
 * Tracks a player's witch specialization as an id from 1 to 4 that indexes NAMES, saved in
 * persistent data and mirrored into four boolean variables. current prefers the saved id and
 * otherwise derives it from those flags, returning -1 when more than one is set. restore rewrites
 * both copies on login, respawn and every 20 server ticks, and clone carries the saved id into the
 * new player entity.
 */
package net.mcreator.tvdu.grimoire;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class WitchSpecialization {
	public static final String KEY = "tvdu_witch_specialization";
	public static final String[] NAMES = {"Uncommitted", "Traditional", "Ancestral", "Dark", "Spirit"};

	private WitchSpecialization() {}

	public static int current(Player player) {
		var saved = player.getPersistentData().m_128451_(KEY);
		if (saved >= 1 && saved <= 4)
			return saved;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		var count = (vars.traditionalwitch ? 1 : 0) + (vars.ancestralwitch ? 1 : 0) + (vars.darkwitch ? 1 : 0) + (vars.spiritwitch ? 1 : 0);
		// With no saved id, flags decide: only darkwitch set gives 3, none gives 0 (Uncommitted),
		// darkwitch and spiritwitch together give -1.
		return count > 1 ? -1 : vars.traditionalwitch ? 1 : vars.ancestralwitch ? 2 : vars.darkwitch ? 3 : vars.spiritwitch ? 4 : 0;
	}

	public static boolean ancestral(Player player) {
		return OthersideSystem.vars(player).witch >= 1.0 && current(player) == 2;
	}

	public static boolean choose(ServerPlayer player, int id) {
		// A player may choose only once while uncommitted; conflicting flags (-1) are also
		// refused.
		if (player == null || id < 1 || id > 4 || !player.m_6084_() || player.m_5833_() || OthersideSystem.vars(player).witch < 1.0 || OthersideSystem.magicBlocked(player) || current(player) != 0)
			return false;
		player.getPersistentData().m_128405_(KEY, id);
		apply(player, id);
		return true;
	}

	private static void apply(Player player, int id) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Sync is marked only when a flag actually changes, so the periodic restore does not mark
		// the variables dirty every second.
		var changed = vars.traditionalwitch != (id == 1) || vars.ancestralwitch != (id == 2) || vars.darkwitch != (id == 3) || vars.spiritwitch != (id == 4);
		vars.traditionalwitch = id == 1;
		vars.ancestralwitch = id == 2;
		vars.darkwitch = id == 3;
		vars.spiritwitch = id == 4;
		if (changed)
			vars.markSyncDirty();
	}

	public static void restore(Player player) {
		var id = current(player);
		// Ids of 0 and -1 are left untouched, so conflicting flags stay unresolved.
		if (id > 0) {
			player.getPersistentData().m_128405_(KEY, id);
			apply(player, id);
		}
	}

	@SubscribeEvent
	public static void clone(PlayerEvent.Clone event) {
		// Copying the id onto the new entity keeps the choice across death.
		var id = event.getOriginal().getPersistentData().m_128451_(KEY);
		if (id > 0)
			event.getEntity().getPersistentData().m_128405_(KEY, id);
	}

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		restore(event.getEntity());
	}

	@SubscribeEvent
	public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
		restore(event.getEntity());
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		// Checks every 20 ticks at the end of a server player's tick.
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer && event.player.f_19797_ % 20 == 0)
			restore(event.player);
	}
}
