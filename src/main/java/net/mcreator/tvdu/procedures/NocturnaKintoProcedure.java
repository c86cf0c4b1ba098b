/*
 * Casts a self-buff spell once the block, interception and SpellCommitment checks pass. It needs
 * the "nocturna" countdown to be ready and at least 15 magic. It then spends 15 magic, restarts
 * the countdown at 1000 and plays the cast sound. A MobEffects effect is applied to the caster,
 * with duration and amplifier chosen by witch level, the cast is announced to players within 4.5
 * blocks, and two particle bursts are spawned. With too little magic nothing happens and the
 * countdown is left untouched; while the countdown runs, only the remaining-time message is sent.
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

public class NocturnaKintoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// Lets ExpressionCasting take over the cast, handing it this procedure to run again.
		if (ExpressionCasting.intercept(entity, () -> NocturnaKintoProcedure.execute(world, x, y, z, entity)))
			return;
		// A false result from requireProcedure ends the cast before the cooldown or the cost is
		// checked.
		if (!SpellCommitment.requireProcedure(entity, "NocturnaKintoProcedure"))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "nocturna";
		// Cooldown is checked before magic, so a caster on cooldown gets the cooldown message
		// whatever their balance.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 15) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 15;
					capability.markSyncDirty();
				});
				// The countdown starts only after the 15 magic has been paid.
				SpellCooldowns.countdownStart(entity, "nocturna", 1000.0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// Tiers are tried in order: level 1, 2, 3, 4, then 8 or more. Each tier has a
				// minimum witchleveldark that ExpressionCasting.enabled waives. Levels 5 to 7, and
				// any tier whose darkness test fails, fall through to the 500-tick fallback. For
				// example, level 3 with witchleveldark 2 and expression casting off fails the
				// level 3 test and ends in the fallback.
				if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 1)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000, 0, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1500, 1, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 2000, 2, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 2500, 3, false, false));
				} else if (ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 8
						&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 7)) {
					// Tiers 4 and 8+ share amplifier 3 and differ only in duration, 2500 versus
					// 3000 ticks.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 3000, 3, false, false));
				} else {
					// Fallback effect: 500 ticks at amplifier 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// Every player within 4.5 blocks of the point gets the message, including the
					// caster if it is a player in range.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Nocturna maledi.", entity.m_5446_().getString()), false);
					}
				}
				// Each call spawns 100 particles spread 0.8, 1.8, 0.8 around the point, on the
				// server only.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The value stored under the spell name in persistent data is divided by 20 and shown
			// with no decimals. For example, 730 gives 36.5, shown as "36" because DecimalFormat
			// rounds half to even.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
