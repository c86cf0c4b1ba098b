/*
 * Toggles an invisibility flag kept in the entity's player-variables capability when the key is
 * pressed. Ghosts, null entities and entities with DISRUPTION do nothing. A psychic needs at least
 * 10 energy, and spends 10 only when switching the flag on. Independently of that, a sneaking
 * siren then flips the flag of every other entity near the given point. Each change calls
 * markSyncDirty so the new values get synced.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PhysicInvisibilityOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The null test here only keeps isGhost from getting a null entity; the real null exit is
		// the next check.
		if (entity != null && OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))) {
		} else {
			// The 10-energy minimum also applies to switching off, even though switching off costs
			// nothing. For example, a psychic at 10 energy turning it on is left with 0.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 1 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent >= 10)) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).invisiblity) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.invisiblity = false;
						capability.markSyncDirty();
					});
					// Switching off also removes the f_19609_ effect from living entities, but
					// switching on sets only the flag.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19609_);
				} else {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.invisiblity = true;
						capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent - 10;
						capability.markSyncDirty();
					});
				}
			}
			// A sneaking siren toggles invisibility for everything else within two blocks
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).siren && entity.m_6144_())) {
				{
					// The search is centred on the passed coordinates, not on the entity's own
					// position.
					Vec3 _center = new Vec3(x, y, z);
					// The radius-2 box around the point leaves out the caster, whose own state the
					// toggle above handles. Entities are handled nearest first.
					for (Entity entityiterator : world
							.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> e != entity).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList()) {
						// Each entity flips on its own state, so one press can make some nearby
						// entities visible and others invisible. An entity without the capability
						// reads default values, and ifPresent writes nothing to it.
						if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).invisiblity) {
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.invisiblity = false;
								capability.markSyncDirty();
							});
							if (entityiterator instanceof LivingEntity _entity)
								_entity.m_21195_(MobEffects.f_19609_);
						} else {
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.invisiblity = true;
								// Nearby entities pay 10 energy with no minimum check, but energy
								// stops at 0.
								capability.energycurrent = Math.max(0, (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent
										- 10);
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
	}
}
