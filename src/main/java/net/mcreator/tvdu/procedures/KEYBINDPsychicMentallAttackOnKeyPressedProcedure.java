/*
 * Handles the psychic mental-attack key press by running executeOwned inside BlueFire.run.
 * executeOwned first drops the press for ghosts, for a null entity, when world.m_5776_() is true,
 * for holders of the DISRUPTION effect, and for casters whose psychic value is below 1. When
 * m_6144_() is true and at least 200 energy is stored, nearby mobs are put into
 * TemporaryMobStasis. Otherwise, if energy covers projectileCost, a PsychicMentalAttackEntity is
 * fired with launch values chosen by psychiclevel, and the matching cost is deducted. The
 * per-level amounts in projectileCost and in the deduction branches have to stay equal.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.PsychicMentalAttackEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KEYBINDPsychicMentallAttackOnKeyPressedProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // All of the handling sits in executeOwned, which is passed to BlueFire.run as a Runnable,
        // so BlueFire decides whether and when it runs.
        BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
    }

    private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
	if (entity != null && OthersideSystem.isGhost(entity))
		return;
	// This check is needed before the capability reads below, because they dereference the entity.
	if (entity == null || world.m_5776_())
		return;
	if (((entity instanceof LivingEntity _livEnt0) && _livEnt0.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))) {
		return;
	}
	// If the capability is absent, orElseGet reads a fresh PlayerVariables instead, so the gate
	// then depends on that class's defaults.
	if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic) < 1) {
		return;
	}
	// Read once here to pick the branch; projectileCost reads the same field again for the energy
	// check.
	double casterLevel = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
			.orElseGet(TvduModVariables.PlayerVariables::new).psychiclevel;
	if (entity.m_6144_()) {
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).energycurrent) >= 200) {
			{
				Vec3 _center = new Vec3(x, y, z);
				// The zero-size box at (x, y, z), grown by 5 on every side, makes a 10-block cube
				// centred on the given coordinates rather than on the entity. Only Mob instances
				// that pass Entity::m_6084_ are collected.
				for (Mob mob : world.m_6443_(Mob.class, new AABB(_center, _center).m_82400_(5), Entity::m_6084_)) {
					TemporaryMobStasis.apply(mob, entity, 500);
				}
			}
			// The 200 is deducted even when the box held no mobs, and it matches the threshold
			// checked just above. For example, 250 energy becomes 50.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent
						- 200.0;
				capability.markSyncDirty();
			});
		}
	} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).energycurrent) >= projectileCost(entity)) {
		// Each level branch deducts exactly what projectileCost returned. For example, level 3
		// with 30 energy passes the check against 25 and is left with 5. A fractional level such
		// as 2.5 never gets here, because its cost is infinite.
		if (casterLevel == 1) {
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					// The projectile gets 0 damage and is silent, with no fire, no particles and
					// pickup disallowed.
					Projectile _entityToSpawn = initArrowProjectile(new PsychicMentalAttackEntity(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), projectileLevel), entity, 0, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					// It spawns at the shooter's x and z, with a height of m_20188_() minus 0.1.
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					// The direction comes from the m_20154_() components. The last two arguments
					// vary by level: 1 and 5 here, then 1 and 3, 1 and 1, 2 and 0, and 3 and 0.
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 1, 5);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
			// The deduction re-reads the current energy through a second capability lookup and
			// subtracts the level 1 cost of 50.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent - 50.0;
				capability.markSyncDirty();
			});
		} else if (casterLevel == 2) {
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					Projectile _entityToSpawn = initArrowProjectile(new PsychicMentalAttackEntity(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), projectileLevel), entity, 0, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 1, 3);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent - 35.0;
				capability.markSyncDirty();
			});
		} else if (casterLevel == 3) {
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					Projectile _entityToSpawn = initArrowProjectile(new PsychicMentalAttackEntity(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), projectileLevel), entity, 0, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 1, 1);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent - 25.0;
				capability.markSyncDirty();
			});
		} else if (casterLevel == 4) {
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					Projectile _entityToSpawn = initArrowProjectile(new PsychicMentalAttackEntity(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), projectileLevel), entity, 0, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 2, 0);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent - 12.0;
				capability.markSyncDirty();
			});
		} else if (casterLevel >= 5) {
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					Projectile _entityToSpawn = initArrowProjectile(new PsychicMentalAttackEntity(TvduModEntities.PSYCHIC_MENTAL_ATTACK.get(), projectileLevel), entity, 0, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent - 10.0;
				capability.markSyncDirty();
			});
		}
	}
    }

    /**
     * Maps psychiclevel to the energy one projectile costs. Levels 5 and up cost 10, 4 costs 12, 3
     * costs 25, 2 costs 35 and 1 costs 50.
     */
    private static double projectileCost(Entity caster) {
	double level = caster.getCapability(TvduModVariables.PLAYER_VARIABLES)
			.orElseGet(TvduModVariables.PlayerVariables::new).psychiclevel;
	// Any level below 1, or any non-integer below 5, falls through to positive infinity, so the
	// energy check in executeOwned fails and no projectile is fired.
	return level >= 5 ? 10 : level == 4 ? 12 : level == 3 ? 25 : level == 2 ? 35 : level == 1 ? 50 : Double.POSITIVE_INFINITY;
    }

    /**
     * Applies the shooter, damage, optional flags and pickup rule to the given arrow and returns
     * that same instance. When fire is set, m_20254_ receives 100.
     */
    private static AbstractArrow initArrowProjectile(AbstractArrow entityToSpawn, Entity shooter, float damage, boolean silent, boolean fire, boolean particles, AbstractArrow.Pickup pickup) {
	entityToSpawn.m_5602_(shooter);
	entityToSpawn.m_36781_(damage);
	if (silent)
		entityToSpawn.m_20225_(true);
	if (fire)
		entityToSpawn.m_20254_(100);
	if (particles)
		entityToSpawn.m_36762_(true);
	entityToSpawn.f_36705_ = pickup;
	return entityToSpawn;
    }
}
