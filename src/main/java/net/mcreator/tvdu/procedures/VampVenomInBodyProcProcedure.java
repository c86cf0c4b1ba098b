/*
 * Tracks a per-entity venom state kept in the mod's player-variables capability. Each call either
 * clears the venom fields, when werewolf is between 2 and 4, or applies an effect and counts
 * venominbodycounter up by one. Once the counter reaches 24000 and vemoninbody is 1, an entity
 * with vampire at least 4 just has its venom fields cleared. Any other such entity is also
 * stripped of two effects and hit for 10000 damage. Every write calls markSyncDirty on the
 * capability.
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

public class VampVenomInBodyProcProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, reads fall back to a fresh PlayerVariables and the
		// ifPresent writes below do nothing. Example: werewolf 3 takes this branch and zeroes both
		// venom fields.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf <= 4) {
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vemoninbody = _setval;
					capability.markSyncDirty();
				});
			}
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.venominbodycounter = _setval;
					capability.markSyncDirty();
				});
			}
		} else {
			// Runs on every call outside the werewolf range, building a 60-tick effect at
			// amplifier 1 with ambient and visible both false.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
			// If the counter has reached 24000 but vemoninbody is not 1, nothing changes and the
			// counter stops growing.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).venominbodycounter >= 24000) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vemoninbody == 1) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 4) {
						{
							double _setval = 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vemoninbody = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.venominbodycounter = _setval;
								capability.markSyncDirty();
							});
						}
					} else {
						{
							double _setval = 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vemoninbody = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.venominbodycounter = _setval;
								capability.markSyncDirty();
							});
						}
						{
							// truedeath is cleared before the damage below is dealt.
							boolean _setval = false;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.truedeath = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(MobEffects.f_19606_);
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(MobEffects.f_19605_);
						// The damage type is looked up from the registry entry tvdu:nature_magic,
						// and 10000 is applied in one hit.
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:nature_magic")))),
								(float) 10000);
					}
				}
			} else {
				{
					// Starting from 0, the counter reaches 24000 after 24000 calls through this
					// branch.
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).venominbodycounter + 1;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.venominbodycounter = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
