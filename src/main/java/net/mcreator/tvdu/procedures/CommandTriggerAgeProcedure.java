/*
 * Toggles the world-wide deathofoldage flag in MapVariables, marks it dirty for syncing and tells
 * a player caller which state it is now in. The message is sent only where m_5776_ is false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CommandTriggerAgeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns before the flag is touched, so the toggle needs a non-null caller
		// even though the flag is not tied to it.
		if (entity == null)
			return;
		if (TvduModVariables.MapVariables.get(world).deathofoldage == true) {
			TvduModVariables.MapVariables.get(world).deathofoldage = false;
			TvduModVariables.MapVariables.get(world).markSyncDirty();
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Natural ageing and dying has been turned off"), false);
		} else {
			TvduModVariables.MapVariables.get(world).deathofoldage = true;
			TvduModVariables.MapVariables.get(world).markSyncDirty();
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Natural ageing and dying has been turned on"), false);
		}
	}
}
