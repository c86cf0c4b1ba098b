/*
 * For a given position, sprays WAX_OFF particles on the server and gives each nearby eligible
 * entity a short Ancestral Blessing. Eligible entities have unlocked magic, witch status and
 * ancestral level 2 or more. The blessing drives the magic regeneration in
 * AncestralBlessingOnEffectActiveTickProcedure, which additionally requires level 3, so level-2
 * witches get the effect without regenerating.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AncestralWellOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double lock = 0;
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.WAX_OFF, x, y, z, 10, 1.5, 1.6, 1.5, 0);
		{
			Vec3 _center = new Vec3(x, y, z);
			// A zero-size box inflated by 16 gives a 32-block cube centred on the position. The
			// sort visits nearer entities first, but every match gets the effect regardless of
			// order.
			List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(32 / 2d), e -> true).stream()
					.sorted(Comparator.comparingDouble(_e -> _e.distanceToSqr(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if ((TvduModVariables.variables(entityiterator).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
						&& (TvduModVariables.variables(entityiterator).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
						&& (TvduModVariables.variables(entityiterator).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral >= 2) {
					// The effect lasts 100 ticks, is not ambient and hides its particles. Repeated
					// calls refresh it, so it lapses within 100 ticks after the entity leaves the
					// range or stops qualifying.
					if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(TvduModMobEffects.ANCESTRAL_BLESSING.get(), 100, 1, false, false));
				}
			}
		}
	}
}
