/*
 * When the effect ends, this calls m_21557_ with false on a non-player Mob, the reverse of the
 * true the active-tick procedure passes, and leaves any other entity untouched.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class MindlessEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof Player) && entity instanceof Mob _entity) {
			_entity.m_21557_(false);
		}
	}
}
