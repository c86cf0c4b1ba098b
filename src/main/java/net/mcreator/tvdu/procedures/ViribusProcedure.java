/*
 * Casts viribus, a self buff whose strength depends on the caster's effective witch level. After
 * the casting gates and a grimoire commitment check, DarkBuffCosts sets the price, and a zero or
 * negative price ends the cast silently. A ready cooldown restarts at 250 before magic is checked.
 * With enough magic, the price is deducted, a sound plays, one tier of effects is applied and
 * particles spawn. Only a cooldown failure produces a message; too little magic ends the cast
 * silently.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.DarkBuffCosts;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ViribusProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// Stops unless SpellCommitment accepts this procedure name for the entity.
		if (!SpellCommitment.requireProcedure(entity, "ViribusProcedure")) {
			return;
		}
		if (entity == null)
			return;
		int magicCost = DarkBuffCosts.cost(entity, true);
		if (magicCost <= 0) {
			return;
		}
		String spell = "";
		spell = "viribus";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			SpellCooldowns.countdownStart(entity, spell, 250);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= magicCost) {
				{
					Entity _ent = entity;
					_ent.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						// Reads the current magic again and writes back the difference, then marks
						// the capability for sync. With 1500 magic and a cost of 400, it stores
						// 1100.
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - magicCost;
						capability.markSyncDirty();
					});
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
								SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1,
								false);
					}
				}
				// Tiers are tried in order and only the first match applies. Each tier needs an
				// exact effective level (1, 2, 3, 4, or 8 and above) plus either expression
				// casting or a minimum dark level (1, 3, 3, 5, 7). A failed tier does not fall
				// back to a lower one: level 4 with dark level 3 gets no effect at all. The same
				// goes for levels 5 to 7, where magic is still spent and only the sound and
				// particles happen.
				if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1)
						&& (ExpressionCasting.enabled(entity)
								|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 1))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1000, 0, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2)
						&& (ExpressionCasting.enabled(entity)
								|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2500, 2, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3)
						&& (ExpressionCasting.enabled(entity)
								|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3000, 4, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1000, 0, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4)
						&& (ExpressionCasting.enabled(entity)
								|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 4000, 5, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1000, 0, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 8)
						&& (ExpressionCasting.enabled(entity)
								|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 7))) {
					// The top tier gives the first effect for 5000 ticks at amplifier 7, which is
					// level VIII.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5000, 7, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1000, 0, false, false));
				}
				// Two bursts of 100 particles each, spread 0.8 horizontally and 1.8 vertically
				// around the position, are sent only from a server level.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The stored value is divided by 20 and rounded half-even, so 250 shows as 12, since
			// 12.5 rounds to the even neighbour.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), false);
		}
	}
}
