/*
 * Runs on every tick of the effect, on the server only, for living entities. It sets air supply to
 * 0, and deals 2 damage whenever f_19797_ is a multiple of 20.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SineAirEffectOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.m_9236_().m_5776_()))
			return;
		if (entity instanceof LivingEntity _entity) {
			_entity.m_20301_(0);
			if (_entity.f_19797_ % (double) (20 * 1) == 0) {
				_entity.m_6469_(_entity.m_269291_().m_269063_(), (float) 2);
			}
		}
	}
}
