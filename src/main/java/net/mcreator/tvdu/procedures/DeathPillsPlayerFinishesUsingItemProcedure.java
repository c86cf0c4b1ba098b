package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Swallowing the pills kills the user, server side only, through the usual death handling.
 */
public class DeathPillsPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_6469_(_entity.m_269291_().m_287172_(), Float.MAX_VALUE);
	}
}
