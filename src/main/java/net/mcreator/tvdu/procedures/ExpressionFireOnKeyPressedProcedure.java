/*
 * Handles the expression fire key. Once ExpressionSystem.canUse and the entity's expression
 * variable allow it, it runs ExpressionEyeStuffProcedure, then has StakeCinders ignite each living
 * entity in a box of 4 around the given point that StakeCinders does not count as allied. Last, it
 * spawns one particle burst at that point on a server level.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.ritual.StakeCinders;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExpressionFireOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// canUse is asked before the null check, so it receives the entity as given.
		if (!ExpressionSystem.canUse(entity))
			return;
		if (entity == null)
			return;
		// An entity without the capability gets a freshly built PlayerVariables, so whether it
		// passes rests on that class's default for expression.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
			ExpressionEyeStuffProcedure.execute(world, entity);
			// Living entities within 4 blocks, other than the caster and allies, burn for 15
			// seconds, as Incendia's targets do.
			Vec3 _center = new Vec3(x, y, z);
			for (LivingEntity entityiterator : world.m_6443_(LivingEntity.class, new AABB(_center, _center).m_82400_(4), e -> true)) {
				if (!StakeCinders.allied(entity, entityiterator))
					StakeCinders.ignite(entity, entityiterator, 15);
			}
			// On a level that is not a ServerLevel the particles are skipped, but the ignition
			// above has already run.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123744_, x, y, z, 30, 4, 0.1, 4, 0.0);
		}
	}
}
