/*
 * Applies two skull effects to entities near a point and removes them from entities farther out.
 * Entities in a box around (x, y, z) are visited nearest first. Within 6 blocks, each entity gets
 * the persistent boolean tags "wither" and "skeleton" set true plus both effects; at 7 blocks or
 * more, the effects are removed and both tags are set false. ItemCheckForOriginalSpellProcedure
 * also writes these two tag keys.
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

public class InfusedSkullOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		{
			Vec3 _center = new Vec3(x, y, z);
			// The 14-wide cube reaches 7 blocks along each axis, so entities in its corners can be
			// up to about 12.1 blocks away. Entities leaving along any axis are still inside it at 7 blocks.
			List<Entity> _entfound = world
					.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(14 / 2d), e -> true)
					.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// Euclidean distance from the point to the entity's position. Between 6 and 7
				// neither branch runs, so an entity at 6.5 blocks keeps its tags and effects
				// unchanged. One at offsets (5, 0, 5) is about 7.07 away and is cleared even
				// though it lies inside the box.
				if (new Vec3(x, y, z).m_82554_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())) <= 6) {
					{
						final String _tagName = "wither";
						final boolean _tagValue = true;
						entityiterator.getPersistentData().m_128379_(_tagName, _tagValue);
					}
					{
						final String _tagName = "skeleton";
						final boolean _tagValue = true;
						entityiterator.getPersistentData().m_128379_(_tagName, _tagValue);
					}
					if (entityiterator instanceof LivingEntity _entity) {
						// Effects are added only on the server side, and each pass applies a fresh
						// 60-tick instance at amplifier 1. The two false flags mark it non-ambient
						// and hide its particles.
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.SKELETON_SKULL_EFFECT.get(), 60, 1, false, false));
					}
					if (entityiterator instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.WITHER_SKELETON_SKULL_EFFECT.get(), 60, 1, false, false));
					}
				} else if (new Vec3(x, y, z).m_82554_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())) >= 7) {
					// Effect removal needs a LivingEntity, but the tags below are cleared for
					// every entity that reaches this branch.
					if ((entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_((MobEffect) TvduModMobEffects.SKELETON_SKULL_EFFECT.get()))) {
						if (entityiterator instanceof LivingEntity _entity)
							_entity.m_21195_((MobEffect) TvduModMobEffects.SKELETON_SKULL_EFFECT.get());
					}
					if ((entityiterator instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_((MobEffect) TvduModMobEffects.WITHER_SKELETON_SKULL_EFFECT.get()))) {
						if (entityiterator instanceof LivingEntity _entity)
							_entity.m_21195_((MobEffect) TvduModMobEffects.WITHER_SKELETON_SKULL_EFFECT.get());
					}
					{
						final String _tagName = "wither";
						final boolean _tagValue = false;
						entityiterator.getPersistentData().m_128379_(_tagName, _tagValue);
					}
					{
						final String _tagName = "skeleton";
						final boolean _tagValue = false;
						entityiterator.getPersistentData().m_128379_(_tagName, _tagValue);
					}
				}
			}
		}
	}
}
