/*
 * While the effect is active, this calls m_21557_ with true on any non-player Mob. Players and
 * non-mob entities are skipped, and the expiry procedure passes false.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class MindlessOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof Player) && entity instanceof Mob _entity) {
			_entity.m_21557_(true);
		}
	}
}
