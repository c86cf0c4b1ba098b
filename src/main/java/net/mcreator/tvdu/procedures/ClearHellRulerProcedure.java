/*
 * Runs only where m_5776_ is false; a null world or a call where it is true returns before
 * anything changes.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// Retires the current hell ruler, clears the stored ruler and the entity's
// ruler flag, and tells a server player what value was stored before.
public class ClearHellRulerProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (world == null || world.m_5776_())
			return;
		// The old value is captured before clearing so the report can show it.
		String previousRuler = TvduModVariables.MapVariables.get(world).currentruler;
		// HellSystem.retire runs only for a ServerLevel accessor, but the stored ruler is cleared
		// for any accessor that gets this far.
		if (world instanceof ServerLevel _serverLevel)
			HellSystem.retire(_serverLevel.m_7654_());
		TvduModVariables.MapVariables.get(world).currentruler = "";
		TvduModVariables.MapVariables.get(world).markSyncDirty();
		if (entity != null) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.rulerofhell = false;
				capability.markSyncDirty();
			});
		}
		// The report spells out values that would otherwise print as nothing. A null ruler shows
		// "null", an empty one shows "empty", and one of only spaces shows "invisible whitespace".
		if (entity instanceof ServerPlayer _player)
			_player.m_213846_(Localization.format("Hell's ruler has been cleared. Previous stored value: %s", previousRuler == null ? "null" : previousRuler.isEmpty() ? "empty" : previousRuler.isBlank() ? "invisible whitespace" : previousRuler));
	}
}
