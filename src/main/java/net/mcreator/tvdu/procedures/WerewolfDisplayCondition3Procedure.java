/*
 * Returns true only for a WerewolfEntity whose DATA_skin entry equals 5; null and other entities
 * give false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.WerewolfEntity;
import net.minecraft.world.entity.Entity;

public class WerewolfDisplayCondition3Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof WerewolfEntity _ent ? _ent.m_20088_().m_135370_(WerewolfEntity.DATA_skin) : 0) == 5) {
			return true;
		} else {
			return false;
		}
	}
}
