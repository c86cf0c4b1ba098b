/*
 * Gives each newly spawned WerewolfEntity random DATA_skin and DATA_venom entries, drawn with
 * bounds 1 to 8 and 1 to 7. The venom bounds match the values 1 to 7 that the right-click
 * procedure turns into items; other entities are left untouched.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.WerewolfEntity;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class WerewolfOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof WerewolfEntity) {
			((WerewolfEntity) entity).m_20088_().m_135381_(WerewolfEntity.DATA_skin, Mth.m_216271_(RandomSource.m_216327_(), 1, 8));
		}
		if (entity instanceof WerewolfEntity) {
			((WerewolfEntity) entity).m_20088_().m_135381_(WerewolfEntity.DATA_venom, Mth.m_216271_(RandomSource.m_216327_(), 1, 7));
		}
	}
}
