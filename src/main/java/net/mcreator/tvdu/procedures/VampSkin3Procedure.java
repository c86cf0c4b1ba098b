/*
 * Tells whether a VampireEntity's DATA_skin entity-data value is 3; null or non-vampire entities
 * read as 0, giving false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.VampireEntity;
import net.minecraft.world.entity.Entity;

public class VampSkin3Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof VampireEntity _datEntI ? _datEntI.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 3) {
			return true;
		}
		return false;
	}
}
