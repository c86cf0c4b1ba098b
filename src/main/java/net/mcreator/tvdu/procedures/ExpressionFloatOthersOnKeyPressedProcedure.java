/*
 * Handles the expression float key. When canUse passes and the expression variable is set, it runs
 * the expression eyes, gives every other living entity in a box of 4 around the point the
 * leviation effect, and spawns particles there on a server level. The caster is excluded but,
 * unlike the fire key, allies are not.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExpressionFloatOthersOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!ExpressionSystem.canUse(entity))
			return;
		if (entity == null)
			return;
		// A missing capability falls back to a new PlayerVariables, so its default value decides
		// for such entities.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
			ExpressionEyeStuffProcedure.execute(world, entity);
			// The leviation effect, given to every other living entity within 4 blocks for 100
			// ticks.
			Vec3 _center = new Vec3(x, y, z);
			for (LivingEntity entityiterator : world.m_6443_(LivingEntity.class, new AABB(_center, _center).m_82400_(4), e -> true)) {
				// Only the caster itself is skipped, and only targets whose own level's m_5776_()
				// is false receive the effect; allies are lifted too.
				if (entityiterator != entity && !entityiterator.m_9236_().m_5776_())
					entityiterator.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 1, false, false));
			}
			// One burst of 15 at the centre, sent only on a ServerLevel; the effects above do not
			// depend on it.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 15, 4, 0.1, 4, 0.0);
		}
	}
}
