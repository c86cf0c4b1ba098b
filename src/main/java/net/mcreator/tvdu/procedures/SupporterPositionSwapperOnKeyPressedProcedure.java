/*
 * Fires the position-swapper spell. BlueFire.run receives the entity and a call to executeOwned.
 * executeOwned checks the "posswapper" cooldown, the spell flag, at least 250 magic, witch, a
 * witchlevel of at least 3 and magiclock. It then takes 250 magic, spawns a PosSwapperEntity
 * projectile built by initArrowProjectile, and restarts the cooldown with 50.0. Failed cooldown,
 * magic or level checks tell the player why.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.entity.PosSwapperEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class SupporterPositionSwapperOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		BlueFire.run(entity, () -> executeOwned(entity));
	}

	private static void executeOwned(Entity entity) {
		if (OthersideSystem.magicBlocked(entity))
			return;
		if (entity == null)
			return;
		// The same key drives countdownReady, countdownStart and the persistent-data lookup in the
		// cooldown message, so all three must match.
		String spell = "";
		spell = "posswapper";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supporterpostionswapper) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 250) {
					// A witch below 1 or a non-zero magiclock fails with no message and no cost.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
								// Magic is taken and the cooldown started even when m_5776_ is
								// true and no projectile is spawned.
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 250;
									capability.markSyncDirty();
								});
								{
									Entity _shootFrom = entity;
									Level projectileLevel = _shootFrom.m_9236_();
									if (!projectileLevel.m_5776_()) {
										// The projectile gets zero damage and is silent, with no
										// fire and no m_36762_ particles, and it cannot be picked
										// up.
										Projectile _entityToSpawn = initArrowProjectile(new PosSwapperEntity((EntityType) TvduModEntities.POS_SWAPPER.get(), projectileLevel),
												entity, 0, true, false, false, AbstractArrow.Pickup.DISALLOWED);
										// It is placed at the shooter's m_20185_ and m_20189_, and
										// 0.1 below m_20188_.
										_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
										// The direction comes from the three components of the
										// shooter's m_20154_, followed by 1 and 0.
										_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 1, 0);
										projectileLevel.m_7967_(_entityToSpawn);
									}
								}
								SpellCooldowns.countdownStart(entity, spell, 50.0);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(
								Localization.component("You need at least witch level 3..."),
								false);
						}
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(
						Localization.component("You need 250 or more magic..."),
						false);
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
					(Localization.format("This spell is on cooldown for %s seconds...",
						new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20))),
					false);
		}
	}

	/**
	 * Sets the shooter and damage through m_5602_ and m_36781_, applies each optional flag only
	 * when its argument is true and stores pickup in f_36705_. It returns the same instance, so
	 * the caller can keep using it as the Projectile to spawn.
	 */
	private static AbstractArrow initArrowProjectile(AbstractArrow entityToSpawn, Entity shooter, float damage, boolean silent, boolean fire, boolean particles, AbstractArrow.Pickup pickup) {
		entityToSpawn.m_5602_(shooter);
		entityToSpawn.m_36781_(damage);
		if (silent)
			entityToSpawn.m_20225_(true);
		// With fire set, 100 is passed to m_20254_.
		if (fire)
			entityToSpawn.m_20254_(100);
		if (particles)
			entityToSpawn.m_36762_(true);
		entityToSpawn.f_36705_ = pickup;
		return entityToSpawn;
	}
}
