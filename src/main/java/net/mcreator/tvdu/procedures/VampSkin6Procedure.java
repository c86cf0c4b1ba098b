/*
 * Returns true only for a VampireEntity whose DATA_skin value equals 6; null and any other entity
 * give false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.VampireEntity;
import net.minecraft.world.entity.Entity;

public class VampSkin6Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof VampireEntity _datEntI ? _datEntI.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 6) {
			return true;
		}
		return false;
	}
}
