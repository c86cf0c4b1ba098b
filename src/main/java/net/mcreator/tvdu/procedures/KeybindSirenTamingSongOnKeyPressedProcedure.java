/*
 * Handles the siren taming song key. With the siren flag, no DISRUPTION effect and a food level of
 * at least 1, a player of psychiclevel 2 or higher pays one food point. That player fires an
 * un-taming projectile while sneaking, or a taming projectile otherwise. execute passes the body
 * to BlueFire.run. executeOwned picks the branch from the sneak state and uses initArrowProjectile
 * to make each projectile silent, zero-damage and owned by the player before spawning it on the
 * server side.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.SirenTamingEntity;
import net.mcreator.tvdu.entity.SirenUnTamingEntity;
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

public class KeybindSirenTamingSongOnKeyPressedProcedure {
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
		// This is the same gate as the headache key: no DISRUPTION, siren true and food at least
		// 1. Non-players read food as 0 and never pass.
		if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))
				|| !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siren && (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) >= 1))) {
			// Level 1 is not enough here: psychiclevel 1 gets the level 2 hint and keeps its food.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel >= 2) {
				// Sneaking selects SirenUnTamingEntity; otherwise SirenTamingEntity is fired. Both
				// branches cost the same single food point before the client-side check.
				if (entity.m_6144_()) {
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
					{
						Entity _shootFrom = entity;
						Level projectileLevel = _shootFrom.m_9236_();
						if (!projectileLevel.m_5776_()) {
							Projectile _entityToSpawn = initArrowProjectile(new SirenUnTamingEntity((EntityType) TvduModEntities.SIREN_UN_TAMING.get(), projectileLevel), entity, 0f, true, false, false,
									AbstractArrow.Pickup.DISALLOWED);
							// The projectile is launched from 0.1 below eye height along the look
							// vector at speed 3 with no spread.
							_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
							_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
				} else {
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
					{
						Entity _shootFrom = entity;
						Level projectileLevel = _shootFrom.m_9236_();
						if (!projectileLevel.m_5776_()) {
							Projectile _entityToSpawn = initArrowProjectile(new SirenTamingEntity((EntityType) TvduModEntities.SIREN_TAMING.get(), projectileLevel), entity, 0f, true, false, false,
									AbstractArrow.Pickup.DISALLOWED);
							_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
							_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					// After a taming shot the player is reminded that sneaking switches to
					// untaming. This message has the overlay flag set, unlike the level
					// requirement hint.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§8Sneak To Untame..."), (true));
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§8Psychic level 2 required..."), (false));
			}
		}
	}

	/**
	 * Assigns the owner and base damage and applies only the flags passed in. Here that is zero
	 * damage, silence on, no fire or particles, and pickup disallowed.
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
