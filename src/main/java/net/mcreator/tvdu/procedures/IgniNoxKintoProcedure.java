/*
 * Casts the igninoxkinto spell. Once the shared casting gates pass and the spell's cooldown is
 * ready, it spends 15 magic, starts a 1000 cooldown and plays the cast sound. It then gives the
 * caster a hidden MobEffects.f_19607_ effect whose length and amplifier depend on witch level,
 * sends the chant to players near the cast point, and sends two particle bursts. When the cooldown
 * is not ready, a player caster is only told how long remains.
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

public class IgniNoxKintoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// intercept receives a lambda that calls this method again with the same arguments, so a
		// deferred cast comes back through every gate above it.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (!SpellCommitment.requireProcedure(entity, "IgniNoxKintoProcedure")) return;
		if (entity == null)
			return;
		String spell = "";
		spell = "igninoxkinto";
		// The cooldown branch alone decides between casting and the remaining-time message in the
		// else branch.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// With less than 15 magic nothing happens at all: no cost, no cooldown, no sound and
			// no message.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 15) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					// The new value is the current value read back through the capability minus
					// 15, so a caster with 40 magic ends at 25.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 15;
					capability.markSyncDirty();
				});
				// The cooldown starts only after the cost is paid, with the length 1000 handed to
				// SpellCooldowns under the same spell key.
				SpellCooldowns.countdownStart(entity, "igninoxkinto", 1000);
				// On the server the sound is played at the block holding the cast point with no
				// excluded player. On a client it is only played locally.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
					}
				}
				// Tiers are tested in order and the first one whose witch level matches wins,
				// provided expression casting is enabled or the dark level is high enough. Level 1
				// needs dark 1, levels 2 and 3 need dark 3, level 4 needs dark 5, and level 8 and
				// above need dark 7. Levels 5 to 7, or a dark level that is too low, fall to the
				// last branch. For example, level 2 with dark 2 and no expression casting gets 500
				// ticks at amplifier 0.
				if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 1) && (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 1))) {
					// The effect is added only on the server side. The two false flags make it
					// non-ambient and hide its particles. Level 1 gives 1000 ticks, which is 50
					// seconds, at amplifier 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 2) && (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2000, 1, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 3) && (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 3))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 3000, 2, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) == 4) && (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 4000, 3, false, false));
				} else if ((ExpressionCasting.witchLevel(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel) >= 8) && (ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 7))) {
					// Level 8 and above keeps amplifier 3 like level 4, but the effect lasts 5000
					// ticks instead of 4000.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5000, 3, false, false));
				} else {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 500, 0, false, false));
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// A zero-size box at the cast point grown by 4.5 on every side gives a 9-block
					// cube. Every entity inside it is collected with no filter and sorted nearest
					// first by squared distance.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Only players receive the chant, prefixed with the caster's display name,
						// and the caster gets it too when standing inside the box.
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Igni nox kinto maledi.", entity.m_5446_().getString()), false);
					}
				}
				// Each burst is 100 particles spread 0.8 horizontally and 1.8 vertically with
				// speed 1, sent only when the level is a server level.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123790_, x, y, z, 100, 0.8, 1.8, 0.8, 1);
			}
		} else {
			// The shown time is the persistent-data double stored under the spell key divided by
			// 20 ticks per second. The "##" pattern prints it as a whole number, so 600 shows as
			// 30.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), false);
		}
	}
}
