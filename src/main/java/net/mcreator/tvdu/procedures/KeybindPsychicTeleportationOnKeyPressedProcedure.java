/*
 * Handles the psychic teleportation key: it spends 100 energy and fires a silent, zero-damage
 * KeybindPsychicTeleportEntity from the player's eyes along the look direction. execute passes the
 * body to BlueFire.run. executeOwned checks ghost state, the DISRUPTION effect and the capability
 * values, then deducts energy before spawning. initArrowProjectile sets the shooter as the
 * projectile's owner and sets its damage, flags and pickup rule.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.KeybindPsychicTeleportEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class KeybindPsychicTeleportationOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		net.mcreator.tvdu.rework.BlueFire.run(entity, () -> executeOwned(entity));
	}

	/**
	 * Body of the procedure, run by {@link #execute} inside
	 * {@link net.mcreator.tvdu.rework.BlueFire#run}.
	 */
	private static void executeOwned(Entity entity) {
		if (entity != null && net.mcreator.tvdu.otherside.OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// Simplified, the body runs only when the entity lacks DISRUPTION, psychic is at least 1
		// and energycurrent is at least 100. The repeated DISRUPTION test does not change the
		// outcome. For example, energycurrent 150 passes and drops to 50, while 99 fails and
		// nothing happens.
		if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))
				|| ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))
						|| (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent >= 100))))) {
			{
				// Energy is deducted before the client-side check below, so it is spent on
				// whichever side calls this, even where no projectile is spawned.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent - 100;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				// Spawning happens only on the logical server, at eye height minus 0.1, travelling
				// along the look vector at speed 3 with zero inaccuracy.
				if (!projectileLevel.m_5776_()) {
					Projectile _entityToSpawn = initArrowProjectile(new KeybindPsychicTeleportEntity((EntityType) TvduModEntities.KEYBIND_PSYCHIC_TELEPORT.get(), projectileLevel), entity, 0f, true, false,
							false, AbstractArrow.Pickup.DISALLOWED);
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
		}
	}

	/**
	 * Sets the owner and base damage, then applies the optional silent, fire (100) and particle
	 * flags and the pickup rule. The one call here passes 0 damage, silent only, and pickup
	 * disallowed.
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
