/*
 * Runs the "tvdu playereditor" command from the player's own command source, but only for a
 * ServerPlayer that passes m_20310_(2).
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PlayerDataEditorProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player && player.m_20310_(2)) {
			player.f_8924_.m_129892_().m_230957_(player.m_20203_(), "tvdu playereditor");
		}
	}
}
