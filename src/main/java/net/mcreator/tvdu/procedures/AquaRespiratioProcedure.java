/*
 * Runs the "aqua respiratio" spell. Once the cooldown is ready and the caster has at least 15
 * magic, the spell charges 15 magic and starts a cooldown of 1000. It then plays the cast sound
 * and gives the caster hidden effects whose strength depends on witch level. Nearby players see
 * the incantation, and two particle bursts appear at the cast point. The gates run in a fixed
 * order: casting block, animation, expression interception, grimoire commitment, null check, then
 * the cooldown.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AquaRespiratioProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
    if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
    // A cast that SpellCommitment refuses returns before the cooldown or magic is touched.
    if (!SpellCommitment.requireProcedure(entity, "AquaRespiratioProcedure")) return;
		if (entity == null)
			return;
		String spell = "";
		spell = "aqua respiratio";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// With less than 15 magic, nothing happens at all: no cooldown, no sound, no message.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 15) {
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 15;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiccurrent = _setval;
						capability.markSyncDirty();
					});
				}
				// The cooldown key is a literal here but has the same text as spell, which the
				// cooldown message reads.
				SpellCooldowns.countdownStart(entity, "aqua respiratio", 1000.0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
                // The tiers are tested top-down on the level from ExpressionCasting.witchLevel.
                // Each tier also needs a minimum dark level unless expression casting is enabled.
                // Levels 5 to 7, and any level whose dark test fails, fall to the 500-tick else
                // branch. For example, level 4 with dark 3 gets only 500 ticks.
                if (ExpressionCasting.witchLevel(entity,(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1
                        && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 1)) {
                    // Effects are amplifier 0 with ambient and visible both false, applied
                    // server-side only. A duration of 1000 is in ticks, which is 50 seconds.
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1000, 0, false, false));
                } else if (ExpressionCasting.witchLevel(entity,(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2
                        && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3)) {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1500, 0, false, false));
                } else if (ExpressionCasting.witchLevel(entity,(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3
                        && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 2000, 0, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000, 0, false, false));
                } else if (ExpressionCasting.witchLevel(entity,(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4
                        && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 2500, 0, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 2500, 0, false, false));
                } else if (ExpressionCasting.witchLevel(entity,(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 8
                        && (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 7)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 3000, 0, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 3000, 0, false, false));
				} else {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 500, 0, false, false));
				}
				{
					final Vec3 _center = new Vec3(x, y, z);
					// Entities in the 9×9×9 cube around the cast point are sorted nearest first,
					// and only the players are messaged, on the server.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Aqua respiratio...", entity.m_5446_().getString()), false);
					}
				}
				// Each burst is 100 particles, spread 0.8, 1.8 and 0.8 blocks on x, y and z, at
				// speed 1. They are sent only from a server level.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The stored countdown is divided by 20 to get seconds. For example, 1000 shows as
			// "50".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
