/*
 * Randomises a newly spawned VampireEntity. DATA_skin gets a value from m_216271_ with bounds 1
 * and 7. Then DATA_DaylightRing is set true with chance 0.5, and separately DATA_Hybrid with
 * chance 0.1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.VampireEntity;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class VampireOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// These skin values are the ones the VampSkin procedures test, such as 6 and 7.
		if (entity instanceof VampireEntity mobEntity)
			mobEntity.m_20088_().m_135381_(VampireEntity.DATA_skin, Mth.m_216271_(RandomSource.m_216327_(), 1, 7));
		if (Math.random() < 0.5) {
			if (entity instanceof VampireEntity mobEntity)
				mobEntity.m_20088_().m_135381_(VampireEntity.DATA_DaylightRing, true);
		}
		if (Math.random() < 0.1) {
			if (entity instanceof VampireEntity mobEntity)
				mobEntity.m_20088_().m_135381_(VampireEntity.DATA_Hybrid, true);
		}
	}
}
