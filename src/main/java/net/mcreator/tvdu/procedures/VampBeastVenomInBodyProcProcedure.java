/*
 * Runs a venom timer stored in the entity's player-variables capability, one step per call. Each
 * call applies a short effect, then either advances venominbodycounter by one or, once it is at
 * 24000 or more with vemoninbody at least 2, resets both values, runs the immortality-cure
 * procedure, clears cured, removes two effects and deals 10000 damage. A vampire value of 8 or
 * more zeroes both fields first.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class VampBeastVenomInBodyProcProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Vampire stage 8 and above clears the venom
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 8) {
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vemoninbody = _setval;
					capability.markSyncDirty();
				});
			}
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.venominbodycounter = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// The effect lasts 60 ticks at amplifier 1, with the ambient and visible flags both false,
		// and is added only when the level check passes.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
		// If the counter is at 24000 or more but vemoninbody is below 2, neither branch changes
		// anything, so the counter stays put until the venom value rises.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venominbodycounter >= 24000) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody >= 2) {
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vemoninbody = _setval;
						capability.markSyncDirty();
					});
				}
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.venominbodycounter = _setval;
						capability.markSyncDirty();
					});
				}
				// This runs after both resets, and cured is set to false afterwards, overriding
				// any value the cure procedure may have left in it.
				ImmortalityCurePlayerFinishesUsingItemProcedure.execute(world, x, y, z, entity);
				{
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.cured = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19606_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19605_);
				// The damage source's type is looked up in the registry by the tvdu:nature_magic
				// key.
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:nature_magic")))), 10000);
			}
		} else {
			{
				// When the capability is absent, the read falls back to a new PlayerVariables and
				// the setter does nothing, so such an entity never accumulates a count.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venominbodycounter + 1;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.venominbodycounter = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
