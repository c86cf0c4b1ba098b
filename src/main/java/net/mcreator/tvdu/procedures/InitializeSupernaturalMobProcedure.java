/*
 * Hands a Mob to SupernaturalMobs.initialize only when m_5776_ is false; other entities are
 * ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.mob.SupernaturalMobs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class InitializeSupernaturalMobProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof Mob mob && !mob.m_9236_().m_5776_()) {
			SupernaturalMobs.initialize(mob);
		}
	}
}
