/*
 * Handles the siren headache key: a player with the siren flag, no DISRUPTION effect and a food
 * level of at least 1 pays one food point to fire a SirenheadacheEntity projectile, provided
 * psychiclevel is at least 1. execute passes the body to BlueFire.run. executeOwned checks ghost
 * state and these requirements. It then builds the projectile through createArrowWeaponItemStack
 * and initArrowProjectile and spawns it on the server side.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.SirenheadacheEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class KeybindSirenHeadacheOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		net.mcreator.tvdu.rework.BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	/**
	 * Body of the procedure, run by {@link #execute} inside
	 * {@link net.mcreator.tvdu.rework.BlueFire#run}.
	 */
	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity != null && net.mcreator.tvdu.otherside.OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// This is equivalent to: no DISRUPTION, siren true and food level at least 1. A non-player
		// reads a food level of 0 here, so only players can pass.
		if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))
				|| !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siren && (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) >= 1))) {
			// Failing only the psychic level check shows a hint instead of costing food.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel >= 1) {
				// Food drops by one, for example 7 to 6, before the client-side check, so it is
				// taken on whichever side runs this.
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
				{
					Entity _shootFrom = entity;
					Level projectileLevel = _shootFrom.m_9236_();
					if (!projectileLevel.m_5776_()) {
						// Knockback 0 is skipped and piercing 1 is applied; then the owner, zero
						// damage, silence and no pickup are set.
						Projectile _entityToSpawn = initArrowProjectile(
								createArrowWeaponItemStack(new SirenheadacheEntity((EntityType) TvduModEntities.SIRENHEADACHE.get(), 0, 0, 0, projectileLevel), 0, (byte) (1)), entity, 0f, true, false,
								false, AbstractArrow.Pickup.DISALLOWED);
						_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
						_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
						projectileLevel.m_7967_(_entityToSpawn);
					}
				}
			} else {
				// The hint is sent only when the player's level is not the client side, with the
				// overlay flag off.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§8Psychic level 1 required..."), (false));
			}
		}
	}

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

	/**
	 * Each setting is applied only when positive, so passing 0 leaves the projectile's existing
	 * knockback or piercing untouched.
	 */
	private static AbstractArrow createArrowWeaponItemStack(AbstractArrow entityToSpawn, int knockback, byte piercing) {
		if (knockback > 0)
			entityToSpawn.m_36735_(knockback);
		if (piercing > 0)
			entityToSpawn.m_36767_(piercing);
		return entityToSpawn;
	}
}
