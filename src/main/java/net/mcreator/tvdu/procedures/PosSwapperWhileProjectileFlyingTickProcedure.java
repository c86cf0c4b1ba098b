/*
 * Counts calls in the "timer" value of the projectile's persistent data and calls m_146870_ once
 * the count reaches 100, so a count starting at 0 acts on the hundred-and-first call. Nothing
 * happens while world.m_5776_() is true.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PosSwapperWhileProjectileFlyingTickProcedure {

	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (!world.m_5776_()) {
			if (immediatesourceentity.getPersistentData().m_128459_("timer") >= 100) {
				if (!immediatesourceentity.m_9236_().m_5776_())
					immediatesourceentity.m_146870_();
			} else {
				immediatesourceentity.getPersistentData().m_128347_("timer", (immediatesourceentity.getPersistentData().m_128459_("timer") + 1));
			}
		}
	}
}
