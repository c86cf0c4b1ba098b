/*
 * Scans the entities in a box around the given point, nearest first, and uses each one's distance
 * from that point to add or clear its persistent "amyth" flag and the crystal cluster effect. An
 * entity whose distance falls between 6 and 7 is left untouched, so it keeps whatever state it
 * last had.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Per-tick cluster logic, in the shape of the infused skull's: entities within 6 blocks get the
 * "amyth" flag and the crystal cluster effect, and lose both once they are 7 or more blocks away.
 */
public class CrystalClusterOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		Vec3 _center = new Vec3(x, y, z);
		// The box argument 16 / 2d evaluates to 8.0, and the filter accepts every entity. Sorting
		// by squared distance only orders the updates, because each entity is handled on its own.
		List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16 / 2d), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
		for (Entity entityiterator : _entfound) {
			// Worked cases: a distance of 5 sets the flag, 6.5 matches neither branch and changes
			// nothing, and 7 clears both flag and effect.
			double distance = _center.m_82554_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()));
			if (distance <= 6) {
				// The flag is written for every entity in range, living or not, on whichever side
				// this runs.
				entityiterator.getPersistentData().m_128379_("amyth", true);
				// The effect goes only to living entities whose level's m_5776_() is false,
				// lasting 60 at amplifier 1, with both flags false.
				if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.CRYSTAL_CLUSTER_EFFECT.get(), 60, 1, false, false));
			} else if (distance >= 7) {
				// The effect is removed only if present, while the flag is cleared for every
				// entity 7 or more away, including non-living ones.
				if (entityiterator instanceof LivingEntity _entity && _entity.m_21023_((MobEffect) TvduModMobEffects.CRYSTAL_CLUSTER_EFFECT.get()))
					_entity.m_21195_((MobEffect) TvduModMobEffects.CRYSTAL_CLUSTER_EFFECT.get());
				entityiterator.getPersistentData().m_128379_("amyth", false);
			}
		}
	}
}
