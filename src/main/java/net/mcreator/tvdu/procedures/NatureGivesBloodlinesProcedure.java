/*
 * Assigns one bloodline to an entity. RarityConfig rolls a number from the level's random source,
 * a switch on that number runs one bloodline procedure, and SiphonerBloodlines.finishRoll runs
 * after whichever branch was taken.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.magic.SiphonerBloodlines;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.minecraft.world.entity.Entity;

public class NatureGivesBloodlinesProcedure {
	public static void execute(Entity entity) {
		// Returns before rolling when m_5776_ of the entity's level is true.
		if (entity == null || entity.m_9236_().m_5776_())
			return;

		switch (RarityConfig.rollBloodline(entity.m_9236_().m_213780_())) {
			case 1 -> BloodlineUnknownProcedure.execute(entity);
			case 2 -> BloodlineLabonairProcedure.execute(entity);
			case 3 -> BloodlineMikaelsonProcedure.execute(entity);
			case 4 -> WerewitchSystem.rollHagen(entity);
			case 5 -> BloodlineBennettProcedure.execute(entity);
			case 6 -> BloodlineParkerProcedure.execute(entity);
			// There is no case 7, so 7 and any number outside 1 to 12 fall to the default and give
			// Unknown, the same result as case 1.
			case 8 -> BloodlineGriffithProcedure.execute(entity);
			case 9 -> BloodlineClairProcedure.execute(entity);
			case 10 -> BloodlinePetrovaProcedure.execute(entity);
			case 11 -> BloodlineSalvatoreProcedure.execute(entity);
			case 12 -> BloodlineForbesProcedure.execute(entity);
			default -> BloodlineUnknownProcedure.execute(entity);
		}

		SiphonerBloodlines.finishRoll(entity);
	}
}
