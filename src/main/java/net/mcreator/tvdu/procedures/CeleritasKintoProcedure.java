/*
 * Casts a timed MobEffects.f_19596_ buff on the caster after the shared casting gates and the
 * grimoire commitment check for this procedure's name. A ready "celeritas" countdown plus at least
 * 15 magic starts a 1000-tick countdown and charges 15 magic. The cast then plays the sound,
 * applies the effect at a tier picked from the witch level, chants to nearby players and spawns
 * two particle bursts. With under 15 magic the cast does nothing at all, and during the countdown
 * it only reports the remaining wait.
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

public class CeleritasKintoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// The check is keyed by this literal procedure name rather than by the class, so renaming
		// the class leaves the string unchanged.
		if (!SpellCommitment.requireProcedure(entity, "CeleritasKintoProcedure"))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "celeritas";
		// The same key names the countdown here, in countdownStart below and in the
		// persistent-data lookup of the cooldown message.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 15) {
				// The countdown starts only after the magic check passes, so a caster short of
				// magic can retry at once.
				SpellCooldowns.countdownStart(entity, "celeritas", 1000);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 15;
					capability.markSyncDirty();
				});
				if (world instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
					else
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
				}
				// Speed scales with the witch level; each tier also needs enough dark
				// witch level unless expression casting is enabled.
				if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1
						&& (ExpressionCasting.enabled(entity)
								|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 1)) {
					// Tiers are tried in order and the first match wins. With expression casting
					// enabled, the dark-level test is skipped. With it off, level 4 with dark
					// level 4 misses its tier and, being below 8, falls to the 500-tick amplifier
					// 3 fallback. Levels 0 and 5 to 7 land there too.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000, 3, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2
						&& (ExpressionCasting.enabled(entity)
								|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2000, 4, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3
						&& (ExpressionCasting.enabled(entity)
								|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3000, 5, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4
						&& (ExpressionCasting.enabled(entity)
								|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 4000, 6, false, false));
				} else if (ExpressionCasting.witchLevel(entity,
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 8
						&& (ExpressionCasting.enabled(entity)
								|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 7)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5000, 7, false, false));
				} else {
					// The fallback also catches every tier whose dark level is too low, so each
					// cast that paid its 15 magic applies some effect.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 500, 3, false, false));
				}
				{
					// Every Player inside a box reaching 4.5 blocks each way from the cast point
					// sees the chant headed by the caster's m_5446_ string. That includes the
					// caster when inside the box. Sorting by m_20238_ to the centre only changes
					// the order the messages go out.
					final Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(
									Localization.format("<%s>Mea celeritas est auctus...", entity.m_5446_().getString()),
									false);
					}
				}
				// Two 100-particle bursts spread 0.8, 1.8 and 0.8 around the point, sent only when
				// the accessor is a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The wait shown is the number stored under the spell key in persistent data, divided
			// by 20 ticks per second and formatted without decimals. So 300 reads as 15.
			if ((entity instanceof Player)) {
				Player _player = (Player) entity;
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(
							Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)),
							false);
			}
		}
	}
}
